package unnamed;

/**
 * The payment screen whose requests ResponseHandlerDialog answers; it reports to its account
 * (accountId) and holds no view of its own.
 */
public class PaymentFragment extends BaseFragment {
}
