/*
 * Marshals an OperationDescription struct in a fixed nine-field order. Nested parts go to other
 * helpers: the version, the mode enum, and the sequences of context ids, parameter descriptions
 * and exception descriptions. insert and extract move the struct through an Any under a struct
 * TypeCode that type() assembles once, through the singleton ORB, from primitive and helper
 * TypeCodes. read, write and the member array in type() must list the fields in the same order.
 */
package org.omg.CORBA;

public abstract class OperationDescriptionHelper
{
	private static TypeCode _type = null;
	public static org.omg.CORBA.OperationDescription read (org.omg.CORBA.portable.InputStream _input)
	{
		org.omg.CORBA.OperationDescription result = new org.omg.CORBA.OperationDescription();
		result.name = _input.read_string();
		result.id = _input.read_string();
		result.defined_in = _input.read_string();
		result.version = VersionSpecHelper.read(_input);
		// The result type travels as a TypeCode value inside the stream, not as a string.
		result.result = _input.read_TypeCode();
		// The mode is read as a long and mapped through OperationMode.from_int, so a value outside
		// 0..1 fails with BAD_PARAM.
		result.mode = OperationModeHelper.read(_input);
		result.contexts = ContextIdSeqHelper.read(_input);
		result.parameters = ParDescriptionSeqHelper.read(_input);
		result.exceptions = ExcDescriptionSeqHelper.read(_input);
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream _output, org.omg.CORBA.OperationDescription value)
	{
		_output.write_string(value.name);
		_output.write_string(value.id);
		_output.write_string(value.defined_in);
		VersionSpecHelper.write(_output,value.version);
		_output.write_TypeCode(value.result);
		OperationModeHelper.write(_output,value.mode);
		ContextIdSeqHelper.write(_output,value.contexts);
		ParDescriptionSeqHelper.write(_output,value.parameters);
		ExcDescriptionSeqHelper.write(_output,value.exceptions);
	}

	public static void insert (org.omg.CORBA.Any any, org.omg.CORBA.OperationDescription value)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,value);
		any.read_value(out.create_input_stream(),type());
	}

	public static OperationDescription extract (org.omg.CORBA.Any any)
	{
		if ( !any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(any.create_input_stream());
	}

	public static TypeCode type ()
	{
		if (_type == null)
		{
			// Nine members, one per field, in the wire order used by read and write.
			org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[9];
			TypeCode _tcOf_members0 = null;
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_string);
			_members0[0] = new org.omg.CORBA.StructMember("name",_tcOf_members0,null);
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_string);
			_members0[1] = new org.omg.CORBA.StructMember("id",_tcOf_members0,null);
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_string);
			_members0[2] = new org.omg.CORBA.StructMember("defined_in",_tcOf_members0,null);
			_tcOf_members0 = VersionSpecHelper.type();
			_members0[3] = new org.omg.CORBA.StructMember("version",_tcOf_members0,null);
			// result is described with the TypeCode kind, matching read_TypeCode and
			// write_TypeCode above.
			_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_TypeCode);
			_members0[4] = new org.omg.CORBA.StructMember("result",_tcOf_members0,null);
			_tcOf_members0 = OperationModeHelper.type();
			_members0[5] = new org.omg.CORBA.StructMember("mode",_tcOf_members0,null);
			_tcOf_members0 = ORB.init().create_sequence_tc(0,ORB.init().get_primitive_tc(TCKind.tk_string));
			_members0[6] = new org.omg.CORBA.StructMember("contexts",_tcOf_members0,null);
			// The member TypeCodes for parameters and exceptions come from the element helpers
			// wrapped in unbounded sequences, not from the sequence helpers.
			_tcOf_members0 = ORB.init().create_sequence_tc(0,ParameterDescriptionHelper.type());
			_members0[7] = new org.omg.CORBA.StructMember("parameters",_tcOf_members0,null);
			_tcOf_members0 = ORB.init().create_sequence_tc(0,ExceptionDescriptionHelper.type());
			_members0[8] = new org.omg.CORBA.StructMember("exceptions",_tcOf_members0,null);
			_type = ORB.init().create_struct_tc(id(),"OperationDescription",_members0);
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:omg.org/CORBA/OperationDescription:1.0";
	}

}
