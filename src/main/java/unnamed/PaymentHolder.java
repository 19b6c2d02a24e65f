package unnamed;

/** Holds the payment screen that a payment dialog reports to. */
public class PaymentHolder {
    public final PaymentFragment owner;

    public PaymentHolder(PaymentFragment owner) {
        this.owner = owner;
    }
}
