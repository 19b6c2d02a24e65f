package unnamed;

/**
 * One button of a bot keyboard row. type tells what it does: 0 opens url (openIn says where),
 * 1 sends callbackData, 2 is an in-app purchase of productId for amount in currency; -1 is plain.
 */
public class PaymentItem {
    public String text;
    public long messageId;
    public int type;
    public String url;
    public String openIn;
    public String callbackData;
    public String productId;
    public String currency;
    public int amount;
    public boolean chargeEnabled;
}
