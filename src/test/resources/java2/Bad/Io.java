package Bad;

/** An operation that throws a checked exception that is no UserException. */
public interface Io extends org.omg.CORBA.Object {
    void read() throws java.io.IOException;
}
