/*
 * Client stub for a remote interface definition in the interface repository. Container behaviour
 * is inherited from _st_Container, while the Contained and IDLType operations are forwarded to two
 * private helper stubs that _set_delegate creates and binds to the same delegate. The class's own
 * methods manage the base interface list, test interface ids with is_a, and create attribute and
 * operation definitions. Each writes its arguments in a fixed order, decodes the reply, and sends
 * the request again on TRANSIENT.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.OutputStream;

public class _st_InterfaceDef extends org.omg.CORBA._st_Container implements org.omg.CORBA.InterfaceDef {

    // repository ids returned by _ids
    private static String[] __ids = {
        "IDL:omg.org/CORBA/InterfaceDef:1.0",
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0",
        "IDL:omg.org/CORBA/Contained:1.0",
        "IDL:omg.org/CORBA/IDLType:1.0"};

    /**
     * The ids run from InterfaceDef through Container, IRObject, Contained and IDLType; the shared
     * static array is returned, not a copy.
     */
    public String [] _ids () {
        return __ids;
    }
    
    // read/write/get/set attributes
    public org.omg.CORBA.InterfaceDef [] base_interfaces() {
        while(true) {
            try {
                OutputStream _output = _request("_get_base_interfaces",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.InterfaceDef [] _result = InterfaceDefSeqHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    /**
     * Replaces the whole base interface list in one _set_base_interfaces request, written with
     * InterfaceDefSeqHelper in array order.
     */
    public void base_interfaces(org.omg.CORBA.InterfaceDef [] value) {
        while(true) {
            try {
                OutputStream _output = _request("_set_base_interfaces",true);

                org.omg.CORBA.InterfaceDefSeqHelper.write(_output,value);
                _invoke(_output,null);

                return;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    // methods
    public boolean is_a(java.lang.String interface_id) {
        // This is_a is an ordinary remote operation, sent under the operation name is_a, that
        // takes an interface repository id; it does not override ObjectImpl's _is_a, whose name
        // starts with an underscore.
        while(true) {
            try {
                OutputStream _output = _request("is_a",true);

                _output.write_string(interface_id);
                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                boolean _result = _input.read_boolean();
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    public org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription describe_interface() {
        while(true) {
            try {
                OutputStream _output = _request("describe_interface",true);

                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription _result = org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescriptionHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    /**
     * Arguments go on the wire in the declared order id, name, version, type, mode, and the
     * receiver reads them by position; the AttributeMode enum travels as its int ordinal via
     * value().
     */
    public org.omg.CORBA.AttributeDef create_attribute(java.lang.String id, java.lang.String name, java.lang.String version,
                                       org.omg.CORBA.IDLType type, org.omg.CORBA.AttributeMode mode) {
        while(true) {
            try {
                OutputStream _output = _request("create_attribute",true);

                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                IDLTypeHelper.write(_output,type);
                // mode must not be null, since value() is called on it directly.
                _output.write_long(mode.value());
                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.AttributeDef _result = AttributeDefHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    /**
     * The eight parameters are marshalled by position: three strings, the result type, the mode as
     * an int ordinal, then the parameter, exception and context sequences, each with its own
     * helper.
     */
    public org.omg.CORBA.OperationDef create_operation(java.lang.String id, java.lang.String name,
                                       java.lang.String version,
                                       org.omg.CORBA.IDLType result,
                                       org.omg.CORBA.OperationMode mode,
                                       org.omg.CORBA.ParameterDescription [] params,
                                       org.omg.CORBA.ExceptionDef [] exceptions,
                                       java.lang.String [] contexts) { 
        while(true) {
            try {
                OutputStream _output = _request("create_operation",true);

                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                IDLTypeHelper.write(_output,result);
                // A null mode would throw NullPointerException here, before anything is sent.
                _output.write_long(mode.value());
                ParDescriptionSeqHelper.write(_output,params);
                ExceptionDefSeqHelper.write(_output,exceptions);
                ContextIdSeqHelper.write(_output,contexts);
                org.omg.CORBA.portable.InputStream _input = _invoke(_output,null);

                org.omg.CORBA.OperationDef _result = OperationDefHelper.read(_input);
                return _result;
            }

            catch(TRANSIENT e) {
            }
        }
    }

    // Operations from parent IDLType
    private org.omg.CORBA.IDLType __org_omg_CORBA_IDLType;

    // Operations from parent Contained
    private org.omg.CORBA.Contained __org_omg_CORBA_Contained;

    /**
     * After the inherited binding, two helper stubs are built, one for Contained and one for
     * IDLType, and both are given this delegate, so every forwarded call reaches the same remote
     * object. Calling this again replaces both helpers.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
        super._set_delegate(delegate);
        __org_omg_CORBA_Contained = new _st_Contained();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_Contained)._set_delegate(delegate);
        __org_omg_CORBA_IDLType = new _st_IDLType();
        ((org.omg.CORBA.portable.ObjectImpl) __org_omg_CORBA_IDLType)._set_delegate(delegate);
    }

    /**
     * type comes from the IDLType helper, while the other forwards below go to the Contained
     * helper; both helpers are null until _set_delegate runs, so these calls depend on it having
     * been called.
     */
    public TypeCode type() {
        return __org_omg_CORBA_IDLType.type();
    }
    public Description describe() {
        return __org_omg_CORBA_Contained.describe();
    }
    public void move(Container new_container, String new_name, String new_version) {
        __org_omg_CORBA_Contained.move(new_container, new_name, new_version);
    }

    public String absolute_name() {
        return __org_omg_CORBA_Contained.absolute_name();
    }

    public Repository containing_repository() {
        return __org_omg_CORBA_Contained.containing_repository();
    }

    public Container defined_in() {
        return __org_omg_CORBA_Contained.defined_in();
    }

    public void version(String value) {
        __org_omg_CORBA_Contained.version(value);
    }

    public String version() {
        return __org_omg_CORBA_Contained.version();
    }

    public void id(String value) {
        __org_omg_CORBA_Contained.id(value);
    }

    public String id() {
        return __org_omg_CORBA_Contained.id();
    }

    public void name(String value) {
        __org_omg_CORBA_Contained.name(value);
    }

    public String name() {
        return __org_omg_CORBA_Contained.name();
    }
}
