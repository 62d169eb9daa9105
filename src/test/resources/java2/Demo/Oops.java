/*
 * User exception whose two public fields carry a reason and code.
 */
package Demo;

public class Oops extends org.omg.CORBA.UserException {
    public String why;
    public int code;
}
