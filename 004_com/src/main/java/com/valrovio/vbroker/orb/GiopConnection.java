package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.LocateReplyHeader;
import com.valrovio.vbroker.GIOP.MsgType;
import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.IOR;

/**
 * Abstraction of a GIOP connection
 */

public interface GiopConnection extends Cloneable {
	/**
	 * True while the connection is in use; closeOldestConnection never evicts such a connection.
	 */
	public boolean inUse();
	/**
	 * Time of last use in milliseconds; idle expiry and oldest-first eviction compare it against
	 * System.currentTimeMillis().
	 */
	public long lastUsed();

    /**
     * Identifier used to match replies to requests on this connection.
     */
    public int requestId();


    // virtual buffer

    /**
     * Return a new GIOP message buffer of common header
     * information preallocated.  Thie message has been filled in with
     * the common header 12 bytes MAGIC, VERSION, BYTE_ORDER, etc
     *
     * Client functions use this function to create a new GIOP Message
     * then fill out the request or fragment headers before sending to
     * the server.
     *
     * @param msgType The MsgType of message to create
     * @param byteOrder The return buffer's byteOrder
     * @return A GiopOutputStream that may be used
     */
    public GiopOutputStream newMessage(MsgType msgType, boolean byteOrder);
    /**
     * Locate an object using the GIOP LocateRequestHeader
     *
     * @param objKey The object key of the object to find
     * @return The IOR of the located object
     */
    public IOR locate(byte[] objKey);

    // client side functions

    /**
     * First stage of an IIOP Client Invocation.  Creates a request message
     * for the given RequestHeader, leaving the offset of the buffer at the
     * position where the marshalled form of the arguments would start
     *
     * @param request_header A RequestHeader structure that is to be written to the
     *            output stream
     * @param response_expected Set to false if no response is expected, true if one is.
     * @return GiopOutputStream The message ready for a request Body
     */
    public GiopOutputStream createRequest(RequestHeader request_header,
					  boolean response_expected);
    /**
     * Send a request message over the wire.
     *
     * @param id The id of the request
     * @param msg The request message to send
     * @param response_expected If true, a reply is expected
     */
    public void send_request(int id, GiopOutputStream msg, boolean response_expected);
    /**
     * Polls to see if there is a reply to the request.
     *
     */
    public boolean poll_reply(int id);
    /**
     * receive a reply to a request
     *
     * @param request_id The id of the request we're waiting for
     * @return GiopMessage the reply message
     */
    public GiopMessage receive_reply(int request_id);
    /**
     * An optional cancel request operation.
     *
     * @param request_id The id of the request to cancel
     */
    public void cancel_request(int request_id);

    /**
     * Invoke an TWO WAY method on an already created GiopOutputStream
     * request.
     *
     * @param rid The id of the request
     * @param msg The pregenerated request to send
     * @return GiopMessage The response from the method invocation
     */
    public GiopMessage invoke(int rid, GiopOutputStream msg);

    /**
     * Receive an unsolicited GIOP message
     *
     * @return GiopMessage The received message
     */
    public GiopMessage receive_message();
    /**
     * Send a message.
     *
     * @param msg The message to send
     */
    public void send_message(GiopOutputStream msg);

    /**
     * Sends a close message to the peer, as distinct from close(), which drops the connection
     * directly.
     */
    public void sendClose(); 


    /**
     * Directly close the connection
     */
    public void close();


    public void setProtocolHandler(ProtocolHandler handler);
    public Connection connection();
    /**
     * Counterpart of duplicate(); the factory caches a connection only once refCount() reaches 0.
     */
    public void release ();
    /**
     * Adds a reference; the factory calls this each time it hands out an existing connection.
     */
    public GiopConnection duplicate();

    /**
     * A count of 0 marks a connection as idle and eligible for the cache.
     */
    public int refCount();
    public Object clone();
	/**
	 * Builds a server reply message in the given byte order.
	 */
	public GiopOutputStream createReply(ReplyHeader reply_header, boolean byteOrder);
	public GiopOutputStream createLocateReply(LocateReplyHeader reply_header, boolean byteOrder);
}
