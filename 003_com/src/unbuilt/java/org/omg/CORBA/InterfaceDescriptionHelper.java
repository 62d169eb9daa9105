/*
 * Marshals an InterfaceDescription struct field by field: three strings, then a version through
 * VersionSpecHelper, then base interfaces through RepositoryIdSeqHelper. It also converts the
 * struct to and from an Any. read, write and the member list in type() use the same field order,
 * so a change to one must be made to all three.
 */
package org.omg.CORBA;

public abstract class InterfaceDescriptionHelper
{
	private static TypeCode _type = null;
	public static org.omg.CORBA.InterfaceDescription read (org.omg.CORBA.portable.InputStream _input)
	{
		org.omg.CORBA.InterfaceDescription result = new org.omg.CORBA.InterfaceDescription();
		result.name = _input.read_string();
		result.id = _input.read_string();
		result.defined_in = _input.read_string();
		result.version = VersionSpecHelper.read(_input);
		result.base_interfaces = RepositoryIdSeqHelper.read(_input);
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream _output, org.omg.CORBA.InterfaceDescription value)
	{
		// Field order here mirrors read exactly; swapping two writes would misalign every field
		// that follows when the data is read back.
		_output.write_string(value.name);
		_output.write_string(value.id);
		_output.write_string(value.defined_in);
		VersionSpecHelper.write(_output,value.version);
		RepositoryIdSeqHelper.write(_output,value.base_interfaces);
	}

	public static void insert (org.omg.CORBA.Any any, org.omg.CORBA.InterfaceDescription value)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,value);
		// The value is written to a stream created from the Any, and that stream is then loaded
		// back into the Any under this struct's TypeCode.
		any.read_value(out.create_input_stream(),type());
	}

	public static org.omg.CORBA.InterfaceDescription extract (org.omg.CORBA.Any any)
	{
		if ( !any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[5];
			TypeCode _tcOf_members0 = null;
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_string);
			_members0[0] = new org.omg.CORBA.StructMember("name",_tcOf_members0,null);
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_string);
			_members0[1] = new org.omg.CORBA.StructMember("id",_tcOf_members0,null);
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_string);
			_members0[2] = new org.omg.CORBA.StructMember("defined_in",_tcOf_members0,null);
			_tcOf_members0 = VersionSpecHelper.type();
			_members0[3] = new org.omg.CORBA.StructMember("version",_tcOf_members0,null);
			// base_interfaces is described as an unbounded sequence of strings built inline, not
			// through a named alias TypeCode.
			_tcOf_members0 = ORB.init().create_sequence_tc(0,ORB.init().get_primitive_tc(TCKind.tk_string));
			_members0[4] = new org.omg.CORBA.StructMember("base_interfaces",_tcOf_members0,null);
			_type = ORB.init().create_struct_tc(org.omg.CORBA.InterfaceDescriptionHelper.id(),"InterfaceDescription",_members0);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/InterfaceDescription:1.0";
	}

}
