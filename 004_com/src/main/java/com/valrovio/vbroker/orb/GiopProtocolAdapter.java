/*
 * Serves one server-side connection for the GIOP protocol. initialize wraps the connection, builds
 * a server interceptor from the peer profile and an optional protocol handler. readMessage pulls
 * messages and dispatchMessage routes them: requests go to doRequest, locate requests to
 * doLocateRequest, cancels are dropped, and other types raise MARSHAL, which is only logged.
 * doRequest finds the target through a one-entry cache in getObject, lets the interceptor rewrite
 * the input or target, forwards non-local targets, runs the skeleton and turns failures into
 * system-exception replies. prepareAndSendReply then runs the reply hooks and sends. A client
 * abort or destroy delivers interceptor shutdown at most once.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.LocateReplyHeader;
import com.valrovio.vbroker.GIOP.LocateRequestHeader;
import com.valrovio.vbroker.GIOP.LocateStatusType;
import com.valrovio.vbroker.GIOP.ReplyHeader;
import com.valrovio.vbroker.GIOP.ReplyHeaderHelper;
import com.valrovio.vbroker.GIOP.ReplyHeaderHolder;
import com.valrovio.vbroker.GIOP.ReplyStatusType;
import com.valrovio.vbroker.GIOP.RequestHeader;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.IORHelper;
import com.valrovio.vbroker.IOP.IORHolder;
import com.valrovio.vbroker.IOP.ServiceContext;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.interceptor.Closure;
import com.valrovio.vbroker.interceptor.ServerInterceptor;
import com.valrovio.vbroker.interceptor.ServerInterceptorPackage.ShutdownReason;
import com.valrovio.vbroker.interceptor.UserException;

import org.omg.CORBA.Environment;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public class GiopProtocolAdapter implements ProtocolAdapter, Registrar
{
    /**
     * Sentinel meaning "no cached key"; unregisterSkeleton resets the cache to it so the next
     * getObject asks the adapter again.
     */
    private static final byte[] EMPTY_OBJECT_KEY = new byte[0];
    /**
     * Shared initial service contexts for every reply header built in doRequest.
     */
    protected static final ServiceContext[] EMPTY_SERVICE_CONTEXT = new ServiceContext[0];

    protected ORB _orb;
    protected GiopConnection _connection;
    protected Adapter _adapter;
    protected GiopProtocol _protocol;
    protected ProtocolHandler _protocolHandler;

    public GiopProtocolAdapter (ORB orb, Adapter adapter, GiopProtocol protocol)
    {
	_orb = orb;
	_adapter = adapter;
	_protocol = protocol;

	// Registering lets the adapter manager call unregisterSkeleton on this adapter; destroy
	// removes the registration.
	_orb.adapterManager().addRegistrar (this);

	// Decides where prepare_reply runs: before the reply is created in doRequest when true,
	// otherwise inside prepareAndSendReply.
	_enableServiceContext = 
	    _orb.getPropertyManager().getBoolean("ORBenableServiceContext");
    }

    public void registerSkeleton (Skeleton skeleton)
    {
	// do nothing
    }

    /**
     * Clears the cache only when the removed skeleton is the cached one; synchronized with
     * getObject so key and skeleton always change together.
     */
    public synchronized void unregisterSkeleton (Skeleton skeleton)
    {
	if (_skeleton == skeleton)
	{
	    _skeleton = null;
	    _objectKey = EMPTY_OBJECT_KEY;
	}
    }

    public void initialize (Connection connection)
    {
	_connection = _protocol.giopConnectionFactory().create(connection);
	Object object = connection.getPeerProfile ();

	// The interceptor is built per connection from the peer profile; every hook below is called
	// only when it is non-null.
	TaggedProfile profile = (TaggedProfile) object;
	_interceptor = _orb.serverInterceptorFactory().create (profile);

	// The handler class is instantiated per connection through its no-arg constructor; any failure
	// becomes INTERNAL carrying only the message. Its used() result later decides whether shutdown
	// and the close message are sent.
	Class aClass = _orb.protocolHandler();
	if ( aClass != null)
	{
	    try 
	    {
		_protocolHandler = (ProtocolHandler)aClass.newInstance();
		_protocolHandler.init (_orb);
		_connection.setProtocolHandler (_protocolHandler);
	    }
	    catch (Exception e)
	    {
		throw new INTERNAL (e.getMessage());
	    }
	}

	if (_orb.debug)
	    _orb.println ("New connection: " + this);
    }

    /**
     * Returns the skeleton for the given object key. The last key and
     * its skeleton are cached, so the adapter is only asked when the
     * key changes.
     */
    protected synchronized org.omg.CORBA.Object getObject (byte[] objectKey)
    {
	boolean bad = false;

	if (objectKey.length != _objectKey.length)
	    bad = true;
	else
	{
	    // Compares from the last byte backwards; for a cached key {1,2,3} and a request key
	    // {1,2,4} the mismatch at index 2 is found first. Keys of different length skip the loop.
	    for (int i = _objectKey.length - 1; i >= 0; i--)
	    {
		if (objectKey[i] != _objectKey[i])
		{
		    bad = true;
		    break;
		}
	    }
	}
		
	if (bad)
	{
	    ObjectId objectId = _orb.toObjectId (objectKey);
	    // Returns null without touching the cache; doRequest then answers OBJECT_NOT_EXIST.
	    if (objectId == null)
		return null;

	    // The cache is updated even when the adapter returns null, so repeating the same key
	    // returns null without asking again; the key array is kept by reference.
	    _skeleton = _adapter.getSkeleton (objectId);
	    _objectKey = objectKey;
	}

	return _skeleton;
    }

    protected void doLocateRequest (GiopMessage message)
    {
	final LocateRequestHeader header = 
	    (LocateRequestHeader)message.operationHeader();

	if (_orb.debug)
	    _orb.println( "Read: " + header);

	final LocateReplyHeader reply = new LocateReplyHeader();
	reply.request_id = header.request_id;
	IOR ior = null;
	Closure data = null;

	// The interceptor gets first chance; the status is preset to forward so a non-null IOR is sent
	// as a forward, and when it returns null the status is overwritten below.
	if (_interceptor != null)
	{
	    data = new Closure();
	    ior = _interceptor.locate (header.request_id, header.object_key, data);
	    reply.locate_status = LocateStatusType.OBJECT_FORWARD;
	}

	if (ior == null)
	{
	    try
	    {
		ObjectId objectId = _orb.toObjectId (header.object_key);

		if (_orb.debug)
		    _orb.println("Read: " + objectId);

		Skeleton skeleton = _adapter.getSkeleton (objectId);
		if (skeleton == null)
		{	
		    reply.locate_status = LocateStatusType.UNKNOWN_OBJECT;

		    if (_interceptor != null)
		    {
			ior = _interceptor.locate_failed (header.request_id, header.object_key, data);

			if (ior != null)
			    reply.locate_status = LocateStatusType.OBJECT_FORWARD;
		    }
		}
		else
		{
		    // Only ids that are KeyId but not TransientId are answered OBJECT_HERE; any other id
		    // is forwarded to the IOR the adapter builds for the skeleton, which the interceptor
		    // may replace through the holder.
		    if (! (objectId instanceof KeyId) || objectId instanceof TransientId)
		    {
			reply.locate_status = LocateStatusType.OBJECT_FORWARD;
			ior = _adapter.keyIor(skeleton);
			if (_interceptor != null)
			{
			    IORHolder holder = new IORHolder (ior);
			    _interceptor.locate_forwarded (header.request_id, holder, data);
			    ior = holder.value;
			}
		    }
		    else
		    {
			reply.locate_status = LocateStatusType.OBJECT_HERE;
			if (_interceptor != null)
			    _interceptor.locate_succeeded (header.request_id, data);
		    }
		}
	    }
	    catch (org.omg.CORBA.SystemException ex)
	    {
		// A system exception from id conversion or skeleton lookup is treated like a missing
		// object.
		reply.locate_status = LocateStatusType.UNKNOWN_OBJECT;

		if (_interceptor != null)
		{
		    ior = _interceptor.locate_failed (header.request_id, header.object_key, data);

		    if (ior != null)
			reply.locate_status = LocateStatusType.OBJECT_FORWARD;
		}
	    }
	}

	if (_orb.debug)
	    _orb.println( "Write: " + reply);

	GiopOutputStream output = _connection.createLocateReply (reply, false);
	// Only a forward reply carries a body, the IOR; other statuses send the header alone.
	if (reply.locate_status == LocateStatusType.OBJECT_FORWARD)
	{
	    IORHelper.write(output, ior);
	    if (_orb.debug)
		_orb.println( "Write: " + ior);
	}

	_connection.send_message(output);
    }

    protected void doRequest(GiopMessage message, ServerThreadInfo info)
    {
	// Read RequestHeader message
	final RequestHeader header = 
	    (RequestHeader)message.operationHeader();

	if (_orb.debug)
	    _orb.println( "Read: " + header);

	// Keep reference to input stream
	GiopInputStream input = (GiopInputStream) message.buffer ();
	// The reply is created in the request's byte order.
	boolean byteOrder = input.byteOrder ();

	Object data = null;
	org.omg.CORBA.Object object = null;

	ReplyHeader reply = new ReplyHeader(EMPTY_SERVICE_CONTEXT,
					    header.request_id,
					    ReplyStatusType.NO_EXCEPTION);
	GiopOutputStream output = null;
	// Marks where the reply body starts after the header; exception paths rewind to it so the
	// exception overwrites any partial body.
	int offset = 0;

	try
	{
	    try
	    {
		info.principal = header.requesting_principal;
		info.connection = _connection.connection ();
		info.adapter = _adapter;
		info.target = object = getObject(header.object_key);

		if (object instanceof DynamicImplementationDispatcher)
		    info.target = 
			((DynamicImplementationDispatcher)object).getObject();

		try
		{
		    if (_interceptor != null)
		    {
			data = new Closure ();
			ObjectHolder holder = new ObjectHolder (info.target);
			InputStream newInput = null;
			// The input sits at its end while the interceptor sees it, then the saved data offset
			// is restored on whichever stream is kept so the skeleton reads arguments from their
			// start.
			int savedOffset = input.dataOffset();
			input.offset(input.length());
			newInput = _interceptor.receive_request(header, holder, input, 
								(Closure)data);

			if (newInput != null)
			{
			    if (newInput instanceof GiopInputStream)
				input = (GiopInputStream)newInput;
			    else
				throw new INTERNAL ("Invalid input stream: " + newInput);
			}

			input.offset(savedOffset);

			if (info.target != holder.value)
			    info.target = object = holder.value;

			if (object == null) throw new org.omg.CORBA.OBJECT_NOT_EXIST ();
			// A non-local target gets a LOCATION_FORWARD reply carrying its IOR, only when a
			// response is expected; the skeleton is not run, but the finally block still calls
			// request_completed.
			if (!_orb.getDelegate(object).is_local (object))
			{
			    if (header.response_expected)
			    {
				reply.reply_status = ReplyStatusType.LOCATION_FORWARD;
				StubDelegate delegate = 
				    (StubDelegate) _orb.getDelegate (object);
				output = _connection.createReply (reply, byteOrder);
				offset = output.offset();
				IORHelper.write (output, delegate.ior(object));

				prepareAndSendReply (header, reply, object, 
						     output, offset, (Closure)data);
			    }
			    return;
			}
		    }

		    if (object != null && object instanceof Skeleton)
		    {
			if (_orb.debug)
			    _orb.println( "Skeleton: " + object);
			
			SkeletonDelegate delegate = 
			    (SkeletonDelegate) _orb.getDelegate (object);

			// Running prepare_reply here, before createReply, lets its changes to the header be
			// marshalled with the reply.
			if (_enableServiceContext && _interceptor != null)
			{
			    ReplyHeaderHolder holder = new ReplyHeaderHolder (reply);
			    if (data == null)
				data = new Closure();
			    _interceptor.prepare_reply (header, holder, 
							info.target, (Closure)data);
			    reply = holder.value;
			}

			output = _connection.createReply (reply, byteOrder);
			offset = output.offset();

			output.request(header);
			boolean userException = delegate.execute ((Skeleton) object, 
								  header, input, output);
			// If execution switched the stream's byte order, the flag byte at offset 6 of the
			// 12-byte GIOP header is rewritten and the reply header is marshalled again at offset
			// 12 in the new order.
			if (output.byteOrder() != byteOrder)
			{
			    int savedOffset = output.offset ();
			    output.offset (6);
			    output.write_octet ((byte) (output.byteOrder () ? 
							1 : 0));
			    output.offset(12);
			    ReplyHeaderHelper.write (output, reply);
			    output.offset (savedOffset);
			}

			// The status changes after the header was written; prepareAndSendReply rewrites the
			// header with it.
			if (userException)
			    reply.reply_status = ReplyStatusType.USER_EXCEPTION;
		    }
		    else
			throw new org.omg.CORBA.OBJECT_NOT_EXIST ();
		}
		catch (org.omg.CORBA.SystemException ex)
		{
		    // Rethrown as is so the Throwable clause below does not wrap it as UNKNOWN.
		    throw ex;
		}
		catch (Throwable th)
		{
		    // other failures reach the client as UNKNOWN
		    org.omg.CORBA.UNKNOWN ex = new org.omg.CORBA.UNKNOWN ("Exception: " + th);
		    if (_orb.warn > 0)
		    {
			_orb.printStream().println ("VisiBroker for Java runtime caught exception:");
			th.printStackTrace (_orb.printStream());
		    }
		    throw ex;
		}
	    }
	    catch (org.omg.CORBA.SystemException ex)
	    {
		if (_orb.warn > 1)
		{
		    _orb.println( "Sending exception to client: " + ex);
		    ex.printStackTrace (_orb.printStream ());
		}

		reply.reply_status = ReplyStatusType.SYSTEM_EXCEPTION;

		// A failure before the reply existed still needs a stream; the exception is then written
		// from the body start over anything the skeleton wrote.
		if (output == null) {
		    output = _connection.createReply (reply, byteOrder);
		    offset = output.offset();
		}

		output.offset (offset);
		SE.write (output, ex);
	    }
	    
	    // Oneway requests get no reply, even on failure.
	    if (header.response_expected)
		prepareAndSendReply (header, reply, info.target, output, offset, (Closure)data);
	}
	finally
	{
	    // Runs on every path, including forwards and exceptions; the thread info is cleared so the
	    // next request on this thread starts empty.
	    if (_interceptor != null)
		_interceptor.request_completed (header, info.target, 
						(Closure)data);

	    info.target = null;
	    info.principal = null;
	    info.connection = null;
	    info.adapter = null;
	}
    }

    protected void prepareAndSendReply(RequestHeader header, ReplyHeader reply,
				       org.omg.CORBA.Object object, GiopOutputStream output,
				       int offset, Closure data)
    {
	// a system exception while preparing is written into the reply,
	// which is then prepared again
	int failures = 0;
	// Each system exception during preparation is written into the body and the loop retries;
	// after two failures the interceptor is skipped. Trace: fail, failures=1; fail again,
	// failures=2; third pass only rewrites the header and sends.
	while (true)
	{
	    try
	    {
		if (_interceptor != null  && object != null && failures < 2)
		{
		    if (!_enableServiceContext)
		    {
			ReplyHeaderHolder holder = new ReplyHeaderHolder (reply);
			_interceptor.prepare_reply (header, holder, object, data);
		    }
		
		    // always write reply header for exceptions
		    if (reply.reply_status == ReplyStatusType.USER_EXCEPTION
			|| reply.reply_status == ReplyStatusType.SYSTEM_EXCEPTION)
		    {
			// The header was first written with NO_EXCEPTION, so an exception status must be
			// re-marshalled at offset 12.
			int savedOffset = output.offset ();
			output.offset (12);
			ReplyHeaderHelper.write (output, reply);
			output.offset (savedOffset);
		    }

		    Environment environment = _orb.create_environment ();

		    if (reply.reply_status == ReplyStatusType.USER_EXCEPTION)
		    {
			// The repository id is read from a copy of the body at its start, then the copy is
			// rewound so the interceptor gets the whole exception data.
			UserException ex = new UserException ();
			GiopInputStream input = (GiopInputStream) output.create_input_stream();
			input.offset (offset);
			ex.repository_id = input.read_string ();
			input.offset (offset);
			ex.exception_data = input;
			environment.exception (ex);
		    }
		    else if (reply.reply_status == ReplyStatusType.SYSTEM_EXCEPTION)
		    {
			GiopInputStream input = (GiopInputStream) output.create_input_stream();
			input.offset (offset);
			environment.exception (SE.read (input));
		    }

		    // If the interceptor keeps the original stream, its position is restored to what it
		    // was before the hook.
		    int savedOffset = output.offset ();
		    OutputStream newOutput = 
			_interceptor.send_reply (header, reply, object, output, 
						 environment, data);

		    if (newOutput != null)
		    {
			// A replacement stream must be a GiopOutputStream; otherwise INTERNAL is raised and
			// the catch below turns it into a system-exception reply.
			if (newOutput instanceof GiopOutputStream)
			{
			    output = (GiopOutputStream)newOutput;
			    output.request(header);
			}
			else
			    throw new INTERNAL ("Invalid output stream: " + newOutput);
		    }
		    else
		    {
			output.offset (savedOffset);
		    }
		}
		else if (reply.reply_status == ReplyStatusType.USER_EXCEPTION
			 || reply.reply_status == ReplyStatusType.SYSTEM_EXCEPTION)
		{
		    // write reply header for exceptions
		    int savedOffset = output.offset ();
		    output.offset (12);
		    ReplyHeaderHelper.write (output, reply);
		    output.offset (savedOffset);
		}

	    }
	    catch (org.omg.CORBA.SystemException ex)
	    {
		if (_orb.warn > 1)
		{
		    _orb.println( "Sending exception to client: " + ex);
		    ex.printStackTrace (_orb.printStream());
		}
	    
		reply.reply_status = ReplyStatusType.SYSTEM_EXCEPTION;

		output.offset (offset);
		SE.write (output, ex);
		failures++;
		continue;
	    }

	    try
	    {
		// A send failure is reported to send_reply_failed and rethrown to the caller, with no
		// retry here.
		_connection.send_message (output);
		return;
	    }
	    catch (org.omg.CORBA.SystemException ex)
	    {
		if (_interceptor != null)
		{
		    Environment environment = _orb.create_environment ();
		    environment.exception (ex);
		    _interceptor.send_reply_failed (header, reply, 
						    object, environment,
						    data);
		}

		throw ex;
	    }
	}
    }

    public void dispatchMessage (Object message, ThreadLocal info)
    {
	ServerThreadInfo threadInfo = (ServerThreadInfo) info;
	GiopMessage giopMessage = (GiopMessage)message;

	try
	{
	    // GIOP message types: 0 Request, 2 CancelRequest, 3 LocateRequest. Any exception is
	    // swallowed and printed only in debug mode, and the message is released on every path.
	    switch (giopMessage.header().message_type)
	    {
		case 0: // Request
		doRequest (giopMessage, threadInfo);
		break;

		case 3: // LocateRequest
		doLocateRequest (giopMessage);
		break;

		case 2: // CancelRequest
		// don't bother the client.
		break;

		default:
		throw new MARSHAL("Invalid message type: " + _orb.messageType(giopMessage.header()));
	    }
	}
	catch (Exception ex)
	{
	    if (_orb.debug)
	    {
		ex.printStackTrace (_orb.printStream());
		_orb.println("GiopProtocolAdapter: exception during dispatch: " + ex);
	    }
	}
	finally
	{
	    giopMessage.release ();
	}
    }

    private boolean _shutdownCalled = false;
    private boolean _enableServiceContext = false;
    /**
     * Shutdown reaches the interceptor at most once and only when one exists; the flag is tested
     * under the lock while the hook runs outside it, with the thread info holding this connection
     * and adapter meanwhile.
     */
    private void callShutdown (ShutdownReason reason)
    {
	synchronized (this)
	{
	    if (_interceptor == null)
		return;
	    if (_shutdownCalled)
		return;
	    _shutdownCalled = true;
	}

	ServerThreadInfo info = ServerThreadInfo.instance(_orb);
	info.target = null;
	info.principal = null;
	info.connection = _connection.connection ();
	info.adapter = _adapter;
	_interceptor.shutdown (reason);
	info.connection = null;
	info.adapter = null;
    }

    private byte[] _objectKey = EMPTY_OBJECT_KEY;
    private Skeleton _skeleton;

    /**
     * A COMM_FAILURE counts as a client abort; shutdown is delivered only when there is no
     * protocol handler or it is unused, and the exception is rethrown.
     */
    public Object readMessage (ThreadLocal info)
    {
	try
	{
	    return _connection.receive_message();
	}
	catch (org.omg.CORBA.COMM_FAILURE ex)
	{
	    if (_orb.debug)
		_orb.println ("Client aborted connection: " + this);
	    if (_protocolHandler == null || !_protocolHandler.used())
		callShutdown (ShutdownReason.CLIENT_ABORTED);
	    throw ex;
	}
    }

    /**
     * Order: interceptor shutdown, drop the cached skeleton, unregister, send close unless a used
     * handler owns the connection; the connection is closed in every case and errors are ignored.
     */
    public void destroy ()
    {
	try
	{
            callShutdown (ShutdownReason.SERVER_RESOURCES_EXCEEDED);
	    _skeleton = null;
	    _orb.adapterManager().removeRegistrar (this);
	    if (_protocolHandler == null || !_protocolHandler.used())
		_connection.sendClose ();
	}
	catch (org.omg.CORBA.SystemException ex)
	{
	    // ignored
	}
	finally
	{
	    try
	    {
		_connection.close ();
	    }
	    catch (Exception ex)
	    {
		// ignored
	    }
	}
    }

    protected ServerInterceptor _interceptor;

    public String toString ()
    {
	return "GiopProtocolAdapter[connection=" + _connection + "," + super.toString() + "]";
    }
}
