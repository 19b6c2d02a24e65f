package unnamed;

/**
 * The account the app works with now. AccountSession sets it at login, beside the copies that
 * BaseFragment and BaseActivity keep.
 */
public class AccountConfig {
    public static int accountId = AccountSession.getSelectedAccountIndex();
}
