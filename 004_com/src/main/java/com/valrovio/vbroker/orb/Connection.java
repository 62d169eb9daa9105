/*
 * A cloneable byte link to a peer, read and written either through buffers or through streams,
 * that can also report whether the peer is alive and give its profile.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.TaggedProfile;

import java.io.InputStream;
import java.io.OutputStream;

public interface Connection 
	extends Cloneable
{
    void read(byte buffer[], int offset, int length);
    void write(byte buffer[], int offset, int length);
    void close();
    boolean isPeerAlive();
    TaggedProfile getPeerProfile();
    Object clone();

    OutputStream getOutputStream();
    InputStream getInputStream();
}
