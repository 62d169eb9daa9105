/*
 * Pools GIOP connections and message buffers for the ORB. Connections are keyed by an endpoint
 * hash from the connection factory of the profile's protocol. connect reuses an active entry,
 * revives a cached one or opens a new one; destroy moves an unreferenced connection from the
 * active table to the cache. collect runs on the garbage collector thread once init has registered
 * it, and closes cached connections left idle too long. connectionLock guards the connection
 * tables, while the instance monitor guards the message and buffer free lists.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.MsgType;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.util.PropertyManager;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_RESOURCES;

public class GiopConnectionFactoryImpl implements Observer, GiopConnectionFactory,
    OrbObject, GarbageCollector.Collectable {
    /** Hashtable of endpoint hashes -> active
     * connections (GiopConnection). */
    protected Hashtable _activeConnections = new Hashtable();

    /** Hashtable of endpoint hashes -> cached
     * connections (GiopConnection).  Values in the hashtable
     * have a zero reference count, indicating that they are
     * a cached connection, not in use */
    protected Dictionary _cachedConnections = new Hashtable();

    protected MessagePool _messagePool;
    /**
     * A pooled incoming message whose release pushes it back onto the _messagePool free list
     * instead of dropping it.
     */
    private class MessagePool extends GiopMessage {
    	MessagePool(ORB orb, byte[] buf){super(orb, buf);}
		MessagePool next;
		public void release() {
		    addMessage( this );
		}
    }

    protected BufferPool _bufferPool;
    /**
     * Node of a singly linked stack of reusable output streams, headed by _bufferPool.
     */
    private class BufferPool {
		GiopOutputStream output;
		BufferPool next;
    }

    protected ORB _orb;
    protected int _bufferSize;
    protected int _maxConnections;
    protected int _connectionIdleTime;
    protected long _timeStamp;
    protected int _maxCache;
    protected final Object connectionLock = new Object();

    public void init(ORB orb, Object [] args) {
		_orb = orb;
		PropertyManager pm = _orb.getPropertyManager();
		update(pm, "ORBmbufSize");
		update(pm, "ORBconnectionMax");
		update(pm, "ORBconnectionMaxIdle");
		update(pm, "ORBconnectionCacheMax");
		_orb.garbageCollector().addCollectable(this);
    }

    // -----------------------------------------------------------------------
    // GarbageCollector.Collectable
    // -----------------------------------------------------------------------
    public void collect(long now) {
		// An idle time of zero turns idle eviction off.
		if (_connectionIdleTime == 0)
		    return;
		synchronized (connectionLock) {
		    Enumeration e = _cachedConnections.elements();
		    while (e.hasMoreElements()) {
				GiopConnection conn = (GiopConnection) e.nextElement();
				// ORBconnectionMaxIdle 30 gives 30000 ms, so a cached connection last used more
				// than 30 seconds before now is closed.
				if (now  - conn.lastUsed() > _connectionIdleTime) {
				    TaggedProfile profile = conn.connection().getPeerProfile();
					ConnectionFactory factory =
						_orb.protocolManager().getProtocol(profile).connectionFactory();
					// The key is recomputed from the peer profile in the same way connect computed
					// it when storing the entry.
					Object key = factory.hashEndpoint(profile);
					_cachedConnections.remove(key);
				    conn.close();
				}
		    }
		 }
    }

    private void closeOldestConnection() {
		GiopConnection oldest = null;
		Dictionary list;
		// Cached connections are evicted first; active ones are considered only when the cache is
		// empty.
		if (_cachedConnections.size() > 0)
		    list = _cachedConnections;
		else
		    list = _activeConnections;

		Enumeration e = list.elements();
		// Starting at the current time means only connections last used strictly earlier can be
		// picked, and in-use ones are skipped.
		long oldestTime = System.currentTimeMillis();
		while (e.hasMoreElements()) {
		    GiopConnection conn = (GiopConnection) e.nextElement();
		    if (!conn.inUse()) {
				if (conn.lastUsed() < oldestTime) {
				    oldest = conn;
				    oldestTime = conn.lastUsed();
				}
		    }
		}
		// No idle candidate means the limit cannot be met, so the caller gets NO_RESOURCES.
		if (oldest == null)
			throw new NO_RESOURCES("Too many connections in use");

		TaggedProfile profile = oldest.connection().getPeerProfile();
		ConnectionFactory factory =
			_orb.protocolManager().getProtocol(profile).connectionFactory();
		Object key = factory.hashEndpoint(profile);
		list.remove(key);

		oldest.close();
    }

    protected Connection connect(ConnectionFactory cf,
				 TaggedProfile profile) {
	return cf.connect(profile);
    }

    public GiopConnection connect(TaggedProfile profile) {
		// see what kind of protocol we are using for this IOR

		ProtocolManager.Protocol pf = _orb.protocolManager().getProtocol(profile);
		// Only GIOP protocols can back a GiopConnection.
		if (pf == null || !(pf instanceof GiopProtocol)) {
			throw new BAD_PARAM("GiopConnectionFactory: trying to connect using unknown protocol");
		}

		ConnectionFactory cf = pf.connectionFactory();
		Object hashid = cf.hashEndpoint(profile);

		synchronized (connectionLock) {
		    // look in active connections...
		    GiopConnection conn = (GiopConnection) _activeConnections.get(hashid);
		    if (conn == null) {
				// look in cached connections...
				conn = (GiopConnection) _cachedConnections.remove(hashid);
				if (conn != null) {
				    if (_orb.debug)
				    	_orb.println("Found cached connection: " + conn);
				    _activeConnections.put(hashid, conn);
				}
		    } else if (_orb.debug)
		    	_orb.println("Found active connection: " + conn);

		    if (conn == null) {
				// no current connection, so make a new one...
				if (_maxConnections != 0 &&
				    (_activeConnections.size() + _cachedConnections.size()) >= _maxConnections)
				    closeOldestConnection();
				Connection tmpConn = connect(cf, profile);
				// New connections are built by the ORB from the raw connection and this factory
				// and are not duplicated here, unlike reused ones on the else branch.
				conn = (GiopConnection) _orb.create(32, new Object[] {tmpConn, this});
				if (_orb.debug)
					_orb.println("Adding to active connections: " + tmpConn);
				_activeConnections.put(hashid, conn);
		    } else
				conn.duplicate();
		    return conn;
		}
    }

    public  GiopConnection create(Connection conn) {
		return (GiopConnection) _orb.create(32, new Object[]{conn, this});
    }

    public void destroy(GiopConnection conn, boolean force) {
		synchronized (connectionLock) {
		    // Without force, a connection that is still referenced is left alone.
		    if (!force && conn.refCount() != 0)
		    	return;
		    // Hashtable.contains checks values, so a connection not registered as active is
		    // ignored.
		    if (!_activeConnections.contains(conn))
		    	return;
		    TaggedProfile profile = conn.connection().getPeerProfile();
			ConnectionFactory factory =
				_orb.protocolManager().getProtocol(profile).connectionFactory();
			Object key = factory.hashEndpoint(profile);
		    GiopConnection remove = (GiopConnection)
			_activeConnections.remove(key);
		    // The entry under the recomputed key must be this very connection, otherwise the two
		    // tables disagree.
		    if (remove != conn)
		    	throw new INTERNAL();
		    // A forced destroy only unregisters the connection; it is neither cached nor closed
		    // here.
		    if (!force) {
				// The size check runs before the insert, so with _maxCache 2 a third entry is
				// admitted, and eviction starts once the cache holds three.
				if (_maxCache > 0 &&
				    _cachedConnections.size() > _maxCache)
				    closeOldestConnection();
				if (_orb.debug)
					_orb.println("Caching connection: " + conn);
				_cachedConnections.put(key, conn);
		    }
		}
    }

    public void close(GiopConnection conn) {
		// Closes only the underlying transport and leaves both tables unchanged.
		conn.connection().close();
    }

    public synchronized GiopMessage getMessage() {
		// An empty free list allocates a fresh message with a buffer of _bufferSize bytes.
		if (_messagePool == null)
		    return new MessagePool(_orb, new byte[_bufferSize]);
		MessagePool result = _messagePool;
		_messagePool = result.next;
		return result;
    }
    synchronized void addMessage( GiopMessage msg ){
    	MessagePool result = (MessagePool) msg;
    	result.next = _messagePool;
    	_messagePool = result;
    }

    public void release (GiopOutputStream msg) {
		// Streams that have grown past _bufferSize are not pooled.
		if (msg.bytes().length <= _bufferSize) {
			BufferPool node = new BufferPool();
		    node.output = msg;
		    synchronized (this) {
				node.next = _bufferPool;
				_bufferPool = node;
		    }
		} // else release this guy to the GC
    }

    public GiopOutputStream newMessage(MsgType msgType, boolean byteOrder) {
		GiopOutputStream result = null;
		synchronized (this) {
		    if (_bufferPool != null) {
				result = _bufferPool.output;
				_bufferPool = _bufferPool.next;
		    } else
				result = _orb.newGiopOutputStream();
		}
		// A reused stream is rewound and its byte order set before the header is written.
		result.offset(0);
		result.byteOrder(byteOrder);
		// Writes a 12-byte header: the six HEADER bytes, a byte-order flag of 1 for true and 0 for
		// false, the message type, and four zero bytes for the length.
		result.write_octet_array(HEADER, 0, HEADER.length);
		result.write_octet((byteOrder)? (byte) 1 : 0);
		result.write_octet((byte) msgType.value());
		result.write_octet_array( LENGTH, 0, LENGTH.length );

		return result;
    }

    // magic "GIOP" followed by version 1.0
    private final static byte[] HEADER = {'G', 'I', 'O', 'P', 1, 0};
    private final static byte[] LENGTH= new byte[4];

    // -----------------------------------------------------------------------
    // Observer
    // -----------------------------------------------------------------------
    public void update(Observable o, Object arg) {
		String what = (String) arg;
		PropertyManager pm = (PropertyManager) o;
		if (what.equals("ORBmbufSize")) {
		    // Sets both the buffer size of new pooled messages and the largest output stream that
		    // release will keep.
		    _bufferSize = pm.getInt(what);
		} else if (what.equals("ORBconnectionMax")) {
		    _maxConnections = pm.getInt(what);
		} else if (what.equals("ORBconnectionMaxIdle")) {
		    _connectionIdleTime = pm.getInt(what);
		    _connectionIdleTime *= 1000;
		} else if (what.equals("ORBconnectionCacheMax")) {
		    _maxCache = pm.getInt(what);
		}
    }
}
