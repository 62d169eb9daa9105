/*
 * Carries ORB traffic over HTTP or HTTPS instead of a raw socket. Each flush hex-encodes the
 * outgoing bytes into a URL path, issues one request, and queues the response body on a shared
 * input stream. init must run first, because it sets the ORB and creates that stream; doConnect
 * only stores the host and port and opens nothing. Output streams from getOutputStream refer back
 * to this socket, and getInputStream yields only the replies that flush has added.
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

import org.omg.CORBA.INTERNAL;

public class UpstreamSocketEx extends BaseSocket implements OrbObject {
  private String _host;
  private int _port;

  private UpstreamInputStream _in;

  private static int _counter = 0;
  /**
   * Each instance takes the next counter value as its id, which is used only in toString.
   */
  private int _id = _counter++;

  private ORB _orb;
  private boolean ssl;

  public void init(ORB orb, Object[] args) {
    _orb = orb;
    _in = new UpstreamInputStream();

    if (args != null && args.length > 0) {
      // The first argument, if present, must be a Boolean; true selects https for every request.
      ssl = ((Boolean) args[0]).booleanValue();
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

  public void flush(byte[] buf, int size) throws IOException {

    if (_orb.debug) {
      byte[] bytes = new byte[size];
      System.arraycopy(buf, 0, bytes, 0, size);
      _orb.println("Upstream out: " + this + ": " + new OctetSequence(bytes));
    }

    // hex-encode the outgoing bytes for the request path
    StringBuffer sb = new StringBuffer(size * 2);
    // Each byte becomes two lowercase hex digits, high nibble first; for byte 0xA7 the masks give
    // 10 and 7, so "a7" is appended.
    for (int i = 0; i < size; i++) {
      int v = buf[i];
      byte c = (byte) ((v & 0xf0) >> 4);
      sb.append(Integer.toString(c, 16));
      c = (byte) (v & 0xf);
      sb.append(Integer.toString(c, 16));
    }

    // send the request through a URLConnection
    try {
      // Every flush builds a fresh URL and connection, so nothing is kept open between calls.
      StringBuffer sbUrl = new StringBuffer(ssl ? "https" : "http");
      sbUrl.append("://");
      sbUrl.append(_host);
      sbUrl.append(":");
      sbUrl.append(_port);
      sbUrl.append("/HIOP/1.0/");
      sbUrl.append(sb);

      String sUrl = sbUrl.toString();
      if (_orb.debug) _orb.println("URL: " + sUrl);
      URL url = new URL(sUrl);
      URLConnection con = url.openConnection();

      con.connect();

      InputStream in = con.getInputStream();

      int inSize = con.getContentLength();
      ByteArrayOutputStream inData = new ByteArrayOutputStream();
      byte[] chunk = new byte[4096];
      int pos = 0;
      // With a known content length, exactly that many bytes are read and an early end of stream
      // is an error; with length -1 the loop reads until end of stream.
      while (inSize < 0 || pos < inSize) {
        int want = inSize < 0 ? chunk.length : Math.min(chunk.length, inSize - pos);
        int len = in.read(chunk, 0, want);
        if (len == -1) {
          if (inSize < 0) {
            break;
          }
          throw new IOException("Peer disconnected socket");
        }
        inData.write(chunk, 0, len);
        pos += len;
      }
      byte[] inBuf = inData.toByteArray();

      if (_orb.debug) {
        _orb.println("Upstream in: " + this + ": " + new OctetSequence(inBuf));
      }
      // Makes the reply bytes available to whoever reads from getInputStream.
      _in.addBytes(inBuf);

    } catch (IOException ioEx) {
      // I/O failures reach the caller; other exceptions are printed, and flush returns without
      // adding any reply.
      throw ioEx;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void close() {}

  public Object clone() {
    throw new INTERNAL();
  }

  public String getHostName() {
    return _host;
  }

  public int getPortNumber() {
    return _port;
  }

  public String getLocalHostName() {
    return "";
  }

  /**
   * No local endpoint exists for this transport, so an empty host name and port -1 are reported.
   */
  public int getLocalPortNumber() {
    return -1;
  }

  public String toString() {
    return "UpstreamSocketEx[host=" + _host + ",port=" + _port + ",id=" + _id + "]";
  }
}
