/*
 * Marshals LocatorProfileBody as a struct of two strings, object_name then host, and builds its
 * TypeCode lazily. insert writes the value into a stream and reads it back into the Any with
 * type(). extract first checks the Any's type and then decodes.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.TCKind;

public abstract class LocatorProfileBodyHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	private static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

        public static LocatorProfileBody read(org.omg.CORBA.portable.InputStream in) {
            LocatorProfileBody result = new LocatorProfileBody();
            // Fields are read in the order write emits them; changing one side alone breaks
            // decoding.
            result.object_name = in.read_string();
            result.host = in.read_string();
            return result;
        }

        public static void write(org.omg.CORBA.portable.OutputStream out, LocatorProfileBody s) {
            out.write_string( s.object_name );
            out.write_string( s.host );
        }

	public static void insert( org.omg.CORBA.Any any, LocatorProfileBody s ) {
            org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
            write( out, s );
            any.read_value(out.create_input_stream(), type());
	}

	public static LocatorProfileBody extract( org.omg.CORBA.Any any ) {
            // An Any of any other type is rejected with BAD_TYPECODE before anything is read.
            if( !any.type().equal( type() ) )
                throw new org.omg.CORBA.BAD_TYPECODE();
            return LocatorProfileBodyHelper.read( any.create_input_stream() );
        }

	public static org.omg.CORBA.TypeCode type() {
            // Built on the first call from the singleton ORB's primitive string TypeCodes and
            // cached in _type for later calls.
            if( _type == null ) {
                org.omg.CORBA.StructMember[] str = new org.omg.CORBA.StructMember[2];
                str[0] = new org.omg.CORBA.StructMember( "object_name", _orb().get_primitive_tc(
                    TCKind.tk_string ),  null );
                str[1] = new org.omg.CORBA.StructMember( "host", _orb().get_primitive_tc(
                    TCKind.tk_string ),  null );
                _type = _orb().create_struct_tc( id(), "LocatorProfileBody", str);
            }
            return _type;
	}

	public static String id() {
            return "IDL:valrovio.com/VCORBA/LocatorProfileBody:1.0";
	}
}
