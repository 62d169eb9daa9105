/*
 * A base delegate whose optional operations all fail. Each method with a body throws BAD_OPERATION
 * built by x, so a subclass overrides only the operations it supports. Only object_id and the two
 * ior accessors are abstract and must always be supplied. Several defaults in DelegateImpl are
 * built on these methods, so an operation left unsupported here also breaks the ones that call it
 * there.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.Principal;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

public abstract class Delegate extends com.mivotro.vbroker.CORBA.portable.Delegate
{
    /**
     * DelegateImpl answers is_persistent and object_name through the ObjectId returned here.
     */
    public abstract ObjectId object_id(org.omg.CORBA.Object self);

    public abstract IOR ior(org.omg.CORBA.Object self);

    public abstract void ior(org.omg.CORBA.Object self,IOR ior);

    public InterfaceDef get_interface(org.omg.CORBA.Object self)
    {
		throw x("get_interface");
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes "throw x(...)" and the
     * compiler sees the method end. For example, x("orb") gives the message: The operation
     * "Delegate.orb" is not supported.
     */
    private SystemException x(String operation)
    {
		return new BAD_OPERATION("The operation \"Delegate." + operation + "\" is not supported");
    }

    /**
     * DelegateImpl.boa, is_a and is_equivalent all call this and cast the result to ORB, so each
     * of them fails unless a subclass overrides it.
     */
    public org.omg.CORBA.ORB orb(org.omg.CORBA.Object self)
    {
		throw x("orb");
    }

    public org.omg.CORBA.BOA boa(org.omg.CORBA.Object self)
    {
		throw x("boa");
    }

    public String object_name(org.omg.CORBA.Object self)
    {
		throw x("object_name");
    }

    /**
     * DelegateImpl.is_a checks this method first, so is_a throws BAD_OPERATION here unless a
     * subclass overrides it.
     */
    public String repository_id(org.omg.CORBA.Object self)
    {
		throw x("repository_id");
    }

    public boolean is_local(org.omg.CORBA.Object self)
    {
		throw x("is_local");
    }

    public boolean is_bound(org.omg.CORBA.Object self)
    {
		throw x("is_bound");
    }

    public boolean is_persistent(org.omg.CORBA.Object self)
    {
		throw x("is_persistent");
    }

    public Principal principal(org.omg.CORBA.Object self)
    {
		throw x("principal");
    }

    public void principal(org.omg.CORBA.Object self,Principal principal)
    {
		throw x("principal");
    }

    public BindOptions bind_options(org.omg.CORBA.Object self)
    {
		throw x("bind_options");
    }

    public void bind_options(org.omg.CORBA.Object self,BindOptions options)
    {
		throw x("bind_options");
    }

    /**
     * This is an object-reference clone taking the target, separate from Object.clone.
     */
    public org.omg.CORBA.Object clone(org.omg.CORBA.Object self)
    {
		throw x("clone");
    }

    public OutputStream request(org.omg.CORBA.Object self,String operation,
						boolean responseExpected)
    {
		throw x("request");
    }

    public InputStream invoke(org.omg.CORBA.Object self,OutputStream output,
						  StringHolder operation)
    {
		throw x("invoke");
    }

    public InputStream invoke(org.omg.CORBA.Object self,OutputStream output,
						  StringHolder operation,
						  org.omg.CORBA.Context context,ContextList contextList)
    {
		throw x("invoke");
    }

    /**
     * DynamicImplementationDispatcher._execute forwards each dynamic call here with the method
     * pointer and the request and reply streams; the boolean is returned to it unchanged.
     */
    public boolean invoke(DynamicImplementation di,MethodPointer mptr,
			  InputStream input,OutputStream output)
    {
		throw x("invoke");
    }

    public String toString(org.omg.CORBA.Object self)
    {
		throw x("toString");
    }

}
