/*
 * Holds two values of any types in final fields set once by the constructor.
 */
package unnamed;

/**
 * A two-element tuple.
 */
public class Pair2<F, S> {

    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
