package unnamed;

import android.content.DialogInterface;

/**
 * On confirm, ends the host fragment's last session; when made for a ComposeTagsFragment it
 * closes that fragment instead, whichever button was pressed.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final SessionsFragment host;
    public final ComposeTagsFragment fragment;

    public DialogConfirmListener(SessionsFragment sessionsFragment) {
        this.host = sessionsFragment;
        this.fragment = null;
    }

    public DialogConfirmListener(ComposeTagsFragment fragment) {
        this.host = null;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.fragment != null) {
            fragment.popFragment();
            return;
        }
        this.host.terminateLastSession();
    }
}
