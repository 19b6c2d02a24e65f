package unnamed;

import android.content.DialogInterface;

/** After the reset code was sent to the recovery e-mail: opens the page's code stage, which names that address. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ServerResponseHandler handler;
    public final String email;

    public DismissListener(ServerResponseHandler handler, String email) {
        this.handler = handler;
        this.email = email;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PasswordSettingsPage page = handler.fragment;
        PasswordSettingsPage next = new PasswordSettingsPage(1);
        next.passwordInfo = page.passwordInfo;
        next.passwordInfo.description = email;
        next.stage = 4;
        page.presentFragment(next);
    }
}
