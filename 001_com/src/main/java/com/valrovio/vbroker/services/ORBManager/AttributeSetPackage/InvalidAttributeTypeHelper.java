package com.valrovio.vbroker.services.ORBManager.AttributeSetPackage;

public abstract class InvalidAttributeTypeHelper {
	/**
	 * read throws MARSHAL for any other id, so both ends must use exactly this string.
	 */
	private static String  _id = "IDL:valrovio.com/ORBManager/AttributeSet/InvalidAttributeType:1.0";

	public static InvalidAttributeType read(org.omg.CORBA.portable.InputStream _in) {
		String _id = _in.read_string();
		// The stream must begin with this exception's repository id.
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("Mismached repository id");
		}
		// Nothing follows the id on the wire, so no fields are read.
		InvalidAttributeType result = new InvalidAttributeType();
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, InvalidAttributeType _s) {
		// Only the repository id goes on the wire, because the exception has no members.
		_out.write_string(id());
	}
	public static String id() {
		return _id;
	}
}
