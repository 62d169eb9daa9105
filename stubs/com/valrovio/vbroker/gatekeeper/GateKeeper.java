package com.valrovio.vbroker.gatekeeper;

import com.valrovio.vbroker.GIOP.LocateReplyHeader;
import com.valrovio.vbroker.GIOP.LocateReplyHeaderHelper;
import com.valrovio.vbroker.GIOP.LocateStatusType;
import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.ReplyHeaderHelper;
import com.valrovio.vbroker.GIOP.ReplyStatusType;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHelper;
import com.valrovio.vbroker.IOP.TAG_INTERNET_IOP;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.URLNaming.ResolverHelper;
import com.valrovio.vbroker.orb.GiopInputStream;
import com.valrovio.vbroker.orb.GiopOutputStream;
import com.valrovio.vbroker.orb.IiopProtocol;
import com.valrovio.vbroker.orb.ORB;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * Stand-in for the gatekeeper, a server outside this project that lets ORBs behind a firewall reach
 * objects through it. It serves the AliasManager operations the client (BridgeEx) calls to reach
 * objects: locate binds by name through the location agent, importOrbProxyAs takes a reference,
 * and both hand back an alias whose IIOP profile points at a relay of the gatekeeper. A relay
 * listens on loopback and forwards to the real endpoint over IIOP: a connection that begins with
 * GIOP is passed on both ways; HTTP POSTs of application/x-hiop (the tunnel of UpstreamSocketEx)
 * each carry one GIOP message, which is sent on and whose reply is the response body. A reply
 * that forwards the client elsewhere (OBJECT_FORWARD, LOCATION_FORWARD) has its IOR replaced by
 * an alias, so the client stays on the gatekeeper. getEnv answers.
 * Callbacks: getEndpoint gives a loopback port where a client ORB opens a callback connection to
 * serve its own objects; the gatekeeper sends the connection's id first (a big-endian GIOP long).
 * exportWebServerAs with that id hands back an alias on a relay whose requests go on over that
 * connection, renumbered, and whose replies come back. deactivateWebServer is not served.
 * The AliasManager itself is published, as an alias on the relay at the port given, at the URL
 * given (HTTP PUT through URL naming).
 *
 * Start: java -DORBagentPort=<agent port> -cp target/classes
 *        com.valrovio.vbroker.gatekeeper.GateKeeper <port> <url>
 */
public class GateKeeper extends Skeleton implements AliasManager
{
    private ORB _orb;
    private int _port;
    private Hashtable _relays = new Hashtable();   // "host:port" of a real endpoint -> Relay
    private ServerSocket _endpoint;                // where client ORBs open callback connections
    private Hashtable _callbacks = new Hashtable();   // callback id -> Callback

    GateKeeper(ORB orb, int port) {
        _orb = orb;
        _port = port;
    }

    public static void main(String[] args) throws Exception {
        ORB orb = (ORB) org.omg.CORBA.ORB.init(new String[0], null);
        org.omg.CORBA.BOA boa = orb.BOA_init();

        GateKeeper gk = new GateKeeper(orb, Integer.parseInt(args[0]));
        boa.obj_is_ready(gk);
        ResolverHelper.narrow(orb.resolve_initial_references("URLNamingResolver"))
            .force_register_url(args[1], gk.alias(gk));
        System.out.println("GateKeeper ready on TCP "
                           + InetAddress.getLoopbackAddress().getHostAddress() + ":" + args[0]);
        boa.impl_is_ready();
    }

    public String[] _ids() {
        return new String[] { AliasManagerHelper.id() };
    }

    public MethodPointer[] _methods() {
        return new MethodPointer[] {
            new MethodPointer("locate", 0, 0),
            new MethodPointer("importOrbProxyAs", 0, 1),
            new MethodPointer("exportWebServerAs", 0, 2),
            new MethodPointer("deactivateWebServer", 0, 3),
            new MethodPointer("getEnv", 0, 4),
            new MethodPointer("getEndpoint", 0, 5)
        };
    }

    public boolean _execute(MethodPointer method, InputStream in, OutputStream out) {
        switch (method.method_id) {
        case 0:
            out.write_Object(locate(in.read_string(), in.read_string(), in.read_string(),
                                    in.read_boolean()));
            return false;
        case 1:
            out.write_Object(importOrbProxyAs(in.read_Object(), StringsHelper.read(in),
                                              in.read_boolean()));
            return false;
        case 2:
            out.write_Object(exportWebServerAs(in.read_Object(), StringsHelper.read(in),
                                               in.read_long()));
            return false;
        case 3:
            deactivateWebServer(in.read_Object());
            return false;
        case 4:
            {
                StringHolder banner = new StringHolder();
                StringHolder host = new StringHolder();
                StringHolder machine = new StringHolder();
                getEnv(banner, host, machine);
                out.write_string(banner.value);
                out.write_string(host.value);
                out.write_string(machine.value);
                return false;
            }
        case 5:
            {
                StringHolder host = new StringHolder();
                IntHolder port = new IntHolder();
                getEndpoint(host, port);
                out.write_string(host.value);
                out.write_long(port.value);
                return false;
            }
        default:
            throw new MARSHAL();
        }
    }

    /**
     * BridgeEx passes the repository id, the object name and the host of a bind by name.
     */
    public org.omg.CORBA.Object locate(String repId, String name, String host, boolean proxy) {
        return alias(_orb.bind(repId, name, host, null));
    }

    public org.omg.CORBA.Object importOrbProxyAs(org.omg.CORBA.Object stub, String[] ids,
                                                 boolean proxy) {
        return alias(stub);
    }

    /**
     * port is the id of the callback connection the object's ORB opened (BridgeEx.streamId).
     */
    public org.omg.CORBA.Object exportWebServerAs(org.omg.CORBA.Object obj, String[] ids,
                                                  int port) {
        Callback callback = (Callback) _callbacks.get(Integer.valueOf(port));
        if (callback == null)
            throw new org.omg.CORBA.BAD_PARAM("no callback connection " + port);
        return _orb.iorToObject(alias(_orb.getDelegate(obj).ior(obj), callback));
    }

    public void deactivateWebServer(org.omg.CORBA.Object obj) {
        throw new NO_IMPLEMENT("deactivation is not served by this gatekeeper");
    }

    public void getEnv(StringHolder banner, StringHolder host, StringHolder machine) {
        banner.value = _orb.banner();
        host.value = InetAddress.getLoopbackAddress().getHostName();
        machine.value = System.getProperty("os.name") + " " + System.getProperty("os.arch");
    }

    public synchronized void getEndpoint(StringHolder host, IntHolder port) {
        if (_endpoint == null) {
            try {
                _endpoint = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new org.omg.CORBA.COMM_FAILURE("callback endpoint: " + e);
            }
            new Thread("Callback endpoint") {
                public void run() {
                    callbacks();
                }
            }.start();
        }
        host.value = InetAddress.getLoopbackAddress().getHostAddress();
        port.value = _endpoint.getLocalPort();
    }

    /** Accepts callback connections; each is told its id first. */
    private void callbacks() {
        for (int id = 1; ; id++) {
            try {
                Socket s = _endpoint.accept();
                Callback callback = new Callback(s);
                _callbacks.put(Integer.valueOf(id), callback);
                GiopOutputStream out = _orb.newGiopOutputStream();
                out.write_long(id);
                s.getOutputStream().write(out.toByteArray());
                s.getOutputStream().flush();
                callback.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * The reference with each IIOP profile pointed at a relay to its endpoint, or to the callback
     * given; other profiles are dropped, so the client can only go through the gatekeeper.
     */
    private org.omg.CORBA.Object alias(org.omg.CORBA.Object obj) {
        return _orb.iorToObject(alias(_orb.getDelegate(obj).ior(obj), null));
    }

    private IOR alias(IOR ior, Callback callback) {
        Vector profiles = new Vector();
        for (int i = 0; i < ior.profiles.length; i++) {
            if (ior.profiles[i].tag != TAG_INTERNET_IOP.value)
                continue;
            IiopProtocol iiop = (IiopProtocol) _orb.protocolManager().getProtocol(ior.profiles[i]);
            ProfileBody body = iiop.profileBody(ior.profiles[i]);
            Relay relay;
            if (callback == null) {
                relay = relay(body.host, body.port & 0xffff);
            } else {
                relay = relay(InetAddress.getLoopbackAddress().getHostAddress(), callback.port());
                relay._callback = callback;
            }
            body.host = InetAddress.getLoopbackAddress().getHostAddress();
            body.port = (short) relay.port();
            profiles.addElement(iiop.taggedProfile(body));
        }
        TaggedProfile[] p = new TaggedProfile[profiles.size()];
        profiles.copyInto(p);
        return new IOR(ior.type_id, p);
    }

    /**
     * A Reply or LocateReply that forwards, with the IOR it forwards to made an alias (on the
     * callback given, for a reply that came over it); any other message as it is.
     */
    private byte[] rewrite(byte[] msg, Callback callback) {
        if (msg[7] != 1 && msg[7] != 4)
            return msg;
        boolean little = (msg[6] & 1) != 0;
        GiopInputStream in = _orb.newGiopInputStream(msg);
        in.byteOrder(little);
        GiopOutputStream out = _orb.newGiopOutputStream();
        out.byteOrder(little);
        byte[] head = new byte[12];
        in.read_octet_array(head, 0, 12);
        out.write_octet_array(head, 0, 12);
        if (msg[7] == 1) {
            ReplyHeader reply = ReplyHeaderHelper.read(in);
            if (reply.reply_status.value() != ReplyStatusType._LOCATION_FORWARD)
                return msg;
            ReplyHeaderHelper.write(out, reply);
        } else {
            LocateReplyHeader reply = LocateReplyHeaderHelper.read(in);
            if (reply.locate_status.value() != LocateStatusType._OBJECT_FORWARD)
                return msg;
            LocateReplyHeaderHelper.write(out, reply);
        }
        IORHelper.write(out, alias(IORHelper.read(in), callback));
        byte[] b = out.toByteArray();
        int size = b.length - 12;
        for (int i = 0; i < 4; i++)
            b[little ? 8 + i : 11 - i] = (byte) (size >>> (8 * i));
        return b;
    }

    /** One GIOP message: the 12-byte header and the body whose size it gives. */
    private static byte[] message(java.io.InputStream in) throws IOException {
        DataInputStream din = new DataInputStream(in);
        byte[] header = new byte[12];
        din.readFully(header);
        // bit 0 of byte 6 is the byte order in GIOP 1.0 and 1.1 alike
        boolean little = (header[6] & 1) != 0;
        int size = 0;
        for (int i = 0; i < 4; i++)
            size |= (header[little ? 8 + i : 11 - i] & 0xff) << (8 * i);
        byte[] msg = new byte[12 + size];
        System.arraycopy(header, 0, msg, 0, 12);
        din.readFully(msg, 12, size);
        return msg;
    }

    /**
     * The first relay, the AliasManager's own, listens on the port given; the others on free ones.
     */
    private synchronized Relay relay(String host, int port) {
        String key = host + ":" + port;
        Relay relay = (Relay) _relays.get(key);
        if (relay == null) {
            try {
                relay = new Relay(_relays.isEmpty() ? _port : 0, host, port);
            } catch (IOException e) {
                throw new org.omg.CORBA.COMM_FAILURE("relay: " + e);
            }
            _relays.put(key, relay);
            relay.start();
        }
        return relay;
    }

    /** Forwards the connections made to one loopback port to one real IIOP endpoint. */
    class Relay extends Thread
    {
        private ServerSocket _socket;
        private String _host;
        private int _port;
        private Callback _callback;   // the callback whose port the endpoint is, if any

        Relay(int listen, String host, int port) throws IOException {
            super("Relay " + host + ":" + port);
            _socket = new ServerSocket(listen, 50, InetAddress.getLoopbackAddress());
            _host = host;
            _port = port;
            setDaemon(true);
        }

        int port() {
            return _socket.getLocalPort();
        }

        public void run() {
            while (true) {
                try {
                    final Socket s = _socket.accept();
                    new Thread() {
                        public void run() {
                            serve(s);
                        }
                    }.start();
                } catch (IOException e) {
                    return;
                }
            }
        }

        private void serve(Socket s) {
            try {
                java.io.InputStream in = new BufferedInputStream(s.getInputStream());
                in.mark(4);
                byte[] magic = new byte[4];
                new DataInputStream(in).readFully(magic);
                in.reset();
                if (new String(magic, "ISO-8859-1").equals("GIOP")) {
                    Socket target = new Socket(_host, _port);
                    pipe(target.getInputStream(), s.getOutputStream(), target, s, true);
                    pipe(in, target.getOutputStream(), s, target, false);
                } else {
                    tunnel(in, s.getOutputStream());
                    s.close();
                }
            } catch (IOException e) {
                close(s);
            }
        }

        /**
         * One HTTP request: its body is one GIOP message, sent to the endpoint on a connection of
         * its own; a Request or LocateRequest gets the one reply message back as the response.
         */
        private void tunnel(java.io.InputStream in, java.io.OutputStream out) throws IOException {
            int length = 0;
            for (String line = line(in); line.length() > 0; line = line(in)) {
                if (line.toLowerCase().startsWith("content-length:"))
                    length = Integer.parseInt(line.substring(15).trim());
            }
            byte[] body = new byte[length];
            new DataInputStream(in).readFully(body);

            byte[] reply = new byte[0];
            try (Socket target = new Socket(_host, _port)) {
                target.getOutputStream().write(body);
                target.getOutputStream().flush();
                if (body.length >= 12 && (body[7] == 0 || body[7] == 3))
                    reply = rewrite(message(target.getInputStream()), _callback);
            }
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/x-hiop\r\nContent-Length: "
                       + reply.length + "\r\n\r\n").getBytes("ISO-8859-1"));
            out.write(reply);
            out.flush();
        }

        private String line(java.io.InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int c = in.read(); c != '\n'; c = in.read()) {
                if (c == -1)
                    throw new IOException("end of stream in the request head");
                if (c != '\r')
                    b.write(c);
            }
            return b.toString("ISO-8859-1");
        }

        /**
         * Copies from in to out on a thread of its own, message by message with forwards rewritten
         * when replies is set; the end of either side closes both.
         */
        private void pipe(final java.io.InputStream in, final java.io.OutputStream out,
                          final Socket from, final Socket to, final boolean replies) {
            new Thread() {
                public void run() {
                    byte[] buf = new byte[4096];
                    try {
                        if (replies) {
                            while (true) {
                                out.write(rewrite(message(in), _callback));
                                out.flush();
                            }
                        }
                        for (int n = in.read(buf); n != -1; n = in.read(buf)) {
                            out.write(buf, 0, n);
                            out.flush();
                        }
                    } catch (IOException e) {
                    }
                    close(from);
                    close(to);
                }
            }.start();
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
        }
    }

    /**
     * Where the request id is in a GIOP 1.0 or 1.1 Request or Reply (after the service contexts,
     * each a long and an octet sequence, 4-aligned) or in the other messages that have one (first).
     */
    private static int requestId(byte[] msg) {
        if (msg[7] != 0 && msg[7] != 1)
            return 12;
        int at = 16;
        for (int n = ulong(msg, 12); n > 0; n--)
            at = (at + 8 + ulong(msg, at + 4) + 3) & ~3;
        return at;
    }

    /** The unsigned long at the offset given, in the message's byte order. */
    private static int ulong(byte[] msg, int at) {
        boolean little = (msg[6] & 1) != 0;
        int value = 0;
        for (int i = 0; i < 4; i++)
            value |= (msg[little ? at + i : at + 3 - i] & 0xff) << (8 * i);
        return value;
    }

    private static void ulong(byte[] msg, int at, int value) {
        boolean little = (msg[6] & 1) != 0;
        for (int i = 0; i < 4; i++)
            msg[little ? at + i : at + 3 - i] = (byte) (value >>> (8 * i));
    }

    /**
     * One callback connection and the loopback port that relays of its aliases connect to: each
     * Request and LocateRequest made there goes on over the callback connection under an id of
     * its own, and its reply goes back to where it came from under the id it came with.
     */
    class Callback extends Thread
    {
        private Socket _callback;
        private ServerSocket _socket;
        private Vector _clients = new Vector();
        private Hashtable _waiting = new Hashtable();   // id sent on -> { Socket, original id }
        private int _next;

        Callback(Socket callback) throws IOException {
            super("Callback " + callback);
            _callback = callback;
            _socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            setDaemon(true);
        }

        int port() {
            return _socket.getLocalPort();
        }

        public void run() {
            new Thread() {
                public void run() {
                    replies();
                }
            }.start();
            while (true) {
                try {
                    final Socket s = _socket.accept();
                    _clients.addElement(s);
                    new Thread() {
                        public void run() {
                            requests(s);
                        }
                    }.start();
                } catch (IOException e) {
                    return;
                }
            }
        }

        private void requests(Socket s) {
            try {
                java.io.InputStream in = new BufferedInputStream(s.getInputStream());
                while (true) {
                    byte[] msg = message(in);
                    if (msg[7] != 0 && msg[7] != 3)
                        continue;
                    int at = requestId(msg);
                    synchronized (this) {
                        // a oneway Request (response_expected false) gets no reply
                        if (msg[7] == 3 || msg[at + 4] != 0)
                            _waiting.put(Integer.valueOf(_next + 1),
                                         new Object[] { s, Integer.valueOf(ulong(msg, at)) });
                        ulong(msg, at, ++_next);
                        _callback.getOutputStream().write(msg);
                        _callback.getOutputStream().flush();
                    }
                }
            } catch (IOException e) {
                _clients.removeElement(s);
                close(s);
            }
        }

        /** Until the callback connection ends; then its clients and port are closed too. */
        private void replies() {
            try {
                java.io.InputStream in = new BufferedInputStream(_callback.getInputStream());
                while (true) {
                    byte[] msg = message(in);
                    if (msg[7] != 1 && msg[7] != 4)
                        continue;
                    int at = requestId(msg);
                    Object[] from = (Object[]) _waiting.remove(Integer.valueOf(ulong(msg, at)));
                    if (from == null)
                        continue;
                    ulong(msg, at, ((Integer) from[1]).intValue());
                    try {
                        ((Socket) from[0]).getOutputStream().write(msg);
                        ((Socket) from[0]).getOutputStream().flush();
                    } catch (IOException e) {
                        close((Socket) from[0]);
                    }
                }
            } catch (IOException e) {
            }
            close(_callback);
            try {
                _socket.close();
            } catch (IOException e) {
            }
            for (int i = 0; i < _clients.size(); i++)
                close((Socket) _clients.elementAt(i));
        }
    }
}
