/*
 * Marshals an Attribute sequence as a CORBA long count followed by each element through
 * AttributeHelper, so both sides depend on that helper's field order.
 */
package com.valrovio.vbroker.services.ORBManager.AttributeSetPackage;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class AttributeSeqHelper
{
  public static Attribute[] read( InputStream in )
  {
    // The element count comes first as a CORBA long.
    int len = (int) in.read_long();
    // A negative count makes this allocation throw NegativeArraySizeException.
    Attribute result[] = new Attribute[len];
    for ( int i = 0; i < len; i++ )
      result[i] = AttributeHelper.read( in );
    return result;
  }

  public static void write( OutputStream out, Attribute[] s )
  {
    out.write_long( s.length );
    for( int i=0; i<s.length; i++)
      AttributeHelper.write( out, s[i] );
  }
}
