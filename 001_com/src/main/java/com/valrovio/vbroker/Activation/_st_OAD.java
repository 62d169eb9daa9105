/*
 * Client-side proxy for the remote OAD interface, where every method turns one call into a request
 * named after the operation, sends it, and unmarshals the reply. The pattern is the same
 * throughout. _request opens an output stream with a reply expected, and the arguments are written
 * in declaration order. _invoke sends the request and fills a StringHolder, whose value is then
 * matched against the ids of the user exceptions that operation declares. An id that matches none
 * of them becomes a MARSHAL system exception. A TRANSIENT failure makes the method call itself
 * with the same arguments, so the whole request is rebuilt and sent again.
 */
package com.valrovio.vbroker.Activation;

/**
 * _request and _invoke come from ObjectImpl and work through the delegate set on this instance, so
 * a delegate must be in place before any operation is called.
 */
public class _st_OAD extends org.omg.CORBA.portable.ObjectImpl implements OAD
{
    protected OAD _wrapper;
    /**
     * Returns the stub itself typed as OAD, so callers holding the stub get the interface view
     * without a cast.
     */
    public OAD
    _this()
    {
        return this;
    }
    /**
     * Hands out the shared static array itself, not a copy, so callers must not change its single
     * entry.
     */
    public String[]
    _ids()
    {
        return __ids;
    }
    private static String[] __ids = {"IDL:valrovio.com/Activation/OAD:1.0"};

    /**
     * No user exceptions are declared, so _invoke gets null instead of a holder, and the reply
     * body is read directly as one CreationImplDef.
     */
    public com.valrovio.vbroker.extension.CreationImplDef
    create_CreationImplDef() 
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("create_CreationImplDef",true);
            _input = _invoke(_output,null);
            return com.valrovio.vbroker.extension.CreationImplDefHelper.read(_input);
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return create_CreationImplDef();
        } 
    }

    /**
     * Sends impl_def and returns the reference from the reply as an untyped CORBA Object, which
     * callers narrow to the type they expect.
     */
    public org.omg.CORBA.Object
    reg_implementation(
        com.valrovio.vbroker.extension.CreationImplDef impl_def
    )
        throws DuplicateEntry,InvalidPath
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("reg_implementation",true);
            com.valrovio.vbroker.extension.CreationImplDefHelper.write(_output,impl_def);
            // After _invoke, the code treats a non-null value as the repository id of a user
            // exception carried in the reply, and null as a normal reply whose body holds the
            // result.
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                // Ids are checked in the order the operation declares its exceptions. An id this
                // operation does not declare, such as IsActive's, falls through to the MARSHAL
                // below with the id appended to its message.
                if(_exception_id.value.equals(DuplicateEntryHelper.id()))
                    throw DuplicateEntryHelper.read(_input);
                if(_exception_id.value.equals(InvalidPathHelper.id()))
                    throw InvalidPathHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return _input.read_Object();
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return reg_implementation(impl_def);
        } 
    }

    /**
     * repository_id is written first and instance_name second, the order the server side must read
     * them in.
     */
    public com.valrovio.vbroker.extension.CreationImplDef
    get_implementation(String repository_id, String instance_name)
        throws NotRegistered
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("get_implementation",true);
            _output.write_string(repository_id);
            _output.write_string(instance_name);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return com.valrovio.vbroker.extension.CreationImplDefHelper.read(_input);
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return get_implementation(repository_id,instance_name);
        } 
    }

    /**
     * oldId is marshalled before newId, and either of the three declared exceptions can arrive in
     * place of the empty reply.
     */
    public void
    change_implementation(
        com.valrovio.vbroker.extension.CreationImplDef oldId,
        com.valrovio.vbroker.extension.CreationImplDef newId
    )
        throws NotRegistered,InvalidPath,IsActive
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("change_implementation",true);
            com.valrovio.vbroker.extension.CreationImplDefHelper.write(_output,oldId);
            com.valrovio.vbroker.extension.CreationImplDefHelper.write(_output,newId);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                if(_exception_id.value.equals(InvalidPathHelper.id()))
                    throw InvalidPathHelper.read(_input);
                if(_exception_id.value.equals(IsActiveHelper.id()))
                    throw IsActiveHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                // A normal reply carries no body, so nothing is read from _input.
                return;
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            // With no return after this call, control leaves the catch and reaches the end of the
            // method, the same outcome as a successful first attempt.
            change_implementation(oldId, newId);
        } 
    }

    /**
     * Sends the two strings in the order repository_id, then instance_name. Success yields an
     * empty reply, and an unknown pair surfaces as NotRegistered.
     */
    public void
    unreg_implementation(String repository_id, String instance_name)
        throws NotRegistered
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("unreg_implementation",true);
            _output.write_string(repository_id);
            _output.write_string(instance_name);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return;
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            unreg_implementation(repository_id,instance_name);
        } 
    }

    /**
     * Sends only the repository id, so it targets the interface as a whole rather than one named
     * instance.
     */
    public void
    unreg_interface(String repository_id)
        throws NotRegistered
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("unreg_interface",true);
            _output.write_string(repository_id);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return;
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            unreg_interface(repository_id);
        } 
    }

    /**
     * Takes no arguments and declares no user exceptions, so null replaces the holder and the
     * reply body is never read.
     */
    public void
    unregister_all()
    {
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("unregister_all",true);
            _invoke(_output,null);
            return;
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            unregister_all();
        } 
    }

    /**
     * The reply is one ImplementationStatus read by its helper, unless NotRegistered comes back
     * for the given id and name.
     */
    public ImplementationStatus
    get_status(String repository_id, String instance_name)
        throws NotRegistered
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("get_status",true);
            _output.write_string(repository_id);
            _output.write_string(instance_name);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return ImplementationStatusHelper.read(_input);
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return get_status(repository_id, instance_name);
        } 
    }

    /**
     * The reply is decoded by ImplStatusListHelper into an array of ImplementationStatus for every
     * instance under repository_id.
     */
    public ImplementationStatus[]
    get_status_interface(String repository_id)
        throws NotRegistered
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("get_status_interface",true);
            _output.write_string(repository_id);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return ImplStatusListHelper.read(_input);
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return get_status_interface(repository_id);
        } 
    }

    /**
     * Like get_status_interface but with no filter argument and no declared user exceptions, so
     * only the TRANSIENT retry and system exceptions can interrupt it.
     */
    public ImplementationStatus[]
    get_status_all()
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("get_status_all",true);
            _input = _invoke(_output,null);
            return ImplStatusListHelper.read(_input);
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return get_status_all();
        } 
    }

    /**
     * flags goes on the wire as a 32-bit IDL long after the id string. Four user exceptions are
     * possible here, each checked before the MARSHAL fallback.
     */
    public org.omg.CORBA.Object
    lookup_interface(String repository_id, int flags)
        throws NotRegistered,FailedToExecute,NotResponding,Busy
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("lookup_interface",true);
            _output.write_string(repository_id);
            _output.write_long(flags);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                if(_exception_id.value.equals(FailedToExecuteHelper.id()))
                    throw FailedToExecuteHelper.read(_input);
                if(_exception_id.value.equals(NotRespondingHelper.id()))
                    throw NotRespondingHelper.read(_input);
                if(_exception_id.value.equals(BusyHelper.id()))
                    throw BusyHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return _input.read_Object();
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return lookup_interface(repository_id,flags);
        } 
    }

    /**
     * Unlike get_implementation and get_status, this operation writes instance_name before
     * repository_id, and callers must pass them in that order.
     */
    public org.omg.CORBA.Object
    lookup_implementation(String instance_name, String repository_id, int flags)
        throws NotRegistered,FailedToExecute,NotResponding,Busy
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("lookup_implementation",true);
            _output.write_string(instance_name);
            _output.write_string(repository_id);
            _output.write_long(flags);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                if(_exception_id.value.equals(FailedToExecuteHelper.id()))
                    throw FailedToExecuteHelper.read(_input);
                if(_exception_id.value.equals(NotRespondingHelper.id()))
                    throw NotRespondingHelper.read(_input);
                if(_exception_id.value.equals(BusyHelper.id()))
                    throw BusyHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return _input.read_Object();
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return lookup_implementation(instance_name,repository_id,flags);
        } 
    }

    /**
     * The object reference is marshalled first, followed by instance_name and then flags as a
     * 32-bit long. The reply is a CreationImplDef.
     */
    public com.valrovio.vbroker.extension.CreationImplDef
    boa_activate_obj(
        org.omg.CORBA.Object objectRef,
        String instance_name,
        int flags
    )
        throws NotRegistered
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("boa_activate_obj",true);
            _output.write_Object(objectRef);
            _output.write_string(instance_name);
            _output.write_long(flags);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return com.valrovio.vbroker.extension.CreationImplDefHelper.read(_input);
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return boa_activate_obj(objectRef, instance_name, flags);
        } 
    }

    /**
     * Marshals its arguments exactly as boa_activate_obj does, but a normal reply carries no body.
     */
    public void
    boa_deactivate_obj(org.omg.CORBA.Object objectRef, String instance_name, int flags)
        throws NotRegistered
    {
        org.omg.CORBA.portable.InputStream _input;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("boa_deactivate_obj",true);
            _output.write_Object(objectRef);
            _output.write_string(instance_name);
            _output.write_long(flags);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            _input = _invoke(_output,_exception_id);
            if(_exception_id.value != null) {
                if(_exception_id.value.equals(NotRegisteredHelper.id()))
                    throw NotRegisteredHelper.read(_input);
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            } else {
                return;
            }
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            boa_deactivate_obj(objectRef, instance_name, flags);
        } 
    }

    //
    // Setter of the destroy_on_unregister attribute
    //
    public void
    destroy_on_unregister(boolean destroy_on_unregister) {
        try {
            // The attribute setter goes out as the operation "_set_destroy_on_unregister" with one
            // boolean argument. Its reply is ignored and it declares no user exceptions.
            org.omg.CORBA.portable.OutputStream _output = _request("_set_destroy_on_unregister",true);
            _output.write_boolean(destroy_on_unregister);
            _invoke(_output, null);
            return;
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            destroy_on_unregister(destroy_on_unregister);
        }
    }
    //
    // Getter of the destroy_on_unregister attribute
    //
    public boolean
    destroy_on_unregister() {
        org.omg.CORBA.portable.InputStream _input;
        try {
            // The getter goes out as "_get_destroy_on_unregister" and reads a single boolean from
            // the reply.
            org.omg.CORBA.portable.OutputStream _output = _request("_get_destroy_on_unregister",true);
            _input = _invoke(_output, null);
            return _input.read_boolean();
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return destroy_on_unregister();
        }
    }
}
