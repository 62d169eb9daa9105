/*
 * Marshals a ModuleDescription as three strings followed by a version written through
 * VersionSpecHelper. It moves the struct in and out of an Any under a struct TypeCode that type()
 * builds once through the singleton ORB. The member list in type() and the field order in read and
 * write describe the same layout and must change together.
 */
package org.omg.CORBA;

public abstract class ModuleDescriptionHelper
{
	private static TypeCode _type = null;
	public static org.omg.CORBA.ModuleDescription read (org.omg.CORBA.portable.InputStream _input)
	{
		// A fresh instance is filled field by field in wire order: name, id, defined_in, then
		// version.
		org.omg.CORBA.ModuleDescription result = new org.omg.CORBA.ModuleDescription();
		result.name = _input.read_string();
		result.id = _input.read_string();
		result.defined_in = _input.read_string();
		result.version = VersionSpecHelper.read(_input);
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream _output, org.omg.CORBA.ModuleDescription value)
	{
		_output.write_string(value.name);
		_output.write_string(value.id);
		_output.write_string(value.defined_in);
		VersionSpecHelper.write(_output,value.version);
	}

	public static void insert (org.omg.CORBA.Any any, org.omg.CORBA.ModuleDescription value)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,value);
		any.read_value(out.create_input_stream(),type());
	}

	public static ModuleDescription extract (org.omg.CORBA.Any any)
	{
		// Extraction is refused with BAD_TYPECODE unless the Any's TypeCode equals this struct's.
		if ( !any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null)
		{
			// Four members, matching the four fields read and written above, in the same order.
			org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[4];
			TypeCode _tcOf_members0 = null;
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_string);
			_members0[0] = new org.omg.CORBA.StructMember("name",_tcOf_members0,null);
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_string);
			_members0[1] = new org.omg.CORBA.StructMember("id",_tcOf_members0,null);
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_string);
			_members0[2] = new org.omg.CORBA.StructMember("defined_in",_tcOf_members0,null);
			_tcOf_members0 = VersionSpecHelper.type();
			_members0[3] = new org.omg.CORBA.StructMember("version",_tcOf_members0,null);
			_type = ORB.init().create_struct_tc(org.omg.CORBA.ModuleDescriptionHelper.id(),"ModuleDescription",_members0);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/ModuleDescription:1.0";
	}

}
