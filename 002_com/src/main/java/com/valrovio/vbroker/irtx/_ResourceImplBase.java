/*
 * Server skeleton for the resource type. Its table maps begin, rollback and commit to interface 0,
 * methods 0 to 2. The static dispatcher calls the matching method and writes its boolean result to
 * the reply. The repository skeleton reuses this dispatcher for its interface index 8.
 */
package com.valrovio.vbroker.irtx;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public abstract class _ResourceImplBase extends Skeleton implements Resource
	{
	protected Resource _wrapper;
	
	public Resource _this() 
		{
		return this;
		}
	
	protected _ResourceImplBase( String objId ) 
		{
		super(objId);
		}
	
	public _ResourceImplBase()
		{
		}
	
	public String[] _ids()
		{
		return __ids;
		}
	
	private static String[] __ids= {
	"IDL:valrovio.com/irtx/Resource:1.0", };
	
	public MethodPointer[] _methods()
		{
		return new MethodPointer[] {
		new MethodPointer("begin", 0, 0),
		new MethodPointer("rollback", 0, 1),
		new MethodPointer("commit", 0, 2), };
		}
	
	
	
	
	public boolean _execute( MethodPointer methPtr, InputStream in, OutputStream out )
		{
		boolean hasException = false;
	
		switch(methPtr.interface_id)
			{
			case 0:
				hasException = _execute( _this(), methPtr.method_id, in, out );
				break;
			default:
				throw new MARSHAL();
			}
		return hasException;
		}
	
	
	/**
	 * Reads nothing from the input, since none of the three operations takes arguments;
	 * hasException stays false on every path that returns, and an unknown method id raises
	 * MARSHAL.
	 */
	public static boolean _execute( Resource _obj , int methodId, InputStream in, OutputStream out) 
		{
		boolean hasException = false;
		switch( methodId ) 
			{
			case 0 :
				{
				out.write_boolean(_obj.begin());
				}
				break;
			case 1 :
				{
				out.write_boolean(_obj.rollback());
				}
				break;
			case 2 :
				{
				out.write_boolean(_obj.commit());
				}
				break;
			default : 
				throw new MARSHAL();
			}
		return hasException;
		}
	
	
	public abstract boolean begin();
	public abstract boolean rollback();
	public abstract boolean commit();
	}
