/*
 * Emulates a socket over HTTP. Each flush sends the buffered request bytes, hex-encoded in the URL
 * path, to the ORB's locator address and port. The response body is appended to the shared input
 * stream that getInputStream returns. Host and port from doConnect are only recorded for
 * reporting.
 */
package com.valrovio.vbroker.gatekeeper;

import com.valrovio.vbroker.CORBA.BaseSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UpstreamSocket extends BaseSocket {
  private String _host;
  private int _port;

  private UpstreamOutputStream	_out;
  private UpstreamInputStream	_in; 
    private URLConnection _urlConnection;


  private static int _counter;
  /**
   * Per-instance number taken from a static counter and shown only in toString.
   */
  private int _id = _counter++;
  
  public UpstreamSocket()
  {
    _in = new UpstreamInputStream();
  }
  
  public void doConnect(String host, int port) {
    _host = host;
    _port = port;
  }

  /**
   * Each call returns a new output stream with its own buffer, but all of them deliver replies to
   * the same input stream.
   */
  public OutputStream getOutputStream() {
    return new UpstreamOutputStream(this);
  }

  public InputStream getInputStream() {
    return _in;
  }

  public void flush(byte[] b, int count) throws IOException { 
    StringBuffer buf = new StringBuffer(count * 2);

    // Each byte becomes two lowercase hex digits, high nibble first; 0x05 gives "05" and 0xA7
    // gives "a7".
    for (int i=0; i<count; i++) {
      int b1 = b[i] & 0xFF;
      buf.append(Integer.toString((b1 >> 4) & 0xF, 16));	// hex str
      buf.append(Integer.toString(b1 & 0xF, 16));
    }

    try {
      String tunnelURL = 
	    "http://" + super._orb.locatorAddr() + ":" +  super._orb.locatorPort() + "/" +
	    "HIOP" +"/" +
	    "1.0/" +
	    buf;

      URL url = new URL(tunnelURL);

      _urlConnection = url.openConnection();
      _urlConnection.connect();

      InputStream in = _urlConnection.getInputStream();
      int	    size = _urlConnection.getContentLength();

      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] chunk = new byte[4096];
      // With an unknown content length (-1) the body is read to end of stream; otherwise reading
      // stops at the stated length or at an earlier end of stream.
      while (size < 0 || body.size() < size) {
	int want = (size < 0) ? chunk.length
	  : Math.min(chunk.length, size - body.size());
	int n = in.read(chunk, 0, want);
	if (n == -1)
	  break;
	body.write(chunk, 0, n);
      }
      _in.addBytes(body.toByteArray());
    } catch (IOException e) {
	// IOExceptions reach the caller; any other exception is printed, and flush returns without
	// adding reply bytes.
	e.fillInStackTrace();
	throw e;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void close() {
    // NOP 
  }

  public String getHostName() {
    return _host;
  }

  public int getPortNumber() {
    return _port;
  }

  public String toString() {
    return "UpstreamSocket[host=" + _host + ",port=" + _port +
      ",id=" + _id + "]";
  }
}
