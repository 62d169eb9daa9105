/*
 * Server-side interceptor that lets the OAD answer requests addressed to objects registered with
 * it. Both locate and receive_request decode the object key through lookup_object. That method
 * maps a persistent key to its repository ID and object name, or a service key to a wildcard ID
 * and service name, and asks the OAD for an implementation. locate returns that object's IOR, and
 * receive_request stores it in the object holder. A null result leaves the request as it came in,
 * unless the target ExecForwarder holds a recorded failure, which is then thrown.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.Activation.Busy;
import com.valrovio.vbroker.Activation.FailedToExecute;
import com.valrovio.vbroker.Activation.NotRegistered;
import com.valrovio.vbroker.Activation.NotResponding;
import com.valrovio.vbroker.Activation.OAD;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.DefaultServerInterceptor;
import com.valrovio.vbroker.orb.IiopProtocol;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.ObjectId;
import com.valrovio.vbroker.orb.PersistentId;
import com.valrovio.vbroker.orb.ServiceId;

import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.portable.InputStream;

class OADInterceptor extends DefaultServerInterceptor {

    OADInterceptor(OAD oad, ORB orb, boolean verbose) {
        _oad = oad;
        _orb = orb;
	_verbose = verbose;

	if(_verbose) {
	    System.out.println("Completed construction of OAD's Location-Forwarder");
	}
    }

    /**
     * The found object is turned into an IOR by stringifying it and parsing the string back. A
     * null return means the OAD has nothing for this key.
     */
    public IOR locate(int request_id,
         byte[] object_key, Closure closure) {
    	    if(_verbose) {
                System.out.println("Received a locate request...");
            }
            org.omg.CORBA.Object obj = lookup_object(object_key);
            if(obj == null) {
                return null;
            }

            String obj_ref = _orb.object_to_string(obj);
            if(_verbose) {
                System.out.println("...obtained an object with reference [" +
                    obj_ref + "]");
            }
    	    return _orb.string_to_ior(obj_ref);
	}
    
    /**
     * On success only the holder's value changes. A failed lookup with no stored failure leaves
     * the holder untouched.
     */
    public InputStream receive_request(RequestHeader request_hdr,
         ObjectHolder obj_holder, InputStream param_buf, Closure closure) {

        if(_verbose) {
            System.out.println("Received a request [" + 
				request_hdr.operation + "]");
        }
        org.omg.CORBA.Object obj = lookup_object(request_hdr.object_key);
        if(obj != null) {
            obj_holder.value = obj;
        } else if(obj_holder.value instanceof ExecForwarder &&
                  ((ExecForwarder)obj_holder.value)._failure != null) {
            // The chain ignores a failure of locate, and the ORB then forwards the client to the
            // forwarder itself: its request gets the failure instead of the forwarder's INTERNAL.
            throw ((ExecForwarder)obj_holder.value)._failure;
        }
        return null;
    }

    /**
     * Requests for the OAD's own interface, and keys that are neither persistent nor service IDs,
     * yield null, so the request is handled as one meant for the OAD itself. Lookup errors are
     * logged only in verbose mode and also yield null. Every OAD call here passes -1 as the
     * timeout.
     */
    org.omg.CORBA.Object lookup_object(byte[] object_key) {
        ObjectId oid = _orb.toObjectId(object_key);

        String repId = null;
        String object_name = null;
        if(oid instanceof PersistentId) {
    	    repId = ((PersistentId)oid).repId();
    	    object_name = ((PersistentId)oid).objectName();
    	    if(_verbose) {
                System.out.println("OAD request for PERSISTENT object [" +
                    repId + "/" + object_name + "]");
            }
        } else if(oid instanceof ServiceId) {
    	    // Note: use a wildcard for the repid if this is a SERVICE object since
    	    //	they are not guaranteed to be a factory for a specific interface.
    	    repId = "*";
    	    object_name = ((ServiceId)oid).serviceName();
            if(_verbose) {
                System.out.println("OAD request for SERVICE object [" +
                    object_name + "]");
            }
        } else {
    	    // the OAD should deal completely with PERSISTENT and SERVICE calls.	    
    	    // any other type of request means this invocation was "meant" for
    	    //	ourselves.  So act accordingly.
    	    if(_verbose) {
                System.out.println("Request with unexpected ObjectId: " + oid);
            }
        }

        if(repId != null && !_isOAD(repId)) {
    	    try {
    		// locate the implementation, which may trigger an exec
                if(_verbose) {
                    System.out.println("Lookup up implementation...");
                }
                // A missing or empty object name asks the OAD for any implementation of the
                // interface through lookup_interface.
                if(object_name != null && !object_name.equals("")) {
                    if(oid instanceof ServiceId) {
                        org.omg.CORBA.Object impl =
                            _oad.lookup_implementation(repId, object_name, -1);
                    com.valrovio.vbroker.IOP.IOR ior =
                        _orb.getDelegate(impl).ior(impl);
                        int i;
                        // Finds the first IIOP profile and replaces its object key with the
                        // incoming key, so the returned reference carries the service key the
                        // client used.
                        for(i = 0; i < ior.profiles.length; i++) {
                        if(ior.profiles[i].tag ==
                            com.valrovio.vbroker.IOP.TAG_INTERNET_IOP.value) {
                                break;
                            }
                        }
                        IiopProtocol proto =
                            (IiopProtocol)
                            _orb.protocolManager().getProtocol(ior.profiles[i]);
                        com.valrovio.vbroker.IIOP_1_1.ProfileBody profBody =
                            proto.profileBody(ior.profiles[i]);
                profBody.object_key = object_key;
                com.valrovio.vbroker.IOP.TaggedProfile tprof =
                            proto.taggedProfile(profBody);
                ior.profiles[i] = tprof;

                return _orb.iorToObject(ior);
                    } else {
                        return _oad.lookup_implementation(repId, object_name, -1);
                    }
                } else {
                    return _oad.lookup_interface(repId, -1);
                }
    	    } catch(NotRegistered e) {
                _logError("Locate interceptor", e);
            } catch(NotResponding n) {
                _logError("Locate interceptor", n);
            } catch(Busy b) {
                _logError("Locate interceptor", b);
            } catch(FailedToExecute f) {
                _logError("Locate interceptor", f);
            }
        }
        return null;
    }

    /**
     * Matches any ID that contains both Activation and OAD, such as IDL:Activation/OAD:1.0, so
     * calls on the daemon itself are not looked up as registrations.
     */
    private boolean _isOAD(String id) {
        // Test whether this repository ID is for the OAD itself
        if(id.indexOf("Activation") >= 0 && id.indexOf("OAD") >= 0) {
    	    return true;
        }
        return false;
    }

    private void _logError(String s, Exception e) {
        // errors are printed to the console only in verbose mode
        if(_verbose) {
            System.out.println(s + " caught exception: " + e);
        }
    }

    //
    // class members
    //
    private OAD _oad;
    private ORB _orb;
    private boolean _verbose;
}
