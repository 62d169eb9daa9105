package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;

/**
    *** IDL Exceptions map directly to Java final classes which extend
    *** UserException.  The Java class can always be treated as an
    *** IDL exception.
    ***/

public final class FileNotFound
    extends UserException
{

    /**
     * The text comes from an Any holding this exception, so it follows the ORB's rendering of the
     * exception's type code.
     */
    public String toString()
    {
        ORB orb = ORB.init();
        Any any = orb.create_any();
        FileNotFoundHelper.insert(any, this);
        String s = any.toString();
        return s;
    }

}
