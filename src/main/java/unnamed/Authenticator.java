/*
 * Answers AccountManager's calls for this app's account type. Adding an account returns an intent
 * for MainActivity, a token request returns the token already stored for the account, and feature
 * queries report false. Property editing throws, and credential confirmation and update return
 * null.
 */
package unnamed;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * The app's account authenticator, bound by AuthenticatorService. Accounts are made by the app's
 * own login (AccountSession.saveAuthToken); adding one from the system settings opens the app.
 */
public class Authenticator extends AbstractAccountAuthenticator {
    /**
     * Used to build the MainActivity intent and to reach this context's AccountManager.
     */
    public final Context context;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        Bundle result = new Bundle();
        // With KEY_INTENT set, AccountManager starts that activity instead of receiving a new
        // account; the response argument is not used.
        result.putParcelable(AccountManager.KEY_INTENT, new Intent(context, MainActivity.class));
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    /** Hands out the token the login stored for the account ("full_access"). */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        // peekAuthToken only reads the cached token, so when none is stored for this type the
        // bundle carries a null token.
        result.putString(AccountManager.KEY_AUTHTOKEN, AccountManager.get(context).peekAuthToken(account, authTokenType));
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The token type string itself serves as its label.
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // The answer is false for any feature list, including an empty one.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
