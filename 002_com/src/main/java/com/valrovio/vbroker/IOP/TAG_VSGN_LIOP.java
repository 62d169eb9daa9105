package com.valrovio.vbroker.IOP;

/**
 * Interface definition: TAG_VSGN_LIOP
 * <br>
 * IDL Info:
 * <br><code>
 * const IOP::ComponentId TAG_VSGN_LIOP=1447645953;
 * </code>
 * @see com.valrovio.vbroker.IOP.TAG_VSGN_LIOP
 */
public interface TAG_VSGN_LIOP {

	/**
	 * IDL Info:	<code>const IOP::ComponentId TAG_VSGN_LIOP=1447645953
	 	 *																																																				</code>
	 *
	 */
	public final static int value = (int)1447645953;

}
