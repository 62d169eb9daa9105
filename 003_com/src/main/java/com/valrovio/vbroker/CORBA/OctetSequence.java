/*
 * Wraps a byte array as a CDR octet sequence: a long count followed by the raw bytes, read by the
 * stream constructor and written by write. The array is held by reference, so toBytes returns the
 * same array that was passed in or read. A null argument and the no-arg constructor share one
 * static empty array. equals and hashCode both depend only on the byte contents.
 */
package com.valrovio.vbroker.CORBA;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import java.util.Arrays;

/**
 * バイトデータを表す、クラスです。
 * バイトデータをシーケンスとして扱うクラスです。
 * CDR形式に変換して入出力ストリームに読み書きするためのメソッドを提供して
 * います。
 */

public final class OctetSequence {

    private byte[] _contents;
    /**
     * A single zero-length array shared by every empty sequence.
     */
    private static byte[] EMPTY = new byte[0];

    public OctetSequence() {
        _contents = EMPTY;
    }

    public OctetSequence(byte[] bytes) {
        if (bytes == null) {
            _contents = EMPTY;
        } else {
            // The caller's array is stored without copying, so later changes by either side are
            // seen by the other.
            _contents = bytes;
        }
    }

    public byte[] toBytes() {
        return _contents;
    }

    /**
     * このオブジェクトのバイト数を取り出します。
     *
     * @return バイト数
     */

    public int length() {
        return _contents.length;
    }

    public OctetSequence(InputStream input) {
        int size = input.read_long();
        // Negative counts are always rejected; the upper bound against the remaining bytes is
        // checked only when the stream is a GiopInputStreamImpl, before the array is allocated.
        if (size < 0 ||
            ((input instanceof GiopInputStreamImpl) &&
             size > ((GiopInputStreamImpl) input).available())) {
            throw new MARSHAL("Invalid length: " + size);
        }
        _contents = new byte[size];
        input.read_octet_array(_contents, 0, size);
    }

    /**
     * このオブジェクトの内容を、出力ストリームに書き込みます。
     */

    public void write(OutputStream output) {
        output.write_long(_contents.length);
        output.write_octet_array(_contents, 0, _contents.length);
    }

    /**
     * Compares contents byte by byte. hashCode is derived from the contents, so equal sequences
     * hash alike in hashed collections.
     */
    public boolean equals(Object object) {
        boolean result = false;
        if ((object != null) && (object instanceof OctetSequence)) {
            OctetSequence that = (OctetSequence) object;
            if (this._contents.length == that._contents.length) {
                // An identical array skips the byte loop.
                if (this._contents == that._contents) {
                    result = true;
                } else {
                    result = true;
                    for (int i=0; i<this._contents.length; i++) {
                        if (this._contents[i] != that._contents[i]) {
                            result = false;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public int hashCode() {
        return Arrays.hashCode(_contents);
    }

    public String toString() {
        int length = _contents.length;
        if (length == 0) {
            return "{}";
        }
        String result = "{" + length + " bytes: ";
        // At most the first 100 bytes are shown, and "..." marks that more exist.
        if (length > 100) {
            length = 100;
        }
        for (int i=0; i<length; i++) {
            // The cast sign-extends, so a byte of -1 becomes char 65535 and prints as "(65535)";
            // the bytes 'A' and 0 print as "{2 bytes: [A](0)}".
            char c = (char) _contents[i];
            if ((c >= ' ') && (c <= '~')) {
                result += "[" + c + "]";
            } else {
                result += "(" + new Integer(c).toString() + ")";
            }
        }
        if (length < _contents.length) {
            result += "...";
        }
        result += "}";
        return result;
    }
}
