/*
 * Receives one datagram on a separate thread: run fills a 1024-byte buffer from the given socket
 * and stores the packet, or null if receiving fails, and packet() returns that field. Read it only
 * after run has ended, because the field is set before receive fills it.
 */
package com.valrovio.vbroker.ds;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
* Thread used by the client to get the datagram
*/
class DatagramThread extends Thread {

   ///////////////////////////////////////////////////////////////////////////////////////
   //
   //  Constants
   //
   ///////////////////////////////////////////////////////////////////////////////////////

   private static final int MAX_PACKET_LENGTH = 1024;

   ///////////////////////////////////////////////////////////////////////////////////////
   //
   //  Data members
   //
   ///////////////////////////////////////////////////////////////////////////////////////

   private DatagramSocket  _socket;
   /**
    * Stays null until run starts, and is reset to null when receive throws.
    */
   private DatagramPacket  _packet;

   ///////////////////////////////////////////////////////////////////////////////////////
   //
   //  Package methods
   //
   ///////////////////////////////////////////////////////////////////////////////////////

   DatagramThread(DatagramSocket socket) {
      _socket = socket;
   }

   // @override
   public void run() {
      // receive truncates datagrams longer than this buffer.
      byte buffer[] = new byte[MAX_PACKET_LENGTH];
      _packet = new DatagramPacket(buffer, buffer.length);
      try {
         // Any IOException, not just a timeout, ends the thread with a null packet.
         _socket.receive(_packet);
      }
      catch (IOException e) {
         // no packet came before the socket's timeout
         _packet = null;
      }
   }

   DatagramPacket packet() {
      return _packet;
   }
}
