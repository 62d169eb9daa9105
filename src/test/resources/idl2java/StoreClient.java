// Calls every operation of the Shop::Store named by the IOR in args[0] and checks what comes back.
// Prints "client ok" when all is right; otherwise exits with status 1 after naming the mismatch.
public class StoreClient {

    /**
     * Stops the process with status 1 at the first failed check, so each later check runs only
     * when all earlier ones passed.
     */
    static void check(boolean ok, String what) {
        if (!ok) {
            System.out.println("wrong: " + what);
            System.exit(1);
        }
    }

    public static void main(String[] args) throws Exception {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(new String[0], null);
        Shop.Store store = Shop.StoreHelper.narrow(orb.string_to_object(args[0]));

        check(store.name().equals("corner"), "name");
        // The attribute is set before it is read, so size() must give 7, not the server's starting
        // value of 1.
        store.size(7);
        check(store.size() == 7, "size");
        check(store.favourite() == Shop.Color.green, "favourite");

        Shop.Item[] items = store.list(Shop.Color.blue);
        // The server always returns two items in the requested color, and the second one is ink
        // with a count of 5.
        check(items.length == 2 && items[1].name.equals("ink") && items[1].count == 5
              && items[1].color == Shop.Color.blue, "list");

        org.omg.CORBA.IntHolder total = new org.omg.CORBA.IntHolder();
        org.omg.CORBA.StringHolder note = new org.omg.CORBA.StringHolder("first");
        // On a fresh server the running total starts at 0, so adding 3 reports 3; add returns
        // count * 2 = 6, and the inout note comes back as "first seen".
        int r = store.add(new Shop.Item("pen", 3, Shop.Color.red), total, note);
        check(r == 6 && total.value == 3 && note.value.equals("first seen"), "add");
        try {
            // A negative count makes the server throw Refused, carrying "negative " plus the item
            // name and the count itself as the code.
            store.add(new Shop.Item("bad", -4, Shop.Color.red), total, note);
            check(false, "no Refused");
        } catch (Shop.Refused e) {
            check(e.why.equals("negative bad") && e.code == -4, "Refused fields");
        }

        Shop.Value v = new Shop.Value();
        v.num(42);
        Shop.TripleHolder t = new Shop.TripleHolder();
        // num(42) sets label 1; the server answers with the text "n42" under label 2 and fills the
        // out array with 1, 2, 3.
        Shop.Value p = store.pick(v, t);
        check(p.discriminator() == 2 && p.text().equals("n42"), "pick result");
        check(t.value.length == 3 && t.value[2] == 3, "pick out array");
        // Label 3 falls to the server's last branch, which returns the value it received, so the
        // label and the text come back unchanged.
        v.text(3, "abc");
        p = store.pick(v, t);
        check(p.discriminator() == 3 && p.text().equals("abc"), "pick second label");

        check(Shop.MAX.value == 10 && Shop.GREETING.value.equals("say \"hi\"\n"), "constants");

        // ping is the oneway call the server prints; the size() call after it makes another round
        // trip and checks that the state was kept.
        store.ping("hello");
        check(store.size() == 7, "after ping");
        System.out.println("client ok");
    }
}
