/*
 * Opens an outbound callback connection to the gatekeeper bridge and hands it to an adapter as if
 * it were an accepted incoming connection. init must run first, because it stores the ORB and the
 * adapter taken from config[0]. listen then checks that the endpoint uses IIOP and that the ORB's
 * locator is a BridgeEx, builds an IIOP profile for the bridge's host and port, and connects. It
 * reads a callback id from the stream and reports that id to the bridge before passing the stream
 * to the adapter.
 */
package com.valrovio.vbroker.gatekeeper;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.TaggedComponent;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.orb.Adapter;
import com.valrovio.vbroker.orb.AdapterImpl;
import com.valrovio.vbroker.orb.Connection;
import com.valrovio.vbroker.orb.IiopProtocol;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.OrbObject;
import com.valrovio.vbroker.orb.ProtocolManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.StringHolder;

public class AdapterListener implements AdapterImpl.AdapterListener, OrbObject {
    private ORB _orb;
    private IiopProtocol _protocol;
    private AdapterImpl _adapter;
    private TaggedProfile _endpoint;
    private BridgeEx _bridge;

    public AdapterListener() {
    }

    public void init(ORB orb, Object[] config) {
        _orb = orb;
        _adapter = (AdapterImpl)config[0];
    }

    public void listen(Adapter adapter, TaggedProfile endpoint) {
        // The endpoint must be stored before isEndpointSSL runs, because that method reads it back
        // through listenEndpoint().
        _endpoint = endpoint;
        ProtocolManager.Protocol p = _orb.protocolManager().getProtocol(endpoint);
        if (p instanceof IiopProtocol) {
            // isEndpointSSL also needs _protocol to decode the endpoint's profile body, so this
            // assignment must come first as well.
            _protocol = (IiopProtocol)p;
        } else {
            throw new OBJ_ADAPTER("Gatekeeper functionality only available with IIOP.");
        }

        Object l = _orb.locator();
        if (l instanceof BridgeEx) {
            _bridge = (BridgeEx)l;
        } else {
            throw new OBJ_ADAPTER("GateKeeper not installed properly");
        }

        // The bridge fills these holders with the address that the callback connection has to
        // reach.
        StringHolder host = new StringHolder();
        IntHolder port = new IntHolder();
        _bridge.endpoint(host, port);

        Version ver;
        TaggedComponent[] components = null;
        TaggedComponent ssl = null;
        // An endpoint carrying a component tagged 20 gets an IIOP 1.1 profile with an SSL
        // component built for the bridge port. Any other endpoint gets a 1.0 profile with no
        // components.
        if (isEndpointSSL() == true) {
            ver = new Version((byte)1, (byte)1);
            try {
                // The SSL helper is loaded by name, so it is needed only on this path. Any failure
                // to load, create or use it is reported as OBJ_ADAPTER.
                Class helperClass = Class.forName("com.valrovio.vbroker.ssl.GateKeeperHelper");
                SSLHelper helper = (SSLHelper)helperClass.newInstance();
                helper.init(_orb, null);
                ssl = helper.composeSSLComponent((short)32, (short)0, (short)port.value); 
                components = new TaggedComponent[]{ ssl };
            } catch (Exception e) {
                throw new OBJ_ADAPTER("SSL support is not included");
            }
            
        } else {
            ver = new Version((byte)1, (byte)0);
        }
        
        ProfileBody b = new ProfileBody(ver, host.value, 
                                        (short)port.value, new byte[0],
                                        components);
        
        // Establish a callback connection to the bridge endpoint
        Connection stream = _protocol.connectionFactory().connect(_protocol.taggedProfile(b));
        
        // The bridge first sends four bytes, decoded through the ORB's GIOP input stream as a
        // long, that identify this callback stream to the bridge.
        byte[] buf = new byte[4];
        stream.read(buf, 0, buf.length);
        
        int callbackId = _orb.newGiopInputStream(buf).read_long();
        
        if (_orb.debug) {
            _orb.println("Callback stream: " + stream 
                             + " id: " + callbackId);
        }
        
        // Tell the bridge the new stream id.
        _bridge.streamId(callbackId);
        
        // let the adapter know of the new stream
        _adapter.newConnection(stream);
    }

    public void connectionCompleted(Connection connection) {
    }

    public void shutdown() {
    }

    public TaggedProfile listenEndpoint() {
        return _endpoint;
    }

    /**
     * Returns true as soon as any component of the endpoint's profile has tag 20. A null component
     * array counts as false.
     */
    private boolean isEndpointSSL() {
        ProfileBody b = _protocol.profileBody(listenEndpoint());
        if (b.components != null) {
            int size = b.components.length;
            for (int i = 0; i < size; i++) {
                if (b.components[i].tag == 20) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
