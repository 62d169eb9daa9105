/*
 * Bounded string type whose TypeCode is created from the stored bound on each type() call.
 * RepositoryImpl.create_string refuses a bound of 0 before building one.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

public class StringDefImpl extends IDLTypeImpl
    implements StringDefOperations {

    private int             _bound;
    
    protected StringDefImpl(BOA boa, int bound)
    {
	super(boa, DefinitionKind.dk_String);
	_bound = bound;
    }

    public TypeCode type() 
    {
	return orb().create_string_tc(_bound);
    }

    public int bound()
    {
	return _bound;
    }
	
    public void bound(int bound)
    {
	_bound = bound;
    }
}
