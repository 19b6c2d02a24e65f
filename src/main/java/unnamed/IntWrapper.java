/*
 * Declares a class whose only constructor takes an int and which keeps no fields.
 */
package unnamed;

public class IntWrapper {

    public IntWrapper(int i) {
    }
}
