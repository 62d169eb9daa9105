/*
 * Client stub for the remote Agent interface. Each of its eight operations builds a request named
 * after the IDL operation, writes its arguments in signature order, sends it through the inherited
 * ObjectImpl calls and reads a typed result from the reply. All of them share one shape: a loop
 * that reissues the whole request whenever the ORB raises TRANSIENT, a check that rethrows a Fail
 * user exception and turns any other user exception id into MARSHAL, and a final read. The query
 * operations return host names, repository ids, object references or Desc records, while
 * reg_trigger and unreg_trigger send a TriggerDesc with a TriggerHandler reference and return
 * nothing.
 */
package com.valrovio.vbroker.ObjLocation;

import org.omg.CORBA.portable.ObjectImpl;

/**
 * Every call keeps its request stream, reply stream and exception holder in locals, so a call
 * leaves nothing behind on the stub between invocations.
 */
public class _st_Agent extends ObjectImpl implements com.valrovio.vbroker.ObjLocation.Agent {

    protected com.valrovio.vbroker.ObjLocation.Agent _wrapper;

    public com.valrovio.vbroker.ObjLocation.Agent _this() {
        // Returns the stub itself, because it already implements Agent.
        return this;
    }

    public java.lang.String[] _ids() {
        // Hands out the shared static array itself, not a copy, so a caller that changes an
        // element changes the ids reported by every Agent stub.
        return __ids;
    }

    /**
     * The only type id this stub reports through _ids(). The trailing :1.0 is part of the id
     * string, so an id with another version suffix is a different id.
     */
    private static java.lang.String[] __ids = {
        "IDL:valrovio.com/ObjLocation/Agent:1.0"
    };

    //
    // Stubs for methods defined in IDL
    //

    //
    // IDL:valrovio.com/ObjLocation/Agent:1.0
    //
    public java.lang.String[] all_agent_locations() throws com.valrovio.vbroker.ObjLocation.Fail {
        // Retries without limit. A TRANSIENT raised while building, sending or reading restarts
        // the loop with a fresh request, so the call ends only by returning, by throwing Fail, or
        // by throwing some other exception.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("all_agent_locations", true);

                //
                // Get response
                //
                org.omg.CORBA.StringHolder _id = new org.omg.CORBA.StringHolder();
                // _invoke fills _id. The code treats a non-null value as the repository id of a
                // user exception whose body is still waiting in _input.
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, _id);

                //
                // Unmarshall result
                //

                if (_id.value != null) {
                    // Fail is the only user exception this operation declares, so its id is the
                    // only one matched. Any other id becomes a MARSHAL system exception, which the
                    // retry loop does not catch.
                    if (_id.value.equals(com.valrovio.vbroker.ObjLocation.FailHelper.id())) {
                        // FailHelper.read builds the Fail from the reply body. It is thrown to the
                        // caller and never retried.
                        throw com.valrovio.vbroker.ObjLocation.FailHelper.read(_input);
                    } else
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _id.value);
                }

                // A normal reply body holds only the returned sequence, read here as a String
                // array.
                return com.valrovio.vbroker.ObjLocation.HostnameSeqHelper.read(_input);
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                // Drops the failed attempt. The next pass calls _request again, so no stream from
                // the failed attempt is reused.
                continue;
            }
        }
    }

    //
    // IDL:valrovio.com/ObjLocation/Agent:1.0
    //
    public java.lang.String[] all_repository_ids() throws com.valrovio.vbroker.ObjLocation.Fail {
        // Same retry loop as all_agent_locations. This operation writes no parameters, so the
        // request carries only the operation name.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("all_repository_ids", true);

                //
                // Get response
                //
                org.omg.CORBA.StringHolder _id = new org.omg.CORBA.StringHolder();
                // A non-null _id after this call marks a user exception reply rather than a
                // result.
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, _id);

                //
                // Unmarshall result
                //

                if (_id.value != null) {
                    // Same Fail check as the other operations: any user exception id other than
                    // Fail's ends the call with MARSHAL.
                    if (_id.value.equals(com.valrovio.vbroker.ObjLocation.FailHelper.id())) {
                        throw com.valrovio.vbroker.ObjLocation.FailHelper.read(_input);
                    } else
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _id.value);
                }

                // The result is a sequence of repository id strings read through
                // RepositoryIdSeqHelper.
                return com.valrovio.vbroker.ObjLocation.RepositoryIdSeqHelper.read(_input);
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                // TRANSIENT is the only exception absorbed here. Every other system exception
                // reaches the caller.
                continue;
            }
        }
    }

    //
    // IDL:valrovio.com/ObjLocation/Agent:1.0
    //
    public org.omg.CORBA.Object[] all_instances(java.lang.String repId) throws com.valrovio.vbroker.ObjLocation.Fail {
        // Each loop pass marshals repId again, because the output stream from a failed pass is not
        // kept.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("all_instances", true);

                //
                // Marshal parameters
                //
                _output.write_string(repId);

                //
                // Get response
                //
                org.omg.CORBA.StringHolder _id = new org.omg.CORBA.StringHolder();
                // repId is already in the request body, and it is the only argument sent.
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, _id);

                //
                // Unmarshall result
                //

                if (_id.value != null) {
                    // The reply is checked for a user exception before any result is read, so a
                    // Fail body is never misread as a sequence.
                    if (_id.value.equals(com.valrovio.vbroker.ObjLocation.FailHelper.id())) {
                        throw com.valrovio.vbroker.ObjLocation.FailHelper.read(_input);
                    } else
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _id.value);
                }

                // Returns CORBA object references read by ObjSeqHelper. all_replica uses the same
                // reply shape.
                return com.valrovio.vbroker.ObjLocation.ObjSeqHelper.read(_input);
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                // Retrying resends the same repId.
                continue;
            }
        }
    }

    //
    // IDL:valrovio.com/ObjLocation/Agent:1.0
    //
    public org.omg.CORBA.Object[] all_replica(java.lang.String repId, java.lang.String instanceName) throws com.valrovio.vbroker.ObjLocation.Fail {
        // Same retry loop, now with two string arguments.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("all_replica", true);

                //
                // Marshal parameters
                //
                _output.write_string(repId);
                // Argument order follows the IDL signature, repId and then instanceName, and the
                // reply cannot be read correctly if the two are swapped.
                _output.write_string(instanceName);

                //
                // Get response
                //
                org.omg.CORBA.StringHolder _id = new org.omg.CORBA.StringHolder();
                // Both strings have been written by this point, and the reply is read from _input
                // below.
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, _id);

                //
                // Unmarshall result
                //

                if (_id.value != null) {
                    // Only Fail's id is rethrown as Fail.
                    if (_id.value.equals(com.valrovio.vbroker.ObjLocation.FailHelper.id())) {
                        throw com.valrovio.vbroker.ObjLocation.FailHelper.read(_input);
                    } else
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _id.value);
                }

                // Same reply shape as all_instances: an array of object references.
                return com.valrovio.vbroker.ObjLocation.ObjSeqHelper.read(_input);
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                continue;
            }
        }
    }

    //
    // IDL:valrovio.com/ObjLocation/Agent:1.0
    //
    public com.valrovio.vbroker.ObjLocation.Desc[] all_instances_descs(java.lang.String repId) throws com.valrovio.vbroker.ObjLocation.Fail {
        // Same structure as all_instances, but the reply holds Desc records instead of references.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("all_instances_descs", true);

                //
                // Marshal parameters
                //
                _output.write_string(repId);

                //
                // Get response
                //
                org.omg.CORBA.StringHolder _id = new org.omg.CORBA.StringHolder();
                // The request carries repId as its only argument.
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, _id);

                //
                // Unmarshall result
                //

                if (_id.value != null) {
                    // User exception ids other than Fail's end the call with MARSHAL.
                    if (_id.value.equals(com.valrovio.vbroker.ObjLocation.FailHelper.id())) {
                        throw com.valrovio.vbroker.ObjLocation.FailHelper.read(_input);
                    } else
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _id.value);
                }

                // DescSeqHelper reads the returned Desc records.
                return com.valrovio.vbroker.ObjLocation.DescSeqHelper.read(_input);
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                // A TRANSIENT repeats the request from scratch.
                continue;
            }
        }
    }

    //
    // IDL:valrovio.com/ObjLocation/Agent:1.0
    //
    public com.valrovio.vbroker.ObjLocation.Desc[] all_replica_descs(java.lang.String repId, java.lang.String instanceName) throws com.valrovio.vbroker.ObjLocation.Fail {
        // Same structure as all_replica, returning Desc records.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("all_replica_descs", true);

                //
                // Marshal parameters
                //
                _output.write_string(repId);
                // Written after repId to match the IDL parameter order.
                _output.write_string(instanceName);

                //
                // Get response
                //
                org.omg.CORBA.StringHolder _id = new org.omg.CORBA.StringHolder();
                // The reply stream is read only after the user exception check.
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, _id);

                //
                // Unmarshall result
                //

                if (_id.value != null) {
                    // Only Fail is mapped back to a checked exception.
                    if (_id.value.equals(com.valrovio.vbroker.ObjLocation.FailHelper.id())) {
                        throw com.valrovio.vbroker.ObjLocation.FailHelper.read(_input);
                    } else
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _id.value);
                }

                // DescSeqHelper reads the reply for both descs operations.
                return com.valrovio.vbroker.ObjLocation.DescSeqHelper.read(_input);
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                continue;
            }
        }
    }

    //
    // IDL:valrovio.com/ObjLocation/Agent:1.0
    //
    public void reg_trigger(com.valrovio.vbroker.ObjLocation.TriggerDesc desc, com.valrovio.vbroker.ObjLocation.TriggerHandler a_trigger) throws com.valrovio.vbroker.ObjLocation.Fail {
        // Same retry loop. Here a success returns nothing.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("reg_trigger", true);

                //
                // Marshal parameters
                //
                com.valrovio.vbroker.ObjLocation.TriggerDescHelper.write(_output, desc);
                // The handler is marshalled by TriggerHandlerHelper after the TriggerDesc,
                // following the IDL parameter order.
                com.valrovio.vbroker.ObjLocation.TriggerHandlerHelper.write(_output, a_trigger);

                //
                // Get response
                //
                org.omg.CORBA.StringHolder _id = new org.omg.CORBA.StringHolder();
                // The reply only signals success or a user exception.
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, _id);

                //
                // Unmarshall result
                //

                if (_id.value != null) {
                    // A Fail reply is rethrown. Any other user exception id becomes MARSHAL.
                    if (_id.value.equals(com.valrovio.vbroker.ObjLocation.FailHelper.id())) {
                        throw com.valrovio.vbroker.ObjLocation.FailHelper.read(_input);
                    } else
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _id.value);
                }


                // This is a void operation, so after the Fail check nothing is read from _input.
                return;
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                continue;
            }
        }
    }

    //
    // IDL:valrovio.com/ObjLocation/Agent:1.0
    //
    public void unreg_trigger(com.valrovio.vbroker.ObjLocation.TriggerDesc desc, com.valrovio.vbroker.ObjLocation.TriggerHandler a_trigger) throws com.valrovio.vbroker.ObjLocation.Fail {
        // Same retry loop as reg_trigger, with the same argument types and order.
        while (true) {
            try {
                //
                // Build request
                //

                org.omg.CORBA.portable.OutputStream _output = _request("unreg_trigger", true);

                //
                // Marshal parameters
                //
                com.valrovio.vbroker.ObjLocation.TriggerDescHelper.write(_output, desc);
                // desc comes first, then the handler reference, as in reg_trigger.
                com.valrovio.vbroker.ObjLocation.TriggerHandlerHelper.write(_output, a_trigger);

                //
                // Get response
                //
                org.omg.CORBA.StringHolder _id = new org.omg.CORBA.StringHolder();
                // A non-null _id here again marks a user exception reply.
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, _id);

                //
                // Unmarshall result
                //

                if (_id.value != null) {
                    // Same Fail-or-MARSHAL mapping as every Agent operation.
                    if (_id.value.equals(com.valrovio.vbroker.ObjLocation.FailHelper.id())) {
                        throw com.valrovio.vbroker.ObjLocation.FailHelper.read(_input);
                    } else
                        throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _id.value);
                }


                // Nothing is read from a successful reply.
                return;
            } catch (org.omg.CORBA.TRANSIENT _ex) {
                // A TRANSIENT sends the unregistration again.
                continue;
            }
        }
    }
}
