/*
 * Final class with three public fields of three different types.
 */
package Demo;

public final class Pair {
    public int a;
    public String b;
    public double c;
}
