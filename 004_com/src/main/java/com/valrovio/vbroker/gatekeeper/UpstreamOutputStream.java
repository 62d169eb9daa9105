/*
 * Collects written bytes and, on flush, hands them to the owning UpstreamSocket, then clears the
 * buffer so each flush sends only new bytes.
 */
package com.valrovio.vbroker.gatekeeper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class UpstreamOutputStream extends ByteArrayOutputStream
{
  private UpstreamSocket _socket;

  UpstreamOutputStream(UpstreamSocket socket)
    {
      _socket = socket;
    }

  public void flush() throws IOException
    {
      _socket.flush(buf, count);

      reset();
    }
}
