/*
 * Identifies a transient object by an integer key, either numbered from a class-wide counter or
 * read back from a stream. The key is used to look up, register and remove skeletons in the ORB's
 * transientSkeletons() map, which is locked for each access.
 */
package com.valrovio.vbroker.CORBA;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * キー形式のオブジェクト識別名です。
 * サーバー上で動作しているオブジェクトはそれぞれが固有のオブジェクト識別子を
 * 持ってアクセスを受け入れます。
 * このクラスは整数を使ってオブジェクトの識別を行う形式の、オブジェクト
 * 識別名です。
 */

public class KeyId extends ObjectId {

    protected Integer _serverId;

    private static int _counter = 0;

    /**
     * このクラスのインスタンスを生成します。
     * @param orb オブジェクトのインスタンス
     */

    public KeyId(ORB orb) {
        super(orb);
        // The pre-increment makes the first key 1, the next 2, and so on, counting from class
        // loading.
        _serverId = new Integer(++_counter);
    }

    public KeyId(ORB orb, InputStream input) {
        super(orb);
        // Reads only the key, so the stream must already be positioned after the ID_KEY tag that
        // write emits.
        _serverId = new Integer(input.read_long());
    }

    void write(OutputStream output) {
        // The tag ID_KEY precedes the key, in the order the stream constructor expects once the
        // tag has been consumed.
        output.write_long(ID_KEY);
        output.write_long(_serverId);
    }

    public int key() {
        return _serverId.intValue();
    }

    public Skeleton toSkeleton() {
        synchronized (_orb.transientSkeletons()) {
            Skeleton skeleton = (Skeleton)
                _orb.transientSkeletons().get(_serverId);
            if (skeleton == null) {
                // An id whose skeleton was never activated, or has since been deactivated, fails
                // with NO_IMPLEMENT.
                throw new NO_IMPLEMENT();
            }
            return skeleton;
        }
    }

    public void activate(Skeleton skeleton) {
        synchronized (_orb.transientSkeletons()) {
            _orb.transientSkeletons().put(_serverId, skeleton);
        }
    }

    public void deactivate(Skeleton skeleton) {
        synchronized (_orb.transientSkeletons()) {
            // The skeleton argument is not consulted; whatever is registered under this key is
            // removed.
            _orb.transientSkeletons().remove(_serverId);
        }
    }

    public String toString() {
        String result = "KeyId[";
        result += "serverId=" + _serverId.intValue();
        result += "]";
        return result;
    }
}
