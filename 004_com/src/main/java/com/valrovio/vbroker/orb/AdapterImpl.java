/*
 * Server-side object adapter base that tracks the connections a protocol listener hands it and the
 * servant skeletons registered on it. Each accepted connection becomes a Dispatcher kept in
 * _connections. The count is capped by a maximum, which can evict the held dispatcher with the
 * oldest last-use time, and the garbage collector's periodic collect call deactivates idle ones.
 * obj_is_ready gives each object a delegate and stores it in _skeletons, and persistent objects
 * are also indexed by repository id and name in _typeIds. Lookups by ObjectId use these tables or
 * activate a named service skeleton. shutdown stops the listener, deactivates every dispatcher and
 * wakes threads blocked in impl_is_ready.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.extension.ActivationImplDefImpl;
import com.valrovio.vbroker.extension.Activator;
import com.valrovio.vbroker.util.PropertyManager;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.Principal;
import org.omg.CORBA.portable.Skeleton;

/**
 * Collectable lets the ORB's garbage collector call collect periodically, and Observer lets
 * property changes arrive through update.
 */
abstract public class AdapterImpl
    extends Adapter
    implements GarbageCollector.Collectable, Observer
{
    // *** Public Interface ****

    public PropertyManager getPropertyManager()
    {
        return _propertiesManager;
    }

    // *** GarbageCollector.Collectable ****

    public void collect(long now)
    {
        // an idle time of zero disables idle collection
        if (_connectionIdleTime == 0) {
            return;
        }

        // Iterates a copy because dispatchers may leave _connections through dispatcherCompleted
        // while this loop runs.
        Enumeration e = ((Vector) _connections.clone()).elements();
        // _connectionIdleTime is in milliseconds because idleConnection multiplies seconds by
        // 1000; for example, now 100000 with 30000 ms idle gives a cutoff of 70000.
        long longIdle = now - _connectionIdleTime;

        while (e.hasMoreElements()) {
            Dispatcher dispatcher = (Dispatcher) e.nextElement();
            dispatcher.deactivateIfNotUsedSince(longIdle);
        }
    }

    // *** Adapter.Connection Management ****

    // called by a Protocol to inform us of a new Connection
    // invoked on the Protocol's thread
    // Preconditions:
    //    connection is in the pendingOpen state
    // Postconditions:
    //    dispatcher is open (in some state), or the connection has been
    //     closed (error and rejection both cause this)
    public synchronized Dispatcher newConnection(Connection connection)
    {
        if (_shutdown) {
            // refuse new connections if shutting down: one accepted while the listener closes
            // would otherwise stay open with no reader, and its client would wait forever
            connection.close();
            return null;
        }

        // A maximum of zero means no limit, and at the limit one aged dispatcher must be detached
        // to make room; detachAgedConnection re-enters this object's lock, which Java allows for
        // the same thread.
        if (_maxConnections != 0 &&
            _connections.size() >= _maxConnections) {
                    
            // max reached: try to throw out an existing connection
            if (!detachAgedConnection()) {
                // no luck, must reject
                connection.close();
                return null;
            }
        }

        // invoke on Protocol's thread
        Dispatcher dispatcher = createDispatcher(connection);
        // The dispatcher is listed before activation, so collect, shutdown and the connection
        // count see it from then on.
        _connections.addElement(dispatcher);

        dispatcher.activate();
        return dispatcher;
    }

    // invoked on the Protocol's thread
    abstract public Dispatcher createDispatcher(Connection connection);

    // called once the connection is closed
    // invoked on the connection's Dispatcher's thread
    // Preconditions:
    //    dispatcher is in the completed state
    // Postconditions:
    //    dispatcher is not activated
    public synchronized void dispatcherCompleted(Dispatcher dispatcher)
    {
        // Removal frees a slot under _maxConnections and is what lets shutdown's drain loop end.
        _connections.removeElement(dispatcher);
    }

    // invoked on the Protocol's thread
    public boolean detachAgedConnection()
    {
        // scan the list, finding the oldest dispatcher
        Dispatcher oldest=null;
        // The scan starts from Long.MAX_VALUE so the first dispatcher that agrees to be held is
        // taken; each later one is tested against the current holder's last-use time. For example,
        // a holder with lastUsed 50 makes the next dispatcher be tested against 50, and if that
        // one is held, the holder is reactivated, so at most one stays held.
        long oldestAge = Long.MAX_VALUE;

        synchronized(this) {
            for(Enumeration e=_connections.elements(); e.hasMoreElements(); ) {
                Dispatcher dispatcher = (Dispatcher) e.nextElement();
                if (dispatcher.holdIfNotUsedSince(oldestAge)) {
                    oldestAge = dispatcher.lastUsed();
                    // activate restores the dispatcher
                    // to its former state (i.e. open)
                    if (oldest!=null)
                        oldest.activate();
                    oldest = dispatcher;
                }
            }

            // no possible candidates!
            if (oldest==null) {
                return false;
            }
            // oldest is now held
        }
        // Deactivation happens outside the lock; the held dispatcher cannot be picked by another
        // scan meanwhile.
        oldest.deactivate();

        return true;
    }


    // *** Abstract Interface ***

    public interface AdapterListener
    {
        public void listen(Adapter adapter, TaggedProfile profile);
        public TaggedProfile listenEndpoint();
        public void shutdown();
        public void connectionCompleted(Connection connection);
    }


    // *** Other ***

    // Warning, not synchronized
    protected int getValue(Properties properties, String property,
                           int defaultValue)
    {
        // Returns defaultValue when properties is null, the key is absent or its value is not an
        // integer; for example, "abc" yields defaultValue.
        int value = defaultValue;

        if (properties == null)
            return defaultValue;

        try {
            String valueString = properties.getProperty(property);
            if (valueString != null)
                value = Integer.parseInt(valueString);
        }
        catch (NumberFormatException e) {
        }

        return value;
    }

    public void init(ORB orb, Properties properties)
    {
        _orb = orb;
        _properties = properties;
        // Registering here makes the garbage collector call collect from now on.
        _orb.garbageCollector().addCollectable(this);

        // Applies the current connection maximum and idle time from the property manager once at
        // startup.
        update(_propertiesManager, "OAconnectionMax");
        update(_propertiesManager, "OAconnectionMaxIdle");
    }

    public void listen(TaggedProfile protocolProfile)
    {
        _protocol = _orb.protocolManager().getProtocol(protocolProfile);
        // The listener is obtained from the ORB's factory with this adapter as argument, then told
        // which profile to listen on.
        _listener = (AdapterListener)
            _orb.create(37,
                        this);
        _listener.listen(this, protocolProfile);
    }

    public void obj_is_ready(org.omg.CORBA.Object theObject)
    {
        obj_is_ready(theObject, null, null);
    }

    protected Skeleton getSkeleton(org.omg.CORBA.Object object)
    {
        // A Skeleton is used directly, while a DynamicImplementation is wrapped in a dispatcher
        // named by a reflective call to its _object_name, if it has one.
        if (object instanceof Skeleton) {
            return (Skeleton) object;
        }
        else if (object instanceof DynamicImplementation) {
            String name = null;
            try {
                // result of _object_name() may be null too
                name = (String)
                    (object.getClass().getMethod("_object_name").invoke(object));
            }
            catch (Throwable t) {
                // ignore the exception, name stays null
            }

            DynamicImplementationDispatcher dispatcher =
                new DynamicImplementationDispatcher((DynamicImplementation) object,
                                                    name);
            return dispatcher;
        }
        else {
            // Any other object type is rejected, so only implementations can be registered.
            throw new BAD_PARAM("obj_is_ready() may only be called on implementations");
        }
    }

    protected ObjectId createObjectId(Skeleton skeleton,
                                      String name,
                                      byte[] user)
    {
        ObjectId objectId=null;
        if (name != null) {
            // A service id needs a byte array, so a missing user id becomes an empty one.
            if (user == null) {
                user = new byte[0];
            }
            objectId = new ServiceId(_orb, name, user);
        }
        else {
            // Without a service name, the first repository id of the skeleton is the type; a
            // non-null object name makes the id persistent, otherwise it is transient.
            String typeName = skeleton._ids()[0];
            String objectName = skeleton._object_name();
            if (objectName != null) {
                objectId = new PersistentId(_orb, typeName, objectName);
            }
            else {
                objectId = new TransientId(_orb, typeName);
            }
        }

        if (_orb.debug) {
            _orb.println("new ObjectId: " + objectId);
        }

        return objectId;
    }

    protected void registerPersistentObject(Skeleton skeleton,
                                            PersistentId objectId)
    {
        String [] types = skeleton._ids();
        String name = objectId.objectName();

        for (int i=0; i<types.length; i++) {
            // _typeIds maps each repository id to a table of object name to skeleton, created on
            // first use.
            Hashtable objectNames = (Hashtable) _typeIds.get(types[i]);
            if (objectNames == null) {
                objectNames = new Hashtable();
                _typeIds.put(types[i], objectNames);
            }
            // The first skeleton registered under a name keeps it; later ones with the same name
            // are not stored for that type.
            if (objectNames.containsKey(name) == false) {
                objectNames.put(name, skeleton);

                // add an IDL name entry (for backward compatibility)
                if ((_orb.backwardCompatible == true) &&
                    (types[i].startsWith("IDL:") && types[i].endsWith(":1.0"))) {
                    String idlName = _orb.repIdToIdlName(types[i]);
                    // The IDL-name alias shares the same name table, and an existing alias entry
                    // is never replaced.
                    if (_typeIds.get(idlName) == null) {
                        _typeIds.put(idlName, objectNames);
                    }
                }
            }
        }
    }

    protected void addSkeleton(Skeleton skeleton, ObjectId objectId)
    {
        Object argv[] = { skeleton, objectId };
        // The ORB builds the delegate from the skeleton and its object id, and the skeleton is
        // then bound to it.
        SkeletonDelegate delegate = (SkeletonDelegate)
              _orb.create(2, argv);
        skeleton._set_delegate(delegate);

        // The skeleton is stored under the key its delegate computes, which is also the key
        // deactivate_obj and keyIor use.
        _skeletons.put(delegate.key_id(skeleton), skeleton);
        delegate.addAdapter(this);
    }

    public void obj_is_ready(org.omg.CORBA.Object theObject, String name,
                             byte[] user)
    {
        // After shutdown, registration is silently ignored instead of raising an error.
        if (_shutdown)
            return;

        if (theObject == null) {
            throw new BAD_PARAM();
        }

        org.omg.CORBA.Object key = null;
        Skeleton skeleton;
        // Locking _skeletons makes the check for an existing binding and the insertion atomic with
        // respect to deactivate_obj.
        synchronized(_skeletons) {
            skeleton = getSkeleton(theObject);
            try {
                // nothing to do if the skeleton table already
                // contains the binding for this delegate
                SkeletonDelegate delegate = (SkeletonDelegate)
                    skeleton._get_delegate();
                // An already bound skeleton returns here, so registrars are not notified a second
                // time.
                if (_skeletons.containsKey(delegate.key_id(skeleton)))
                    return;
            }
            catch (BAD_OPERATION e) {
                // ignore exception and continue below
            }

            // BAD_OPERATION means the skeleton has no delegate yet, so it gets a new id and
            // delegate.
            ObjectId objectId = createObjectId(skeleton, name, user);
            addSkeleton(skeleton, objectId);

            // Persistent objects are found through _typeIds by type and name, while transient and
            // service ids are also stored in _skeletons under the id itself.
            if (objectId instanceof PersistentId) {
                registerPersistentObject(skeleton, (PersistentId) objectId);
            }
            else {
                _skeletons.put(objectId, skeleton);
            }

            if (_orb.debug) {
                // getName() returns the full class name
                _orb.println((getClass().getName()) +
                             ".obj_is_ready(" + skeleton + ")");
            }
        }

        // notify the adapter manager's registrars
        _orb.adapterManager().registerSkeleton(skeleton);

    }

    protected void unregisterPersistentObject(Skeleton skeleton, 
                                              PersistentId objectId)
    {
        String [] types = skeleton._ids();
        String name = objectId.objectName();

        for (int i=0; i<types.length; i++) {
            // The name is removed from each type's table; an IDL-name alias shares the same table
            // object, so it loses the entry too.
            Dictionary objectNames = (Dictionary) _typeIds.get(types[i]);
            objectNames.remove(name);
        }
    }

    public void deactivate_obj(org.omg.CORBA.Object theObject)
    {
        if (_shutdown)
            return;

        if (theObject == null) {
            throw new BAD_PARAM();
        }

        SkeletonDelegate delegate;
        Skeleton skeleton;

        synchronized (_skeletons) {
            try {
                // The delegate's key locates the skeleton that obj_is_ready stored.
                delegate = (SkeletonDelegate) _orb.getDelegate(theObject);

                skeleton = (Skeleton)
                    _skeletons.get(delegate.key_id(theObject));

                if (skeleton == null) {
                    throw new BAD_PARAM("skeleton: " + theObject +
                                        " not known to this adapter.");
                }
            }
            // ClassCastException is thrown if theObject isn't an implementation
            catch (Exception e) {
                // Any failure in this block, including the unknown-skeleton BAD_PARAM above,
                // becomes this one exception.
                throw new BAD_PARAM("deactivate_obj() may only be called on implementations");
            }

           if (_orb.debug) {
               _orb.println("BOA.deactivate_obj(" + skeleton + ")");
           }

            // delegate remains set
            _skeletons.remove(delegate.key_id(skeleton));
            ObjectId id = delegate.object_id(skeleton);
            if (id instanceof PersistentId) {
                unregisterPersistentObject(skeleton,
                                           (PersistentId) id);
            }
            else {
                _skeletons.remove(id);
            }
        }

        // notify the adapter manager's registrars
        _orb.adapterManager().unregisterSkeleton(skeleton);
    }

    public Principal get_principal(org.omg.CORBA.Object o)
    {
        // A principal is returned only when the current server thread is handling a request for
        // exactly this object and it carries principal data.
        ServerThreadInfo info = (ServerThreadInfo)
            _orb.getThreadLocalObject("com.valrovio.vbroker.orb.ServerThreadInfo");

        if (info != null && info.target == o) {
            if (info.principal != null) {
                return _orb.create_Principal(info.principal);
            }
        }
        return null;
    }


    public void shutdown()
    {
        // The flag is set under the lock, so only the first shutdown call proceeds and
        // newConnection refuses connections from then on.
        synchronized(this) {
            if (_shutdown) {
                return;
            }
            _shutdown = true;
        }

        // stop listening for new connections
        _listener.shutdown();

        // The outer loop repeats until dispatcherCompleted has removed every dispatcher.
        while (_connections.size() > 0) {
            Enumeration e = ((Vector) _connections.clone()).elements();

            while (e.hasMoreElements()) {
                ((Dispatcher) e.nextElement()).deactivate();
            }
        }

        // Wakes every thread waiting in impl_is_ready, which now sees _shutdown set.
        synchronized(this) {
            notifyAll();
        }
    }

    public synchronized void impl_is_ready()
    {
        // Interrupts are swallowed, so the only way out is shutdown.
        while (_shutdown == false) {
            try {
                wait();
            }
            catch (InterruptedException e) {
                // ignore exception
            }
        }
    }

    public void impl_is_ready(String name, Activator activator)
    {
        // calls impl_is_ready() by default
        impl_is_ready(name, activator, true);
    }

    public void impl_is_ready(String name, Activator activator,
                              boolean wait)
    {
        // create an ActivationImplDef wrapping the activator
        ActivationImplDefImpl impl =
            new ActivationImplDefImpl(name, new byte[0], activator);

        // create a corresponding ServiceSkeleton
        ServiceSkeleton skel = new ServiceSkeleton(impl);

        // register it in our table of ServiceSkeletons
        _serviceSkeletons.put(name, skel);

        // register the service skeleton on this adapter
        obj_is_ready(skel);

        // block until the adapter is shut down
        if (wait) {
            impl_is_ready();
        }
    }

    public void add(Adapter oa)
    {
        _oaList.addElement(oa);
    }

    public int getNumObjects()
    {
        return _skeletons.size();
    }

    public Enumeration getObjects()
    {
        // Returns a snapshot, so later registrations do not affect the enumeration.
        return ((Hashtable) _skeletons.clone()).elements();
    }

    public int activatedConnections()
    {
        return _connections.size();
    }

    public org.omg.CORBA.Object getObject(TaggedProfile profile)
    {
        Skeleton skeleton = getSkeleton(profile);
        // Objects registered as dynamic implementations are returned unwrapped, as the caller
        // registered them.
        if (skeleton instanceof DynamicImplementationDispatcher) {
            return ((DynamicImplementationDispatcher) skeleton).getObject();
        }
        return skeleton;
    }

    // note, may activate and register a service object
    public org.omg.CORBA.Object getObject(ObjectId objectId)
    {
        Skeleton skeleton = getSkeleton(objectId);
        if (skeleton instanceof DynamicImplementationDispatcher) {
            return ((DynamicImplementationDispatcher) skeleton).getObject();
        }
        return skeleton;
    }

    public Skeleton getSkeleton(ObjectId objectId)
    {
        // O.K. for this table to change without explicitly
        // synchronizing on the table
        // worst case is that we don't get a matching lookup.
        Skeleton skeleton = (Skeleton) _skeletons.get(objectId);
        if (skeleton != null) {
            return skeleton;
        }

        if (objectId instanceof PersistentId) {
            PersistentId persistentId = (PersistentId) objectId;
            // Persistent ids fall back to the type table keyed by repository id.
            Dictionary objectNames = (Dictionary) _typeIds.get(persistentId.repId());
            if (objectNames != null) {
                String name = persistentId.objectName();
                // A null or empty object name matches whichever skeleton the type's table
                // enumerates first, or null if the table is empty.
                if (name != null && ! name.equals("")) {
                    skeleton = (Skeleton) objectNames.get(persistentId.objectName());
                }
                else {
                    try {
                        skeleton = (Skeleton) objectNames.elements().nextElement();
                    }
                    catch (NoSuchElementException e) {
                        return null;
                    }
                }
                return skeleton;
            }
        }
        else if (objectId instanceof ServiceId) {
            ServiceId serviceId = (ServiceId) objectId;

            ServiceSkeleton serviceSkeleton = (ServiceSkeleton)
                _serviceSkeletons.get(serviceId.serviceName());
            if (serviceSkeleton == null) {
                return null;
            }

            // The service skeleton activates an object for the requested id, and obj_is_ready then
            // registers it with a ServiceId under the same name and id.
            skeleton = (Skeleton) serviceSkeleton.activate(serviceId.id());

            // register the newly obtained object
            obj_is_ready(skeleton, serviceId.serviceName(), serviceId.id());
            return skeleton;
        }

        return null;
    }

    public IOR keyIor(org.omg.CORBA.Object theObj)
    {
        SkeletonDelegate delegate = (SkeletonDelegate)
            _orb.getDelegate(theObj);

        IOR theIor = new IOR();
        theIor.type_id = delegate.repository_id(theObj);
        theIor.profiles = new TaggedProfile[1];
        // The reference carries exactly one profile, built from the delegate's key for the object.
        theIor.profiles[0] = profile(delegate.key_id(theObj));

        return theIor;
    }


    public void maxConnection(int newValue)
    {
        // Zero disables the limit in newConnection.
        _maxConnections = newValue;
    }

    public void idleConnection(int newValueInSeconds)
    {
        // Stored in milliseconds; for example, 30 seconds becomes 30000, and zero turns off idle
        // collection.
        _connectionIdleTime = newValueInSeconds * 1000;
    }

    // Observer interface
    public void update(Observable propManager, Object arg)
    {
        String property = (String) arg;
        PropertyManager pm = (PropertyManager) propManager;

        // Properties other than these two are ignored.
        if (property.equals("OAconnectionMax")) {
            maxConnection(pm.getInt(property));
        }
        else if (property.equals("OAconnectionMaxIdle")) {
            idleConnection(pm.getInt(property));
        }
    }

    protected Vector _oaList = new Vector();
    protected AdapterListener _listener;
    protected boolean _shutdown = false;
    /**
     * Dispatchers of open connections, changed under this object's lock.
     */
    protected Vector _connections = new Vector();
    protected ProtocolManager.Protocol _protocol;

    /**
     * Skeletons keyed by delegate key and, for non-persistent objects, by their ObjectId.
     */
    protected Hashtable _skeletons = new Hashtable();
    /**
     * Service name to ServiceSkeleton, filled by impl_is_ready.
     */
    protected Dictionary _serviceSkeletons = new Hashtable();
    /**
     * Repository id or IDL name to a table of persistent object name to skeleton.
     */
    protected Dictionary _typeIds = new Hashtable();
    protected PropertyManager _propertiesManager;
    protected Properties _properties;

    protected ORB _orb;

    protected int _maxConnections;
    protected long _connectionIdleTime;
}
