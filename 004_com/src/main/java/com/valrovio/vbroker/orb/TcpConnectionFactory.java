package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.TaggedProfile;

/**
 * IIOP specific dual-role in connectionFactory. Can either create
 * connections or listen for requests coming in from the clients.
 */
public class TcpConnectionFactory implements SocketConnectionFactory, OrbObject {
    
    /** 
     * This class represent the endpoint of an IIOP connection.
     */
    class TcpEndpoint {
        /**
         * Host and port are taken from the profile at construction. Hosts compare as literal
         * strings, so a name and its numeric address are different endpoints.
         */
        private String _host;
        private int _port;
        
        /**
         * Initailize an endpoint using the passed tagged profile.
         *
         * @param pfile contaions the endpoint information
         */
        public TcpEndpoint(TaggedProfile pfile) {
            ProfileBody profile = _protocol.profileBody(pfile);
        
            _host = profile.host;
            _port = _protocol.port(profile);
        }

        /** 
         * Hash the underlying endpoint string.
         *
         * @return the hash code from the string
         */
        public int hashCode() {
            // Sum of host hash and port. For example, host "a" and port 10 give 97 + 10 = 107.
            return _host.hashCode() + _port;
        }
            
        /**
         * Compare two endpoint objects. 
         *
         * @return true if the objects are equal meaning they are going
         * to the same endpoint
         */
        public boolean equals(Object obj) {
            if (obj instanceof TcpEndpoint) {
                TcpEndpoint target = (TcpEndpoint)obj;
                
                // Equal host string and port are enough. Other profile fields, such as the object
                // key, are ignored.
                return _port == target._port &&
                       _host.equals(target._host);
            }
            else
                return false;
        }
        
        /** 
         * Return the string represent the endpoint.
         *
         * @return the string describing the endpoint
         */
        public String toString() {
            return new String(_host + ":" + _port);
        }
    }
    
    /**
     * The orb this factory was initialized with
     */
    private ORB _orb;
    
    /**
     * The IIOP protocol used to read profiles
     */
    IiopProtocol _protocol;
    
    public void init(ORB orb, Object []initialData) {
        _orb = orb;
        _protocol = (IiopProtocol)initialData[0];
    }
    
    public Object hashEndpoint(TaggedProfile pfile) {
        return new TcpEndpoint(pfile);
    }
    
    public Connection connect(TaggedProfile pfile) {
        if (_orb.debug) {
	    ProfileBody profile = _protocol.profileBody(pfile);
	    _orb.println("TcpConnectionFactory trying to connect to " + 
                         profile.host + ":" +
                         _protocol.port(profile));
        }
        // Arguments match what TcpConnection.init reads: protocol, socket, factory. The socket
        // kind depends on whether the orb runs in proxy mode.
        Object[] args = new Object[] {
            _protocol, 
            _orb.create((_orb.proxy() ? 20 : 19),
                        new Boolean(false)),
            this,
        };
        TcpConnection conn = (TcpConnection)_orb.create(27, args);
	// Connect failures come from the socket, after the connection object already exists.
	conn.connect(pfile);
	return conn;
    }

    public Connection connect(String localHost, int localPort, 
                              TaggedProfile pfile) {
        if (_orb.debug) {
	    ProfileBody profile = _protocol.profileBody(pfile);
	    _orb.println("TcpConnectionFactory trying to connect to " + 
                         profile.host + ":" +
                         _protocol.port(profile) 
			 + " from "+localHost+":"+localPort);
        }
        Object[] args = new Object[] {
            _protocol, 
            _orb.create((_orb.proxy() ? 20 : 19),
                        new Boolean(false)),
            this,
        };
        TcpConnection conn = (TcpConnection)_orb.create(27, args);
	conn.connect(localHost, localPort, pfile);
	return conn;
    }
    
    public Listener listen(TaggedProfile pfile) {
        // Arguments are ordered factory, then profile.
        Object[] args = new Object[] {this, pfile};
            
        return (Listener)_orb.create(22, args);
    }
}
