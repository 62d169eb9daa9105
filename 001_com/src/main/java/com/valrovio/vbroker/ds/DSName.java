/*
 * Names an entry for the directory service: a name string, an argument type, a service type and an
 * optional attribute resource. Both naming constructors fix the argument type to DS_NCOBJECT and
 * the service type to DS_CORBA_DIR_SERVICE, and differ only in whether the attribute resource is
 * null. read and write handle the four fields in the same order, the last one through the stream's
 * resource methods.
 */
package com.valrovio.vbroker.ds;

class DSName implements DSResource {
   /**
    * Argument-type codes. The service-type codes below use the same small integers, so the two
    * ints are told apart only by their position in the stream.
    */
   private static int DS_NCOBJECT = 1;
   private static int DS_TYPEDOBJECT = 2;
   private static int DS_NIHOBJECT = 3;
   private static int DS_RWOBJECT = 4;

   private static int DS_DIR_SERVICE = 1;
   private static int DS_SERVICE = 2;
   private static int DS_RMI = 3;
   private static int DS_CORBA_DIR_SERVICE = 4;
   private static int DS_CORBA_ACTIVATION_SERVICE = 5;

   private DSString _name;
   private int _argType;
   private int _serviceType;
   private DSResource _userAttrObj;

   DSName(String name) {
      _name = new DSString(name);
      _argType = DS_NCOBJECT;
      _serviceType = DS_CORBA_DIR_SERVICE;
      _userAttrObj = null;
   }

   DSName(String name, DSResource userAttrObj) {
      _name = new DSString(name);
      _argType = DS_NCOBJECT;
      _serviceType = DS_CORBA_DIR_SERVICE;
      _userAttrObj = userAttrObj;
   }

   DSName() { } // for Resource

   DSName(IStream in) {
      read(in);
   }

   public DSResource userAttrObj() { return _userAttrObj; }

   public DSString name() { return _name; }

   public void read(IStream in) {
      _name = new DSString(in);
      _argType = in.read_int();
      _serviceType = in.read_int();
      _userAttrObj = in.read_Resource();
   }

   public void write(OStream out) {
      _name.write(out);
      out.write_int(_argType);
      out.write_int(_serviceType);
      out.write_Resource(_userAttrObj);
   }

   public String toString() {
      return "DSName["
         + "name=" + _name + ", "
         + "argType=" + _argType + ", "
         + "serviceType=" + _serviceType + ", "
         + "userAttrObj=" + _userAttrObj + "]";
   }
}
