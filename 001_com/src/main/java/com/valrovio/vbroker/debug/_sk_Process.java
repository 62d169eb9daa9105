package com.valrovio.vbroker.debug;

/**
 * See the IDL for a description of this class.
 */
public abstract class _sk_Process extends _ProcessImplBase
{
	/**
	 * Adds nothing; both constructors pass straight through to _ProcessImplBase.
	 */
	protected _sk_Process (String instanceName)
	{
		super (instanceName);
	} // _sk_Process

	protected _sk_Process ()
	{
	} // _sk_Process
}
