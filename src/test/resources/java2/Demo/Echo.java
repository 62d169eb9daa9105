/*
 * Remote interface whose one operation takes and returns a Details value.
 */
package Demo;

public interface Echo extends org.omg.CORBA.Object {
    Details echo(Details d);
}
