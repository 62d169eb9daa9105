/*
 * Resolves and registers CORBA objects through web URLs by keeping stringified IORs on an HTTP
 * server. locate fetches the URL, scans its lines for the first one starting with "IOR:", and
 * turns that line into an object with the ORB stored by init. force_register sends a hand-built
 * PUT over a raw socket, with the object's IOR as the body, and judges success by the reply's
 * status code. register calls locate first and writes only when locate yields no object.
 */
package com.valrovio.vbroker.WebNaming;

import com.valrovio.vbroker.CORBA.OrbObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

import org.omg.CORBA.ORB;

public class ResolverImpl extends Resolver implements OrbObject {
  /**
   * Set by init; locate, and force_register with a non-null object, dereference it, so init must
   * run first.
   */
  private ORB _orb;

  private static final String http_maj_ver	= "1";
  private static final String http_min_ver	= "0";
  private static final String http_base_ver	= "HTTP/";
  /**
   * Evaluates to "HTTP/1.0". It forms the request line, and its length is used to skip the version
   * in the reply.
   */
  public  static final String http_vers		= http_base_ver + http_maj_ver + "." + 
							  http_min_ver;
  
  public void init(com.valrovio.vbroker.CORBA.ORB orb, Object[] args) {
    _orb = orb;
  }

  public org.omg.CORBA.Object locate(String url_s) throws InvalidURL, 
							  CommFailure, 
							  ReqFailure
  {
    String		ior_s = null;
    URL    		url_obj = null;
    String		temp_str = null;

    
    // Only an all-lowercase or all-uppercase scheme prefix passes here, so "Http:" is rejected,
    // unlike the case-insensitive check in force_register.
    if ((!url_s.startsWith("http:")) && (!url_s.startsWith("HTTP:")))
      throw new InvalidURL();
    
    // The URL validation is done by the URL class.
    try {        
      url_obj = new URL(url_s);
      
    } catch (MalformedURLException e) {
      System.out.println(e.toString());
      throw new InvalidURL();        
    }
    
    if ((temp_str = url_obj.getHost()) == null || temp_str.length() == 0)
      throw new InvalidURL();

    if ((temp_str = url_obj.getFile()) == null || 
	temp_str.length() == 0 || 
	temp_str.equals("/"))
      throw new InvalidURL();

    DataInputStream	in_str = null;

    // A failure to open the connection is reported as ReqFailure, not CommFailure.
    try {
      in_str = new DataInputStream(url_obj.openStream());
    } catch (IOException e) {
      System.out.println(e.toString());
      throw new ReqFailure();
    }

    // Find IOR in stream, if it exists.
    try {
      // Stops at the first line starting with "IOR:", or at end of stream with null in ior_s. A
      // read error is ignored, and whatever line was last read is checked below.
      while (((ior_s = in_str.readLine()) != null) && 
	     (!ior_s.startsWith("IOR:")));
      in_str.close();
    } catch (IOException e) {}


    if (ior_s == null || ior_s.length() == 0)
      throw new ReqFailure();
    // Catches a non-IOR line left in ior_s when a read error ended the scan early.
    if (!ior_s.startsWith("IOR:"))
      throw new ReqFailure();
    
    return _orb.string_to_object(ior_s);
  }

  public void force_register(String url_s, org.omg.CORBA.Object obj) 
    throws InvalidURL, CommFailure, ReqFailure
  {
      
    URL		the_url = null;
    String	protocol_s = null;
    String	dest_host_s = null;
    int		dest_port_i;
    String	ior_file_s = null;

    // A null object is sent as an empty body with Content-Length 0.
    String obj_s = obj == null ? "" : _orb.object_to_string(obj);
    Integer obj_s_len = new Integer(obj_s.length());

    try {
      the_url = new URL(url_s);
    } catch (MalformedURLException e) {
      System.out.println(e.toString());
      throw new InvalidURL();
    }

    protocol_s = the_url.getProtocol();
    ior_file_s = the_url.getFile();

    if (!(protocol_s.equalsIgnoreCase("http")))
      throw new InvalidURL();

    dest_host_s = the_url.getHost();
    dest_port_i = the_url.getPort();
    
    if (dest_host_s == null || dest_host_s.length() == 0) 
      throw new InvalidURL();

    if (ior_file_s == null || ior_file_s.length() == 0 || ior_file_s.equals("/"))
      throw new InvalidURL();
    // getPort returns -1 when the URL gives no port.
    if (dest_port_i < 0)
      dest_port_i = 80;  // Set default

    try {
      Socket			http_socket = new Socket(dest_host_s, dest_port_i);
      OutputStream		out_str = new BufferedOutputStream(http_socket.getOutputStream());
      DataInputStream		in_str = new DataInputStream(new BufferedInputStream(http_socket.getInputStream()));

      // Write The message to the socket.

      String	req_line_s = "PUT " + ior_file_s + " " + http_vers;
      String	con_hdr_s = "Connection: Keep-Alive";
      String	len_hdr_s = "Content-Length: " + obj_s_len.toString();

      byte[]	buf = new byte[req_line_s.length()];

      // This getBytes overload keeps only the low eight bits of each char, so the byte count
      // equals the string length used for Content-Length.
      req_line_s.getBytes(0, buf.length, buf, 0);

      out_str.write(buf);
      out_str.write(13); out_str.write(10); out_str.flush();

      buf = new byte[con_hdr_s.length()];
      con_hdr_s.getBytes(0, buf.length, buf, 0);
      out_str.write(buf);
      out_str.write(13); out_str.write(10); out_str.flush();
      
      buf = new byte[len_hdr_s.length()];
      len_hdr_s.getBytes(0, buf.length, buf, 0);
      out_str.write(buf);
      out_str.write(13); out_str.write(10); out_str.flush();

      // The extra CR LF forms the blank line that ends the headers before the body.
      out_str.write(13); out_str.write(10); out_str.flush();

      buf = new byte[obj_s.length()];
      obj_s.getBytes(0, buf.length, buf, 0);
      out_str.write(buf);
      out_str.flush();

      // Only the status line is read; the rest of the reply is dropped when the socket closes.
      String 	ack_s = in_str.readLine();
	
      out_str.close();
      in_str.close();
      http_socket.close();

      if (ack_s == null || ack_s.length() == 0)
	throw new ReqFailure();

      if (!ack_s.startsWith("HTTP/1."))
	throw new ReqFailure();
      
      /* This should be the status line now */
      
      String	rc_s = ack_s.substring(http_vers.length()+1);
      
      int rc_index = 0;
      
      for (rc_index = 0; rc_s.charAt(rc_index) == ' ';rc_index++);

      // For "HTTP/1.1 201 Created", skipping 9 chars (the length of "HTTP/1.0" plus one) leaves
      // "201 Created", and the first three digits parse to 201.
      int rc_value = Integer.parseInt(rc_s.substring(rc_index, rc_index+3));

      // Only codes 200 to 205 count as success; any other code, including redirects, raises
      // ReqFailure.
      switch (rc_value) {
      case 200: /* OK */
      case 201: /* Created */
      case 202: /* Accepted */
      case 203: /* Non-Authoritative Information */
      case 204: /* No Content */
      case 205: /* Reset Content */
	return;
      default:
	System.err.println("ResolverImpl.register(" + url_s + ", <obj>): http request failed - rc=" + rc_s);
	throw new ReqFailure();
      }
    } catch (IOException e) {
      // I/O errors from connecting, writing or reading surface as CommFailure.
      System.out.println(e.toString());
      throw new CommFailure();
    }
  }

  public void register(String url_s, org.omg.CORBA.Object obj) throws InvalidURL, CommFailure, ReqFailure, AlreadyExists {

    org.omg.CORBA.Object temp_obj = null;
    
    try {
      // ReqFailure or CommFailure from locate is taken to mean nothing is registered, so the PUT
      // goes ahead; InvalidURL still propagates.
      temp_obj = locate(url_s);
    } catch (ReqFailure e) {}
      catch (CommFailure e2) {}

    if (temp_obj != null) 
      throw new AlreadyExists();
    
    force_register(url_s, obj);  // We already checked it.
  }
}
