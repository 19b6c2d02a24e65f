/*
 * Mutable event that pairs a message id with a result string; both fields are set directly.
 */
package unnamed;

public class QrcodeResultEvent {
    public long messageId;
    public String result;
}
