/*
 * Dialog listener that, whichever button is pressed, calls onConfirm on the owning manager's
 * callback.
 */
package unnamed;

import android.content.DialogInterface;

public final class CallbackClickListener implements DialogInterface.OnClickListener
{
    public final CallPermissionManager owner;

    public CallbackClickListener(CallPermissionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallPermissionManager manager = owner;

        // The callback is read at click time and may be null, in which case the click does
        // nothing.
        CallPermissionManager.Callback callback = manager.callback;
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
