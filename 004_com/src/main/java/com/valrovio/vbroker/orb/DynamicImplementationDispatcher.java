/*
 * Wraps a DynamicImplementation as a skeleton so it can be dispatched. It gives no method table,
 * and _execute passes each call to the ORB's delegate for this skeleton, which invokes the wrapped
 * object. Type ids and the delegate are read from and written to the wrapped object rather than
 * kept here.
 */
package com.valrovio.vbroker.orb;

import com.mivotro.vbroker.CORBA.portable.Skeleton;

import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public class DynamicImplementationDispatcher extends Skeleton 
{
    private DynamicImplementation _di;

    DynamicImplementationDispatcher(DynamicImplementation di,String name) {
	super(name);
	_di = di;
    }

    /**
     * With no table, calls reach the object only through _execute, and the method pointer goes to
     * the delegate unchanged.
     */
    public MethodPointer[] _methods() {
	return null;
    }

    public boolean _execute(MethodPointer mptr,InputStream input,OutputStream output) {
	return ((ORB)_orb()).getDelegate(this).invoke(_di,mptr,input,output);
    }

    public String[] _ids() {
	return _di._ids();
    }

    public boolean _usesWChar() {
	return true;
    }

    public org.omg.CORBA.portable.Delegate _get_delegate() {
	return _di._get_delegate();
    }

    /**
     * Setting the delegate here changes the wrapped object's delegate, which _get_delegate then
     * returns.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate obj) {
	_di._set_delegate(obj);
    }

    public DynamicImplementation getObject() {
	return _di;
    }

}
