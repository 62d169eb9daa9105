package Demo;

/** Not final, so java2idl makes it an extensible struct. */
public class Details implements java.io.Serializable {
    public String note;
    public int n;
}
