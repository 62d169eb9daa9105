// Without an argument serves Demo.Echo (prints its IOR, then each Details it gets); with an IOR
// sends a Details to it and prints the one that comes back.
public class Echoes extends Demo._EchoImplBase {
    public Demo.Details echo(Demo.Details d) {
        System.out.println("echo " + d.note + " " + d.n);
        System.out.flush();
        // The change is returned, so a client that sent n = 41 prints 42.
        d.n++;
        return d;
    }

    public static void main(String[] args) {
        java.util.Properties props = new java.util.Properties();
        props.put("OAipAddr", "127.0.0.1");
        // Port 0 lets the system pick a free port, which the printed IOR carries.
        props.put("OAport", "0");
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(new String[0], props);
        if (args.length == 0) {
            Echoes e = new Echoes();
            orb.BOA_init().obj_is_ready(e);
            System.out.println(orb.object_to_string(e));
            System.out.flush();
            // Does not return while serving, so a server never reaches the client code below.
            orb.BOA_init().impl_is_ready();
        }
        Demo.Details d = new Demo.Details();
        d.note = "hi";
        d.n = 41;
        d = Demo.EchoHelper.narrow(orb.string_to_object(args[0])).echo(d);
        System.out.println(d.getClass().getName() + " " + d.note + " " + d.n);
        System.exit(0);
    }
}
