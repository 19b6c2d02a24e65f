package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Forwards every dialog click to the fragment, ignoring which button was pressed.
 */
public final class ComposeDialogDismissClickListener implements DialogInterface.OnClickListener {
    public final ComposeFragment fragment;

    public ComposeDialogDismissClickListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.handleDialogClick();
    }
}
