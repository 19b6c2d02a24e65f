/*
 * Handles a dialog button press by having the SIP call activity accept the call without video. The
 * dialog and the button index passed in are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.call.activity.SipCallActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final SipCallActivity activity;

    public DialogCancelListener(SipCallActivity sipCallActivity) {
        this.activity = sipCallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.acceptCallWithVideo(false);
    }
}
