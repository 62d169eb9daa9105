// Serves a Shop::Store over IIOP: "skel" extends the generated _StoreImplBase, "tie" hands a
// StoreOperations to the generated _tie_Store. Prints the IOR, then what the oneway call brought.
public class StoreServer {

    /**
     * Holds the store's behaviour once for both servant styles: Servant forwards each call to an
     * Ops, and Delegate inherits the methods. The state lives as long as the servant and is shared
     * by every client call.
     */
    static class Ops {
        /**
         * The starting size, which the client overwrites with 7 before reading it.
         */
        int size = 1;
        /**
         * Running sum of all accepted counts, reported back through add's out holder.
         */
        int total = 0;

        public String name() { return "corner"; }
        public int size() { return size; }
        public void size(int size) { this.size = size; }
        public Shop.Color favourite() { return Shop.Color.green; }
        public Shop.Item[] list(Shop.Color c) {
            return new Shop.Item[] { new Shop.Item("pen", 2, c), new Shop.Item("ink", 5, c) };
        }
        /**
         * A negative count is refused before total changes, so a refused call leaves the running
         * sum as it was. Otherwise the count is added, the new sum goes into the out holder, "
         * seen" is appended to the inout note, and twice the count is returned.
         */
        public int add(Shop.Item it, org.omg.CORBA.IntHolder total, org.omg.CORBA.StringHolder note)
                throws Shop.Refused {
            if (it.count < 0)
                throw new Shop.Refused("negative " + it.name, it.count);
            this.total += it.count;
            total.value = this.total;
            note.value = note.value + " seen";
            return it.count * 2;
        }
        /**
         * The out array is always 1, 2, 3. Label 1 (num) yields text "n" plus the number, label 2
         * (text) yields num set to the text's length, and any other label returns the received
         * value itself.
         */
        public Shop.Value pick(Shop.Value v, Shop.TripleHolder t) {
            t.value = new int[] { 1, 2, 3 };
            Shop.Value r = new Shop.Value();
            if (v.discriminator() == 1)
                r.text("n" + v.num());
            else if (v.discriminator() == 2)
                r.num(v.text().length());
            else
                return v;
            return r;
        }
        /**
         * Flushes so the test sees the line right away, since this process keeps running.
         */
        public void ping(String msg) {
            System.out.println("ping " + msg);
            System.out.flush();
        }
    }

    static class Servant extends Shop._StoreImplBase {
        Ops o = new Ops();
        public String name() { return o.name(); }
        public int size() { return o.size(); }
        public void size(int size) { o.size(size); }
        public Shop.Color favourite() { return o.favourite(); }
        public Shop.Item[] list(Shop.Color c) { return o.list(c); }
        public int add(Shop.Item it, org.omg.CORBA.IntHolder total, org.omg.CORBA.StringHolder note)
                throws Shop.Refused { return o.add(it, total, note); }
        public Shop.Value pick(Shop.Value v, Shop.TripleHolder t) { return o.pick(v, t); }
        public void ping(String msg) { o.ping(msg); }
    }

    /**
     * Gets every StoreOperations method from Ops, so the tie variant needs no body of its own.
     */
    static class Delegate extends Ops implements Shop.StoreOperations {
    }

    public static void main(String[] args) {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, null);
        org.omg.CORBA.BOA boa = orb.BOA_init();
        // Only the exact argument "tie" selects the tie servant, and anything else selects the
        // skeleton servant; with no argument args[0] throws, so a mode is required.
        org.omg.CORBA.Object obj = args[0].equals("tie")
            ? new Shop._tie_Store(new Delegate()) : new Servant();
        boa.obj_is_ready(obj);
        System.out.println(orb.object_to_string(obj));
        System.out.flush();
        // Blocks here serving requests.
        boa.impl_is_ready();
    }
}
