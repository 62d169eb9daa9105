/*
 * Represents an IDL enum with three values, each having an int constant and one shared instance.
 * from_int maps an int back to its instance, and toString renders the value through an Any built
 * by LanguageHelper. Because these are the only instances, two Language values can be compared
 * with ==.
 */
package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

public final class Language {

    // enum values
    public static final int _Idl = 0;
    public static final int _Java = 1;
    public static final int _Cpp = 2;

    // enum objects
    public static final Language Idl = new Language(_Idl);
    public static final Language Java = new Language(_Java);
    public static final Language Cpp = new Language(_Cpp);

    // methods

    public int value() {
        return __value;
    }

    /**
     * Any int other than 0, 1 or 2, such as 3 or -1, raises BAD_PARAM naming the valid range.
     */
    public static Language from_int(int value) {
        switch (value) {
        case _Idl : return Idl;
        case _Java : return Java;
        case _Cpp : return Cpp;
        default:
            throw new BAD_PARAM(
                "Enum out of range: [0.." + 2 + "]: " + value);
        }
    }

    public String toString()
    {
        ORB orb = ORB.init();
        Any any = orb.create_any();
        LanguageHelper.insert(any, this);
        String s = any.toString();
        return s;
    }

    // --------------------------------------------------------
    // private
    // --------------------------------------------------------

    private Language(int value) {
        __value = value;
    }

    // --------------------------------------------------------
    // member variables
    // --------------------------------------------------------

    private int __value;

}
