/*
 * Anonymous sequence type that holds a bound and an element type definition. type() builds the
 * TypeCode from both on every call, so changes made through the setters show up in the next
 * result.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

public class SequenceDefImpl extends IDLTypeImpl
    implements SequenceDefOperations
{
    private int             _bound;
    private org.omg.CORBA.IDLType _element_type_def;
    
    protected SequenceDefImpl(BOA boa, int bound, org.omg.CORBA.IDLType element_type_def)
    {
	super(boa, DefinitionKind.dk_Sequence);
	_bound = bound;
	_element_type_def = element_type_def;
    }

    public TypeCode type() {
	// element_type() asks the element definition for its TypeCode on each call. The bound is
	// passed through exactly as stored, including 0.
	return orb().create_sequence_tc(bound(),element_type());
    }
	
    public int bound()
    {
	return _bound;
    }
	
    public void bound(int bound)
    {
	_bound = bound;
    }

    public TypeCode element_type() 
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
