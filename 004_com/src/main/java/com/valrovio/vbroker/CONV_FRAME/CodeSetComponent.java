/*
 * Holds a code set component: the native code set number and the conversion code sets. toString
 * renders it by inserting it into a fresh Any through CodeSetComponentHelper.
 */
package com.valrovio.vbroker.CONV_FRAME;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

final public class CodeSetComponent
{
    public int native_code_set;
    public int[] conversion_code_sets;

    public CodeSetComponent()
    {
    }

    public CodeSetComponent(int native_code_set,
                         int[] conversion_code_sets)
    {
        this.native_code_set = native_code_set;
        this.conversion_code_sets = conversion_code_sets;
    }

    public String toString()
    {
        Any _any = ORB.init().create_any();
        CodeSetComponentHelper.insert(_any, this);
        return _any.toString();
    }
}
