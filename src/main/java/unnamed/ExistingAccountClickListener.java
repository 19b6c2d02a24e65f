package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.RegisterActivity;

/**
 * The number typed is already logged in on another account slot: switches to that account.
 */
public final class ExistingAccountClickListener implements DialogInterface.OnClickListener {
    public final RegisterActivity.LoginActivity.RegNumFragment fragment;
    public final int account;

    public ExistingAccountClickListener(RegisterActivity.LoginActivity.RegNumFragment fragment, int account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.loginActivity.registerActivity.mainActivity.switchAccount(account, null);
    }
}
