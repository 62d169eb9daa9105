package org.omg.CORBA;

import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;

/**
 * Describes an IDL type. The operations that apply only to some kinds throw BadKind for the others.
 */
public abstract class TypeCode
{
  /**
   * Compare TypeCodes with equal, as NameValuePairHelper.extract does, not with ==.
   */
  public abstract boolean equal(TypeCode tc);
  public abstract TCKind kind();
  public abstract String id() throws BadKind;
  public abstract String name() throws BadKind;
  public abstract int member_count() throws BadKind;
  /**
   * The member operations also declare Bounds, for an index that names no member.
   */
  public abstract String member_name(int index) throws BadKind, Bounds;
  public abstract TypeCode member_type(int index) throws BadKind, Bounds;
  public abstract Any member_label(int index) throws BadKind, Bounds;
  public abstract TypeCode discriminator_type() throws BadKind;
  public abstract int default_index() throws BadKind;
  public abstract int length() throws BadKind;
  public abstract TypeCode content_type() throws BadKind;
}
