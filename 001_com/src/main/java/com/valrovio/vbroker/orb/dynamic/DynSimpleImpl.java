/*
 * Stores one value of a basic CORBA type. Integral, character and boolean kinds go into the long
 * _number, and float and double go there as their raw bit patterns. String, wstring, object
 * reference, TypeCode and Any values go into _object. Each insert_ method first requires the
 * TypeCode kind to equal its own kind exactly, failing with InvalidValue; each get_ method does
 * the same with TypeMismatch and converts back with a narrowing cast. The value is its own sole
 * component, so the cursor methods accept only position 0. Long double is refused with
 * NO_IMPLEMENT.
 */
package com.valrovio.vbroker.orb.dynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.DynAny;
import org.omg.CORBA.DynAnyPackage.InvalidValue;
import org.omg.CORBA.DynAnyPackage.TypeMismatch;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * This class serves as the base class for all the basic type
 * (string, boolean, etc)
 *
 */

abstract class DynSimpleImpl extends DynAnyImpl {

    /**
     * A new exception is built on each call. It is thrown only after the kind check passes, so a
     * type that is not long double gets InvalidValue or TypeMismatch instead.
     */
    SystemException longdouble () {
        return new NO_IMPLEMENT("Cannot suport long double");
    }

    /**
     * Which of the two fields is meaningful depends on the kind; the other keeps whatever it last
     * held.
     */
    long _number;
    Object _object;

    /**
     * Kinds must match exactly, with no widening: insert_long on a tk_ulong value throws
     * InvalidValue even though both take an int.
     */
    private void checkSameKind1 (TCKind k) throws InvalidValue {
	if (type().kind() != k)
	    throw new InvalidValue();
    }

    public void insert_boolean(boolean t) throws InvalidValue{
	checkSameKind1(TCKind.tk_boolean);
        // Stored as 1 or 0; get_boolean treats any nonzero value as true.
        _number = (t ? 1 : 0);
    }
    public void insert_octet(byte t) throws InvalidValue{
	checkSameKind1(TCKind.tk_octet);
        // Signed Java values are sign-extended into _number. An octet (byte)-1 is stored as -1 and
        // get_octet casts it back to -1, so unsigned kinds round-trip by bit pattern.
        _number = t;
    }
    public void insert_char(char t) throws InvalidValue{
	checkSameKind1(TCKind.tk_char);
        _number = t;
    }
    public void insert_short(short t) throws InvalidValue{
	checkSameKind1(TCKind.tk_short);
        _number = t;
    }
    public void insert_ushort(short t) throws InvalidValue{
	checkSameKind1(TCKind.tk_ushort);
        _number = t;
    }
    public void insert_long(int t) throws InvalidValue{
        checkSameKind1(TCKind.tk_long);
        _number = t;
    }
    public void insert_ulong(int t) throws InvalidValue{
        checkSameKind1(TCKind.tk_ulong);
        _number = t;
    }
    public void insert_float(float t) throws InvalidValue{
        checkSameKind1(TCKind.tk_float);
        // The float's bits are stored as an int, sign-extended to long. get_float's (int) cast
        // drops the upper 32 bits and restores the exact bits.
        _number = Float.floatToIntBits(t);
    }
    public void insert_double(double t) throws InvalidValue{
        checkSameKind1(TCKind.tk_double);
        // doubleToLongBits folds every NaN into one canonical NaN, so for such a value only the
        // fact that it is NaN survives.
        _number = Double.doubleToLongBits(t);
    }
    public void insert_string(String t) throws InvalidValue{
        checkSameKind1(TCKind.tk_string);
        _object = t;
    }
    public void insert_reference(org.omg.CORBA.Object t)
	throws InvalidValue{
        checkSameKind1(TCKind.tk_objref);
        _object = t;
    }
    public void insert_typecode(TypeCode t) throws InvalidValue{
        checkSameKind1(TCKind.tk_TypeCode);
        _object = t;
    }
    public void insert_longlong(long t) throws InvalidValue{
        checkSameKind1(TCKind.tk_longlong);
        _number = t;
    }
    public void insert_ulonglong(long t) throws InvalidValue{
        checkSameKind1(TCKind.tk_ulonglong);
        _number = t;
    }
    public void insert_longdouble(double t) throws InvalidValue{
        checkSameKind1(TCKind.tk_longdouble);
        throw longdouble();
    }
    public void insert_wchar(char t) throws InvalidValue{
        checkSameKind1(TCKind.tk_wchar);
        _number = t;
    }
    public void insert_wstring(String t) throws InvalidValue {
        checkSameKind1(TCKind.tk_wstring);
        _object = t;
    }
    public void insert_any(Any t) throws InvalidValue {
        checkSameKind1(TCKind.tk_any);
        _object = t;
    }

    private void checkSameKind2 (TCKind k) throws TypeMismatch {
	if (type().kind() != k)
	    throw new TypeMismatch();
    }

    public boolean get_boolean() throws TypeMismatch{
        checkSameKind2(TCKind.tk_boolean);
        if (_number == 0) {
            return false;
        }
        return true;
    }

    public byte get_octet()throws TypeMismatch{
	checkSameKind2(TCKind.tk_octet);
        return (byte)_number;
    }
    public char get_char()throws TypeMismatch{
	checkSameKind2(TCKind.tk_char);
        return (char)_number;
    }
    public short get_short()throws TypeMismatch{
	checkSameKind2(TCKind.tk_short);
        return (short)_number;
    }
    public short get_ushort()throws TypeMismatch{
	checkSameKind2(TCKind.tk_ushort);
        return (short)_number;
    }
    public int get_long()throws TypeMismatch{
	checkSameKind2(TCKind.tk_long);
        return (int)_number;
    }
    public int get_ulong()throws TypeMismatch{
        checkSameKind2(TCKind.tk_ulong);
        return (int)_number;
    }
    public float get_float()throws TypeMismatch{
        checkSameKind2(TCKind.tk_float);
        return Float.intBitsToFloat((int)_number);
    }
    public double get_double()throws TypeMismatch{
        checkSameKind2(TCKind.tk_double);
        return Double.longBitsToDouble(_number);
    }
    public String get_string()throws TypeMismatch{
        checkSameKind2(TCKind.tk_string);
        return (String)_object;
    }
    public org.omg.CORBA.Object get_reference()throws TypeMismatch{
        checkSameKind2(TCKind.tk_objref);
        return (org.omg.CORBA.Object)_object;
    }
    public TypeCode get_typecode()throws TypeMismatch{
        checkSameKind2(TCKind.tk_TypeCode);
        return (TypeCode)_object;
    }
    public long get_longlong()throws TypeMismatch{
        checkSameKind2(TCKind.tk_longlong);
        return _number;
    }
    public long get_ulonglong()throws TypeMismatch{
        checkSameKind2(TCKind.tk_ulonglong);
        return _number;
    }
    public double get_longdouble()throws TypeMismatch{
        checkSameKind2(TCKind.tk_longdouble);
        throw longdouble();
    }
    public char get_wchar()throws TypeMismatch{
        checkSameKind2(TCKind.tk_wchar);
        return (char)_number;
    }
    public String get_wstring()throws TypeMismatch{
        checkSameKind2(TCKind.tk_wstring);
        return (String)_object;
    }
    public Any get_any()throws TypeMismatch{
        checkSameKind2(TCKind.tk_any);
        return (Any)_object;
    }
    /**
     * A simple value has no children, so it is its own current component and next always reports
     * no further position.
     */
    public DynAny current_component(){
        return this;
    }
    public boolean next(){
        return false;
    }

    /**
     * A simple value has only the single position 0
     */

    public boolean seek(int index){
        if (index != 0) {
            return false;
        }
        return true;
    }

    /**
     * There is no stored cursor, so there is nothing to reset.
     */
    public void rewind(){
    }
}
