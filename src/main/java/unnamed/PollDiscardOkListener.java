package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button handler that confirms the poll edit with a true flag, whichever button index is
 * passed.
 */
public final class PollDiscardOkListener implements DialogInterface.OnClickListener {

    public final PollEditHolder owner;

    public PollDiscardOkListener(PollEditHolder pollEditHolder) {
        this.owner = pollEditHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.confirmClose(true);
    }
}
