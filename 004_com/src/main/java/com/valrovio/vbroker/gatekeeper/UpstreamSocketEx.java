/*
 * Emulates a socket over HTTP POST. init reads the SSL flag and extra headers, and doConnect
 * records the target. Each flush of the stream from getOutputStream posts the buffered bytes to
 * that host and port, then pushes the response body into the shared UpstreamInputStream. init must
 * run first, because _orb and _in are only set there.
 */
package com.valrovio.vbroker.gatekeeper;

import com.valrovio.vbroker.orb.BaseSocket;
import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.OctetSequence;
import com.valrovio.vbroker.orb.OrbObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import org.omg.CORBA.INTERNAL;

public class UpstreamSocketEx 
  extends BaseSocket implements OrbObject 
{
  private String _host;
  private int _port;

  private UpstreamInputStream	_in; 

  private static int _counter;
  private int _id = _counter++;

  private Properties _props;

  private ORB _orb;
  private boolean ssl=false;
  
  /**
   * The first argument, when present, must be a Boolean; it selects https over http.
   */
  public void init(ORB orb, Object[] args) {
    _orb = orb;
    _in = new UpstreamInputStream();

    if(args!=null && args.length>0)
	ssl = ((Boolean)args[0]).booleanValue();

    String props_s = _orb.getString("ORBhttpProps");

    if (props_s == null || props_s.equals(""))
      return;

    _props = new Properties();
    // ORBhttpProps is split on ';' and on spaces, and each token is cut at its first colon into
    // header name and value; tokens without a colon are dropped. Example: "Accept:a;X-Id:7" gives
    // headers Accept=a and X-Id=7.
    StringTokenizer st = new StringTokenizer(props_s, "; ");
    while (st.hasMoreTokens()) {
      String property = st.nextToken();
      int idx = property.indexOf(':');
      if (idx!=-1)
	_props.put(property.substring(0, idx),
		   property.substring(idx+1));
    }
  }
  
  public void doConnect(String host, int port) {
    _host = host;
    _port = port;
  }

  public OutputStream getOutputStream() {
    return new UpstreamOutputStreamEx(this);
  }

  public InputStream getInputStream() {
    return _in;
  }

  public void flush(byte[] b, int count) throws IOException {
    if (_orb.debug) {
      byte[] _b = new byte [count];
      System.arraycopy(b, 0, _b, 0, count);
      _orb.println("Upstream out: " + this + ": " + new OctetSequence(_b));
    }

    try {
      // The URL has no path: only the scheme, plus host and port from doConnect.
      StringBuffer tunnelURL = new StringBuffer(ssl ? "https" : "http");
      tunnelURL.append("://");
      tunnelURL.append(_host);
      tunnelURL.append(":");
      tunnelURL.append(_port);

      String tunnelURL_s = tunnelURL.toString();

      if (_orb.debug)
	_orb.println("URL: " + tunnelURL_s);

      URL url = new URL(tunnelURL_s);

      URLConnection urlConnection = url.openConnection();

      // Configured headers are set before the fixed ones, so a configured Content-Type, marker
      // header or Content-Length is overwritten by the values set below.
      if (_props != null && _props.size() != 0) {
	Enumeration keys = _props.keys();
	while (keys.hasMoreElements()) {
	  String key = (String) keys.nextElement();
      
	  urlConnection.setRequestProperty(key, _props.getProperty(key));
	}
      }

      urlConnection.setRequestProperty("Content-Type", "application/x-hiop");
      urlConnection.setRequestProperty("VisiBroker", "HIOP/1.0");
      urlConnection.setRequestProperty("Content-Length", 
				       String.valueOf(count));

      // Enabling output makes the HTTP connection send a POST carrying exactly count bytes.
      urlConnection.setDoOutput(true);

      OutputStream out = urlConnection.getOutputStream();
      out.write(b, 0, count);
      out.flush();

      InputStream in = urlConnection.getInputStream();
      int	    size = urlConnection.getContentLength();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[]  chunk = new byte[4096];

      // With a known content length, an end of stream before that many bytes raises IOException;
      // with an unknown length (-1), the body is read until end of stream.
      while (size < 0 || body.size() < size) {
	int want = (size < 0) ? chunk.length
	  : Math.min(chunk.length, size - body.size());
	int n = in.read(chunk, 0, want);

	if (n==-1) {
	  if (size >= 0)
	    throw new IOException("Peer disconnected socket");
	  break;
	}
	body.write(chunk, 0, n);
      }

      byte[]  tempBuf = body.toByteArray();

      if (_orb.debug) {
	_orb.println("Upstream in: " + this + ": " + new OctetSequence(tempBuf));
      }

      _in.addBytes(tempBuf);
    }
    catch (IOException e) {
      throw e;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void close() {
    // NOP 
  }

  /**
   * Cloning is not supported and always raises INTERNAL.
   */
  public Object clone() {
    // NOP 
    throw new INTERNAL();
  }

  public String getHostName() {
    return _host;
  }

  public int getPortNumber() {
    return _port;
  }

  /**
   * No local endpoint is tracked, so these methods return an empty host name and port -1.
   */
  public String getLocalHostName() {
    return "";
  }

  public int getLocalPortNumber() {
    return -1;
  }

  public String toString() {
    return "UpstreamSocketEx[host=" + _host + ",port=" + _port +
      ",id=" + _id + "]";
  }
}
