/** Calls the Demo.Hello whose IOR is its argument through the stub java2iiop wrote. */
public class HelloClient {
    public static void main(String[] args) {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(new String[0], null);
        Demo.Hello hello = Demo.HelloHelper.narrow(orb.string_to_object(args[0]));
        // Shows which generated stub class narrow returned.
        System.out.println(hello.getClass().getName());
        System.out.println(hello.sayHello("world"));
        try {
            System.out.println(hello.add(2, 3));
            // A negative first argument makes the server throw Oops, so this prints "Oops negative
            // -4".
            hello.add(-4, 1);
        } catch (Demo.Oops oops) {
            System.out.println("Oops " + oops.why + " " + oops.code);
        }
        System.exit(0);
    }
}
