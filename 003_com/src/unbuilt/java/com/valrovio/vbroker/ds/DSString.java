package com.valrovio.vbroker.ds;

/**
* A wrapper for a primitive string
*/
public final class DSString {

   ///////////////////////////////////////////////////////////////////////////////////////
   //
   //  Data members
   //
   ///////////////////////////////////////////////////////////////////////////////////////

   private String _string;

   ///////////////////////////////////////////////////////////////////////////////////////
   //
   //  Public methods
   //
   ///////////////////////////////////////////////////////////////////////////////////////

   /**
   * construct the object from a string
   */
   public DSString(String string) {
      _string = string;
   }

   /**
   * unmarshal the object from the stream
   */
   public DSString(IStream in) {
      // The leading count is discarded because read_String carries its own padded length.
      in.read_int();                   // read the string length
      _string = in.read_String();      // read the string
   }

   /**
   * marshal the object into the stream
   */
   public void write(OStream out) {
      // On the wire this is the character count, then write_String's padded length and bytes;
      // "abc" gives 3, 4, then 'a' 'b' 'c' 0.
      out.write_int(_string.length()); // write the string length
      out.write_String(_string);       // write the string
   }

   public String string() {
      return _string;
   }

   public String toString() {
      return new StringBuffer("ds.String[")
                  .append("string=")
                  .append(_string)
                  .append("]")
                  .toString();
   }
}
