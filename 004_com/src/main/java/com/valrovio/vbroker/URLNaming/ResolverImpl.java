package com.valrovio.vbroker.URLNaming;

import com.valrovio.vbroker.orb.OrbObject;
import com.valrovio.vbroker.orb.PseudoObject;

import org.omg.CORBA.ORB;

/** The ResolverImpl.
 *
 * The Resolver is the interface to be implemented by any resolver of
 * URL-based names.  The ResolverImpl is the basic implementation of such
 * an object.
 *
 * This implementation uses URLs like the following:
 *  <blockquote>
 *   <tt>http://host[:port]/path/to/file</tt>
 *  </blockquote>
 *
 * which point to a file containing the IOR string. Registration sends
 * the IOR string to such a URL with an HTTP PUT request.
 *
 */

public class ResolverImpl
    extends PseudoObject
    implements Resolver, OrbObject
{
    private ORB _orb;

    /**
     * Kept for converting between object references and IOR strings.
     */
    public void init(com.valrovio.vbroker.orb.ORB orb, Object[] args) {
        _orb = (ORB) orb;
    }

    /**
     * When true, diagnostics go to standard output.
     */
    public static boolean debug = false;
    /**
     * Sent in the PUT request line.
     */
    public static final String http_vers = "HTTP/1.0";

    /**
     * Locates the object associated with an url
     * which has the format http://.
     * @param url
     * @return the Object
     * @throws InvalidURL/CommFailure/ReqFailure
     */

    public org.omg.CORBA.Object locate(String url)
	    throws InvalidURL, CommFailure, ReqFailure {

	String ior = null;
	org.omg.CORBA.Object obj = null;
	java.net.URL u = null;
	java.io.InputStream is = null;

	// A malformed url becomes InvalidURL. Here any protocol java.net.URL accepts is allowed,
	// unlike registration.
	try {
	    u = new java.net.URL(url);
        } catch (java.net.MalformedURLException e) {
	    if (debug) {
		System.out.println(e.toString());
	    }
	    throw new InvalidURL();
	}

	java.net.URLConnection urlc = null;
	try {
	    urlc = u.openConnection();
	} catch (java.io.IOException e) {
	    if (debug) {
		System.out.println("ResolverImpl.locate(" + url + "): cannot open this url");
		System.out.println(e.toString());
	    }
	    throw new ReqFailure();
	}

	// With no Content-Length, the bytes available right now stand in for it. If none are available
	// the result is empty and is reported as ReqFailure below.
	try {
	    is = urlc.getInputStream();
	    int content_length = urlc.getContentLength();
	    if (content_length < 0) {
	        content_length = is.available();
	    }
	    if (content_length < 0) {
		throw new java.io.IOException("Unknown content length");
	    }
	    java.io.ByteArrayOutputStream buff =
		new java.io.ByteArrayOutputStream(Math.min(content_length, 8192));
	    byte[] chunk = new byte[8192];
	    int off = 0;
	    // Reads until content_length bytes have arrived; an early end of stream is an IOException.
	    // Example: 10000 bytes take reads of 8192 and 1808 when each read fills.
	    while (off < content_length) {
		int sz = is.read(chunk, 0, Math.min(chunk.length, content_length - off));
		if (sz == -1) {
		    throw new java.io.IOException("Peer disconnected socket");
		}
		buff.write(chunk, 0, sz);
		off += sz;
	    }
	    // Each byte becomes one char with a zero high byte, which is ISO-8859-1 decoding.
	    ior  = new String(buff.toByteArray(), 0);
        } catch (java.io.IOException e) {
	    // Every read failure becomes a null result and is reported as ReqFailure, not CommFailure.
	    ior = null;
        }

	if (debug) {
	    System.out.println("ResolverImpl.locate(" + url + ") received: " + ior);
	}

	if (ior == null || ior.length() == 0) {
	    if (debug) {
		System.out.println("ResolverImpl.locate(" + url + "): cannot read this url");
	    }
	    throw new ReqFailure();
	}
	// The content must begin exactly with "IOR:", so leading whitespace is rejected.
	if (!ior.startsWith("IOR:")) {
	    if (debug) {
		System.out.println("ResolverImpl.locate(" + url + "): this url does not contain an ior");
	    }
	    throw new ReqFailure();
        }

	obj = _orb.string_to_object(ior);

	return obj;
    }

    /**
     * Registers an url, forcefully: overwrites an already existing file/ior.
     * @param url URL
     * @param obj Object
     * @throws InvalidURL/CommFailure/ReqFailure
     */

    public void force_register_url(String url, org.omg.CORBA.Object obj)
	  throws InvalidURL, CommFailure, ReqFailure {

	// The IOR is serialised first. Its char count is sent as Content-Length, and this equals the
	// byte count because each char is written as one byte.
	String ior = _orb.object_to_string(obj);

	// need the payload length
	Integer ior_len = new Integer(ior.length());

	java.net.URL u = null;
	try {
	    u = new java.net.URL(url);
        } catch (java.net.MalformedURLException e) {
	    System.out.println(e.toString());
	    throw new InvalidURL();
	}

	String protocol = u.getProtocol();
	String fname = u.getFile();

	// Registration accepts only http, compared without regard to case.
	if (!protocol.equalsIgnoreCase("http")) {
	    if (debug) {
		System.out.println("ResolverImpl.register(" + url + ", <obj>): 'http' is the only supported protocol");
	    }
	    throw new InvalidURL();
        }

	String host = u.getHost();
	int port = u.getPort();

	if (host == null || host.length() == 0) {
	    if (debug) {
		System.out.println("ResolverImpl.register(" + url + ", <obj>): no host field in url string");
	    }
	    throw new InvalidURL();
	}
	// A path of "/" alone is refused because it names no file to PUT.
	if (fname == null || fname.length() == 0 || fname.equals("/")) {
	    if (debug) {
		System.out.println("ResolverImpl.register(" + url + ", <obj>): no file field in url string");
	    }
	    throw new InvalidURL();
	}

	// URL reports -1 when no port is given, so the HTTP default 80 is used.
	if (port < 0)  {
	    port = 80;
	}

	java.net.Socket s = null;
	java.io.OutputStream out = null;
	java.io.DataInputStream in = null;

	try {
	    s = new java.net.Socket(host, port);
            out = new java.io.BufferedOutputStream(s.getOutputStream());
	    in  = new java.io.DataInputStream(new java.io.BufferedInputStream(s.getInputStream()));

	    // The request is written by hand: request line, two headers each ending in CRLF, a blank
	    // line, then the IOR as the body.
	    String h1 = "PUT " + fname + " " + http_vers;
	    String h2 = "Connection: Keep-Alive";
	    String h3 = "Content-Length: " + ior_len.toString();

	    byte[] ba1 = new byte[h1.length()];
	    // Copies the low 8 bits of each char, one byte per char.
	    h1.getBytes(0, ba1.length, ba1, 0);
	    out.write(ba1);
	    out.write('\r'); out.write('\n'); out.flush();

	    byte[] ba2 = new byte[h2.length()];
	    h2.getBytes(0, ba2.length, ba2, 0);
	    out.write(ba2);
	    out.write('\r'); out.write('\n'); out.flush();

	    byte[] ba3 = new byte[h3.length()];
	    h3.getBytes(0, ba3.length, ba3, 0);
	    out.write(ba3);
	    out.write('\r'); out.write('\n'); out.flush();

	    // The blank line ends the headers, and the body must follow it.
	    out.write('\r'); out.write('\n'); out.flush();

	    byte[] ba4 = new byte[ior.length()];
	    ior.getBytes(0, ba4.length, ba4, 0);
	    out.write(ba4);  out.flush();

	    if (debug) {
		System.out.println("ResolverImpl.register(" + url + ", <obj>): sent "
                                   + h1 + " " + h2 + " " + h3
                                   + "<entity>");
	    }

	    // Only the status line is read, and the socket is closed before it is parsed.
	    String s1 = in.readLine();
            out.close(); in.close(); s.close();
	    if (debug) {
		System.out.println("ResolverImpl.register(" + url + ", <obj>): received  " + s1);
	    }
	    if (s1 == null || s1.length() == 0) {
		if (debug) {
		    System.out.println("ResolverImpl.register(" + url + ", <obj>): received no/void reply");
		}
		throw new ReqFailure();
            }
	    // The reply must be an HTTP status line; any HTTP version is accepted.
	    if (!s1.startsWith("HTTP/")) {
		if (debug) {
		    System.out.println("ResolverImpl.register(" + url + ", <obj>): http version mismatch");
		}
		throw new ReqFailure();
            }

	    // Skips the version and spaces to reach the three-digit status. Example: "HTTP/1.0 201
	    // Created" gives rc 201.
	    String rest_of_resp = s1.substring(http_vers.length()+1);
	    int off = 0;
	    while (rest_of_resp.charAt(off) == ' ') off++;

            String rc_s = rest_of_resp.substring(off, off+3);
	    int rc = Integer.parseInt(rc_s);

	    // Only 200 to 205 count as success. Anything else, redirects included, is ReqFailure.
	    switch (rc) {
	    case 200:
	    case 201:
	    case 202:
	    case 203:
	    case 204:
	    case 205:
		break;
	    default:
		if (debug) {
		    System.out.println("ResolverImpl.register(" + url + ", <obj>): http request failed - rc=" + rest_of_resp);
		}
		throw new ReqFailure();
	    }


        } catch (java.io.IOException e) {
	    // Socket I/O failures become CommFailure.
	    System.out.println(e.toString());
            throw new CommFailure();
	}
   }

    /**
     * Registers an url. If the url already exists, AlreadyExists is thrown
     * @param u URL
     * @param o Object
     * @throws InvalidURL/CommFailure/ReqFailure/AlreadyExists
     */

    public void register_url(String u, org.omg.CORBA.Object o)
	  throws InvalidURL, CommFailure, ReqFailure, AlreadyExists {

        // an url that cannot be located is treated as free
	org.omg.CORBA.Object resolved = null;

        // ReqFailure and CommFailure are swallowed here, while InvalidURL from locate reaches the
        // caller.
        try {
                resolved = this.locate(u);
        } catch (ReqFailure rf){
        } catch (CommFailure cf){
        }

        // Only a url that resolved to an IOR counts as taken.
        if (resolved != null) {
                throw new AlreadyExists();
        }

        this.force_register_url(u, o);
    }

}
