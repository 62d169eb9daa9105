/*
 * Carries the login record sent to the agent: four strings (host, login name, password, user name)
 * followed by three ints, written and read in that fixed order. The sending constructor takes the
 * caller's host name and port. It gives the three name fields one shared DSString holding the same
 * text.
 */
package com.valrovio.vbroker.ds;

class DSLogin implements DSResource {
   private DSString _hostName;
   private DSString _loginName;
   private DSString _password;
   private DSString _userName;
   private int _pid;
   private int _machineType;
   private int _verifyPort;

   DSLogin() { } // for Resource

   /*package*/ DSLogin(String myHostName, int myDsPort) {
      _hostName = new DSString(myHostName);
      DSString nullString = new DSString("java");
      _userName = nullString;
      _password = nullString;
      _loginName = nullString;
      // The cast keeps only the low 32 bits of the millisecond clock, so the value can be negative
      // and repeats over time.
      _pid = (int)System.currentTimeMillis(); // stands in for a process id
      _machineType = 1;
      // The caller's port is sent as the verify port.
      _verifyPort = myDsPort;
   }

   public void read(IStream in) {
      _hostName = new DSString(in);
      _loginName = new DSString(in);
      _password = new DSString(in);
      _userName = new DSString(in);
      _pid = in.read_int();
      _machineType = in.read_int();
      _verifyPort = in.read_int();
   }

   public void write(OStream out) {
      _hostName.write(out);
      _loginName.write(out);
      _password.write(out);
      _userName.write(out);
      out.write_int(_pid);
      out.write_int(_machineType);
      out.write_int(_verifyPort);
   }

   public String toString() {
      return "DSLogin["
         + "hostName=" + _hostName + ", "
         + "loginName=" + _loginName + ", "
         + "password=" + _password + ", "
         + "userName=" + _userName + ", "
         + "pid=" + _pid + ", "
         + "machineType=" + _machineType + ", "
         + "verifyPort=" + _verifyPort + "]";
   }
}
