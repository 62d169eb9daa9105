package com.valrovio.vbroker.ds;

import com.valrovio.vbroker.CORBA.IiopStream;
import com.valrovio.vbroker.CORBA.Locator;
import com.valrovio.vbroker.CORBA.ORB;
import com.valrovio.vbroker.CORBA.OrbObject;
import com.valrovio.vbroker.CORBA.StubDelegate;
import com.valrovio.vbroker.IIOP.ProfileBody;

import java.net.DatagramSocket;
import java.net.SocketException;

import org.omg.CORBA.BindOptions;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Skeleton;

/**
* Locator that finds and registers objects through the OSAgent over UDP.
* 
*/
public class DSUser implements Locator, OrbObject {

   ///////////////////////////////////////////////////////////////////////////////////////
   //
   //  Data members
   //
   ///////////////////////////////////////////////////////////////////////////////////////

   private static final int TOTAL_SENDS_PER_INVOCATION = 5;
   private static final int MIN_DELAY_BETWEEN_SENDS = 500; // 500 milliseconds

   /**
    * Delimiter used in a global name to separate the subcomponents
    */
   private static final String DELIM = "_";

        private boolean backwardCompatible = true;

   private ORB             _orb;
   private DatagramSocket  _socket;
   private DSAddr          _addr;
   private DSAddr          _agentAddr;
   private DSAddr          _clientAddr;

   private static long     _counter    = 0;

   ///////////////////////////////////////////////////////////////////////////////////////
   //
   //  Public methods
   //
   ///////////////////////////////////////////////////////////////////////////////////////

   public DSUser() {
      try {
         _socket = new DatagramSocket();
      }
      catch (SocketException e) {
         throw new INITIALIZE(e.toString());
      }

      new AreYouAlive(this);
   }

   public void init(ORB orb, Object[] args) {
      _orb = orb;
      backwardCompatible = _orb.backwardCompatible;
   }

   // package accessible
   static int counter() {
      if (_counter == 0) {
         _counter = System.currentTimeMillis();
      }
      return (int) _counter++;
   }

   private synchronized DSResource doInvoke(DSResource resource, boolean firstTime) {

   // If firstTime is true, then it means that we need to send a packet
   // before the call to receive.

      int lastSend = firstTime ? -1 : 0;

   // Send the datagram to the agent

      for (int i = 0; i < TOTAL_SENDS_PER_INVOCATION; i++) {

      // send the request again if it has not been sent yet.

         if (lastSend < i) {        
            OStream o = new OStream();
            o.write_Resource(resource);
            o.flush(_socket, _agentAddr.inetAddress(), _agentAddr.portNumber());
            lastSend = i;
         }

      // launch a thread to receive the reply

         DatagramThread thread = new DatagramThread(_socket);
         thread.setDaemon(true);
         try {
            // Give it some time to get the reply: its receive ends then, so it takes no later one
            _socket.setSoTimeout(MIN_DELAY_BETWEEN_SENDS << i);
         }
         catch (SocketException e) {
            throw new COMM_FAILURE(e.toString());
         }
         thread.start();

      // wait for the reply

         try {
            thread.join();
         }
         catch (InterruptedException e) {
            ;
         }

      // if the thread did not get anything, keep looping around until we try
      // as many times as we are supposed to.

         if (thread.packet() == null) {
            continue;
         }

      // if the thread did get a packet, extract the resource, send a reply to the sender
      // if we received a request.

         else {
            IStream in = new IStream(thread.packet());
            DSResource result = in.read_Resource();
            if (!(result instanceof DSRequest)) {
                        return result;
            }

            OStream out = new OStream();
            out.write_Resource(new DSReply((DSRequest) result));
            out.flush(_socket, in);

            i--;
         }
      }

      throw new COMM_FAILURE("Could not contact OSAgent");
   }

   DSAReply invoke(DSAMessage msg) {
      boolean firstTime = true;
      for (;;) {
         DSResource result = doInvoke(msg, firstTime);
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

   public void login(String host, int port) {
               if (!( (_clientAddr == null ) && (_agentAddr  == null ))) {
                  throw new INITIALIZE("DSUser is already logged in");
               }
      _agentAddr = new DSAddr(host, port);
                _clientAddr = new DSAddr(_orb.getLocalHost(), _socket.getLocalPort());

      try {
      DSAReply reply = invoke(new DSAMessage(6, null));
      if (! reply.ok() || 
          reply.replyType() != 5 || 
          ! (reply.messageObject() instanceof DSAddr)) {
                        throw new INITIALIZE();
      }

      _agentAddr = (DSAddr) reply.messageObject();

      DSReply reply1 = invoke(new DSRequest(0, new DSLogin(_orb.getLocalHost(), _clientAddr.portNumber())));
      if (! reply1.ok() || reply1.replyType() != 2) {
                        throw new INITIALIZE();
                }
      }
      catch (RuntimeException e) {
         _agentAddr = null;
         _clientAddr = null;
         throw e;
      }
   }

   public void logout() {
      DSReply reply = invoke(new DSRequest(10, null));
               _addr = null;
               _agentAddr = null;
               _clientAddr = null;
               
      if (! reply.ok() || reply.replyType() != 12) {
                  throw new COMM_FAILURE();
      }
   }

   private DSAddr addr() {
      if (_addr == null) {
         _addr = new DSAddr(_orb.getLocalHost(), _orb.boa().listenPortNumber());
      }
      return _addr;
   }

   public org.omg.CORBA.Object getObject(String repId, String objectName, String hostName, BindOptions options) {
       
               try {
                       return doGetObject(repId, objectName, hostName, options);
               } 
               catch (SystemException ex) {
                       if (backwardCompatible) {
                               // retry with the IDL name; on failure the original exception is thrown
                               try {
                                       return doGetObject(_orb.repIdToIdlName(repId), objectName, hostName, options);
                               }
                               catch (SystemException ex1) {
                               }
                       }
                       ex.fillInStackTrace();
                       throw(ex);
               }
       }


   private org.omg.CORBA.Object doGetObject(
           String repId, String objectName, String hostName, BindOptions options) {

      StringBuffer str = new StringBuffer();
      if (hostName != null) {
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
         if (objectName != null) {
            err += "\n\t   object name : " + objectName;
         }
         if (hostName != null) {
            err += "\n\t     host name : " + hostName;
         }
         err += "\n";
                        throw new NO_IMPLEMENT(err);
      }

      DSProvider provider = (DSProvider) reply.reply();
      DSAddr addr = provider.addr();

      // Create a partial object reference

      org.omg.CORBA.Object obj = _orb.toObject(repId, objectName, hostName, options, addr.hostName(), addr.portNumber());

      // add the DSProvider into the delegate

      ((StubDelegate) _orb.getDelegate(obj)).provider(obj, provider);
      return obj;
   }

   public org.omg.CORBA.Object upgradeObject(org.omg.CORBA.Object obj) {

      // get the previous provider (if any provider has been set)

      DSProvider prov = (DSProvider) ((StubDelegate)_orb.getDelegate(obj)).provider(obj);

      // re-register the client if there was a provider

      if (prov != null) {
         DSAddr agentAddr = prov.agentAddr();
         DSResource req = new DSAMessage(7, prov);
         OStream o = new OStream();
         o.write_Resource(req);
         o.flush(_socket, agentAddr.inetAddress(), agentAddr.portNumber());
      }

      // get a client binding over CORBA

      return _orb.rebind(obj);
   }

   private void doName(String repId, String ior, boolean bind) {
      DSName name = new DSName(repId, new DSName(ior));
      DSProvider binding = new DSProvider(name, addr(), _clientAddr, _agentAddr, _clientAddr.portNumber()); 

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

       for (int i = 0; i < repIds.length; i++) {
          String repId = repIds[i];

          // repository id
          doName(repId, ior, bind);

          // repository id and object name
          doName(repId + delim2 + objectName, ior, bind);

          // host name, repository id and object name
          doName(hostName + delim2 + repId + delim2 + objectName, ior, bind);

          // host name and repository id
          doName(hostName + delim2 + repId, ior, bind);
       }

       if (backwardCompatible) {

                       for (int i = 0; i < repIds.length; i++) {
          String idlName = _orb.repIdToIdlName(repIds[i]);

          // idl name
          doName(idlName, ior, bind);

          // idl name and object name
          doName(idlName + delim2 + objectName, ior, bind);

          // host name, idl name and object name
          doName(hostName + delim2 + idlName + delim2 + objectName, ior, bind);

          // host name and idl name
          doName(hostName + delim2 + idlName, ior, bind);
       }
               }
    }

   public void addSkeleton(Skeleton root, int port) {
      if (root._is_persistent()) {
         doNames(root, true);
      }
   }
   public void removeSkeleton(Skeleton root) {
      if (root._is_persistent()) {
         doNames(root, false);
      }
   }

   public void importStub(org.omg.CORBA.Object stub) {
   }

   public IiopStream createStream() {
      throw new INTERNAL();
   }

   public IiopStream connect(ORB orb, ProfileBody p) {
      return IiopStream.connect(orb, p);
   }
}
