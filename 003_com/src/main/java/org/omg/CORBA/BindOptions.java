package org.omg.CORBA;

/**
 * Options for ORB.bind: defer_bind delays the connection until the first call, enable_rebind lets a
 * broken connection be bound again.
 */
public final class BindOptions
{
	public boolean defer_bind = false;
	public boolean enable_rebind = false;
	/**
	 * Both flags stay false, the same as passing false twice.
	 */
	public BindOptions ()
	{
	}
	public BindOptions (boolean defer_bind, boolean enable_rebind)
	{
		this.defer_bind = defer_bind;
		this.enable_rebind = enable_rebind;
	}
}
