/*
 * One thread in run takes each datagram; handle checks its leading ':', type name and version,
 * then replies or updates the directory. IIOP calls to the Agent operations arrive on ORB threads
 * and read the same _entries. The directory methods and most Agent operations synchronize on the
 * agent. Registering, unregistering and dropping record an object's repository ids before and
 * after the change, so changed fires triggers only for the ids it gained or lost. Each trigger
 * call runs on its own thread, and a suspect client's probe expires through a daemon Timer.
 */
package com.valrovio.vbroker.ds;

import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.ObjLocation.Desc;
import com.valrovio.vbroker.ObjLocation.Fail;
import com.valrovio.vbroker.ObjLocation.FailReason;
import com.valrovio.vbroker.ObjLocation.TriggerDesc;
import com.valrovio.vbroker.ObjLocation.TriggerHandler;
import com.valrovio.vbroker.ObjLocation._AgentImplBase;
import com.valrovio.vbroker.orb.IiopProtocol;
import com.valrovio.vbroker.orb.ORB;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Stand-in for the location agent (OSAgent), a directory server that is not part of this project.
 * It listens on loopback only, at the given UDP port (default 14000), and keeps the directory the
 * ORBs' ds.DSUser talk to in the wire format of the ds message classes: login, register,
 * unregister, get provider, close and are-you-alive; a provider marked suspect is asked
 * ARE_YOU_ALIVE through its client and dropped when it does not answer. From the same directory it
 * serves ObjLocation::Agent over IIOP (the LocationService): agent locations, repository ids,
 * instances, replicas, and triggers that call back the registered TriggerHandler when a matching
 * object is registered or unregistered. The Agent object is itself in the directory under its
 * repository id, so AgentHelper.bind finds it.
 *
 * Start: java -cp target/classes com.valrovio.vbroker.ds.LocationAgent [port]
 */
public class LocationAgent extends _AgentImplBase implements Runnable
{
    private static final int DEFAULT_PORT = 14000;
    private static final int PROBE_TIMEOUT = 3000; // milliseconds a suspect client has to answer

    private static final int SUCCESS = 0;
    private static final int FAIL = -95;

    /** One name the agent keeps: the provider registered under it and where it came from. */
    private static class Entry
    {
        String name;
        String ior;
        DSProvider provider;
        String client;      // address of the registering DSUser, "host:port"
    }

    private ORB _orb;
    private DatagramSocket _socket;
    private DSAddr _addr;
    private Vector _entries = new Vector();
    private Hashtable _loginHosts = new Hashtable();     // client -> host name it logged in with
    private Hashtable _refs = new Hashtable();           // IOR string -> object
    private Vector _triggers = new Vector();             // Object[] { TriggerDesc, TriggerHandler }
    private Hashtable _probes = new Hashtable();         // message number -> suspect client
    private Timer _timer = new Timer(true);

    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;

        Properties props = new Properties();
        props.put("ORBdisableLocator", "true");
        ORB orb = (ORB) org.omg.CORBA.ORB.init(new String[0], props);
        org.omg.CORBA.BOA boa = orb.BOA_init();

        LocationAgent agent = new LocationAgent(orb, port);
        boa.obj_is_ready(agent);
        agent.registerSelf();
        System.out.println("LocationAgent ready on UDP " + agent._addr.hostName() + ":" + port);
        agent.run();
    }

    LocationAgent(ORB orb, int port) throws IOException
    {
        super("LocationAgent");
        _orb = orb;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        _socket = new DatagramSocket(port, loopback);
        _addr = new DSAddr(loopback.getHostAddress(), _socket.getLocalPort());
    }

    /** Puts the Agent object into the directory under the four names a DSUser would use. */
    private void registerSelf()
    {
        String ior = _orb.object_to_string(this);
        DSAddr addr = new DSAddr(profileBody(this).host, iiopPort(this));
        String host = _orb.getLocalHost();
        String client = _addr.hostName() + ":" + _addr.portNumber();
        _loginHosts.put(client, host);
        String repId = _ids()[0];
        String name = _object_name();
        String[] names = { repId, repId + "_" + name, host + "_" + repId + "_" + name, host + "_" + repId };
        for (int i = 0; i < names.length; i++) {
            register(new DSProvider(new DSName(names[i], new DSName(ior)), addr, _addr, _addr,
                _addr.portNumber()), client);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //
    //  The UDP side
    //
    ///////////////////////////////////////////////////////////////////////////////////////

    public void run()
    {
        byte[] buffer = new byte[8192];
        while (!_socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                _socket.receive(packet);
                handle(packet);
            }
            catch (IOException e) {
                // socket closed
            }
            catch (RuntimeException e) {
                System.err.println("LocationAgent: bad packet: " + e);
            }
        }
    }

    private void handle(DatagramPacket packet)
    {
        IStream in = new IStream(packet);
        if (in.read_char() != ':') {
            return;
        }
        String type = in.read_String();
        DSString version = new DSString(in);
        if (!DSAMessage.VERSION.string().equals(version.string())) {
            return;
        }
        int messageType = in.read_int();
        int messageNumber = in.read_int();
        String client = packet.getAddress().getHostAddress() + ":" + packet.getPort();

        if ("DSAMessage".equals(type)) {
            DSResource object = in.read_Resource();
            in.read_bytes(in.read_int());
            if (messageType == DSAMessage.GET_CLIENT_HANDLER_ADDR) {
                OStream out = new OStream();
                out.write_char(':');
                out.write_String("DSAReply");
                DSAMessage.VERSION.write(out);
                out.write_int(DSAMessage.REPLY);
                out.write_int(DSUser.counter());
                out.write_Resource(_addr);
                out.write_int(DSAMessage.USER_DATA_LENGTH);
                out.write_bytes(DSAMessage.USER_DATA);
                out.write_int(DSAReply.REPLY_GET_CLIENT_HANDLER_ADDR);
                out.write_int(messageNumber);
                out.write_int(SUCCESS);
                out.flush(_socket, in);
            }
            else if (messageType == DSAMessage.MARK_SUSPECT && object instanceof DSProvider) {
                suspect((DSProvider) object);
            }
            // HEARTBEAT and the others need no answer
        }
        else if ("DSRequest".equals(type)) {
            in.read_bytes(in.read_int());
            int requestType = in.read_int();
            if (requestType == DSRequest.REQ_LOGIN) {
                // the body is a DSLogin; its first field is the host name the client names itself by
                in.read_char();
                in.read_String();
                _loginHosts.put(client, new DSString(in).string());
                reply(in, DSReply.REPLY_LOGIN, messageNumber, SUCCESS, null);
                return;
            }
            DSResource body = in.read_Resource();
            request(in, client, requestType, messageNumber, body);
        }
        else if ("DSReply".equals(type)) {
            in.read_bytes(in.read_int());
            int replyType = in.read_int();
            int requestNumber = in.read_int();
            if (replyType == DSReply.REPLY_ARE_YOU_ALIVE) {
                _probes.remove(new Integer(requestNumber));
            }
        }
    }

    private void request(IStream in, String client, int requestType, int messageNumber, DSResource body)
    {
        switch (requestType) {
        case DSRequest.REQ_ARE_YOU_ALIVE:
            reply(in, DSReply.REPLY_ARE_YOU_ALIVE, messageNumber, SUCCESS, null);
            break;
        case DSRequest.REQ_GET_PROVIDER:
            {
                Entry entry = lookup(((DSName) body).name().string());
                if (entry == null) {
                    reply(in, DSReply.REPLY_GET_PROVIDER, messageNumber, FAIL, null);
                }
                else {
                    // without the IOR, so that the reply fits the client's 1024 bytes
                    DSProvider p = entry.provider;
                    reply(in, DSReply.REPLY_GET_PROVIDER, messageNumber, SUCCESS,
                        new DSProvider(entry.name, p.addr(), clientAddr(entry.client), p.agentAddr(),
                            clientAddr(entry.client).portNumber()));
                }
                break;
            }
        case DSRequest.REQ_REGISTER_SERVICE:
            register((DSProvider) body, client);
            reply(in, DSReply.REPLY_REGISTER_SERVICE, messageNumber, SUCCESS, null);
            break;
        case DSRequest.REQ_UNREGISTER_SERVICE:
            unregister((DSProvider) body, client);
            reply(in, DSReply.REPLY_UNREGISTER_SERVICE, messageNumber, SUCCESS, null);
            break;
        case DSRequest.REQ_CLOSE:
            drop(client);
            reply(in, DSReply.REPLY_CLOSE, messageNumber, SUCCESS, null);
            break;
        default:
            reply(in, DSReply.REPLY_UNKNOWN_REQ, messageNumber, FAIL, null);
            break;
        }
    }

    /** Writes a DSReply to the sender of the request read from in. */
    private void reply(IStream in, int replyType, int requestNumber, int status, DSResource body)
    {
        OStream out = new OStream();
        out.write_char(':');
        out.write_String("DSReply");
        DSAMessage.VERSION.write(out);
        out.write_int(DSMessage.REPLY_MSG);
        out.write_int(DSUser.counter());
        out.write_int(DSAMessage.USER_DATA_LENGTH);
        out.write_bytes(DSAMessage.USER_DATA);
        out.write_int(replyType);
        out.write_int(requestNumber);
        out.write_int(status);
        out.write_Resource(body);
        out.flush(_socket, in);
    }

    private DSAddr clientAddr(String client)
    {
        int colon = client.lastIndexOf(':');
        return new DSAddr(client.substring(0, colon), Integer.parseInt(client.substring(colon + 1)));
    }

    /**
     * Asks the clients that registered the suspect provider's address whether they are alive;
     * the names of those that do not answer in time are dropped.
     */
    private synchronized void suspect(DSProvider provider)
    {
        Vector clients = new Vector();
        for (int i = 0; i < _entries.size(); i++) {
            Entry e = (Entry) _entries.elementAt(i);
            if (e.provider.addr().hostName().equals(provider.addr().hostName())
                && e.provider.addr().portNumber() == provider.addr().portNumber()
                && !clients.contains(e.client)) {
                clients.addElement(e.client);
            }
        }
        for (int i = 0; i < clients.size(); i++) {
            final String client = (String) clients.elementAt(i);
            final Integer number = new Integer(DSUser.counter());
            OStream out = new OStream();
            out.write_char(':');
            out.write_String("DSRequest");
            DSAMessage.VERSION.write(out);
            out.write_int(DSMessage.REQUEST_MSG);
            out.write_int(number.intValue());
            out.write_int(DSAMessage.USER_DATA_LENGTH);
            out.write_bytes(DSAMessage.USER_DATA);
            out.write_int(DSRequest.REQ_ARE_YOU_ALIVE);
            out.write_Resource(null);
            _probes.put(number, client);
            DSAddr to = clientAddr(client);
            out.flush(_socket, to.inetAddress(), to.portNumber());
            _timer.schedule(new TimerTask() {
                public void run() {
                    if (_probes.remove(number) != null) {
                        drop(client);
                    }
                }
            }, PROBE_TIMEOUT);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //
    //  The directory
    //
    ///////////////////////////////////////////////////////////////////////////////////////

    private synchronized Entry lookup(String name)
    {
        for (int i = 0; i < _entries.size(); i++) {
            Entry e = (Entry) _entries.elementAt(i);
            if (e.name.equals(name)) {
                return e;
            }
        }
        return null;
    }

    private static String ior(DSProvider provider)
    {
        DSResource attr = provider.name().userAttrObj();
        return attr instanceof DSName ? ((DSName) attr).name().string() : null;
    }

    private synchronized void register(DSProvider provider, String client)
    {
        String ior = ior(provider);
        Vector before = repositoryIds(ior);
        remove(provider.name().name().string(), ior);
        Entry e = new Entry();
        e.name = provider.name().name().string();
        e.ior = ior;
        e.provider = provider;
        e.client = client;
        // the newest registration is found first: a server started again outlives the one it replaces
        _entries.insertElementAt(e, 0);
        changed(ior, before);
    }

    private synchronized void unregister(DSProvider provider, String client)
    {
        String ior = ior(provider);
        Vector before = repositoryIds(ior);
        remove(provider.name().name().string(), ior);
        changed(ior, before);
    }

    /** Drops every name a client registered (CLOSE, or no answer to ARE_YOU_ALIVE). */
    private synchronized void drop(String client)
    {
        Vector iors = new Vector();
        for (int i = 0; i < _entries.size(); i++) {
            Entry e = (Entry) _entries.elementAt(i);
            if (e.client.equals(client) && !iors.contains(e.ior)) {
                iors.addElement(e.ior);
            }
        }
        for (int i = 0; i < iors.size(); i++) {
            String ior = (String) iors.elementAt(i);
            Vector before = repositoryIds(ior);
            for (int j = _entries.size() - 1; j >= 0; j--) {
                Entry e = (Entry) _entries.elementAt(j);
                if (e.client.equals(client) && e.ior.equals(ior)) {
                    _entries.removeElementAt(j);
                }
            }
            changed(ior, before);
        }
    }

    private void remove(String name, String ior)
    {
        for (int i = _entries.size() - 1; i >= 0; i--) {
            Entry e = (Entry) _entries.elementAt(i);
            if (e.name.equals(name) && (ior == null || ior.equals(e.ior))) {
                _entries.removeElementAt(i);
            }
        }
    }

    private Vector names(String ior)
    {
        Vector names = new Vector();
        for (int i = 0; i < _entries.size(); i++) {
            Entry e = (Entry) _entries.elementAt(i);
            if (e.ior != null && e.ior.equals(ior)) {
                names.addElement(e.name);
            }
        }
        return names;
    }

    private Entry entry(String ior)
    {
        for (int i = 0; i < _entries.size(); i++) {
            Entry e = (Entry) _entries.elementAt(i);
            if (e.ior != null && e.ior.equals(ior)) {
                return e;
            }
        }
        return null;
    }

    private org.omg.CORBA.Object ref(String ior)
    {
        org.omg.CORBA.Object ref = (org.omg.CORBA.Object) _refs.get(ior);
        if (ref == null) {
            ref = _orb.string_to_object(ior);
            _refs.put(ior, ref);
        }
        return ref;
    }

    private String objectName(String ior)
    {
        return ((ObjectImpl) ref(ior))._object_name();
    }

    /**
     * The repository ids an object is registered under: of the names a DSUser registers
     * (id, id_name, host_id_name, host_id), those that also stand with "_name" after them and
     * do not start with the host the client logged in with.
     */
    private Vector repositoryIds(String ior)
    {
        Vector ids = new Vector();
        Entry entry = entry(ior);
        if (entry == null) {
            return ids;
        }
        Vector names = names(ior);
        String suffix = "_" + objectName(ior);
        String host = (String) _loginHosts.get(entry.client);
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.elementAt(i);
            if (names.contains(name + suffix) && !(host != null && name.startsWith(host + "_"))
                && !ids.contains(name)) {
                ids.addElement(name);
            }
        }
        return ids;
    }

    /** Calls the triggers for the repository ids an object gained or lost. */
    private void changed(String ior, Vector before)
    {
        if (ior == null) {
            return;
        }
        Vector after = repositoryIds(ior);
        for (int i = 0; i < after.size(); i++) {
            if (!before.contains(after.elementAt(i))) {
                fire(ior, (String) after.elementAt(i), true);
            }
        }
        for (int i = 0; i < before.size(); i++) {
            if (!after.contains(before.elementAt(i))) {
                fire(ior, (String) before.elementAt(i), false);
            }
        }
    }

    private void fire(String ior, String repId, final boolean up)
    {
        final Desc desc = desc(ior, repId);
        for (int i = 0; i < _triggers.size(); i++) {
            Object[] t = (Object[]) _triggers.elementAt(i);
            TriggerDesc td = (TriggerDesc) t[0];
            final TriggerHandler handler = (TriggerHandler) t[1];
            if (!td.repository_id.equals(repId)
                || (td.instance_name != null && td.instance_name.length() > 0
                    && !td.instance_name.equals(desc.instance_name))
                || (td.host_name != null && td.host_name.length() > 0
                    && !td.host_name.equals(desc.iiop_locator.host))) {
                continue;
            }
            new Thread() {
                public void run() {
                    try {
                        if (up) {
                            handler.impl_is_ready(desc);
                        }
                        else {
                            handler.impl_is_down(desc);
                        }
                    }
                    catch (SystemException e) {
                        System.err.println("LocationAgent: trigger not reached: " + e);
                    }
                }
            }.start();
        }
    }

    private ProfileBody profileBody(org.omg.CORBA.Object ref)
    {
        IOR ior = _orb.getDelegate(ref).ior(ref);
        for (int i = 0; i < ior.profiles.length; i++) {
            if (ior.profiles[i].tag == 0) {
                return ((IiopProtocol) _orb.protocolManager().getProtocol(ior.profiles[i]))
                    .profileBody(ior.profiles[i]);
            }
        }
        return null;
    }

    private int iiopPort(org.omg.CORBA.Object ref)
    {
        return profileBody(ref).port & 0xFFFF;
    }

    private Desc desc(String ior, String repId)
    {
        org.omg.CORBA.Object ref = ref(ior);
        return new Desc(ref, profileBody(ref), repId, objectName(ior), false, _addr.hostName());
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //
    //  The IIOP side: ObjLocation::Agent
    //
    ///////////////////////////////////////////////////////////////////////////////////////

    public String[] all_agent_locations()
    {
        return new String[] { _addr.hostName() };
    }

    public synchronized String[] all_repository_ids()
    {
        Vector ids = new Vector();
        Vector iors = new Vector();
        for (int i = 0; i < _entries.size(); i++) {
            Entry e = (Entry) _entries.elementAt(i);
            if (e.ior == null || iors.contains(e.ior)) {
                continue;
            }
            iors.addElement(e.ior);
            Vector r = repositoryIds(e.ior);
            for (int j = 0; j < r.size(); j++) {
                if (!ids.contains(r.elementAt(j))) {
                    ids.addElement(r.elementAt(j));
                }
            }
        }
        String[] result = new String[ids.size()];
        ids.copyInto(result);
        return result;
    }

    /** IORs of the objects registered under a repository id (and an instance name, if not null). */
    private Vector instances(String repId, String name) throws Fail
    {
        Vector iors = new Vector();
        for (int i = 0; i < _entries.size(); i++) {
            Entry e = (Entry) _entries.elementAt(i);
            if (e.ior != null && !iors.contains(e.ior) && repositoryIds(e.ior).contains(repId)
                && (name == null || name.equals(objectName(e.ior)))) {
                iors.addElement(e.ior);
            }
        }
        if (iors.size() == 0) {
            throw new Fail(name == null ? FailReason.INVALID_REPOSITORY_ID : FailReason.INVALID_OBJECT_NAME);
        }
        return iors;
    }

    private org.omg.CORBA.Object[] refs(Vector iors)
    {
        org.omg.CORBA.Object[] result = new org.omg.CORBA.Object[iors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ref((String) iors.elementAt(i));
        }
        return result;
    }

    private Desc[] descs(Vector iors, String repId)
    {
        Desc[] result = new Desc[iors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = desc((String) iors.elementAt(i), repId);
        }
        return result;
    }

    public synchronized org.omg.CORBA.Object[] all_instances(String repository_id) throws Fail
    {
        return refs(instances(repository_id, null));
    }

    public synchronized org.omg.CORBA.Object[] all_replica(String repository_id, String instance_name)
        throws Fail
    {
        return refs(instances(repository_id, instance_name));
    }

    public synchronized Desc[] all_instances_descs(String repository_id) throws Fail
    {
        return descs(instances(repository_id, null), repository_id);
    }

    public synchronized Desc[] all_replica_descs(String repository_id, String instance_name) throws Fail
    {
        return descs(instances(repository_id, instance_name), repository_id);
    }

    public synchronized void reg_trigger(TriggerDesc trigger, TriggerHandler handler)
    {
        _triggers.addElement(new Object[] { trigger, handler });
    }

    public synchronized void unreg_trigger(TriggerDesc trigger, TriggerHandler handler) throws Fail
    {
        String h = _orb.object_to_string(handler);
        for (int i = 0; i < _triggers.size(); i++) {
            Object[] t = (Object[]) _triggers.elementAt(i);
            TriggerDesc td = (TriggerDesc) t[0];
            if (same(td.repository_id, trigger.repository_id) && same(td.instance_name, trigger.instance_name)
                && same(td.host_name, trigger.host_name) && h.equals(_orb.object_to_string((TriggerHandler) t[1]))) {
                _triggers.removeElementAt(i);
                return;
            }
        }
        throw new Fail(FailReason.NO_SUCH_TRIGGER);
    }

    private static boolean same(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
