package unnamed;

import android.content.DialogInterface;

public final class CallbackClickListener implements DialogInterface.OnClickListener
{
    public final CallManager2 owner;

    public CallbackClickListener(CallManager2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallManager2 manager = owner;

        CallManager2.Callback callback = manager.callback;
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
