/*
 * Base class for object identifiers. bytes() builds and caches an encoded key made of a boolean
 * and the characters P, M and C, followed by whatever the subclass write emits. The default
 * skeleton operations throw INTERNAL unless a subclass such as KeyId overrides them.
 */
package com.valrovio.vbroker.CORBA;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * オブジェクト識別名を表すクラスです。
 * サーバー上で動作しているオブジェクトはそれぞれが固有のオブジェクト識別子を
 * 持ってアクセスを受け入れます。
 * このクラスはオブジェクト識別名を表す基底のクラスとなっています。
 *
 * @see com.valrovio.vbroker.CORBA.KeyId
 */

public abstract class ObjectId {
    /**
     * オブジェクト識別名の種別域を表す、コード値です。
     */
    public static final int ID_PERSISTENT = 0x00;
    /**
     * キーを使う場合の識別名の種別域を表す、コード値です。
     */
    public static final int ID_KEY = 0x03;
    /**
     * オブジェクト識別名の種別域を表す、コード値です。
     */
    public static final int ID_TRANSIENT = 0x01;
    public static final int ID_SERVICE = 0x04;

    /**
     * このクラスのインスタンスを生成します。
     * @param orb プロトコルマネージャのインスタンス
     */

    protected ObjectId(ORB orb) {
        _orb = orb;
    }

    public byte[] bytes() {
        // Built on the first call and returned unchanged afterwards, so changes to subclass state
        // after that call are not reflected in the bytes.
        if (_bytes == null) {
            GiopOutputStream hdr = _orb.newGiopOutputStream();
            hdr.write_boolean(false);
            hdr.write_char('P');
            hdr.write_char('M');
            hdr.write_char('C');
            write(hdr);
            _bytes = hdr.toByteArray();
        }
        return _bytes;
    }

    public boolean isPersistent() {
        // By default an id is not persistent and has no name.
        return false;
    }

    public String objectName() {
        return null;
    }

    public Skeleton toSkeleton() {
        throw new INTERNAL();
    }

    public void activate(Skeleton skeleton) {
        throw new INTERNAL();
    }

    public void deactivate(Skeleton skeleton) {
        throw new INTERNAL();
    }

    /**
     * Subclasses emit their type tag and data here, and bytes() calls this after writing the
     * header.
     */
    abstract void write(OutputStream output);

    protected ORB _orb;
    private byte[] _bytes;

}
