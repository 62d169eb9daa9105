/*
 * Builds the ORB's settings from a chain of property sources, then loads the interceptor service,
 * URL naming and any ORBservices packages. After that it serves as the hub that other runtime
 * classes call. Runtime classes are made by index from a class table that loads lazily, and
 * updateClass can repoint an index: to other stream and socket classes on Java 1.1, or to the
 * gatekeeper's classes. The adapter manager, protocol manager, locator, helper and garbage
 * collector are each created on first use. References move between objects, IORs and hex IOR
 * strings; bind builds a locator profile and drives the bind interceptors until a reference binds
 * or they give up.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.MessageHeader;
import com.valrovio.vbroker.GIOP.MsgType;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHelper;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.BindInterceptor;
import com.valrovio.vbroker.interceptor.ChainBindInterceptor;
import com.valrovio.vbroker.interceptor.ClientInterceptorFactory;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.ServerInterceptorFactory;
import com.valrovio.vbroker.orb.dynamic.DynAnyImpl;
import com.valrovio.vbroker.orb.dynamic.DynArrayImpl;
import com.valrovio.vbroker.orb.dynamic.DynBasicImpl;
import com.valrovio.vbroker.orb.dynamic.DynEnumImpl;
import com.valrovio.vbroker.orb.dynamic.DynSequenceImpl;
import com.valrovio.vbroker.orb.dynamic.DynStructImpl;
import com.valrovio.vbroker.orb.dynamic.DynUnionImpl;
import com.valrovio.vbroker.util.PropertyManager;

import java.applet.Applet;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Current;
import org.omg.CORBA.DynAny;
import org.omg.CORBA.DynAnyPackage.InconsistentTypeCode;
import org.omg.CORBA.DynAnyPackage.Invalid;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.Principal;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.Request;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The ORB of the runtime. It reads its settings from the property chain, creates the runtime's
 * classes through its class table, and hands out the adapter manager, protocol manager, locator,
 * interceptor factories and services to the classes that ask for them.
 */
public class ORB extends com.mivotro.vbroker.CORBA.ORB {

    /** Trace output on ORBdebug. */
    public boolean debug;
    /** ORBwarn: above 0 unexpected throwables, above 1 every system exception sent, are printed. */
    public int warn;
    /** ORBbackCompat. */
    public boolean backwardCompatible;
    /** ORBnullString. */
    public boolean nullString;
    /** True where the Java 1.1 classes (object streams) are present. */
    public boolean runningJDK_1_1;

    // tag of the profile that carries a LocatorProfileBody
    private static final int TAG_LOCATOR = com.valrovio.vbroker.IOP.TAG_VSGN_LOCATOR.value;

    // -----------------------------------------------------------------------
    // start-up
    // -----------------------------------------------------------------------

    protected void set_parameters(String[] args, Properties props) {
        // Command-line start-up. There is no applet, so only the -ORB and -OA arguments, the given
        // properties and the system properties feed the chain.
        init(args, props, null);
    }

    protected void set_parameters(Applet applet, Properties props) {
        // Applet start-up. The applet's parameters take the place of command-line arguments in the
        // chain.
        init(null, props, applet);
    }

    /**
     * Minimal set-up for the singleton: system properties only, no services and no adapters.
     */
    protected void initializeSingleton() {
        // Unlike init, this loads no services and ignores ORBservices. setProperties still reads
        // the flags and may still repoint the stream and socket classes.
        ChainProperties chain = new ChainProperties();
        chain.add(new SystemProperties());
        setProperties(chain);
    }

    private void init(String[] args, Properties props, Applet applet) {
        // -ORBxxx and -OAxxx arguments come first, then the given properties, the applet's
        // parameters and the system properties.
        ChainProperties chain = new ChainProperties();
        if (args != null) {
            // The test i + 1 < args.length means a flag in last place, which has no value after
            // it, is never read. Each matching flag consumes the next argument as its value.
            // Example: for "-ORBdebug true x -OAid" the chain gets ORBdebug=true, x is skipped,
            // and the trailing -OAid is dropped.
            for (int i = 0; i + 1 < args.length; i++) {
                if (args[i].startsWith("-ORB") || args[i].startsWith("-OA")) {
                    // substring(1) drops the leading dash, so the key matches names such as
                    // ORBdebug that the getters look up.
                    chain.put(args[i].substring(1), args[i + 1]);
                    i++;
                }
            }
        }
        if (props != null)
            chain.add(props);
        if (applet != null)
            chain.add(new AppletProperties(applet));
        chain.add(new SystemProperties());
        // This must run before the debug test below, because setProperties is what sets debug.
        setProperties(chain);

        if (debug)
            println(banner() + " started " + new java.util.Date());

        // The chain interceptors must be present before any stub or adapter is made.
        loadService("com.valrovio.vbroker.interceptor");
        loadService("com.valrovio.vbroker.URLNaming");
        // ORBservices names further service packages, separated by blanks, commas, semicolons or
        // colons. Example: "a.b,c.d" loads a.b.Init and then c.d.Init, after the two built-in
        // services.
        String services = getString("ORBservices");
        if (services != null) {
            StringTokenizer tok = new StringTokenizer(services, " ,;:");
            while (tok.hasMoreTokens())
                loadService(tok.nextToken());
        }
    }

    private void setProperties(ChainProperties chain) {
        // Keeps both the raw chain, which getString reads directly, and a property manager over
        // the same chain.
        _properties = chain;
        _propertyManager = new OrbPropertyManager(chain);
        debug = getBoolean("ORBdebug");
        // Absent or "false" gives 0, "true" gives 1, and other text must be an integer. Example:
        // "2" gives warn 2, and every system exception sent is then printed. "yes" throws
        // BAD_PARAM.
        String w = getString("ORBwarn");
        if (w == null || w.equalsIgnoreCase("false"))
            warn = 0;
        else if (w.equalsIgnoreCase("true"))
            warn = 1;
        else {
            try {
                warn = Integer.parseInt(w.trim());
            } catch (NumberFormatException e) {
                throw new BAD_PARAM("Invalid ORBwarn value: " + w);
            }
        }
        backwardCompatible = getBoolean("ORBbackCompat");
        nullString = getBoolean("ORBnullString");

        // The presence of ObjectOutputStream is the Java 1.1 test. When it is present, indices 4
        // and 5 (streams) and 19 and 22 (socket and listener) are repointed before anything is
        // created from them. The test runs every time setProperties is called.
        try {
            Class.forName("java.io.ObjectOutputStream");
            runningJDK_1_1 = true;
            updateClass(4, "com.valrovio.vbroker.orb.CaffeineOutputStream");
            updateClass(5, "com.valrovio.vbroker.orb.CaffeineInputStream");
            updateClass(19, "com.valrovio.vbroker.orb.SmartTcpSocket");
            updateClass(22, "com.valrovio.vbroker.orb.SmartTcpListener");
        } catch (ClassNotFoundException e) {
            // Without that class the table keeps its default classes at those four indices.
            runningJDK_1_1 = false;
        }
    }

    /**
     * Loads the ServiceInit named "package.Init" and lets it initialize itself on this ORB.
     */
    private void loadService(String pkg) {
        // Example: the package com.valrovio.vbroker.URLNaming loads the class
        // com.valrovio.vbroker.URLNaming.Init.
        String className = pkg + ".Init";
        ServiceInit service;
        try {
            // A failure to find, instantiate or cast the class becomes INITIALIZE, which aborts
            // the rest of start-up, including any later services.
            service = (ServiceInit) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new INITIALIZE("Could not load service " + className + ": " + e);
        }
        // The service is initialized before it is recorded. A service whose init throws is
        // therefore never listed or asked to resolve names.
        service.init(this, _properties);
        _services.addElement(service);
        if (debug)
            println("Loaded service " + className);
    }

    // -----------------------------------------------------------------------
    // properties
    // -----------------------------------------------------------------------

    public PropertyManager getPropertyManager() {
        return _propertyManager;
    }

    public String getString(String property) {
        // Returns null when no source in the chain holds the property.
        return _properties.getProperty(property);
    }

    public boolean getBoolean(String property) {
        String value = getString(property);
        // Only the text true counts, in any case and with blanks around it allowed. An absent
        // value or any other text reads as false.
        return value != null && value.trim().equalsIgnoreCase("true");
    }

    public int getInt(String property) {
        String value = getString(property);
        // A missing or blank value reads as 0. Non-numeric text throws BAD_PARAM instead of
        // falling back to a default.
        if (value == null || value.trim().length() == 0)
            return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BAD_PARAM("Invalid value for " + property + ": " + value);
        }
    }

    // -----------------------------------------------------------------------
    // diagnostics
    // -----------------------------------------------------------------------

    public void print(String s) {
        // Flushes after each write so that trace lines appear at once.
        printStream().print(s);
        printStream().flush();
    }

    public void println(String s) {
        printStream().println(s);
        printStream().flush();
    }

    public PrintStream printStream() {
        return System.out;
    }

    public String banner() {
        return "VBroker for Java [03.00.00]";
    }

    /**
     * Returns null where a security manager forbids reading the property, so java() and platform()
     * print null instead of failing.
     */
    private static String sysprop(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }

    public String java() {
        return "Java: Version " + sysprop("java.version") + " from " + sysprop("java.vendor");
    }

    public String platform() {
        return "OS:   " + sysprop("os.name") + " version " + sysprop("os.version")
            + "; CPU: " + sysprop("os.arch");
    }

    // -----------------------------------------------------------------------
    // helpers
    // -----------------------------------------------------------------------

    public String repIdToIdlName(String repId) {
        String id = repId;
        String ret = null;
        if (id.startsWith("IDL:"))
            id = id.substring(4);
        // Splits on slashes and colons and drops every token that contains a dot, which covers the
        // prefix and the version. Example: IDL:omg.org/CORBA/Object:1.0 gives CORBA::Object.
        StringTokenizer tok = new StringTokenizer(id, "/:");
        while (tok.hasMoreElements()) {
            String curr = tok.nextToken();
            // the prefix (with dots) and the version are not part of the IDL name
            if (curr.indexOf('.') == -1) {
                if (ret == null)
                    ret = curr;
                else
                    ret += "::" + curr;
            }
        }
        // Returns null when the id has no token without a dot, for example an empty id.
        return ret;
    }

    public static String inetAddressBytesToString(byte[] addr) {
        StringBuffer name = new StringBuffer();
        for (int i = 0; i < addr.length; i++) {
            if (i > 0)
                name.append(".");
            name.append(addr[i] & 0xff);
        }
        return name.toString();
    }

    public String getLocalHost() {
        // Cached after the first lookup, as a dotted address rather than a host name. A failed
        // lookup surfaces as INTERNAL.
        if (_localHost == null) {
            try {
                _localHost = inetAddressBytesToString(InetAddress.getLocalHost().getAddress());
            } catch (UnknownHostException u) {
                throw new INTERNAL(u.toString());
            }
        }
        return _localHost;
    }

    public String messageType(MessageHeader header) {
        // Turns the header's numeric message type into its name through MsgType.
        return MsgType.from_int(header.message_type).toString();
    }

    // -----------------------------------------------------------------------
    // class table
    // -----------------------------------------------------------------------

    public Object create(int ix) {
        // Passes a null argument array, so a class that is not an OrbObject can also be made this
        // way.
        return create(ix, (Object[]) null);
    }

    public Object create(int ix, Object arg) {
        // The single argument is wrapped in a non-null array, so the class made must be an
        // OrbObject.
        return create(ix, new Object[] { arg });
    }

    public Object create(int ix, Object[] args) {
        Class c;
        // The lock covers only finding and caching the Class. Concurrent callers share one loaded
        // Class but build their instances outside the lock.
        synchronized (_classLock) {
            // An index out of range, or a slot with a null name (3, 12 and 29 by default), is an
            // internal error.
            if (ix < 0 || ix >= _classNames.length || _classNames[ix] == null)
                throw new INTERNAL("No class registered under index " + ix);
            c = _classes[ix];
            if (c == null) {
                try {
                    // The class is loaded by name on the first create for that index and cached in
                    // _classes.
                    c = Class.forName(_classNames[ix]);
                } catch (ClassNotFoundException e) {
                    throw new INTERNAL("Class " + _classNames[ix] + " (index " + ix
                        + ") is not available: " + e);
                }
                _classes[ix] = c;
            }
        }
        Object obj;
        try {
            // Every class in the table needs an accessible no-argument constructor. Failures
            // become INTERNAL.
            obj = c.newInstance();
        } catch (IllegalAccessException e) {
            throw new INTERNAL(e.toString());
        } catch (InstantiationException e) {
            throw new INTERNAL(e.toString());
        }
        // OrbObjects receive the ORB and the arguments through init, because the no-argument
        // constructor cannot take them. A plain class given arguments is rejected.
        if (obj instanceof OrbObject)
            ((OrbObject) obj).init(this, args);
        else if (args != null)
            throw new INTERNAL(c.getName() + " takes no arguments");
        return obj;
    }

    public void updateClass(int ix, String name) {
        synchronized (_classLock) {
            // Grows both arrays together to ix + 1 slots when ix is past the end. Example: ix 50
            // against the 47 default slots gives 51 slots, with nulls at 47 to 49.
            if (ix >= _classNames.length) {
                String[] names = new String[ix + 1];
                System.arraycopy(_classNames, 0, names, 0, _classNames.length);
                _classNames = names;
                Class[] classes = new Class[ix + 1];
                System.arraycopy(_classes, 0, classes, 0, _classes.length);
                _classes = classes;
            }
            _classNames[ix] = name;
            // Clearing the cached Class makes the next create load the new name. Instances already
            // made keep their old class.
            _classes[ix] = null;
        }
    }

    // -----------------------------------------------------------------------
    // adapters
    // -----------------------------------------------------------------------

    public org.omg.CORBA.BOA BOA_init() {
        // Uses the default adapter id with the ORB's own properties.
        return BOA_init("TPool", _properties);
    }

    public org.omg.CORBA.BOA BOA_init(String boa_id, Properties props) {
        if (boa_id == null)
            boa_id = "TPool";
        Properties p = props;
        // When the ORB's own chain is passed in, it is used as is and not wrapped again.
        if (props != _properties) {
            // adapter properties first, then the ORB's own
            ChainProperties chain = new ChainProperties();
            if (props != null)
                chain.add(props);
            chain.add(_properties);
            p = chain;
        }
        org.omg.CORBA.BOA boa = adapterManager().init(boa_id, p);
        // Only the first adapter initialized becomes the one boa() returns. Later calls still
        // return their own adapter.
        synchronized (this) {
            if (_boa == null)
                _boa = boa;
        }
        return boa;
    }

    public org.omg.CORBA.BOA boa() {
        // Throws until BOA_init has run at least once, either directly or through connect.
        if (_boa == null)
            throw new INITIALIZE("The BOA has not been initialized");
        return _boa;
    }

    public synchronized AdapterManager adapterManager() {
        // Created on first use under the ORB's lock, so every caller gets the same manager.
        if (_adapterManager == null) {
            AdapterManagerImpl manager = new AdapterManagerImpl();
            manager.init(this, null);
            _adapterManager = manager;
        }
        return _adapterManager;
    }

    public Dictionary dispatchTables() {
        return _dispatchTables;
    }

    /**
     * The registrar and bind interceptor that finds objects by name: the location agent's client
     * by default, the gatekeeper's bridge when ORBgatekeeperIOR is set, the PrimitiveRegistrar
     * (which refuses binding) with ORBdisableLocator.
     */
    public synchronized Object locator() {
        // Chosen once, on the first call. Later changes to ORBdisableLocator or ORBgatekeeperIOR
        // have no effect on it.
        if (_locator == null) {
            if (getBoolean("ORBdisableLocator")) {
                PrimitiveRegistrar registrar = new PrimitiveRegistrar();
                // it refuses binding from inside the bind chain
                ((ChainBindInterceptor) bindInterceptor()).add(registrar);
                _locator = registrar;
            } else {
                String gatekeeper = getString("ORBgatekeeperIOR");
                // With a gatekeeper IOR, index 23 is repointed to the bridge before create(23)
                // below. Unless callbacks are disabled, index 37 is also repointed to its adapter
                // listener.
                if (gatekeeper != null && gatekeeper.length() > 0) {
                    updateClass(23, "com.valrovio.vbroker.gatekeeper.BridgeEx");
                    if (!getBoolean("ORBdisableGateKeeperCallbacks"))
                        updateClass(37, "com.valrovio.vbroker.gatekeeper.AdapterListener");
                }
                try {
                    // Builds whatever class the table names at index 23. A missing class surfaces
                    // here as INITIALIZE, with a hint to disable the locator.
                    _locator = create(23);
                } catch (INTERNAL e) {
                    throw new INITIALIZE("Could not start the locator " + _classNames[23]
                        + " (set ORBdisableLocator=true to run without one): " + e.getMessage());
                }
            }
        }
        return _locator;
    }

    public void shutdown() {
        AdapterManager manager;
        // Reads the manager under the lock but shuts it down outside it. Nothing happens if no
        // adapter manager was ever made.
        synchronized (this) {
            manager = _adapterManager;
        }
        if (manager != null)
            manager.shutdown();
    }

    public void connect(org.omg.CORBA.Object obj) {
        // Goes through BOA_init, which also records the default adapter on first use, so connect
        // works before any explicit BOA_init.
        BOA_init().obj_is_ready(obj);
    }

    public void disconnect(org.omg.CORBA.Object obj) {
        // Needs an adapter already initialized, otherwise boa() throws INITIALIZE.
        boa().deactivate_obj(obj);
    }

    public Current get_current() {
        throw new NO_IMPLEMENT("get_current");
    }

    // -----------------------------------------------------------------------
    // object references
    // -----------------------------------------------------------------------

    public Delegate getDelegate(org.omg.CORBA.Object obj) {
        org.omg.CORBA.portable.ObjectImpl impl = (org.omg.CORBA.portable.ObjectImpl) obj;
        try {
            // An object with no delegate yet throws BAD_OPERATION. It is then connected to the
            // default adapter and asked again, so passing an unconnected servant activates it
            // implicitly.
            return (Delegate) impl._get_delegate();
        } catch (BAD_OPERATION e) {
            // not yet connected: make it ready on the default adapter
            connect(obj);
            return (Delegate) impl._get_delegate();
        }
    }

    public String object_to_string(org.omg.CORBA.Object obj) {
        IOR ior;
        // A null object becomes an IOR with an empty type id and no profiles, which iorToObject
        // turns back into null.
        if (obj == null)
            ior = new IOR("", new TaggedProfile[0]);
        else
            ior = getDelegate(obj).ior(obj);
        GiopOutputStream out = newGiopOutputStream();
        // The first byte is the byte-order flag, false here. string_to_ior reads it back to set
        // its input stream's order before reading the IOR.
        out.write_boolean(false);
        IORHelper.write(out, ior);
        byte[] bytes = out.toByteArray();
        StringBuffer buf = new StringBuffer(4 + 2 * bytes.length);
        buf.append("IOR:");
        // Each byte becomes two lowercase hex digits, high half first. The & 0xf after the shift
        // drops sign bits, so (byte) 0xA5 gives "a5".
        for (int i = 0; i < bytes.length; i++) {
            buf.append(HEX[(bytes[i] >> 4) & 0xf]);
            buf.append(HEX[bytes[i] & 0xf]);
        }
        return buf.toString();
    }

    public org.omg.CORBA.Object string_to_object(String str) {
        return iorToObject(string_to_ior(str));
    }

    public IOR string_to_ior(String str) {
        // The IOR: prefix is matched in any case before trimming, so leading blanks fail the
        // check. Trailing blanks are trimmed before the digits are counted.
        if (str == null || !str.regionMatches(true, 0, "IOR:", 0, 4))
            throw new BAD_PARAM("Not an IOR string: " + str);
        str = str.trim();
        int n = str.length() - 4;
        // Example: "IOR:0a1" has three digits and throws BAD_PARAM, because each byte needs two.
        if (n % 2 != 0)
            throw new BAD_PARAM("IOR string has an odd number of digits");
        byte[] bytes = new byte[n / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(str.charAt(4 + 2 * i), 16);
            int lo = Character.digit(str.charAt(5 + 2 * i), 16);
            if (hi < 0 || lo < 0)
                throw new BAD_PARAM("IOR string holds a non-hex digit");
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        GiopInputStream in = newGiopInputStream(bytes);
        // The flag byte sets the stream's order before IORHelper reads the rest.
        in.byteOrder(in.read_boolean());
        return IORHelper.read(in);
    }

    public org.omg.CORBA.Object iorToObject(IOR ior) {
        // An IOR without profiles is the nil reference and maps to null.
        if (ior.profiles.length == 0)
            return null;
        AdapterManager manager;
        synchronized (this) {
            manager = _adapterManager;
        }
        // An object served in this process is returned directly, without a stub or a connection.
        if (manager != null) {
            org.omg.CORBA.Object local = manager.getObject(ior);
            if (local != null)
                return local;
        }
        // Otherwise a protocol is picked from the profiles. If none is recognized, INV_OBJREF is
        // thrown. The stub itself is a fresh instance of table index 0.
        ProtocolManager.Protocol protocol = protocolManager().getProtocol(ior);
        if (protocol == null)
            throw new INV_OBJREF("No supported profile in " + ior);
        org.omg.CORBA.portable.ObjectImpl stub = (org.omg.CORBA.portable.ObjectImpl) create(0);
        // the stub delegate sets itself on the stub
        protocol.createStubDelegate(stub, ior);
        return stub;
    }

    /**
     * Object keys written by this runtime start with a false byte-order flag and "PMC", then the
     * kind of id; any other key is foreign.
     */
    public ObjectId toObjectId(byte[] object_key) {
        // Keys shorter than 12 bytes are taken as foreign without being parsed.
        if (object_key.length < 12)
            return new ForeignId(this, object_key);
        GiopInputStream in = newGiopInputStream(object_key);
        // Sets the stream's byte order from the key's first byte before reading the magic and the
        // kind.
        in.byteOrder(in.read_boolean());
        byte[] magic = new byte[3];
        in.read_octet_array(magic, 0, 3);
        if (magic[0] != 'P' || magic[1] != 'M' || magic[2] != 'C')
            return new ForeignId(this, object_key);
        // The kind after the magic picks the id class, which goes on reading the rest of the key
        // from the same stream. An unknown kind keeps the whole key as a foreign id.
        switch (in.read_long()) {
        case ObjectId.ID_PERSISTENT:
            return new PersistentId(this, in);
        case ObjectId.ID_TRANSIENT:
            return new TransientId(this, in);
        case ObjectId.ID_KEY:
            return new KeyId(this, in);
        case ObjectId.ID_SERVICE:
            return new ServiceId(this, in);
        default:
            return new ForeignId(this, object_key);
        }
    }

    /**
     * Binds by repository id, object name and host: a local persistent object is returned as is;
     * otherwise the bind interceptors (the locator among them) turn a locator profile into a
     * reference, which is bound unless the options defer it.
     */
    public org.omg.CORBA.Object bind(String repId, String name, String host, BindOptions options) {
        // A null name becomes empty, so the length tests below never see null.
        if (name == null)
            name = "";
        // Falls back to the ORB's default options, which may themselves be null.
        if (options == null)
            options = _default_bind_options;

        AdapterManager manager;
        synchronized (this) {
            manager = _adapterManager;
        }
        // Only a named bind with no host can be met locally, by looking up a persistent id of
        // repId and name in this process's adapters.
        if (manager != null && name.length() > 0 && (host == null || host.length() == 0)) {
            org.omg.CORBA.Object local = manager.getObject(new PersistentId(this, repId, name));
            if (local != null)
                return local;
        }

        // Called for its side effect: the locator must exist before the bind interceptors run.
        // With ORBdisableLocator, this is also what puts the registrar into the bind chain.
        locator();
        GiopOutputStream out = newGiopOutputStream();
        // The locator profile is an encapsulation: a false byte-order flag, then the name and the
        // host (empty when none), placed under TAG_LOCATOR.
        out.write_boolean(false);
        LocatorProfileBodyHelper.write(out, new LocatorProfileBody(name, host == null ? "" : host));
        IOR ior = new IOR(repId, new TaggedProfile[] { new TaggedProfile(TAG_LOCATOR, out.toByteArray()) });

        BindInterceptor bi = bindInterceptor();
        IORHolder holder = new IORHolder(ior);
        Closure closure = new Closure();
        // The interceptors may replace holder.value. The loop below works on whatever IOR they
        // leave there.
        bi.bind(holder, null, closure);
        org.omg.CORBA.Object obj = null;
        while (true) {
            try {
                // A reference with no profiles, or still led by the locator profile, means no
                // interceptor resolved it.
                if (holder.value.profiles.length == 0 || holder.value.profiles[0].tag == TAG_LOCATOR)
                    throw new org.omg.CORBA.OBJECT_NOT_EXIST("Could not locate " + repId
                        + (name.length() > 0 ? " named " + name : "")
                        + (host != null && host.length() > 0 ? " on " + host : ""));
                obj = iorToObject(holder.value);
                Delegate delegate = getDelegate(obj);
                // Options apply only to stub delegates. Unless defer_bind is set, the stub binds
                // now, so connection errors surface inside this loop.
                if (delegate instanceof StubDelegate) {
                    if (options != null)
                        delegate.bind_options(obj, options);
                    if (options == null || !options.defer_bind)
                        ((StubDelegate) delegate).bind(obj);
                }
                break;
            } catch (SystemException e) {
                // On failure the holder takes the failed object's current IOR. bind_failed then
                // decides whether to retry with the holder's value; if it declines, the original
                // exception is rethrown.
                if (obj != null)
                    holder.value = getDelegate(obj).ior(obj);
                if (!bi.bind_failed(holder, obj, closure))
                    throw e;
                // Cleared so that a failure early in the next pass does not read the old object's
                // IOR.
                obj = null;
            }
        }
        // Called once, with the final IOR and object, after a pass succeeds.
        bi.bind_succeeded(holder.value, obj, closure);
        return obj;
    }

    public Principal default_principal() {
        return _default_principal;
    }

    public void default_principal(Principal principal) {
        _default_principal = principal;
    }

    public BindOptions default_bind_options() {
        return _default_bind_options;
    }

    public void default_bind_options(BindOptions options) {
        _default_bind_options = options;
    }

    public Principal create_Principal(byte[] name) {
        // Builds the principal from table index 18, then sets its name from the given array.
        Principal p = (Principal) create(18);
        p.name(name);
        return p;
    }

    // -----------------------------------------------------------------------
    // protocols and streams
    // -----------------------------------------------------------------------

    public synchronized ProtocolManager protocolManager() {
        // Created once on first use under the ORB's lock.
        if (_protocolManager == null) {
            ProtocolManagerImpl manager = new ProtocolManagerImpl();
            manager.init(this, null);
            _protocolManager = manager;
        }
        return _protocolManager;
    }

    public boolean proxy() {
        return _proxy;
    }

    public void proxy(boolean proxy) {
        _proxy = proxy;
    }

    /** Class of the handler for non-GIOP bytes on server connections; none is installed. */
    public Class protocolHandler() {
        return _protocolHandler;
    }

    public GiopInputStream newGiopInputStream(byte[] bytes) {
        // The bytes reach the stream through OrbObject.init as its single argument.
        return (GiopInputStream) create(5, bytes);
    }

    public GiopOutputStream newGiopOutputStream() {
        // Index 4 may have been repointed on Java 1.1, so the class returned depends on
        // setProperties.
        return (GiopOutputStream) create(4);
    }

    public OutputStream create_output_stream() {
        return newGiopOutputStream();
    }

    // -----------------------------------------------------------------------
    // interceptors
    // -----------------------------------------------------------------------

    public BindInterceptor bindInterceptor() {
        // Null until a service sets it. bind and locator() call straight into it.
        return _bindInterceptor;
    }

    public void bindInterceptor(BindInterceptor interceptor) {
        _bindInterceptor = interceptor;
    }

    public ClientInterceptorFactory clientInterceptorFactory() {
        return _clientInterceptorFactory;
    }

    public void clientInterceptorFactory(ClientInterceptorFactory factory) {
        _clientInterceptorFactory = factory;
    }

    public ServerInterceptorFactory serverInterceptorFactory() {
        return _serverInterceptorFactory;
    }

    public void serverInterceptorFactory(ServerInterceptorFactory factory) {
        _serverInterceptorFactory = factory;
    }

    // -----------------------------------------------------------------------
    // threads and garbage collection
    // -----------------------------------------------------------------------

    public synchronized GarbageCollector garbageCollector() {
        // Created once on first use under the ORB's lock.
        if (_garbageCollector == null) {
            GarbageCollector gc = new GarbageCollector();
            gc.init(this, null);
            _garbageCollector = gc;
        }
        return _garbageCollector;
    }

    public Dictionary threadLocalTable() {
        return _threadLocalTable;
    }

    public ThreadLocal getThreadLocalObject(String className) {
        // The table is keyed first by Thread, then by class name. Returns null when the current
        // thread has no entry or no object under that name.
        Dictionary locals = (Dictionary) _threadLocalTable.get(Thread.currentThread());
        if (locals == null)
            return null;
        return (ThreadLocal) locals.get(className);
    }

    // -----------------------------------------------------------------------
    // services
    // -----------------------------------------------------------------------

    public String[] list_initial_services() {
        // Names from loaded services come first, in load order, then the built-in resolvers.
        // Duplicates are kept.
        Vector names = new Vector();
        for (Enumeration e = _services.elements(); e.hasMoreElements(); ) {
            String[] list = ((ServiceInit) e.nextElement()).list_services();
            if (list != null)
                for (int i = 0; i < list.length; i++)
                    names.addElement(list[i]);
        }
        for (int i = 0; i < RESOLVERS.length; i++)
            names.addElement(RESOLVERS[i][0]);
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    public org.omg.CORBA.Object resolve_initial_references(String name) throws InvalidName {
        // The first service that lists the name resolves it. Services take precedence over the
        // built-in resolvers for the same name.
        for (Enumeration e = _services.elements(); e.hasMoreElements(); ) {
            ServiceInit service = (ServiceInit) e.nextElement();
            String[] list = service.list_services();
            if (list == null)
                continue;
            for (int i = 0; i < list.length; i++)
                if (list[i].equals(name))
                    return service.resolve(name);
        }
        for (int i = 0; i < RESOLVERS.length; i++) {
            if (RESOLVERS[i][0].equals(name)) {
                ServiceResolver resolver;
                try {
                    // The resolver class is loaded and instantiated anew on each call. Failures
                    // become INITIALIZE.
                    resolver = (ServiceResolver) Class.forName(RESOLVERS[i][1]).newInstance();
                } catch (Exception ex) {
                    throw new INITIALIZE("Could not load " + RESOLVERS[i][1] + ": " + ex);
                }
                return resolver.resolve(this);
            }
        }
        // Thrown only when neither any service nor the resolver table knows the name.
        throw new InvalidName();
    }

    public Repository interface_repository() {
        try {
            // InvalidName cannot come back here, because RESOLVERS lists this name. It is still
            // wrapped as INTERNAL, since this method declares no checked exception.
            return RepositoryHelper.narrow(resolve_initial_references("InterfaceRepository"));
        } catch (InvalidName e) {
            throw new INTERNAL(e.toString());
        }
    }

    public InterfaceDef get_interface(String repId) {
        return helper().get_interface(repId);
    }

    public synchronized OrbHelper helper() {
        // The helper comes from table index 15 and is made once, under the ORB's lock.
        if (_helper == null)
            _helper = (OrbHelper) create(15);
        return _helper;
    }

    // -----------------------------------------------------------------------
    // DII / DSI
    // -----------------------------------------------------------------------

    public NVList create_list(int count) {
        return (NVList) create(6);
    }

    public NVList create_operation_list(OperationDef oper) {
        return helper().create_operation_list(oper);
    }

    public NamedValue create_named_value(String name, Any value, int flags) {
        // The flags are boxed so that all three values travel in the argument array to the
        // NamedValue's init.
        return (NamedValue) create(7, new Object[] { name, value, new Integer(flags) });
    }

    public ExceptionList create_exception_list() {
        return (ExceptionList) create(16);
    }

    public ContextList create_context_list() {
        return (ContextList) create(17);
    }

    public org.omg.CORBA.Context get_default_context() {
        // The default context and a context read from a stream both come from index 10; only the
        // arguments differ.
        return (org.omg.CORBA.Context) create(10);
    }

    public org.omg.CORBA.Context create_context(InputStream in) {
        return (org.omg.CORBA.Context) create(10, in);
    }

    public Environment create_environment() {
        return (Environment) create(11);
    }

    public void send_multiple_requests_oneway(Request[] requests) {
        // Requests are sent in array order. One that throws stops the rest from being sent.
        for (int i = 0; i < requests.length; i++)
            requests[i].send_oneway();
    }

    public void send_multiple_requests_deferred(Request[] requests) {
        for (int i = 0; i < requests.length; i++) {
            requests[i].send_deferred();
            // Each request is recorded after it is sent, for poll_next_response and
            // get_next_response to find.
            _deferred.addElement(requests[i]);
        }
    }

    public boolean poll_next_response() {
        // True if any outstanding request has a response ready. Nothing is removed from the list.
        synchronized (_deferred) {
            for (Enumeration e = _deferred.elements(); e.hasMoreElements(); )
                if (((Request) e.nextElement()).poll_response())
                    return true;
            return false;
        }
    }

    public Request get_next_response() {
        Request request = null;
        synchronized (_deferred) {
            // the first of the outstanding requests to finish: looks again every 10 ms
            while (request == null) {
                // An empty list throws at once instead of waiting forever.
                if (_deferred.isEmpty())
                    throw new BAD_OPERATION("No deferred requests outstanding");
                for (Enumeration e = _deferred.elements(); e.hasMoreElements(); ) {
                    Request r = (Request) e.nextElement();
                    if (r.poll_response()) {
                        request = r;
                        break;
                    }
                }
                if (request == null)
                    try {
                        // wait releases the lock on _deferred, so new deferred requests, whose
                        // addElement locks the same Vector, can be added meanwhile. An interrupt
                        // just leads to another check.
                        _deferred.wait(10);
                    } catch (InterruptedException e) {
                    }
            }
            _deferred.removeElement(request);
        }
        // The response is read outside the lock, so a slow reply does not hold up other callers.
        request.get_response();
        return request;
    }

    // -----------------------------------------------------------------------
    // TypeCode, Any and DynAny
    // -----------------------------------------------------------------------

    public TypeCode create_tc() {
        // Every TypeCode is a fresh instance of table index 9, set up by one of its init methods.
        return (TypeCode) create(9);
    }

    public org.omg.CORBA.TypeCode get_primitive_tc(TCKind kind) {
        switch (kind.value()) {
        // String and wstring are made unbounded (bound 0), and objref gets the standard Object id.
        // Every other kind goes to init_primitive.
        case TCKind._tk_string:
            return create_tc().init_string(0);
        case TCKind._tk_wstring:
            return create_tc().init_wstring(0);
        case TCKind._tk_objref:
            return create_tc().init_interface("IDL:omg.org/CORBA/Object:1.0", "Object");
        default:
            return create_tc().init_primitive(kind);
        }
    }

    public org.omg.CORBA.TypeCode create_struct_tc(String id, String name, StructMember[] members) {
        return create_tc().init_struct(id, name, members);
    }

    public org.omg.CORBA.TypeCode create_estruct_tc(String id, String name,
            org.omg.CORBA.TypeCode base, StructMember[] members) {
        return create_tc().init_estruct(id, name, base, members);
    }

    public org.omg.CORBA.TypeCode create_union_tc(String id, String name,
            org.omg.CORBA.TypeCode discriminator_type, UnionMember[] members) {
        return create_tc().init_union(id, name, discriminator_type, members);
    }

    public org.omg.CORBA.TypeCode create_enum_tc(String id, String name, String[] members) {
        return create_tc().init_enum(id, name, members);
    }

    public org.omg.CORBA.TypeCode create_alias_tc(String id, String name,
            org.omg.CORBA.TypeCode original_type) {
        return create_tc().init_alias(id, name, original_type);
    }

    public org.omg.CORBA.TypeCode create_exception_tc(String id, String name, StructMember[] members) {
        return create_tc().init_except(id, name, members);
    }

    public org.omg.CORBA.TypeCode create_interface_tc(String id, String name) {
        return create_tc().init_interface(id, name);
    }

    public org.omg.CORBA.TypeCode create_string_tc(int bound) {
        return create_tc().init_string(bound);
    }

    public org.omg.CORBA.TypeCode create_wstring_tc(int bound) {
        return create_tc().init_wstring(bound);
    }

    public org.omg.CORBA.TypeCode create_sequence_tc(int bound, org.omg.CORBA.TypeCode element_type) {
        // The argument order flips here: init_sequence takes the element type first, then the
        // bound.
        return create_tc().init_sequence(element_type, bound);
    }

    public org.omg.CORBA.TypeCode create_recursive_sequence_tc(int bound, int offset) {
        return create_tc().init_recursive_sequence(bound, offset);
    }

    public org.omg.CORBA.TypeCode create_array_tc(int length, org.omg.CORBA.TypeCode element_type) {
        // As for sequences, init_array takes the element type first, then the length.
        return create_tc().init_array(element_type, length);
    }

    public Any create_any() {
        return (Any) create(8);
    }

    /**
     * A DynAny of the implementation that fits the type's kind, aliases resolved.
     */
    public DynAny create_dyn(org.omg.CORBA.TypeCode type) {
        try {
            org.omg.CORBA.TypeCode t = type;
            // Aliases are unwrapped down to the real type. Example: an alias of an alias of a
            // struct gives a DynStructImpl whose type is the struct, not the alias.
            while (t.kind().value() == TCKind._tk_alias)
                t = t.content_type();
            DynAnyImpl dyn;
            switch (t.kind().value()) {
            case TCKind._tk_struct:
            case TCKind._tk_except:
                dyn = new DynStructImpl();
                break;
            case TCKind._tk_union:
                dyn = new DynUnionImpl();
                break;
            case TCKind._tk_enum:
                dyn = new DynEnumImpl();
                break;
            case TCKind._tk_sequence:
                dyn = new DynSequenceImpl();
                break;
            case TCKind._tk_array:
                dyn = new DynArrayImpl();
                break;
            default:
                // Any other kind, including every basic type, uses DynBasicImpl.
                dyn = new DynBasicImpl();
            }
            // init must come before type, so that the DynAny has the ORB when it sets itself up
            // for the type.
            dyn.init(this, null);
            dyn.type(t);
            return dyn;
        } catch (BadKind e) {
            // BadKind and InconsistentTypeCode both surface as BAD_PARAM.
            throw new BAD_PARAM("Cannot create a DynAny for " + type + ": " + e);
        } catch (InconsistentTypeCode e) {
            throw new BAD_PARAM("Cannot create a DynAny for " + type + ": " + e);
        }
    }

    public DynAny create_dyn_any(Any value) {
        DynAny dyn = create_dyn(value.type());
        try {
            // The value's own type picks the implementation, so from_any fails only on a value
            // that does not fit it. That failure becomes BAD_PARAM.
            dyn.from_any(value);
        } catch (Invalid e) {
            throw new BAD_PARAM("Invalid value for DynAny: " + e);
        }
        return dyn;
    }

    // -----------------------------------------------------------------------
    // state
    // -----------------------------------------------------------------------

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    // initial references answered by a ServiceResolver class
    private static final String[][] RESOLVERS = {
        { "InterfaceRepository", "com.valrovio.vbroker.ir.Resolver" },
    };

    /**
     * The class table, read by create and changed by updateClass. A null slot makes create throw
     * until a name is put there. Index 23 is the locator and 37 the adapter listener, both
     * repointed for a gatekeeper.
     */
    private String[] _classNames = {
        "com.valrovio.vbroker.orb.ObjectImpl",                  // 0
        "com.valrovio.vbroker.orb.GiopStubDelegate",            // 1
        "com.valrovio.vbroker.orb.SkeletonDelegateImpl",        // 2
        null,                                                   // 3
        "com.valrovio.vbroker.orb.GiopOutputStreamImpl",        // 4
        "com.valrovio.vbroker.orb.GiopInputStreamImpl",         // 5
        "com.valrovio.vbroker.orb.NVListImpl",                  // 6
        "com.valrovio.vbroker.orb.NamedValueImpl",              // 7
        "com.valrovio.vbroker.orb.AnyImpl",                     // 8
        "com.valrovio.vbroker.orb.TypeCodeImpl",                // 9
        "com.valrovio.vbroker.orb.ContextImpl",                 // 10
        "com.valrovio.vbroker.orb.EnvironmentImpl",             // 11
        null,                                                   // 12
        null,                                                   // 13
        "com.valrovio.vbroker.orb.RequestImpl",                 // 14
        "com.valrovio.vbroker.orb.dynamic.OrbHelperImpl",       // 15
        "com.valrovio.vbroker.orb.ExceptionListImpl",           // 16
        "com.valrovio.vbroker.orb.ContextListImpl",             // 17
        "com.valrovio.vbroker.orb.PrincipalImpl",               // 18
        "com.valrovio.vbroker.orb.TcpSocket",                   // 19
        "com.valrovio.vbroker.gatekeeper.UpstreamSocketEx",     // 20
        "com.valrovio.vbroker.orb.ServerRequestImpl",           // 21
        "com.valrovio.vbroker.orb.TcpListener",                 // 22
        "com.valrovio.vbroker.ds.DSUser",                       // 23 locator
        null, null,                                             // 24, 25
        "com.valrovio.vbroker.orb.IiopProtocolImpl",            // 26
        "com.valrovio.vbroker.orb.TcpConnection",               // 27
        "com.valrovio.vbroker.orb.GiopConnectionFactoryImpl",   // 28
        null,                                                   // 29
        "com.valrovio.vbroker.orb.TcpConnectionFactory",        // 30
        null,                                                   // 31
        "com.valrovio.vbroker.orb.GiopConnectionImpl",          // 32
        null, null, null, null,                                 // 33 - 36
        "com.valrovio.vbroker.orb.NormalAdapterListener",       // 37
        null, null, null, null, null, null, null, null,         // 38 - 45
        "com.valrovio.vbroker.orb.LiopProtocolImpl",            // 46
    };
    /**
     * Loaded classes, one slot per name, null until the first create at that index or after
     * updateClass.
     */
    private Class[] _classes = new Class[_classNames.length];
    /**
     * Guards both table arrays, which updateClass may replace with larger ones.
     */
    private final Object _classLock = new Object();

    /**
     * Null until setProperties runs. Every getter reads through it.
     */
    private ChainProperties _properties;
    private PropertyManager _propertyManager;
    /**
     * Services in load order. Lookups and listings follow this order.
     */
    private Vector _services = new Vector();
    private String _localHost;
    private org.omg.CORBA.BOA _boa;
    private AdapterManager _adapterManager;
    private ProtocolManager _protocolManager;
    private Object _locator;
    private OrbHelper _helper;
    private GarbageCollector _garbageCollector;
    private BindInterceptor _bindInterceptor;
    private ClientInterceptorFactory _clientInterceptorFactory;
    private ServerInterceptorFactory _serverInterceptorFactory;
    private Class _protocolHandler;
    private boolean _proxy;
    private Principal _default_principal;
    private BindOptions _default_bind_options;
    private Dictionary _dispatchTables = new Hashtable();
    private Dictionary _threadLocalTable = new Hashtable();
    /**
     * Deferred requests awaiting collection. Its own lock serializes the polling and removal in
     * get_next_response.
     */
    private Vector _deferred = new Vector();
}
