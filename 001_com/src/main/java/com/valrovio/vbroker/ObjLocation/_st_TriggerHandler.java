/*
 * Client stub for a TriggerHandler object with two void operations, impl_is_ready and
 * impl_is_down, each sending one Desc. Both use the Agent stub's TRANSIENT retry loop, but they
 * pass null instead of an exception holder and read nothing from the reply, since no user
 * exceptions or results are handled.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.portable.ObjectImpl;

public class _st_TriggerHandler extends ObjectImpl implements com.valrovio.vbroker.ObjLocation.TriggerHandler {

    protected com.valrovio.vbroker.ObjLocation.TriggerHandler _wrapper;

    public com.valrovio.vbroker.ObjLocation.TriggerHandler _this() {
        // Returns the stub itself, because it already implements TriggerHandler.
        return this;
    }

    public java.lang.String[] _ids() {
        // Returns the shared static id array, not a copy.
        return __ids;
    }

    private static java.lang.String[] __ids = {
        "IDL:valrovio.com/ObjLocation/TriggerHandler:1.0"
    };

    //
    // Stubs for methods defined in IDL
    //

    //
    // IDL:valrovio.com/ObjLocation/TriggerHandler:1.0
    //
    public void impl_is_ready(com.valrovio.vbroker.ObjLocation.Desc desc) {
        // Loops until _invoke completes without a TRANSIENT. Any other system exception propagates
        // to the caller.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("impl_is_ready", true);

                //
                // Marshal parameters
                //
                com.valrovio.vbroker.ObjLocation.DescHelper.write(_output, desc);

                //
                // Get response
                //
                _invoke(_output, null);

                // Reached once _invoke returns. Its returned stream is ignored, because a void
                // reply has nothing to read.
                return;
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                // Rebuilds and resends the Desc on the next pass.
                continue;
            }
        }
    }

    //
    // IDL:valrovio.com/ObjLocation/TriggerHandler:1.0
    //
    public void impl_is_down(com.valrovio.vbroker.ObjLocation.Desc desc) {
        // Same loop as impl_is_ready, with only the operation name changed.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("impl_is_down", true);

                //
                // Marshal parameters
                //
                com.valrovio.vbroker.ObjLocation.DescHelper.write(_output, desc);

                //
                // Get response
                //
                _invoke(_output, null);

                // No reply data is read.
                return;
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                // A TRANSIENT retries the call.
                continue;
            }
        }
    }
}
