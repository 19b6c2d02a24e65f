package unnamed;

import android.content.DialogInterface;

/**
 * On confirm, ends the host fragment's last session.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final SessionsFragment host;

    public DialogConfirmListener(SessionsFragment sessionsFragment) {
        this.host = sessionsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.host.terminateLastSession();
    }
}
