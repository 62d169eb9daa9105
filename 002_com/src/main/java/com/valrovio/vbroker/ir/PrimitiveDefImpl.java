/*
 * Each instance holds a PrimitiveKind and builds its TypeCode by looking that kind up in a fixed
 * table of TCKind values. A static helper sorts any IDLType into wide or not wide by its TypeCode
 * kind. destroy() always throws.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class PrimitiveDefImpl extends IDLTypeImpl
    implements PrimitiveDefOperations
{
    /**
     * type() indexes this table by kind.value(), so entry i serves kind value i. For example, kind
     * value 2 reads the third entry, tk_short.
     */
    private static final TCKind _typeCodeKinds[] =
    {
	TCKind.tk_null,
	TCKind.tk_void,
	TCKind.tk_short,
	TCKind.tk_long,
	TCKind.tk_ushort,
	TCKind.tk_ulong,
	TCKind.tk_float,
	TCKind.tk_double,
	TCKind.tk_boolean,
	TCKind.tk_char,
	TCKind.tk_octet,
	TCKind.tk_any,
	TCKind.tk_TypeCode,
	TCKind.tk_Principal,
	TCKind.tk_string,
	TCKind.tk_objref,
	TCKind.tk_longlong,
	TCKind.tk_ulonglong,
	TCKind.tk_longdouble,
	TCKind.tk_wchar,
	TCKind.tk_wstring
    };

    private PrimitiveKind kind;

    PrimitiveDefImpl( BOA boa, PrimitiveKind kind )
    {
	super( boa, DefinitionKind.dk_Primitive);
	kind( kind );
    }

    public TypeCode type()
    {
	return orb().get_primitive_tc(_typeCodeKinds[kind.value()]);
    }

    public PrimitiveKind       kind()
    {
	return kind;
    }

    public void                  kind(PrimitiveKind kind)
    {
	this.kind = kind;
    }

    public void destroy()
    {
	throw new INTERNAL("Cannot destroy a PrimitiveDef");
    }

    /**
     * Calls def.type(), so def must not be null. A tk_any type returns true, the same as tk_wchar
     * and tk_wstring.
     */
    public static boolean isWChar (org.omg.CORBA.IDLType def) {
	switch (def.type().kind().value()) {
	case TCKind._tk_any:
	case TCKind._tk_wchar:
	case TCKind._tk_wstring:
	    return true;
	default:
	    return false;
	}
    }

}
