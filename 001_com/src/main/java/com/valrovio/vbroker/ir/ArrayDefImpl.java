package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/**
 * Its TypeCode is derived on demand from the length and the element type.
 */
public class ArrayDefImpl
extends com.valrovio.vbroker.ir.IDLTypeImpl implements ArrayDefOperations
{
    /**
     * The kind is fixed as dk_Array; the element definition is stored as given.
     */
    protected ArrayDefImpl(BOA boa,int length,org.omg.CORBA.IDLType element_type_def) {
        super( boa, DefinitionKind.dk_Array );
        _length = length ;
    _element_type_def = element_type_def ;
    }

	public TypeCode type()
	{
		// Each call builds a new array TypeCode, so changes to length or element type take effect
		// at once.
		return this.orb().create_array_tc(this.length(),this.element_type());
	}


    // IDL: public int length ()
    public int length () {
		return _length;
    }

    // IDL: public void length (int arg0)
    public void length (int arg) {
        _length = arg;
    }

    // IDL: public TypeCode element_type ()
    public TypeCode element_type () {
    	// This asks the element definition for its type on every call, and fails if the definition
    	// is null.
    	return _element_type_def.type();
    }

    // IDL: public IDLType element_type_def ()
    public org.omg.CORBA.IDLType element_type_def () {
		return _element_type_def;
    }

    // IDL: public void element_type_def (IDLType arg0)
    public void element_type_def (org.omg.CORBA.IDLType arg) {
        _element_type_def = arg;
    }


    private int _length;
    private org.omg.CORBA.IDLType _element_type_def;
}
