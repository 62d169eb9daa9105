/*
 * Runs the server side of one GIOP connection. Each thread reads messages from one IiopStream,
 * dispatches requests to skeletons, answers locate and shared-memory connect requests, and writes
 * each reply back to the same stream. run reads a header and body through the ORB, then
 * dispatchMessage either handles the message inline or, when the OAid property is ThreadPool,
 * hands it to a worker reused from the ORB's worker list. doMessage reserves the 12-byte message
 * header, lets a handler fill in the body, then backpatches the header with the size and byte
 * order. Every running thread is kept in one static list, which clearCache walks to drop each
 * thread's cached object key.
 */
package com.valrovio.vbroker.CORBA;

import com.valrovio.vbroker.GIOP.LocateReplyHeader;
import com.valrovio.vbroker.GIOP.LocateReplyHeaderHelper;
import com.valrovio.vbroker.GIOP.LocateRequestHeader;
import com.valrovio.vbroker.GIOP.LocateRequestHeaderHelper;
import com.valrovio.vbroker.GIOP.LocateStatusType;
import com.valrovio.vbroker.GIOP.MessageHeader;
import com.valrovio.vbroker.GIOP.MessageHeaderHelper;
import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.ReplyHeaderHelper;
import com.valrovio.vbroker.GIOP.ReplyStatusType;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.GIOP.RequestHeaderHelper;
import com.valrovio.vbroker.GIOP.ShmConnectReplyHeader;
import com.valrovio.vbroker.GIOP.ShmConnectReplyHeaderHelper;
import com.valrovio.vbroker.GIOP.ShmConnectRequestHeader;
import com.valrovio.vbroker.GIOP.ShmConnectRequestHeaderHelper;
import com.valrovio.vbroker.GIOP.ShmConnectStatusType;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHelper;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.IMP_LIMIT;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public class BoaStreamThread extends Thread {

    // constructors

    protected BoaStreamThread () {}
    /**
     * Each thread creates its own protocol handler through the class's no-argument constructor;
     * any failure during creation or init surfaces as INTERNAL.
     */
    BoaStreamThread (
                           ORB orb,
                           IiopStream stream,
                           Class protocolHandler) {
        _orb = orb;
        _stream = stream;
        if (protocolHandler != null) {
            // instantiate protocolHandler
            try {
                _protocolHandler = (ProtocolHandler)protocolHandler.newInstance();
                _protocolHandler.init(_orb);
            } catch (Exception e) {
                throw new INTERNAL(e.getMessage());
            }
        }

        // Pooling is on only when OAid is exactly ThreadPool; a missing property leaves it off.
        String oaid = _orb.getString("OAid");
        _pooling = (oaid != null) && oaid.equals("ThreadPool");
    }

// doLocateRequest:

    private void doLocateRequest (
        InputStream inputStream,
        OutputStream outputStream
    ) {
        // The reply echoes the request id; its status depends on how the object key resolves.
        LocateRequestHeader request = LocateRequestHeaderHelper.read(inputStream);

        LocateReplyHeader reply = new LocateReplyHeader();
        reply.request_id = request.request_id;

        IOR forward = null;
        ObjectId objectId;

        try {
            objectId = _orb.toObjectId(request.object_key);
            if (objectId == null) {
                throw new INV_OBJREF();
            }
            // A non-KeyId or a TransientId is forwarded to the skeleton's key-based IOR; only a
            // non-transient KeyId is reported as here.
            if (!(objectId instanceof KeyId) || (objectId instanceof TransientId)) {
                reply.locate_status = LocateStatusType.OBJECT_FORWARD;
                Skeleton skeleton = objectId.toSkeleton();
                SkeletonDelegate del = (SkeletonDelegate)skeleton._get_delegate();
                forward = del.key_ior(skeleton);
            } else {
                reply.locate_status = LocateStatusType.OBJECT_HERE;
            }
        } catch (SystemException type) {
            // Any system exception during lookup, including the INV_OBJREF for an unresolved key,
            // yields UNKNOWN_OBJECT and no IOR.
            reply.locate_status = LocateStatusType.UNKNOWN_OBJECT;
        }

        LocateReplyHeaderHelper.write(outputStream, reply);
        // The forwarding IOR follows the reply header only for OBJECT_FORWARD.
        if (reply.locate_status == LocateStatusType.OBJECT_FORWARD) {
            IORHelper.write(outputStream, forward);
        }
    }

// doShmConnectRequest:
  
    private void doShmConnectRequest (
        InputStream inputStream, 
        OutputStream outputStream
    ) {
        ShmConnectRequestHeader request = ShmConnectRequestHeaderHelper.read(inputStream);
        
        ShmConnectReplyHeader reply = new ShmConnectReplyHeader(
                                            request.request_id,
                                            ShmConnectStatusType.SHM_NOT_SUPPORTED
                                        );
                                        
        // shared memory connections are not supported
        ShmConnectReplyHeaderHelper.write(outputStream, reply);
    }

// get_principal:

    // get_principal returns the principal name of the object who's
    // request is currently being dispatched by the thread that invokes
    // the method.  If the object not currently being dispatched or the
    // calling thread is not dispatching requests, null is returned.

    static byte[] get_principal (org.omg.CORBA.Object obj) {
        Thread thread = Thread.currentThread();
        if (thread instanceof BoaStreamThread) {
            BoaStreamThread streamThread = (BoaStreamThread)thread;
            // Synchronizing on the thread uses the same lock as doRequest, so another thread never
            // reads _request and _skeleton while they change; the dispatching thread itself simply
            // re-enters the lock.
            synchronized (streamThread) {
                if ((streamThread._request != null)
                    && (streamThread._skeleton == obj)) {
                    // The match is by reference, so only the very skeleton now being dispatched
                    // yields a principal.
                    return streamThread._request.requesting_principal;
                }
            }
        }
        return null;
    }

// doRequest:

    private synchronized boolean doRequest (
        GiopInputStream inputStream,
        GiopOutputStream outputStream) {
    
        try {
            // Kept in a field so get_principal can see it during dispatch; the finally block
            // clears it.
            _request = RequestHeaderHelper.read(inputStream);
            outputStream.request(_request);

            ReplyHeader reply =
                new ReplyHeader(_request.service_context,
                                _request.request_id,
                                ReplyStatusType.NO_EXCEPTION);

            // The header is first written as NO_EXCEPTION to reserve its space; this offset lets
            // it be rewritten in place once the final status is known, since only reply_status
            // changes.
            int headerOffset = outputStream.offset();
            ReplyHeaderHelper.write(outputStream, reply);

            try {

                try {

                    // Find the skeleton

                    boolean match = false;
                    // Compares the key byte by byte with the previous request's key; on a match
                    // the cached _skeleton is reused without asking the ORB.
                    if (_request.object_key.length == _objectKey.length) {
                        match = true;
                        for (int i = 0; i < _objectKey.length; i++) {
                            if (_request.object_key[i] != _objectKey[i]) {
                                match = false;
                                break;
                            }
                        }
                    }

                    if (!match) {
                        // get skeleton
                        ObjectId objectId = _orb.toObjectId(_request.object_key);
                        if (objectId == null) {
                            // Ends up as a SYSTEM_EXCEPTION reply through the outer handler.
                            throw new INV_OBJREF();
                        }
                        _skeleton = objectId.toSkeleton();
                        _objectKey = _request.object_key;
                    }

                    // __bind and __unbind only add the skeleton to or remove it from this
                    // connection's _skeletons list; no servant code runs and the reply body stays
                    // empty.
                    if (_request.operation.equals("__bind")) {
                        
                        // no-op optimized internally
                        _skeletons.addElement(_skeleton);

                    } else if (_request.operation.equals("__unbind")) {

                        // no-op optimized internally
                        _skeletons.removeElement(_skeleton);

                    } else {

                        // invoke method

                        try {
                            SkeletonDelegate del = 
                                (SkeletonDelegate)_orb.getDelegate(_skeleton);
                            // execute marshals the results into outputStream and returns true when
                            // it wrote a user exception, which only changes the status.
                            boolean raised = del.execute(
                                _skeleton, _request, inputStream, outputStream
                            );
                            if (raised) {
                                reply.reply_status = ReplyStatusType.USER_EXCEPTION;
                            }
                        } catch (LocationForwardException e) {
                            // The status becomes LOCATION_FORWARD and the target IOR is written to
                            // the output.
                            reply.reply_status = ReplyStatusType.LOCATION_FORWARD;
                            IORHelper.write(outputStream, e.ior());
                        }

                    }

                } catch (RuntimeException e) {
                    // Runtime failures in lookup or servant code are printed and rethrown as
                    // IMP_LIMIT, so the client gets a system exception and this thread keeps
                    // serving.
                    e.printStackTrace();
                    SystemException type = new IMP_LIMIT("RuntimeException: " + e);
                    System.err.println("VisiBroker for Java runtime throwing: " + type);
                    throw type;
                }
                
            } catch (SystemException type) {
                // Any system exception, including the IMP_LIMIT above, turns the reply into
                // SYSTEM_EXCEPTION.
                reply.reply_status = ReplyStatusType.SYSTEM_EXCEPTION;
                SE.write(outputStream, type);
            }
            
            // rewrite reply header with correct status
            if (reply.reply_status != ReplyStatusType.NO_EXCEPTION) {
                int currentOffset = outputStream.offset();
                outputStream.offset(headerOffset);
                ReplyHeaderHelper.write(outputStream, reply);
                // Restoring the end offset keeps the body intact, so doMessage still sees where
                // the message ends.
                outputStream.offset(currentOffset);
            }
            
            // A request with response_expected false returns false, so doMessage sends nothing
            // back.
            return _request.response_expected;
        } finally {
            // Cleared on every path, exceptions included, so get_principal returns null once
            // dispatch ends.
            _request = null;
        }
    }

// doMessage:

    protected void doMessage (MessageHeader messageHeader, GiopInputStream inputStream) {
    
        GiopOutputStream outputStream = _orb.newGiopOutputStream();
        // leave room for the 12 byte GIOP message header
        outputStream.offset(12);
        // Replies use the same byte order as the request.
        outputStream.byteOrder(inputStream.byteOrder());
    
        // dispatch message:
    
        boolean sendsReply = true;
        switch (messageHeader.message_type) {
        case 0: // Request
            // The incoming header object is reused for the reply; only its type here, and its size
            // and flags below, are changed.
            messageHeader.message_type = 1; // Reply
            sendsReply = doRequest(inputStream, outputStream);
            break;
        case 2:
            // Types 2 and 5 and unknown types raise system exceptions; when handled inline, run
            // catches them, leaves its loop and closes the stream.
            throw new TRANSIENT(_orb.messageType(messageHeader));
        case 3: // LocateRequest
            messageHeader.message_type = 4; // LocateReply
            doLocateRequest(inputStream, outputStream);
            break;
        case 5:
            throw new COMM_FAILURE(_orb.messageType(messageHeader));
        case 7: // ShmConnectRequest
            messageHeader.message_type = 8; // ShmConnectReply
            doShmConnectRequest(inputStream, outputStream);
            break;
        default:
            throw new MARSHAL("Invalid message type: " + _orb.messageType(messageHeader));
        }

        // fix up message header and send reply:

        if (sendsReply) {
            int endOffset = outputStream.offset();
            // The size excludes the 12-byte header: a body ending at offset 40 gives message_size
            // 28.
            messageHeader.message_size = endOffset - 12;
            // The flags byte records the output stream's byte order as 1 or 0.
            messageHeader.flags = (byte)(outputStream.byteOrder() ? 1 : 0);
            outputStream.offset(0);
            MessageHeaderHelper.write(outputStream, messageHeader);
            outputStream.offset(endOffset);
            // With pooling, several workers may write replies to one stream, so each write holds
            // both the stream and socket locks to keep every reply contiguous.
            if (!_pooling) {
                _stream.write(outputStream.bytes(), 0, outputStream.offset());
            } else {
                synchronized(_stream) {
                    synchronized(_stream.socket()) {
                        _stream.write(outputStream.bytes(), 0, outputStream.offset());
                    }
                }
            }
        }
    }

    // dispatchMessage:

    private void dispatchMessage (MessageHeader messageHeader, GiopInputStream inputStream) {
        // Without pooling, the message is handled on this reader thread, so the next read waits
        // until the reply is sent.
        if (!_pooling) {
            doMessage(messageHeader, inputStream);
            return;
        }
        BoaStreamWorkerThread worker = null;
        int count;
        // The ORB's worker list holds idle workers; the last one is reused, otherwise a new worker
        // is created and added to the static thread list.
        synchronized(_orb.workerThreads()) {
            count = _orb.workerThreads().size();
            if (count == 0) {
                worker = new BoaStreamWorkerThread();
                _threads.addElement(worker);
            } else {
                // start last stopped thread as worker
                worker = (BoaStreamWorkerThread)_orb.workerThreads().elementAt(count-1);
                _orb.workerThreads().removeElementAt(count-1);
            }
        } // synchronized

        // we must set all state after creation of worker
        worker._orb = _orb;
        ((BoaStreamThread)worker)._stream = _stream;
        ((BoaStreamThread)worker)._protocolHandler = _protocolHandler;
        ((BoaStreamThread)worker)._skeletons = _skeletons;
        ((BoaStreamThread)worker)._pooling = _pooling;
        ((BoaStreamThread)worker)._objectKey = EMPTY_OBJECT_KEY;

        // The worker gets this connection's stream, handler and shared skeleton list, a reset key
        // cache because it may have served another connection, and the already-read message; the
        // reader thread then goes back to reading without waiting.
        worker._header = messageHeader;
        worker._input = inputStream; 

        // count 0 means the worker was just created and must be started; a reused worker is
        // resumed instead.
        if (count == 0) {
            worker.start();
        } else {
            worker.resume();
        }
    }

    // run:

    public void run () {
        // Registering here lets clearCache reach this thread.
        _threads.addElement(this);
        // Any system exception from reading or handling a message, COMM_FAILURE included, ends the
        // loop; the finally step unregisters the thread before the stream is closed.
        try {
            try {
                while (true) {
                    // get exit flag
                    BOA boa = (BOA)_orb.BOA_init();
                    // Checked before each read, so the exit only happens between messages.
                    if (boa.shouldExit()) {
                        System.exit(0);
                    }
                    
                    // The one-element array lets readMessage hand back the body stream along with
                    // the header.
                    GiopInputStream[] inputHolder = new GiopInputStream[1];
                    MessageHeader messageHeader = _orb.readMessage (
                        _stream, inputHolder, _protocolHandler
                    );
                    dispatchMessage(messageHeader, inputHolder[0]);
                }
            } catch (COMM_FAILURE e) {
            } catch (SystemException e) {
            }
        } finally {
            _threads.removeElement(this);
        }
        // walk the bound skeletons and close the stream on disconnect
        try {
            if ((_protocolHandler == null) || !_protocolHandler.used()) {
                Enumeration skeletons = _skeletons.elements();
                while (skeletons.hasMoreElements()) {
                    Skeleton skeleton = (Skeleton)skeletons.nextElement();
                }
            }
            _stream.close();
        } catch (SystemException e) {
            // Errors while closing are only printed, so the thread still ends normally.
            e.printStackTrace();
        }
    }

    // threads:

    public static Enumeration threads () {
        return _threads.elements();
    }

    // skeletons:

    public Enumeration skeletons () {
        return _skeletons.elements();
    }

    // clearCache:

    public static void clearCache () {
        // Replaces every registered thread's cached object key, so a key cached before a
        // deactivation no longer skips the skeleton lookup in doRequest.
        Enumeration threads = threads();
        while (threads.hasMoreElements()) {
            ((BoaStreamThread)threads.nextElement())._objectKey = EMPTY_OBJECT_KEY;
        }
    }

    // toString:

    public String toString () {
        return new StringBuffer()
            .append("BoaStreamThread[")
            .append("stream=").append(_stream)
            .append(",").append(super.toString())
            .append("]")
            .toString();
    }

    // data elements
    protected ORB _orb;
    private IiopStream _stream;
    private ProtocolHandler _protocolHandler;
    /**
     * Skeletons bound on this connection through __bind; pooled workers share the reader thread's
     * list.
     */
    private Vector _skeletons = new Vector();
    /**
     * Static, so it holds the threads of every connection at once.
     */
    private static Vector _threads = new Vector();
    private static byte[] EMPTY_OBJECT_KEY = new byte[0];
    /**
     * Key of the last resolved request, paired with _skeleton below; see doRequest.
     */
    private byte[] _objectKey = EMPTY_OBJECT_KEY;
    private Skeleton _skeleton;
    /**
     * Non-null only while doRequest is running.
     */
    private RequestHeader _request;
    private boolean _pooling;

}
