/*
 * Collects written bytes and, on flush, hands them to the owning UpstreamSocketEx, then clears the
 * buffer so each flush sends only new bytes.
 */
package com.valrovio.vbroker.gatekeeper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class UpstreamOutputStreamEx extends ByteArrayOutputStream
{
  private UpstreamSocketEx _socket;

  UpstreamOutputStreamEx(UpstreamSocketEx socket)
    {
      _socket = socket;
    }

  public void flush() throws IOException
    {
      _socket.flush(buf, count);

      reset();
    }
}
