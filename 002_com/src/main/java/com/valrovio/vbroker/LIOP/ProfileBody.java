package com.valrovio.vbroker.LIOP;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IOP.TaggedComponent;

/**
 * Class Definition: ProfileBody
 * <br>
 * IDL:
 * <br><code>
 * struct ProfileBody {
 * Version liop_version;
 * string host;
 * unsigned long pid;
 * unsigned long unique_id;
 * sequence<octet> object_key;
 * sequence<IOP::TaggedComponent> components;
 * };
 * </code>
 * @see ProfileBodyHolder
 * @see ProfileBodyHelper
 *
 */
public final class ProfileBody {

	///////////////////////////////////////////////////////////////////////////
	/**
	 * IDL:
	 * <br><code>
	 *																								Version liop_version;
	 *																			</code>
	 *
	 */
	public Version liop_version;

	///////////////////////////////////////////////////////////////////////////
	/**
	 * IDL:
	 * <br><code>
	 *																								string host;
	 *																			</code>
	 *
	 */
	public String host;

	///////////////////////////////////////////////////////////////////////////
	/**
	 * IDL:
	 * <br><code>
	 *																								unsigned long pid;
	 *																			</code>
	 *
	 */
	public int pid;

	///////////////////////////////////////////////////////////////////////////
	/**
	 * IDL:
	 * <br><code>
	 *																								unsigned long unique_id;
	 *																			</code>
	 *
	 */
	public int unique_id;

	///////////////////////////////////////////////////////////////////////////
	/**
	 * IDL:
	 * <br><code>
	 *																								sequence<octet> object_key;
	 *																			</code>
	 *
	 */
	public byte[] object_key;

	///////////////////////////////////////////////////////////////////////////
	/**
	 * IDL:
	 * <br><code>
	 *																								sequence<IOP::TaggedComponent> components;
	 *																			</code>
	 *
	 */
	public TaggedComponent[] components;

	/**
	 * Default Constructor
	 */
	public ProfileBody() {
	}

	/**
	 * Constructor
	 * @param p1 initialize liop_version
	 * @param p2 initialize host
	 * @param p3 initialize pid
	 * @param p4 initialize unique_id
	 * @param p5 initialize object_key
	 * @param p6 initialize components
	 */
	public ProfileBody(Version p1,final String p2,final int p3,final int p4,final byte[] p5,final com.valrovio.vbroker.IOP.TaggedComponent[] p6) {
		// The arrays are kept by reference, not copied, so later changes by the caller show
		// through.
		liop_version = p1;
		host = p2;
		// pid and unique_id hold IDL unsigned long in a Java int, so values above 2147483647 read
		// back as negative; the 32 bits on the wire are the same.
		pid =  p3;
		unique_id =  p4;
		object_key = p5;
		components = p6;
	}

	/**
	 * For converting value object to human readable string
	 * @returns the contents of this object as a human readable string
	 */
	public String toString() {
		// Every call builds a new Any and marshals this struct through the helper, so components
		// must be non-null: the helper reads its length.
		org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
		ProfileBodyHelper.insert(any,this);
		return any.toString();
	}

}
