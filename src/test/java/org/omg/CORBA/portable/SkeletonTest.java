package org.omg.CORBA.portable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BOA;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.ImplementationDef;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;
import org.omg.CORBA.StringHolder;

class SkeletonTest {

    /** Records each call with the reference it was made for. */
    static class RecordingDelegate extends Delegate {
        final List<String> calls = new ArrayList<>();
        org.omg.CORBA.Object self;
        StringHolder exceptionId;

        private <T> T record(String call, org.omg.CORBA.Object self, T result) {
            calls.add(call);
            this.self = self;
            return result;
        }
        public boolean is_a(org.omg.CORBA.Object s, String id) { return record("is_a " + id, s, true); }
        public OutputStream request(org.omg.CORBA.Object s, String op, boolean r) { return record("request " + op + " " + r, s, null); }
        public InputStream invoke(org.omg.CORBA.Object s, OutputStream o, StringHolder h) { exceptionId = h; return record("invoke", s, null); }
        public String object_name(org.omg.CORBA.Object s) { return record("object_name", s, "ready-name"); }
        public boolean is_persistent(org.omg.CORBA.Object s) { return record("is_persistent", s, true); }
        public BOA boa(org.omg.CORBA.Object s) { return record("boa", s, null); }
        public boolean non_existent(org.omg.CORBA.Object s) { throw new UnsupportedOperationException(); }
        public boolean is_equivalent(org.omg.CORBA.Object s, org.omg.CORBA.Object o) { throw new UnsupportedOperationException(); }
        public int hash(org.omg.CORBA.Object s, int m) { throw new UnsupportedOperationException(); }
        public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object s) { throw new UnsupportedOperationException(); }
        public void release(org.omg.CORBA.Object s) { throw new UnsupportedOperationException(); }
        public InterfaceDef get_interface(org.omg.CORBA.Object s) { throw new UnsupportedOperationException(); }
        public ImplementationDef get_implementation(org.omg.CORBA.Object s) { throw new UnsupportedOperationException(); }
        public Request request(org.omg.CORBA.Object s, String op) { throw new UnsupportedOperationException(); }
        public Request create_request(org.omg.CORBA.Object s, Context c, String op, NVList a, NamedValue r) { throw new UnsupportedOperationException(); }
        public Request create_request(org.omg.CORBA.Object s, Context c, String op, NVList a, NamedValue r, ExceptionList e, ContextList l) { throw new UnsupportedOperationException(); }
        public ORB orb(org.omg.CORBA.Object s) { throw new UnsupportedOperationException(); }
        public boolean is_local(org.omg.CORBA.Object s) { throw new UnsupportedOperationException(); }
        public String repository_id(org.omg.CORBA.Object s) { throw new UnsupportedOperationException(); }
        public void bind_options(org.omg.CORBA.Object s, BindOptions o) { throw new UnsupportedOperationException(); }
    }

    static class Servant extends Skeleton {
        Servant() { }
        Servant(String name) { super(name); }
        public String[] _ids() { return new String[] { "IDL:Test/Servant:1.0" }; }
        public MethodPointer[] _methods() { return new MethodPointer[0]; }
        public boolean _execute(MethodPointer m, InputStream i, OutputStream o) { return false; }
    }

    @Test
    void beforeObjIsReadyOnlyTheNameIsKnown() {
        // The object adapter registers a skeleton when _get_delegate throws BAD_OPERATION, and
        // makes it persistent when _object_name is not null.
        assertThrows(BAD_OPERATION.class, () -> new Servant("Bank")._get_delegate());
        assertEquals("Bank", new Servant("Bank")._object_name());
        assertNull(new Servant()._object_name());
        assertThrows(BAD_OPERATION.class, () -> new Servant()._is_a("IDL:Test/Servant:1.0"));
    }

    @Test
    void callsGoToTheDelegateWithTheSkeletonAsSelf() {
        Servant servant = new Servant("Bank");
        RecordingDelegate delegate = new RecordingDelegate();
        servant._set_delegate(delegate);

        assertSame(delegate, servant._get_delegate());
        assertTrue(servant._is_a("IDL:Other:1.0"));
        assertSame(servant, delegate.self);
        StringHolder exceptionId = new StringHolder();
        servant._invoke(servant._request("deposit", true), exceptionId);
        assertSame(exceptionId, delegate.exceptionId);
        assertTrue(servant._is_persistent());
        servant._boa();
        // The name stays the skeleton's own; the delegate is not asked for it.
        assertEquals("Bank", servant._object_name());
        assertEquals(List.of("is_a IDL:Other:1.0", "request deposit true", "invoke", "is_persistent", "boa"),
                     delegate.calls);
        assertSame(servant, delegate.self);
    }
}
