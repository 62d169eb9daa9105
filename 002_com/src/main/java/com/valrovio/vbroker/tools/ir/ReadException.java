package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;

/**
    *** IDL Exceptions map directly to Java final classes which extend
    *** UserException.  The Java class can always be treated as an
    *** IDL exception.
    ***/

public final class ReadException
    extends UserException
{
    // constructors

    public ReadException()
    {
    }

    /**
     * line_number travels as an IDL unsigned long even though the field is a Java int.
     */
    public ReadException(String _file_name,int _line_number,String _message)
    {
        this.file_name = _file_name;
        this.line_number = _line_number;
        this.message = _message;
    }


    // member variables

    public String file_name;
    public int line_number;
    public String message;


    /**
     * The text comes from an Any holding this exception, so all three fields appear in the ORB's
     * rendering.
     */
    public String toString()
    {
        ORB orb = ORB.init();
        Any any = orb.create_any();
        ReadExceptionHelper.insert(any, this);
        String s = any.toString();
        return s;
    }

}
