/*
 * Remote interface with a string operation and an int operation raising Oops.
 */
package Demo;

public interface Hello extends org.omg.CORBA.Object {
    String sayHello(String name);

    int add(int a, int b) throws Oops;
}
