/*
 * Common base for the dynamic-any classes. It keeps the TypeCode and the ORB, refuses use as an
 * ordinary remote object, and builds value-level operations on a component cursor that subclasses
 * supply. assign walks both sides with seek, current_component and next, copying each component
 * through to_any and from_any, and copy and toString also go through to_any. Subclasses set the
 * type through type(TypeCode) and call this version, so the stored code is the one assertSameType
 * compares against. init must supply the ORB before copy, or before a subclass creates components.
 */
package com.valrovio.vbroker.orb.dynamic;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.OrbObject;

import org.omg.CORBA.Any;
import org.omg.CORBA.DynAny;
import org.omg.CORBA.DynAnyPackage.InconsistentTypeCode;
import org.omg.CORBA.DynAnyPackage.Invalid;
import org.omg.CORBA.DynAnyPackage.InvalidValue;
import org.omg.CORBA.DynAnyPackage.TypeMismatch;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public abstract class DynAnyImpl extends ObjectImpl implements DynAny , OrbObject {

  /**
   * Null until type(TypeCode) runs. assertSameType dereferences it, so the type must be set before
   * from_any or assign.
   */
  private TypeCode    _type;
  /**
   * The one ORB held here is returned under the OMG type by _orb() and under the valrovio type by
   * orb().
   */
  private ORB         _orb;

  /**
   * Returns the exception rather than throwing it, so each caller writes throw unsupported() and
   * the compiler sees the method end there.
   */
  private org.omg.CORBA.SystemException unsupported()
  {
      return new NO_IMPLEMENT("DynAnys cannot be used as normal CORBA Objects");
  }

  /**
   * There is no delegate to give, so inherited ObjectImpl calls that ask for one fail with
   * NO_IMPLEMENT.
   */
  public org.omg.CORBA.portable.Delegate _get_delegate() {
    throw unsupported();
  }

  public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
    throw unsupported();
  }

  public org.omg.CORBA.ORB _orb()
  {
    return _orb;
  }

  public com.valrovio.vbroker.orb.ORB orb() {
    return _orb;
  }

  // Initialization with no type.
  public void init(ORB orb, Object[] args) {

    // The ORB stored here is the one copy and the subclasses use to create new anys.
    _orb = orb;
 
  }
  // TypeCode accessors
  public void type(TypeCode data) throws InconsistentTypeCode {
    // The base version only stores the code. Subclasses such as DynArrayImpl override it to check
    // the kind and build components after calling this.
    _type = data;
  }

  public TypeCode type() {
    return _type;
  }

  // Sanity check
  void assertSameType(TypeCode tc)
    throws Invalid {
    // TypeCode.equal compares the codes by structure, not by identity, and a mismatch is reported
    // as Invalid.
    if (!_type.equal(tc)) throw new Invalid();
  }

  public void assign(DynAny dyn_any) throws Invalid {
    assertSameType(dyn_any.type());

    // Both cursors are rewound so the walk starts from the first component on each side, wherever
    // earlier calls left them.
    rewind();
    dyn_any.rewind();
    // With no components (an empty sequence, an exception without members) nothing is copied.
    if (seek(0) != dyn_any.seek(0)) throw new Invalid();
    if (!seek(0)) return;
    while (true) {
      current_component().from_any(dyn_any.current_component().to_any());
      // When this side runs out first the other is not advanced. The check below still sees
      // whether it has a further component.
      if (!next()) break;
      if (!dyn_any.next()) throw new Invalid();
    }
    if (next() || dyn_any.next()) throw new Invalid();
  }

  public void destroy() {
    // do nothing
  }

  public DynAny copy() {
    // The value is written out with to_any and read back by the ORB into a new DynAny.
    DynAny newAny = null;
    try {
      newAny = _orb().create_dyn_any(to_any());
    } catch (Invalid e0) {
      // When the value cannot be turned into an Any, the copy is built from the type alone.
      newAny = orb().create_dyn(type());
    }
    return newAny;
  }

  /*
   * Not part of the OMG DynAny interface.
   */
  public String toString() {
    String result = "DynAny[";
    // If to_any fails, the type code is shown instead, so toString never throws Invalid.
    try {
      result += to_any() ;
    } catch (Invalid e) {
      result += type();
    }
    result += "]";
    return result;
  }

  // BooleanData accessors
  public abstract boolean get_boolean()             throws TypeMismatch;

  public abstract void insert_boolean(boolean d)    throws InvalidValue;

  // ByteData accessors
  public abstract byte get_octet()                  throws TypeMismatch;

  public abstract void insert_octet(byte d)         throws InvalidValue;

  // CharData accessors
  public abstract char get_char()                   throws TypeMismatch;

  public abstract void insert_char(char d)          throws InvalidValue;

  // ShortData accessors
  public abstract short get_short()                 throws TypeMismatch;

  public abstract void insert_short(short d)        throws InvalidValue;

  /**
   * Unsigned kinds use the same Java type as their signed peers, so a ushort 65535 shows as short
   * -1.
   */
  public abstract short get_ushort()                throws TypeMismatch;

  public abstract void insert_ushort(short d)       throws InvalidValue;

  // IntData accessors
  public abstract int get_long()                    throws TypeMismatch;

  public abstract void insert_long(int d)           throws InvalidValue;

  public abstract int get_ulong()                   throws TypeMismatch;

  public abstract void insert_ulong(int d)          throws InvalidValue;

  // FloatData accessors
  public abstract float get_float()                 throws TypeMismatch;

  public abstract void insert_float(float d)        throws InvalidValue;

  public abstract double get_double()               throws TypeMismatch;

  public abstract void insert_double(double d)      throws InvalidValue;

  // StringData accessors
  public abstract String get_string()               throws TypeMismatch;

  public abstract void insert_string(String d)      throws InvalidValue;

  // ReferenceData accessors
  public abstract org.omg.CORBA.Object get_reference()     throws TypeMismatch;

  public abstract void insert_reference(org.omg.CORBA.Object d) throws InvalidValue;

  // TypeCodeData accessors
  public abstract TypeCode get_typecode()           throws TypeMismatch;

  public abstract void insert_typecode(TypeCode d)  throws InvalidValue;

  // LongLongData accessors
  public abstract long get_longlong()               throws TypeMismatch;

  public abstract void insert_longlong(long d)      throws InvalidValue;

  public abstract long get_ulonglong()              throws TypeMismatch;

  public abstract void insert_ulonglong(long d)     throws InvalidValue;

  // WcharData accessors
  public abstract char get_wchar()                   throws TypeMismatch;

  public abstract void insert_wchar(char d)          throws InvalidValue;

  // WstringData accessors
  public abstract String get_wstring()               throws TypeMismatch;

  public abstract void insert_wstring(String d)      throws InvalidValue;

  // AnyData accessors
  public abstract Any get_any()                     throws TypeMismatch;

  public abstract void insert_any(Any d)            throws InvalidValue;
   
  /**
   * from_any and to_any move a whole value in and out. assign, copy and toString depend only on
   * these and the cursor methods below.
   */
  public abstract void from_any(Any a)      throws Invalid;

  public abstract Any to_any()              throws Invalid;

  public abstract DynAny current_component();

  /**
   * assign relies on seek and next returning false when no component is at the new position, and
   * on current_component giving the DynAny at the current one.
   */
  public abstract boolean next();

  public abstract boolean seek(int index);

  public abstract void rewind();
}
