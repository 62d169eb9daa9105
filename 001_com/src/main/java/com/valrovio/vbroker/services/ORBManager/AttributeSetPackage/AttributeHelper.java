/*
 * Marshals one Attribute struct field by field, so read and write must keep the same field order
 * for the two sides to agree.
 */
package com.valrovio.vbroker.services.ORBManager.AttributeSetPackage;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class AttributeHelper
{
  /**
   * Fields are read in the order write emits them: id, value, then is_readonly.
   */
  public static Attribute read( InputStream in ) {
        Attribute result = new Attribute();
        result.id = in.read_string();
        result.value = in.read_any();
        result.is_readonly = in.read_boolean();
        return result;
    }

  /**
   * s must be non-null, since each field is read from it.
   */
  public static void write( OutputStream out, Attribute s ) {
        out.write_string( s.id );
        out.write_any( s.value );
        out.write_boolean( s.is_readonly );
    }
}
