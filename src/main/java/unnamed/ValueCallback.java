/*
 * Callback that receives a single value of type S through onValue.
 */
package unnamed;

public interface ValueCallback<S> {
    void onValue(S value);
}
