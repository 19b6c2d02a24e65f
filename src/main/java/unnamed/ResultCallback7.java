/*
 * Single-method callback interface that takes one CallbackResult.
 */
package unnamed;

public interface ResultCallback7 {
    void onResult(CallbackResult result);
}
