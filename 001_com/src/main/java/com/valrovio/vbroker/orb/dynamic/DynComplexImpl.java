/*
 * Keeps an ordered list of child DynAny components plus a cursor index, and forwards each insert_
 * and get_ call to the child under the cursor. from_any and to_any convert between the whole value
 * and its children through an ORB stream. from_any splits the encoded value into one piece per
 * child, using each child's TypeCode. to_any joins the children's encodings and reads them back as
 * this type. The before_read and before_write hooks run before the child loop, so a subclass can
 * handle a prefix such as a length or a repository id. next, seek and rewind move the cursor, and
 * current_component reads it.
 */
package com.valrovio.vbroker.orb.dynamic;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.DynAny;
import org.omg.CORBA.DynAnyPackage.Invalid;
import org.omg.CORBA.DynAnyPackage.InvalidValue;
import org.omg.CORBA.DynAnyPackage.TypeMismatch;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class is the base class for the DynAny types that hold
 * components, such as Struct, Sequence and Array. Exceptions are
 * handled through the struct implementation.
 *
 */

public abstract class DynComplexImpl extends DynAnyImpl {

    /**
     * Cursor into _vector. It starts at 0, and next or seek can leave it outside 0..size-1;
     * current_component then throws INTERNAL.
     */
    private int _index;
    /**
     * Child DynAny objects in member or element order. Subclasses fill it through addComponent and
     * may resize it directly through components().
     */
    private Vector _vector;

    public DynComplexImpl () {
        _vector = new Vector();
    }

    /**
     * Hooks for subclasses; sequences use before_read and before_write
     * for their length, exceptions for their repository id
     */

    void before_read (InputStream s) {    }

    void before_write (OutputStream s) { }

    boolean verify_member () {
        return false;
    }

    /**
     * Vector.setElementAt throws ArrayIndexOutOfBoundsException when i is negative or not below
     * the current size, and here that becomes a false result; the list never grows.
     */
    boolean replace_component_at (int i, DynAny a) {
        try {
            _vector.setElementAt(a, i);
            return true;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * The type check comes first, so a mismatched Any fails before any child is touched.
     */
    public void from_any (Any a) throws Invalid {
        assertSameType(a.type());
        // The Any is encoded and at once decoded so its bytes can be consumed piece by piece.
        // before_read must run before the loop because a hook may change how many children _vector
        // holds.
        OutputStream sout = _orb().create_output_stream();
        a.write_value(sout);
        InputStream s = sout.create_input_stream();
        before_read(s);
        // One scratch Any is reused for every child. Each read_value loads the next child-sized
        // piece with that child's TypeCode; for a struct of long then string, it first reads a
        // long, then a string.
        Any tmp = _orb().create_any();
        for (Enumeration e = _vector.elements(); e.hasMoreElements(); ) {
            DynAny ca = (DynAny)e.nextElement();
            tmp.read_value(s, ca.type());
            ca.from_any(tmp);
            verify_member();
        }
    }

    public Any to_any () throws Invalid {
        // The stream is built in the layout that from_any expects: the hook's prefix first, then
        // each child's encoding in order.
        OutputStream sout = _orb().create_output_stream();
        before_write(sout);
        for (Enumeration e = _vector.elements(); e.hasMoreElements(); ) {
            DynAny ca = (DynAny)e.nextElement();
            Any a = ca.to_any();
            a.write_value(sout);
        }
        // Reading the whole stream back with this object's TypeCode gives a single Any that holds
        // the composite value.
        Any res = _orb().create_any();
        InputStream s = sout.create_input_stream();
        res.read_value(s, type());
        return res;
    }

    /**
     * Each insert_ call goes to the child under the cursor, so the type check and InvalidValue
     * come from that child. A cursor out of range yields INTERNAL instead.
     */
    public void insert_boolean (boolean t) throws InvalidValue {
        current_component().insert_boolean(t);
    }

    public void insert_octet (byte t) throws InvalidValue {
        current_component().insert_octet(t);
    }

    public void insert_char (char t) throws InvalidValue {
        current_component().insert_char(t);
    }

    public void insert_short (short t) throws InvalidValue {
        current_component().insert_short(t);
    }

    public void insert_ushort (short t) throws InvalidValue {
        current_component().insert_ushort(t);
    }

    public void insert_long (int t) throws InvalidValue {
        current_component().insert_long(t);
    }

    public void insert_ulong (int t) throws InvalidValue {
        current_component().insert_ulong(t);
    }

    public void insert_float (float t) throws InvalidValue {
        current_component().insert_float(t);
    }

    public void insert_double (double t) throws InvalidValue {
        current_component().insert_double(t);
    }

    public void insert_string (String t) throws InvalidValue {
        current_component().insert_string(t);
    }

    public void insert_reference (org.omg.CORBA.Object t) throws InvalidValue {
        current_component().insert_reference(t);
    }

    public void insert_typecode (TypeCode t) throws InvalidValue {
        current_component().insert_typecode(t);
    }

    public void insert_longlong (long t) throws InvalidValue {
        current_component().insert_longlong(t);
    }

    public void insert_ulonglong (long t) throws InvalidValue {
        current_component().insert_ulonglong(t);
    }

    public void insert_wchar (char t) throws InvalidValue {
        current_component().insert_wchar(t);
    }

    public void insert_wstring (String t) throws InvalidValue {
        current_component().insert_wstring(t);
    }

    public void insert_any (Any t) throws InvalidValue {
        current_component().insert_any(t);
    }

    /**
     * Getters forward the same way, so the child raises TypeMismatch when its kind differs.
     */
    public boolean get_boolean() throws TypeMismatch {
        return current_component().get_boolean();
    }

    public byte get_octet() throws TypeMismatch {
        return current_component().get_octet();
    }

    public char get_char() throws TypeMismatch {
        return current_component().get_char();
    }

    public short get_short() throws TypeMismatch {
        return current_component().get_short();
    }

    public short get_ushort() throws TypeMismatch {
        return current_component().get_ushort();
    }

    public int get_long() throws TypeMismatch {
        return current_component().get_long();
    }

    public int get_ulong() throws TypeMismatch {
        return current_component().get_ulong();
    }

    public float get_float() throws TypeMismatch {
        return current_component().get_float();
    }

    public double get_double() throws TypeMismatch {
        return current_component().get_double();
    }

    public String get_string() throws TypeMismatch {
        return current_component().get_string();
    }

    public org.omg.CORBA.Object get_reference() throws TypeMismatch {
        return current_component().get_reference();
    }

    public TypeCode get_typecode() throws TypeMismatch {
        return current_component().get_typecode();
    }

    public long get_longlong() throws TypeMismatch {
        return current_component().get_longlong();
    }

    public long get_ulonglong() throws TypeMismatch {
        return current_component().get_ulonglong();
    }

    public char get_wchar() throws TypeMismatch {
        return current_component().get_wchar();
    }

    public String get_wstring() throws TypeMismatch {
        return current_component().get_wstring();
    }

    public Any get_any() throws TypeMismatch {
        return current_component().get_any();
    }

    int index () {
        return _index;
    }

    /**
     * Returns the live Vector rather than a copy, so changes made through it are seen by this
     * object.
     */
    Vector components () {
        return _vector;
    }

    void addComponent (DynAny a) {
        _vector.addElement(a);
    }

    /**
     * elementAt throws ArrayIndexOutOfBoundsException for both negative and too-large n, so both
     * cases end as INTERNAL.
     */
    DynAny getComponent (int n) {
        try {
            return (DynAny)_vector.elementAt(n);
        }
        catch (ArrayIndexOutOfBoundsException e) {
            throw new INTERNAL(e.toString()); // Bogus, but how else to tell?
        }
    }

    public DynAny current_component () {
        return getComponent(index());
    }

    /**
     * The index moves even past the end. With 3 children and index 2, next sets it to 3 and
     * returns false, and current_component then throws INTERNAL until seek or rewind.
     */
    public boolean next () {
        _index++;
        if (_index >= _vector.size()) {
            return false;
        }
        return true;
    }

    /**
     * n is stored before it is checked, so seek(-1) or seek(size) returns false but still leaves
     * the cursor invalid.
     */
    public boolean seek (int n) {
        _index = n;
        if (n >= 0 && n < _vector.size()) {
            return true;
        }
        return false;
    }

    /**
     * Resets to the first child; the cursor is valid afterwards only when _vector is non-empty.
     */
    public void rewind () {
        _index = 0;
    }
}
