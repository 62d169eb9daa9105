/*
 * Buffers reply bytes pushed in by an upstream socket and hands them to readers, who block until
 * data arrives. Live data sits between _begin and _end of _bytes; addBytes compacts it to the
 * front, appends, and wakes one waiting reader.
 */
package com.valrovio.vbroker.gatekeeper;

import java.io.IOException;
import java.io.InputStream;

class UpstreamInputStream extends InputStream
{
    private byte _bytes[] = new byte [100];
    private int _end, _begin;
    InputStream	_stream;

  /**
   * Returns a new array twice the needed size when the current one is too small, otherwise the
   * current array. Example: with capacity 100 and 150 needed, a 300-byte array comes back.
   */
  private byte[] expand(int needed) {
      if (needed > _bytes.length)
	  return new byte [needed * 2];
      else
	  return _bytes;
  }

  public synchronized void addBytes(byte[] nb) {
      try {
	  int before = available();
	  int total = before + nb.length;

	  byte[] newBytes = expand(total);

	  // When the array is reused, arraycopy handles the overlap; e.g. 30 live bytes at 40..70 move
	  // to 0..30 before 20 new bytes land at 30..50.
	  if (before > 0) {
	      System.arraycopy(_bytes, _begin, newBytes, 0, before);
	  }

	  System.arraycopy(nb, 0, newBytes, before, nb.length);

        // install the new merged buffer
        _bytes = newBytes;
        _begin = 0;
        _end = total;
        notify();
    } catch(IOException ioe) {
      // not possible
    }
  }

  public int available() throws IOException {
    int available = _end-_begin;

    return (available < 0) ? 0 : available;
    }

  public synchronized int read() throws IOException {
    // An interrupt is swallowed and waiting resumes, so this returns only once a byte is
    // available.
    while (available() == 0) {
      try {
	  wait();
      } catch(InterruptedException ie) {
      }
    }

      return (available() > 0) ? (_bytes[_begin++] & 0xFF) : -1;
  }

  public synchronized int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  public synchronized int read(byte[] b, int off, int len) throws IOException {
    while (available() == 0) {
      try {
	wait();
      } catch(InterruptedException ie) {
      }	    
    }
    // A null array turns the call into a skip of len bytes.
    if (b==null)
	return (int)skip(len);

    // return requested data from available buffer
    int avail = available();
    if (avail > 0) {
      if (avail < len)
	  len = avail;
      // len is clamped to both the available bytes and the room after off; e.g. with 10 available,
      // len 20 and 5 slots left, 5 bytes are copied.
      int bufferRem = b.length - off;
      if (bufferRem < len)
	  len = bufferRem;

      System.arraycopy(_bytes, _begin, b, off, len);
      _begin += len;

      return len;
    }
    else 
	return -1;
  }

  public long skip(long n) throws IOException {
    int avail = available();

    if (n <= avail) {
      _begin = (int) (_begin + n);
      return n;
    }
    else {
      _begin = _end;

	return avail;
    }
  }
}
