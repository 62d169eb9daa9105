/*
 * Struct pairing the code-set component for char data with the one for wchar data.
 */
package com.valrovio.vbroker.CONV_FRAME;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

final public class CodeSetComponentInfo
{
    public CodeSetComponent ForCharData;
    public CodeSetComponent ForWcharData;

    public CodeSetComponentInfo()
    {
    }

    public CodeSetComponentInfo(CodeSetComponent ForCharData,
                         CodeSetComponent ForWcharData)


    {

        this.ForCharData = ForCharData;
        this.ForWcharData = ForWcharData;

    }

    public String toString()
    {
        // Builds its text form by inserting itself into a fresh Any and printing that Any.
        Any _any = ORB.init().create_any();
        CodeSetComponentInfoHelper.insert(_any, this);
        return _any.toString();
    }
}
