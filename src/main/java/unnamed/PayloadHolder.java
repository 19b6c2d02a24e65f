/*
 * Holder for either a ChatMessage payload or a time in milliseconds; each constructor sets at most
 * one of them and leaves the other at null or 0.
 */
package unnamed;

public class PayloadHolder {
    public ChatMessage payload;
    public long timeMillis;

    public PayloadHolder(){}

    public PayloadHolder(long timeMillis){
        this.timeMillis = timeMillis;
    }

    public PayloadHolder(ChatMessage payload) {
        this.payload = payload;
    }
}
