package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button listener that calls confirm on the fragment, whichever button was pressed.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final ComposeTagsFragment fragment;

    public DialogConfirmListener(ComposeTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.confirm();
    }
}
