/*
 * Describes an anonymous IDL array type as a length and an element IDL type, with no id or name.
 * type() rebuilds the array type code on each call from the current length and the element's type
 * code, so both setters take effect on the next call.
 */
package com.valrovio.vbroker.ir;

public class ArrayDef extends IDLType implements org.omg.CORBA.ArrayDefOperations
{
    private int _length;
    private org.omg.CORBA.IDLType _element_type_def;

    protected ArrayDef(int length, org.omg.CORBA.IDLType element_type_def)
    {
        super(org.omg.CORBA.DefinitionKind.dk_Array);
        _length = length;
        _element_type_def = element_type_def;
    }

    public org.omg.CORBA.TypeCode type()
    {
        return orb().create_array_tc(length(), element_type());
    }


    public int length()
    {
        return _length;
    }

    public void length(int length)
    {
        _length = length;
    }

    public org.omg.CORBA.TypeCode element_type()
    {
        return _element_type_def.type();
    }

    public org.omg.CORBA.IDLType element_type_def()
    {
        return _element_type_def;
    }

    public void element_type_def(org.omg.CORBA.IDLType element_type_def)
    {
        _element_type_def = element_type_def;
    }
}
