import java.util.Properties;

/** Serves Demo.Hello through the skeleton java2iiop wrote; prints its IOR, then each call. */
public class HelloServer extends Demo._HelloImplBase {
    public String sayHello(String name) {
        System.out.println("sayHello " + name);
        return "Hello, " + name;
    }

    public int add(int a, int b) throws Demo.Oops {
        System.out.println("add " + a + " " + b);
        // A negative first argument raises Oops with why "negative" and the argument itself as
        // code; otherwise the sum is returned.
        if (a < 0) {
            Demo.Oops oops = new Demo.Oops();
            oops.why = "negative";
            oops.code = a;
            throw oops;
        }
        return a + b;
    }

    public static void main(String[] args) {
        Properties props = new Properties();
        props.put("OAipAddr", "127.0.0.1");
        props.put("OAport", "0");
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        org.omg.CORBA.BOA boa = orb.BOA_init();
        HelloServer hello = new HelloServer();
        boa.obj_is_ready(hello);
        System.out.println(orb.object_to_string(hello));
        boa.impl_is_ready();
    }
}
