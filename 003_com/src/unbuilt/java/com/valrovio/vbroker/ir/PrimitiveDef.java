/*
 * Represents a built-in IDL type in the interface repository; type() maps the stored PrimitiveKind
 * to a TCKind through a fixed table and asks the ORB for that primitive TypeCode.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.PrimitiveDefOperations;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * The IFR PrimitiveDef class.
 * 
 */
public class PrimitiveDef extends IDLType implements PrimitiveDefOperations
{
    /**
     * Indexed by PrimitiveKind.value(), so the order must follow the PrimitiveKind enumeration:
     * value 0 gives tk_null, 2 gives tk_short and 20 gives tk_wstring.
     */
    private static final TCKind[] _typeCodeKinds = {
	TCKind.tk_null, TCKind.tk_void, TCKind.tk_short,
	TCKind.tk_long, TCKind.tk_ushort, TCKind.tk_ulong,
	TCKind.tk_float, TCKind.tk_double, TCKind.tk_boolean, 
	TCKind.tk_char, TCKind.tk_octet, TCKind.tk_any, 
	TCKind.tk_TypeCode, TCKind.tk_Principal, TCKind.tk_string, 
	TCKind.tk_objref, TCKind.tk_longlong, TCKind.tk_ulonglong, 
	TCKind.tk_longdouble, TCKind.tk_wchar, TCKind.tk_wstring
    };

    private PrimitiveKind _kind;
    

    PrimitiveDef(PrimitiveKind kind) {
	super(DefinitionKind.dk_Primitive);
	kind(kind);
    }

    public TypeCode type() {
	// A kind value outside 0 to 20 makes the array lookup throw.
	return orb().get_primitive_tc(_typeCodeKinds[_kind.value()]);
    }

    /**
     * PrimitiveDef operations
     */
    public PrimitiveKind kind() {
	return _kind;
    }

    public void kind(PrimitiveKind kind) {
	_kind = kind;
    }
}
