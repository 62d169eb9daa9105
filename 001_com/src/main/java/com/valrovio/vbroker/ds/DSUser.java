package com.valrovio.vbroker.ds;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.ChainBindInterceptorHelper;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.DefaultBindInterceptor;
import com.valrovio.vbroker.orb.GiopInputStream;
import com.valrovio.vbroker.orb.IiopProtocol;
import com.valrovio.vbroker.orb.LocatorProfileBody;
import com.valrovio.vbroker.orb.LocatorProfileBodyHelper;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.ObjectId;
import com.valrovio.vbroker.orb.OrbObject;
import com.valrovio.vbroker.orb.PersistentId;
import com.valrovio.vbroker.orb.Registrar;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Skeleton;

/**
* Locator that finds and registers objects through the OSAgent over UDP: the ORB's registrar for
* persistent skeletons and the bind interceptor that resolves locator profiles.
* 
*/
public class DSUser extends DefaultBindInterceptor implements Registrar, OrbObject {

   ///////////////////////////////////////////////////////////////////////////////////////
   //
   //  Data members
   //
   ///////////////////////////////////////////////////////////////////////////////////////

   private static final int TOTAL_SENDS_PER_INVOCATION = 5;
   private static final int MIN_DELAY_BETWEEN_SENDS = 500; // 500 milliseconds
   private static final int MAX_PACKET_LENGTH = 1024;
   private static final int DEFAULT_OSAGENT_PORT = 14000;
   private static final int TAG_LOCATOR = com.valrovio.vbroker.IOP.TAG_VSGN_LOCATOR.value;

   /**
    * Delimiter used in a global name to separate the subcomponents
    */
   private static final String DELIM = "_";

        private boolean backwardCompatible = true;

   private ORB             _orb;
   private DatagramSocket  _socket;
   private DSAddr          _agentAddr;
   private DSAddr          _clientAddr;
   private OADUser         _oadUser;

   private static long     _counter    = 0;

   ///////////////////////////////////////////////////////////////////////////////////////
   //
   //  Public methods
   //
   ///////////////////////////////////////////////////////////////////////////////////////

   public DSUser() {
      try {
         // Bound to any free local port. That port becomes the client address given to the agent
         // at login.
         _socket = new DatagramSocket();
      }
      catch (SocketException e) {
         throw new INITIALIZE(e.toString());
      }

      // Scheduled before login, so agent requests are answered from construction on.
      new AreYouAlive(this);
   }

   /**
    * Logs in to the agent at ORBagentAddr:ORBagentPort (localhost and 14000 when unset), then
    * joins the ORB's bind interceptor chain.
    */
   public void init(ORB orb, Object[] args) {
      _orb = orb;
      backwardCompatible = _orb.backwardCompatible;

      String host = _orb.getString("ORBagentAddr");
      // An unset or empty address means localhost, and a port of 0 means unset and gives 14000.
      if (host == null || host.length() == 0) {
         host = "localhost";
      }
      int port = _orb.getInt("ORBagentPort");
      if (port == 0) {
         port = DEFAULT_OSAGENT_PORT;
      }
      // A failed login throws INITIALIZE before the bind interceptor is added.
      login(host, port);

      // a server started by the OAD reports its objects to it as well
      if (_orb.getString("OAoad_uid") != null) {
         _oadUser = new OADUser(_orb, _orb.debug);
      }

      try {
         ChainBindInterceptorHelper.narrow(
            _orb.resolve_initial_references("ChainBindInterceptor")).add(this);
      }
      catch (InvalidName e) {
         throw new INITIALIZE("Interceptors not installed: " + e);
      }
   }

   // package accessible
   static int counter() {
      // Seeded from the clock on first use, then counted up. The cast keeps the low 32 bits of the
      // long.
      if (_counter == 0) {
         _counter = System.currentTimeMillis();
      }
      return (int) _counter++;
   }

   /**
    * Waits up to the timeout for one packet on the socket; null when none came.
    */
   private DatagramPacket receive(int timeout) {
      byte buffer[] = new byte[MAX_PACKET_LENGTH];
      DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
      try {
         // Any read error is treated like a timeout, so the caller sees null.
         _socket.setSoTimeout(timeout);
         _socket.receive(packet);
         return packet;
      }
      catch (SocketTimeoutException e) {
         return null;
      }
      catch (IOException e) {
         return null;
      }
   }

   /**
    * Answers a request of the agent (ARE_YOU_ALIVE, CLOSE); returns any other resource.
    */
   private DSResource answer(DatagramPacket packet) {
      IStream in = new IStream(packet);
      DSResource result = in.read_Resource();
      // An agent request is answered at once on the same socket, to the sender of the packet.
      // Every other resource goes back to the caller.
      if (!(result instanceof DSRequest)) {
         return result;
      }

      OStream out = new OStream();
      out.write_Resource(new DSReply((DSRequest) result));
      out.flush(_socket, in);
      return null;
   }

   /**
    * Called by AreYouAlive between invocations: answers the agent's pending requests.
    */
   synchronized void poll() {
      DatagramPacket packet;
      // A 1 ms timeout drains whatever is queued without blocking. Any non-request resource read
      // here is dropped.
      while ((packet = receive(1)) != null) {
         answer(packet);
      }
   }

   /**
    * Synchronized like poll, so only one reader takes packets off the socket.
    */
   private synchronized DSResource doInvoke(DSResource resource, boolean firstTime) {

   // If firstTime is true, then it means that we need to send a packet
   // before the call to receive.

      int lastSend = firstTime ? -1 : 0;

   // Send the datagram to the agent

      for (int i = 0; i < TOTAL_SENDS_PER_INVOCATION; i++) {

      // send the request again if it has not been sent yet.

         if (lastSend < i) {        
            // With firstTime false, lastSend starts at 0, so the first pass only waits for the
            // reply to the earlier send.
            OStream o = new OStream();
            o.write_Resource(resource);
            o.flush(_socket, _agentAddr.inetAddress(), _agentAddr.portNumber());
            lastSend = i;
         }

      // wait for the reply, giving it some more time on each send

         DatagramPacket packet = receive(MIN_DELAY_BETWEEN_SENDS << i);

      // if nothing came, keep looping around until we try
      // as many times as we are supposed to.

      // if a packet came, extract the resource, send a reply to the sender
      // if we received a request.

         if (packet != null) {
            DSResource result = answer(packet);
            if (result != null) {
               // Any non-request resource is returned; invoke checks its type and number.
               return result;
            }
            // An answered agent request does not count as a try. The same step repeats with the
            // same wait and no new send.
            i--;
         }
      }

      // Reached after five sends with timeouts of 500, 1000, 2000, 4000 and 8000 ms, 15.5 s of
      // waiting in all.
      throw new COMM_FAILURE("Could not contact OSAgent");
   }

   DSAReply invoke(DSAMessage msg) {
      boolean firstTime = true;
      for (;;) {
         DSResource result = doInvoke(msg, firstTime);
         // A reply of another type, or to another message number, is skipped and the wait goes on
         // without resending.
         if ((result instanceof DSAReply) &&
             (((DSAReply) result).requestNumber() == msg.messageNumber())) {
            return (DSAReply) result;
         }
         firstTime = false;
      }
   }

   DSReply invoke(DSRequest msg) {
      boolean firstTime = true;
      for (;;) {
         DSResource result = doInvoke(msg, firstTime);
         if (result instanceof DSReply &&
             ((DSReply) result).requestNumber() == msg.messageNumber()) {
            return (DSReply) result;
         }
         firstTime = false;
      }
   }

   private void login(String host, int port) {
      _agentAddr = new DSAddr(host, port);
                // Set before the first invoke. The login request and every later registration
                // carry this port.
                _clientAddr = new DSAddr(_orb.getLocalHost(), _socket.getLocalPort());

      DSAReply reply = invoke(new DSAMessage(6, null));
      if (! reply.ok() || 
          reply.replyType() != 5 || 
          ! (reply.messageObject() instanceof DSAddr)) {
                        throw new INITIALIZE();
      }

      // Later requests go to the address in the agent's reply, not to the configured one.
      _agentAddr = (DSAddr) reply.messageObject();

      DSReply reply1 = invoke(new DSRequest(0, new DSLogin(_orb.getLocalHost(), _clientAddr.portNumber())));
      if (! reply1.ok() || reply1.replyType() != 2) {
                        throw new INITIALIZE();
                }
   }

   /**
    * The address clients reach the skeleton at: host and port of its first IIOP profile.
    */
   private DSAddr addr(Skeleton skel) {
      IOR ior = _orb.getDelegate(skel).ior(skel);
      for (int i = 0; i < ior.profiles.length; i++) {
         // Tag 0 is the IIOP profile tag, and only the first such profile is used.
         if (ior.profiles[i].tag == 0) {
            IiopProtocol iiop = (IiopProtocol) _orb.protocolManager().getProtocol(ior.profiles[i]);
            ProfileBody body = iiop.profileBody(ior.profiles[i]);
            return new DSAddr(body.host, iiop.port(body));
         }
      }
      throw new INTERNAL("No IIOP profile in " + ior);
   }

   private DSProvider getProvider(String repId, String objectName, String hostName) {
       
               try {
                       return doGetProvider(repId, objectName, hostName);
               } 
               catch (SystemException ex) {
                       // With backward compatibility, the IDL name of the id is tried as well. Its
                       // failure is ignored and the first exception is rethrown.
                       if (backwardCompatible) {
                               // retry with the IDL name; on failure the original exception is thrown
                               try {
                                       return doGetProvider(_orb.repIdToIdlName(repId), objectName, hostName);
                               }
                               catch (SystemException ex1) {
                               }
                       }
                       // fillInStackTrace records the stack at this point.
                       ex.fillInStackTrace();
                       throw(ex);
               }
       }


   private DSProvider doGetProvider(String repId, String objectName, String hostName) {

      StringBuffer str = new StringBuffer();
      // Name parts are joined with "_" as host, repository id, object name, e.g. "h_IDL:A:1.0_o".
      // An empty host or object name is left out.
      if (hostName != null && !hostName.equals("")) {
         str.append(hostName);
         str.append(DELIM);
      }
      str.append(repId);
      if (!objectName.equals("")) {
         str.append(DELIM);
         str.append(objectName);
      }

      DSResource name = new DSName(str.toString());
      DSReply reply = invoke(new DSRequest(3, name));
      if (! reply.ok() || reply.replyType() != 5 || ! (reply.reply() instanceof DSProvider)) {
         String err = "\n  The OSAgent could not locate the following object:";
         if (repId != null) {
            err += "\n\t repository id : " + repId;
         }
         if (objectName != null && !objectName.equals("")) {
            err += "\n\t   object name : " + objectName;
         }
         if (hostName != null && !hostName.equals("")) {
            err += "\n\t     host name : " + hostName;
         }
         err += "\n";
                        throw new NO_IMPLEMENT(err);
      }

      return (DSProvider) reply.reply();
   }

   /**
    * A reference to the persistent object of that type and name at the provider's address.
    */
   private IOR toIOR(String repId, String objectName, DSProvider provider) {
      DSAddr addr = provider.addr();
      IiopProtocol iiop = (IiopProtocol) _orb.protocolManager().profile(0);
      // (short) keeps the low 16 bits, so port 40000 is stored as -25536, which has the same 16
      // bits.
      ProfileBody body = new ProfileBody(new Version((byte) 1, (byte) 0), addr.hostName(),
         (short) addr.portNumber(), new PersistentId(_orb, repId, objectName).bytes(), null);
      return new IOR(repId, new TaggedProfile[] { iiop.taggedProfile(body) });
   }

   /**
    * Resolves a reference holding the locator profile through the agent. The provider is kept in
    * the closure for bind_failed.
    */
   public boolean bind(IORHolder ior, org.omg.CORBA.Object obj, Closure closure) {
      // Only a reference with exactly one profile, a locator profile, is handled; false leaves the
      // reference untouched.
      if (ior.value.profiles.length != 1 || ior.value.profiles[0].tag != TAG_LOCATOR) {
         return false;
      }
      GiopInputStream in = _orb.newGiopInputStream(ior.value.profiles[0].profile_data);
      // The profile data is an encapsulation whose first octet gives its byte order.
      in.byteOrder(in.read_boolean());
      LocatorProfileBody locator = LocatorProfileBodyHelper.read(in);

      String repId = ior.value.type_id;
      DSProvider provider = getProvider(repId, locator.object_name, locator.host);
      ior.value = toIOR(repId, locator.object_name, provider);
      // Kept so bind_failed can report this provider.
      closure.object = provider;
      return true;
   }

   /**
    * The provider found by bind could not be reached: tell its agent the provider is suspect and
    * ask again, once.
    */
   public boolean bind_failed(IORHolder ior, org.omg.CORBA.Object obj, Closure closure) {
      if (!(closure.object instanceof DSProvider) || obj == null) {
         return false;
      }
      DSProvider prov = (DSProvider) closure.object;
      // Cleared so that a second failure of the same bind returns false: one report and one retry.
      closure.object = null;

      DSAddr agentAddr = prov.agentAddr();
      DSResource req = new DSAMessage(7, prov);
      OStream o = new OStream();
      o.write_Resource(req);
      // Sent once, straight to the provider's agent, without waiting for an answer.
      o.flush(_socket, agentAddr.inetAddress(), agentAddr.portNumber());

      return rebind(ior, obj, closure);
   }

   /**
    * A persistent object whose server went away is looked up again by type and name.
    */
   public boolean rebind(IORHolder ior, org.omg.CORBA.Object obj, Closure closure) {
      ObjectId oid = _orb.getDelegate(obj).object_id(obj);
      if (!(oid instanceof PersistentId)) {
         return false;
      }
      PersistentId pid = (PersistentId) oid;
      try {
         ior.value = toIOR(pid.repId(), pid.objectName(), getProvider(pid.repId(), pid.objectName(), null));
         return true;
      }
      catch (SystemException e) {
         // A failed lookup returns false instead of throwing.
         return false;
      }
   }

   private void doName(String repId, String ior, DSAddr addr, boolean bind) {
      DSName name = new DSName(repId, new DSName(ior));
      DSProvider binding = new DSProvider(name, addr, _clientAddr, _agentAddr, _clientAddr.portNumber()); 

      int opp  ; 
      int check; 
      if (bind) {
         opp   = 5;
         check = 7;
      }
      else {
         opp   = 6;
         check = 8;
      }

      // Each name is a separate round trip. A bad reply throws INTERNAL, and the names not yet
      // sent stay unsent.
      DSReply reply = invoke(new DSRequest(opp, binding));
      if (! reply.ok() || reply.replyType() != check) {
         throw new INTERNAL();
      }
   }

        private void doNames(Skeleton skel, boolean bind) {
                
                String delim2 = "_";
                
                String objectName   = skel._object_name(); 
                String hostName         = _orb.getLocalHost();
                String[] repIds = skel._ids();
                String ior      = _orb.object_to_string(skel);
                DSAddr addr     = addr(skel);

       // Four names per repository id, eight with backward compatibility; two ids need 8 or 16
       // round trips.
       for (int i = 0; i < repIds.length; i++) {
          String repId = repIds[i];

          // repository id
          doName(repId, ior, addr, bind);

          // repository id and object name
          doName(repId + delim2 + objectName, ior, addr, bind);

          // host name, repository id and object name
          doName(hostName + delim2 + repId + delim2 + objectName, ior, addr, bind);

          // host name and repository id
          doName(hostName + delim2 + repId, ior, addr, bind);
       }

       if (backwardCompatible) {

                       for (int i = 0; i < repIds.length; i++) {
          String idlName = _orb.repIdToIdlName(repIds[i]);

          // idl name
          doName(idlName, ior, addr, bind);

          // idl name and object name
          doName(idlName + delim2 + objectName, ior, addr, bind);

          // host name, idl name and object name
          doName(hostName + delim2 + idlName + delim2 + objectName, ior, addr, bind);

          // host name and idl name
          doName(hostName + delim2 + idlName, ior, addr, bind);
       }
               }
    }

   public void registerSkeleton(Skeleton root) {
      if (root._is_persistent()) {
         if (_oadUser != null) {
            // The OAD is told first on register and last on unregister, each time with the first
            // repository id only.
            _oadUser.informOAD(root, root._ids()[0], true);
         }
         doNames(root, true);
      }
   }

   public void unregisterSkeleton(Skeleton root) {
      if (root._is_persistent()) {
         doNames(root, false);
         if (_oadUser != null) {
            _oadUser.informOAD(root, root._ids()[0], false);
         }
      }
   }
}
