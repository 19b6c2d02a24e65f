/*
 * Carries a barcode result string together with the id of the message it belongs to.
 */
package unnamed;

public class BarcodeResultEvent {
    public long messageId;
    public String result;
}
