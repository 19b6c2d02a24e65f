package unnamed;

import android.content.DialogInterface;

/** The channel create progress's button: stops waiting for the answer and leaves the screen. */
public final class RequestCancelListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public RequestCancelListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsFragment.pendingRequestId = "-1";
        fragment.navigateBack();
    }
}
