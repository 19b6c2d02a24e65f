package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button handler that confirms the poll edit with a true flag, whichever button index is
 * passed.
 */
public final class DialogOkListener2 implements DialogInterface.OnClickListener {

    public final PollEditHolder owner;

    public DialogOkListener2(PollEditHolder pollEditHolder) {
        this.owner = pollEditHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.confirmClose(true);
    }
}
