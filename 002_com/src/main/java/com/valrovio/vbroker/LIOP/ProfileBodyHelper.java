package com.valrovio.vbroker.LIOP;

import com.valrovio.vbroker.GIOP.VersionHelper;
import com.valrovio.vbroker.IOP.TaggedComponentHelper;

import org.omg.CORBA.ORB;

/**
 * Helper class for : ProfileBody
 *
 * @see ProfileBody
 * @see ProfileBodyHolder
 */
public abstract class ProfileBodyHelper {

	private static ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	/**
	 * Read ProfileBody from a marshalled stream
	 * @param istream the input stream
	 * @return the readed ProfileBody value
	 */
	public static ProfileBody read(org.omg.CORBA.portable.InputStream istream) {
		// Fields are read in IDL declaration order; read, write and the member list in type() must
		// stay in that same order.
		ProfileBody value = new ProfileBody();
		value.liop_version = VersionHelper.read(istream);
		value.host=istream.read_string();
		value.pid=istream.read_ulong();
		value.unique_id=istream.read_ulong();
		value.object_key=org.omg.CORBA.OctetSequenceHelper.read(istream);
		// The element count is read as a signed long; a negative count makes the array allocation
		// throw NegativeArraySizeException.
		int _len4 = istream.read_long();
		value.components = new com.valrovio.vbroker.IOP.TaggedComponent[_len4];
		for (int _o1=0;_o1 < value.components.length; ++_o1)
			value.components[_o1] = com.valrovio.vbroker.IOP.TaggedComponentHelper.read(istream);
		return value;
	}

	/**
	 * Write ProfileBody into a marshalled stream
	 * @param ostream the output stream
	 * @param value ProfileBody which will be writed into the stream
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream,ProfileBody value) {
		VersionHelper.write(ostream,value.liop_version);
		ostream.write_string(value.host);
		ostream.write_ulong(value.pid);
		ostream.write_ulong(value.unique_id);
		org.omg.CORBA.OctetSequenceHelper.write(ostream,value.object_key);
		// The count goes on the wire before the elements, matching read; a null components array
		// throws NullPointerException here.
		ostream.write_long(value.components.length);
		for (int _i11=0;_i11 < value.components.length; ++_i11)
			com.valrovio.vbroker.IOP.TaggedComponentHelper.write(ostream,value.components[_i11]);
	}

	/**
	 * Insert ProfileBody into an any
	 * @param a an any
	 * @param value ProfileBody which will be inserted into the a
	 */
	public static void insert(org.omg.CORBA.Any a,ProfileBody value) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		ProfileBodyHelper.write(out,value);
		// The value is marshalled and then read back into the Any with this TypeCode, so the Any
		// holds the encoded form and not this object.
		a.read_value(out.create_input_stream(),ProfileBodyHelper.type());
	}

	/**
	 * Extract ProfileBody from an any
	 * @param a an any
	 * @returns the extracted ProfileBody value
	 */
	public static ProfileBody extract(org.omg.CORBA.Any a) {
		// The whole TypeCode must be equal, not just the repository id; anything else raises
		// BAD_TYPECODE.
		if(!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE();
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;
	/**
	 * Return the ProfileBody TypeCode
	 * @return a TypeCode which  represents the ProfileBody value
	 */
	public static org.omg.CORBA.TypeCode type() {
		// Built on first use and cached without locking; concurrent first calls may each build
		// one, and both describe the same struct.
		if (_type == null) {
			org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[6];
			_members[0] = new org.omg.CORBA.StructMember(
				"liop_version",
				VersionHelper.type(),
				null);
			_members[1] = new org.omg.CORBA.StructMember(
				"host",
				_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
				null);
			_members[2] = new org.omg.CORBA.StructMember(
				"pid",
				_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
				null);
			_members[3] = new org.omg.CORBA.StructMember(
				"unique_id",
				_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
				null);
			_members[4] = new org.omg.CORBA.StructMember(
				"object_key",
				_orb().create_sequence_tc(0,
					_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet)),
				null);
			_members[5] = new org.omg.CORBA.StructMember(
				"components",
				_orb().create_sequence_tc(0,
					TaggedComponentHelper.type())
				,null);

			_type = _orb().create_struct_tc(id(),
				"ProfileBody",
				_members);
		}
		return _type;
	}

	/**
	 * Return the ProfileBody IDL ID
	 * @return an ID for this value type
	 */
	public static String id() {
		return "IDL:valrovio.com/LIOP/ProfileBody:1.0";
	}

}
