package unnamed;

/**
 * One inline keyboard button of a bot message: type 0 opens url, 1 sends callbackData, 2 pays
 * amount in currency for productId.
 */
public class PaymentItem {
    public int type = -1;
    public String text;
    public long messageId;
    public String url;
    public String openIn;
    public String callbackData;
    public String productId;
    public String currency;
    public int amount;
    public boolean chargeEnabled;
    public String ed;
}
