/*
 * Stateless class exposing one shared instance through a static field.
 */
package unnamed;

public final class Holder {
    public static final Holder instance = new Holder();
}
