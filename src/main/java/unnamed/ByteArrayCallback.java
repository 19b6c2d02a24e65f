/*
 * Callback that receives a byte array through its single method.
 */
package unnamed;

public interface ByteArrayCallback {
    public void onBytes(final byte[] byteData);
}
