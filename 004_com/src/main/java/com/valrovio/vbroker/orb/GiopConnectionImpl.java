/*
 * Carries GIOP 1.0 messages over one Connection for both client and server. Every outgoing message
 * goes through write, which patches the 12-byte header's size field and sends it under _writeLock;
 * every incoming one goes through readMessage, which frames it and parses its operation header. A
 * client files its request id as PENDING in _replies before sending, and awaitReply then lets one
 * thread at a time read and file each reply under its id until the caller's own arrives. close
 * marks the connection closed, wakes all waiters and hands it to the factory, while duplicate and
 * release count references so that the last release gives an open connection back to the factory.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.CancelRequestHeader;
import com.valrovio.vbroker.GIOP.CancelRequestHeaderHelper;
import com.valrovio.vbroker.GIOP.LocateReplyHeader;
import com.valrovio.vbroker.GIOP.LocateReplyHeaderHelper;
import com.valrovio.vbroker.GIOP.LocateRequestHeader;
import com.valrovio.vbroker.GIOP.LocateRequestHeaderHelper;
import com.valrovio.vbroker.GIOP.LocateStatusType;
import com.valrovio.vbroker.GIOP.MessageHeader;
import com.valrovio.vbroker.GIOP.MsgType;
import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.ReplyHeaderHelper;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.GIOP.RequestHeaderHelper;
import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHelper;

import java.util.Hashtable;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;

/**
 * GIOP 1.0 over a Connection. Messages are written whole under a lock; one thread at a time reads,
 * and a reply read for another thread's request is kept until that thread asks for it.
 * args of init: the Connection and the GiopConnectionFactory that owns this connection.
 */
public class GiopConnectionImpl implements GiopConnection, OrbObject {

    /**
     * Fixed GIOP header: 4 magic bytes, 2 version bytes, flags at 6, message type at 7 and body
     * size at 8 to 11.
     */
    private static final int HEADER_SIZE = 12;

    private ORB _orb;
    private Connection _connection;
    private GiopConnectionFactory _factory;
    private ProtocolHandler _protocolHandler;
    /**
     * Starts at 1 for the initial reference; duplicate adds one and release takes one away.
     */
    private int _refCount = 1;
    /**
     * Next id to hand out; requestId returns it and then adds one, so the first id is 0.
     */
    private int _requestId;
    /**
     * Refreshed after each write and each read, and read through lastUsed under this object's
     * lock.
     */
    private long _lastUsed;
    /**
     * Set once by close and never cleared; write and awaitReply check it so that they fail with
     * COMM_FAILURE.
     */
    private boolean _closed;
    /** A thread is reading from the connection. */
    private boolean _reading;
    /** Request id -> reply (GiopMessage), or PENDING while the reply is awaited. */
    private Hashtable _replies = new Hashtable();
    /**
     * Serialises whole-message writes apart from this object's monitor, so a thread sending a
     * large message does not block threads looking up replies.
     */
    private final Object _writeLock = new Object();
    /**
     * Marker compared by identity; only ids mapped to it accept an arriving reply, so a reply for
     * a cancelled or unknown id is released instead of filed.
     */
    private static final Object PENDING = new Object();

    /**
     * args[0] must be the Connection and args[1] the factory; any other types fail with
     * ClassCastException.
     */
    public void init(ORB orb, Object[] args) {
        _orb = orb;
        _connection = (Connection) args[0];
        _factory = (GiopConnectionFactory) args[1];
        _lastUsed = System.currentTimeMillis();
    }

    /**
     * Busy while any request awaits a reply or holds an unclaimed one, or while a thread is
     * reading; cancelled ids stop counting because their entries are removed.
     */
    public synchronized boolean inUse() {
        return !_replies.isEmpty() || _reading;
    }

    public synchronized long lastUsed() {
        return _lastUsed;
    }

    public synchronized int requestId() {
        return _requestId++;
    }

    public GiopOutputStream newMessage(MsgType msgType, boolean byteOrder) {
        return _factory.newMessage(msgType, byteOrder);
    }

    // -----------------------------------------------------------------------
    // client side
    // -----------------------------------------------------------------------

    /**
     * A Request message holding the header; the arguments are written after it.
     */
    public GiopOutputStream createRequest(RequestHeader header, boolean response_expected) {
        GiopOutputStream out = newMessage(MsgType.Request, false);
        RequestHeaderHelper.write(out, header);
        out.request(header);
        // Marks where the arguments begin, just past the request header.
        out.dataOffset(out.offset());
        return out;
    }

    public void send_request(int id, GiopOutputStream msg, boolean response_expected) {
        if (response_expected) {
            synchronized (this) {
                // The id is filed as PENDING before any bytes go out, so a reply that the reading
                // thread picks up quickly already has a slot; without it, awaitReply would release
                // that reply.
                _replies.put(new Integer(id), PENDING);
            }
        }
        try {
            write(msg);
        } catch (SystemException e) {
            // On a failed write the slot is removed, so the id neither keeps inUse true nor
            // accepts a late reply.
            synchronized (this) {
                _replies.remove(new Integer(id));
            }
            throw e;
        }
    }

    public synchronized boolean poll_reply(int id) {
        // True only once the reading thread has filed a reply; a PENDING slot and an unknown id
        // both give false.
        return _replies.get(new Integer(id)) instanceof GiopMessage;
    }

    public GiopMessage receive_reply(int request_id) {
        // Blocks until the reply is filed; throws INTERNAL if the id was never sent with a reply
        // expected or has been cancelled.
        return awaitReply(new Integer(request_id));
    }

    /**
     * Tells the server the reply is no longer wanted; a reply that still comes is dropped.
     */
    public void cancel_request(int request_id) {
        synchronized (this) {
            // Removing the slot makes a reply that arrives later fail the PENDING test in
            // awaitReply, so that reply is released; a reply already filed is released here.
            Object reply = _replies.remove(new Integer(request_id));
            if (reply instanceof GiopMessage)
                ((GiopMessage) reply).release();
        }
        GiopOutputStream out = newMessage(MsgType.CancelRequest, false);
        CancelRequestHeaderHelper.write(out, new CancelRequestHeader(request_id));
        send_message(out);
    }

    public GiopMessage invoke(int rid, GiopOutputStream msg) {
        send_request(rid, msg, true);
        return receive_reply(rid);
    }

    /**
     * Sends a LocateRequest and reads the reply: null when the object is here, the IOR to use
     * when it is forwarded, OBJECT_NOT_EXIST when the server does not know it.
     */
    public IOR locate(byte[] objKey) {
        int id = requestId();
        GiopOutputStream out = newMessage(MsgType.LocateRequest, false);
        LocateRequestHeader header = new LocateRequestHeader(id, objKey);
        LocateRequestHeaderHelper.write(out, header);
        if (_orb.debug)
            _orb.println("Write: " + header);
        send_request(id, out, true);
        // send_request does not return the buffer to the pool, so locate does it once the bytes
        // are written.
        _factory.release(out);
        GiopMessage reply = receive_reply(id);
        try {
            // Any other message type filed under this id is rejected as MARSHAL; the finally block
            // still releases it.
            if (reply.header().message_type != MsgType._LocateReply)
                throw new MARSHAL("Expected a locate reply: " + _orb.messageType(reply.header()));
            LocateReplyHeader replyHeader = (LocateReplyHeader) reply.operationHeader();
            if (_orb.debug)
                _orb.println("Read: " + replyHeader);
            switch (replyHeader.locate_status.value()) {
            case LocateStatusType._OBJECT_HERE:
                return null;
            case LocateStatusType._OBJECT_FORWARD:
                // For a forward, the IOR follows the locate reply header in the same buffer, so it
                // is read from where header parsing stopped.
                return IORHelper.read(reply.buffer());
            default:
                // Any status other than here or forward ends as OBJECT_NOT_EXIST.
                throw new OBJECT_NOT_EXIST("Object unknown to the server");
            }
        } finally {
            reply.release();
        }
    }

    // -----------------------------------------------------------------------
    // server side
    // -----------------------------------------------------------------------

    public GiopOutputStream createReply(ReplyHeader reply_header, boolean byteOrder) {
        GiopOutputStream out = newMessage(MsgType.Reply, byteOrder);
        ReplyHeaderHelper.write(out, reply_header);
        // The reply body starts right after the reply header.
        out.dataOffset(out.offset());
        return out;
    }

    public GiopOutputStream createLocateReply(LocateReplyHeader reply_header, boolean byteOrder) {
        GiopOutputStream out = newMessage(MsgType.LocateReply, byteOrder);
        LocateReplyHeaderHelper.write(out, reply_header);
        out.dataOffset(out.offset());
        return out;
    }

    /**
     * The next Request, LocateRequest or CancelRequest from the peer. A CloseConnection or
     * MessageError from the peer ends the connection with COMM_FAILURE.
     */
    public GiopMessage receive_message() {
        GiopMessage msg = readMessage();
        switch (msg.header().message_type) {
        case MsgType._Request:
        case MsgType._CancelRequest:
        case MsgType._LocateRequest:
            return msg;
        // The peer is ending the session, so nothing is sent back before closing.
        case MsgType._CloseConnection:
        case MsgType._MessageError:
            msg.release();
            close();
            throw new COMM_FAILURE("Peer closed the connection");
        default:
            String type = _orb.messageType(msg.header());
            msg.release();
            // readMessage yields only seven types, so the case reaching here is a Reply or
            // LocateReply that answers no request; the peer is told with MessageError before the
            // connection drops.
            sendMessageError();
            close();
            throw new COMM_FAILURE("Unexpected message from client: " + type);
        }
    }

    /**
     * Writes the message and gives its buffer back to the factory's pool.
     */
    public void send_message(GiopOutputStream msg) {
        write(msg);
        // The buffer goes back to the pool only after a successful write; if write throws, it is
        // not released here.
        _factory.release(msg);
    }

    public void sendClose() {
        send_message(newMessage(MsgType.CloseConnection, false));
    }

    private void sendMessageError() {
        try {
            send_message(newMessage(MsgType.MessageError, false));
        } catch (SystemException e) {
            // the connection is dropped anyway
        }
    }

    // -----------------------------------------------------------------------
    // connection
    // -----------------------------------------------------------------------

    /**
     * Drops the connection: the factory forgets it and closes the transport; threads waiting for
     * replies get COMM_FAILURE.
     */
    public void close() {
        synchronized (this) {
            // Only the first call gets past this check, so the factory sees destroy and close
            // once.
            if (_closed)
                return;
            _closed = true;
            // Wakes threads in awaitReply, which then see _closed and throw COMM_FAILURE for their
            // ids.
            notifyAll();
        }
        try {
            _factory.destroy(this, true);
        } finally {
            // Runs even if destroy throws, so the factory still closes the connection.
            _factory.close(this);
        }
    }

    public void setProtocolHandler(ProtocolHandler handler) {
        _protocolHandler = handler;
    }

    public Connection connection() {
        return _connection;
    }

    /**
     * The last reference given back makes the connection idle; the factory then caches it.
     */
    public void release() {
        boolean idle;
        synchronized (this) {
            // With the starting count of 1 and one duplicate, the second release brings the count
            // to 0.
            idle = --_refCount == 0;
        }
        // A closed connection was already handed to the factory by close, so it is not destroyed
        // again.
        if (idle && !_closed)
            _factory.destroy(this, false);
    }

    public synchronized GiopConnection duplicate() {
        _refCount++;
        return this;
    }

    public synchronized int refCount() {
        return _refCount;
    }

    /**
     * A copy on the same transport, with its own reference.
     */
    public Object clone() {
        duplicate();
        return this;
    }

    public String toString() {
        return "GiopConnection[" + _connection + ",refCount=" + _refCount + "]";
    }

    // -----------------------------------------------------------------------
    // framing
    // -----------------------------------------------------------------------

    /**
     * Fills in the message size (offset 8, in the order named by the flag at offset 6) and writes
     * the whole message.
     */
    private void write(GiopOutputStream msg) {
        int end = msg.offset();
        byte[] bytes = msg.bytes();
        // The body size excludes the 12 header bytes: a message ending at offset 40 gets size 28,
        // written as 0,0,0,28 when flag bit 0 is clear and 28,0,0,0 when it is set.
        int size = end - HEADER_SIZE;
        if ((bytes[6] & 1) == 0) {
            bytes[8] = (byte) (size >>> 24);
            bytes[9] = (byte) (size >>> 16);
            bytes[10] = (byte) (size >>> 8);
            bytes[11] = (byte) size;
        } else {
            bytes[8] = (byte) size;
            bytes[9] = (byte) (size >>> 8);
            bytes[10] = (byte) (size >>> 16);
            bytes[11] = (byte) (size >>> 24);
        }
        // Whole messages are written under _writeLock, so the bytes of two messages never
        // interleave on the transport.
        synchronized (_writeLock) {
            if (_closed)
                throw new COMM_FAILURE("Connection closed");
            _connection.write(bytes, 0, end);
        }
        synchronized (this) {
            _lastUsed = System.currentTimeMillis();
        }
    }

    /**
     * Waits for the reply to id: the thread that finds nobody reading reads messages and files
     * each reply under its request id until its own arrives.
     */
    private GiopMessage awaitReply(Integer id) {
        // After filing another thread's reply, the loop comes back here, so this thread checks its
        // own slot again and, if still nobody is reading, reads the next message.
        while (true) {
            synchronized (this) {
                // Checked in this order on every wake-up: its own filed reply, a missing slot
                // (never sent or cancelled), a closed connection, and last whether another thread
                // is already reading.
                while (true) {
                    Object reply = _replies.get(id);
                    if (reply instanceof GiopMessage) {
                        _replies.remove(id);
                        return (GiopMessage) reply;
                    }
                    if (reply == null)
                        throw new INTERNAL("No request " + id + " awaits a reply");
                    if (_closed) {
                        _replies.remove(id);
                        throw new COMM_FAILURE("Connection closed");
                    }
                    // With nobody reading, this thread becomes the reader.
                    if (!_reading)
                        break;
                    try {
                        // Woken by notifyAll when the reader files a message, gives up reading or
                        // close runs; an interrupt is ignored and the checks run again.
                        wait();
                    } catch (InterruptedException e) {
                        // keep waiting
                    }
                }
                _reading = true;
            }
            GiopMessage msg;
            try {
                // Read outside the lock, so waiters can still look up their replies and
                // cancel_request can remove slots meanwhile.
                msg = readMessage();
            } catch (SystemException e) {
                // A read failure ends the connection: this id's slot is dropped, and close wakes
                // the other waiters, who see _closed and fail with COMM_FAILURE.
                synchronized (this) {
                    _reading = false;
                    _replies.remove(id);
                    notifyAll();
                }
                close();
                throw e;
            }
            boolean closing = false;
            synchronized (this) {
                // _reading is cleared before the message is filed, but woken waiters run only
                // after this block releases the lock, so they already see the filed reply.
                _reading = false;
                notifyAll();
                switch (msg.header().message_type) {
                case MsgType._Reply:
                case MsgType._LocateReply:
                    Integer rid = new Integer(replyId(msg));
                    // Replies for ids that are not PENDING (cancelled, unknown or already
                    // answered) are released rather than filed.
                    if (_replies.get(rid) == PENDING)
                        _replies.put(rid, msg);
                    else
                        msg.release();
                    break;
                case MsgType._CloseConnection:
                case MsgType._MessageError:
                    msg.release();
                    closing = true;
                    break;
                default:
                    // a client is not asked anything in GIOP 1.0
                    if (_orb.debug)
                        _orb.println("Dropped unexpected " + _orb.messageType(msg.header()));
                    msg.release();
                }
            }
            // The server ended the session: the connection closes and this caller fails, as do the
            // other waiters once they see _closed.
            if (closing) {
                close();
                synchronized (this) {
                    _replies.remove(id);
                }
                throw new COMM_FAILURE("Server closed the connection");
            }
        }
    }

    private static int replyId(GiopMessage msg) {
        // Reply and LocateReply headers both carry request_id; any other header fails the cast, so
        // callers pass only those two types.
        Object header = msg.operationHeader();
        if (header instanceof ReplyHeader)
            return ((ReplyHeader) header).request_id;
        return ((LocateReplyHeader) header).request_id;
    }

    /**
     * Reads one message: the 12-byte header, then the body into a pooled message. Bytes that do
     * not start with "GIOP" go to the protocol handler, if one is set.
     */
    private GiopMessage readMessage() {
        byte[] header = new byte[HEADER_SIZE];
        while (true) {
            // Reads 12 bytes on each pass; after the handler has dealt with a non-GIOP header, the
            // next 12 bytes are tried as a header.
            _connection.read(header, 0, HEADER_SIZE);
            if (header[0] == 'G' && header[1] == 'I' && header[2] == 'O' && header[3] == 'P')
                break;
            if (_protocolHandler == null)
                throw new MARSHAL("Message contained invalid magic number: "
                    + new String(header, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1));
            _protocolHandler.handle(header, _connection);
        }
        // Only version 1.0 is accepted; any other fails as MARSHAL before the body is read.
        if (header[4] != 1 || header[5] != 0)
            throw new MARSHAL("Invalid GIOP version: " + header[4] + "." + header[5] + " != 1.0");
        // Bit 0 of the flags byte gives the byte order, the same bit that write uses to lay out
        // the size.
        boolean little = (header[6] & 1) == 1;
        int size;
        if (little)
            size = (header[8] & 0xff) | (header[9] & 0xff) << 8 | (header[10] & 0xff) << 16
                | (header[11] & 0xff) << 24;
        else
            size = (header[8] & 0xff) << 24 | (header[9] & 0xff) << 16 | (header[10] & 0xff) << 8
                | (header[11] & 0xff);
        // A set high bit makes size negative, and the upper bound keeps HEADER_SIZE + size from
        // overflowing an int, so the largest size accepted is Integer.MAX_VALUE - 12.
        if (size < 0 || size > Integer.MAX_VALUE - HEADER_SIZE)
            throw new MARSHAL("Invalid GIOP message size: " + size);

        GiopMessage msg = _factory.getMessage();
        GiopInputStream in = msg.buffer();
        // The pooled message's own array is reused when it can hold the whole message; otherwise a
        // new one starts with at most 65536 body bytes.
        byte[] buf = in instanceof GiopInputStreamImpl ? ((GiopInputStreamImpl) in).bytes() : new byte[0];
        if (buf.length < HEADER_SIZE + size)
            buf = new byte[HEADER_SIZE + Math.min(size, 65536)];
        System.arraycopy(header, 0, buf, 0, HEADER_SIZE);
        // A new buffer doubles only as the body arrives, so a size that is announced but not
        // sent takes no more memory than the bytes that came.
        for (int done = 0; done < size; ) {
            // Grows only once the buffer is full, to twice the body bytes already read but never
            // past size. For example, size 200000 in a new buffer reads 65536 bytes, grows to
            // 131072 and reads 65536 more, then grows to 200000 for the last 68928. It never grows
            // at done 0, because a buffer always starts with room for at least min(size, 65536)
            // body bytes.
            if (buf.length == HEADER_SIZE + done)
                buf = java.util.Arrays.copyOf(buf, HEADER_SIZE + (int) Math.min(size, 2L * done));
            int n = Math.min(size, buf.length - HEADER_SIZE) - done;
            _connection.read(buf, HEADER_SIZE + done, n);
            done += n;
        }
        // A new array needs a new input stream around it, which becomes the message's buffer.
        if (!(in instanceof GiopInputStreamImpl) || ((GiopInputStreamImpl) in).bytes() != buf) {
            in = _orb.newGiopInputStream(buf);
            msg.buffer(in);
        }
        ((GiopInputStreamImpl) in).length(HEADER_SIZE + size);
        in.byteOrder(little);
        // Parsing starts just past the GIOP header.
        in.offset(HEADER_SIZE);

        MessageHeader h = new MessageHeader(
            new char[] { 'G', 'I', 'O', 'P' }, new Version(header[4], header[5]),
            header[6], header[7], size);
        msg.header(h);
        // Each type's operation header is parsed here, so callers get it from operationHeader and
        // the stream is left at the body.
        switch (header[7]) {
        case MsgType._Request:
            msg.operationHeader(RequestHeaderHelper.read(in));
            break;
        case MsgType._Reply:
            msg.operationHeader(ReplyHeaderHelper.read(in));
            break;
        case MsgType._CancelRequest:
            msg.operationHeader(CancelRequestHeaderHelper.read(in));
            break;
        case MsgType._LocateRequest:
            msg.operationHeader(LocateRequestHeaderHelper.read(in));
            break;
        case MsgType._LocateReply:
            msg.operationHeader(LocateReplyHeaderHelper.read(in));
            break;
        case MsgType._CloseConnection:
        case MsgType._MessageError:
            msg.operationHeader(null);
            break;
        default:
            msg.release();
            throw new MARSHAL("Invalid GIOP message type: " + header[7]);
        }
        // Marks the body start just past the operation header; locate reads a forward IOR from
        // here.
        in.dataOffset(in.offset());
        synchronized (this) {
            _lastUsed = System.currentTimeMillis();
        }
        return msg;
    }
}
