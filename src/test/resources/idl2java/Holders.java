/*
 * Exercises every kind of CORBA holder as an out or inout parameter of one operation, with a
 * server run and a client run of the same class. The server doubles the incoming double and
 * overwrites every other holder with a fixed value. The client starts with empty holders except
 * the double, so each printed value can only have come back over IIOP.
 */
import org.omg.CORBA.*;

// Without an argument serves H::T (prints its IOR, then the inout value each call brought); with an
// IOR calls its f and prints every out and inout value that came back.
public class Holders extends H._TImplBase {
    /**
     * One ORB for the process, used by both the servant and the client code.
     */
    static ORB orb = ORB.init(new String[0], null);

    public void f(DoubleHolder d, ShortHolder s, BooleanHolder b, CharHolder c, ByteHolder o, AnyHolder a,
            TypeCodeHolder t, LongHolder l, FloatHolder x, CharHolder w) {
        System.out.println("f " + d.value);
        System.out.flush();
        // (byte) 200 is stored as -56, which is what the client prints for o.
        d.value *= 2; s.value = -3; b.value = true; c.value = 'c'; o.value = (byte) 200;
        a.value = orb.create_any();
        a.value.insert_string("any");
        t.value = orb.get_primitive_tc(TCKind.tk_string);
        l.value = 1L << 40; x.value = 2.5f; w.value = '\u20ac';
    }

    public static void main(String[] args) {
        // impl_is_ready blocks while serving, so a server run stays in this branch; with an
        // argument the client part below runs instead.
        if (args.length == 0) {
            Holders h = new Holders();
            orb.BOA_init().obj_is_ready(h);
            System.out.println(orb.object_to_string(h));
            System.out.flush();
            orb.BOA_init().impl_is_ready();
        }
        AnyHolder a = new AnyHolder();
        DoubleHolder d = new DoubleHolder(1.25);
        ShortHolder s = new ShortHolder(); BooleanHolder b = new BooleanHolder(); CharHolder c = new CharHolder();
        ByteHolder o = new ByteHolder(); TypeCodeHolder t = new TypeCodeHolder(); LongHolder l = new LongHolder();
        FloatHolder x = new FloatHolder(); CharHolder w = new CharHolder();
        // d goes out as 1.25 and comes back as 2.5; t is printed as the numeric value of its
        // TCKind.
        H.THelper.narrow(orb.string_to_object(args[0])).f(d, s, b, c, o, a, t, l, x, w);
        System.out.println(d.value + " " + s.value + " " + b.value + " " + c.value + " " + o.value + " "
            + a.value.extract_string() + " " + t.value.kind().value() + " " + l.value + " " + x.value + " " + (int) w.value);
        System.exit(0);
    }
}
