package unnamed;

/**
 * Payment client callback holding its manager.
 */
public final class ViewModelCallback implements PaymentClient.Callback {
    public final PaymentManager owner;

    public ViewModelCallback(PaymentManager manager) {
        super();
        this.owner = manager;
    }
}
