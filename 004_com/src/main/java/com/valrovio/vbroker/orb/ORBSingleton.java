/*
 * ORB used as the process-wide singleton. Its constructor runs only singleton initialisation, and
 * both set_parameters overloads ignore their input. Every other overridden operation throws
 * NO_IMPLEMENT naming itself; these cover BOA_init, string conversion, multiple requests, initial
 * references, connect and shutdown.
 */
package com.valrovio.vbroker.orb;

import java.applet.Applet;
import java.util.Properties;

import org.omg.CORBA.BindOptions;
import org.omg.CORBA.Current;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.Request;
import org.omg.CORBA.SystemException;

/**
 * Singleton ORB; the operations below are not supported on it.
 */

public class ORBSingleton extends ORB {

    public ORBSingleton() {
        super.initializeSingleton();
    }

    /**
     * Both overloads ignore their arguments and properties, so nothing passed to a singleton takes
     * effect.
     */
    protected void set_parameters(String[] args, Properties props) {}
    protected void set_parameters(Applet app, Properties props) {}

    /**
     * Builds rather than throws the exception, so each caller writes throw x(...) and methods with
     * return types still compile. BOA_init gives "Operation org.omg.CORBA.ORB.BOA_init() not
     * supported on Singleton ORB."
     */
    private SystemException x(String op) {
        return new NO_IMPLEMENT("Operation org.omg.CORBA.ORB."+op+"() not supported on Singleton ORB.");
    }

    public org.omg.CORBA.BOA BOA_init() {
        throw x("BOA_init");
    }

    /**
     * Both BOA_init overloads report the same name, so the message does not say which one was
     * called.
     */
    public org.omg.CORBA.BOA BOA_init(String boa_id, Properties props) {
        throw x("BOA_init");
    }

    public org.omg.CORBA.Object string_to_object(String str) {
        throw x("string_to_object");
    }

    public String object_to_string(org.omg.CORBA.Object obj) {
        throw x("object_to_string");
    }

    public NVList create_operation_list(OperationDef oper) {
        throw x("create_operation_list");
    }

    public void send_multiple_requests_oneway(Request[] reqv) {
        throw x("send_multiple_requests_oneway");
    }

    public void send_multiple_requests_deferred(Request[] reqv) {
        throw x("send_multiple_requests_deferred");
    }

    public boolean poll_next_response() {
        throw x("poll_next_response");
    }

    public Request get_next_response() {
        throw x("get_next_response");
    }

    public String[] list_initial_services() {
        throw x("list_initial_services");
    }

    public org.omg.CORBA.Object resolve_initial_references(String id) {
        throw x("resolve_initial_references");
    }

    public Current get_current() {
        throw x("get_current");
    }

    public void connect(org.omg.CORBA.Object obj) {
        throw x("connect");
    }

    /**
     * Like the other connect overload, this fails whatever adapters are given.
     */
    public void connect(org.omg.CORBA.Object obj, org.omg.CORBA.BOA adapter[]) {
        throw x("connect");
    }

    public void disconnect(org.omg.CORBA.Object obj) {
        throw x("disconnect");
    }

    public org.omg.CORBA.Object bind(String intf, String host, String adapterName, BindOptions bindOpt) {
        throw x("bind");
    }

    public void shutdown() {
        throw x("shutdown");
    }

}
