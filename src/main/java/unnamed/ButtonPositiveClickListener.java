/*
 * Handles a dialog's positive button by passing the builder's selected list index, not the clicked
 * button, to the builder's click listener; it does nothing unless both listener and adapter are
 * set.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class ButtonPositiveClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog.ButtonBuilder builder;

    public ButtonPositiveClickListener(AlertDialog.ButtonBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (builder.clickListener != null && builder.buttonAdapter != null)
            builder.clickListener.onClick(dialog, builder.buttonAdapter.selectedIndex);
    }
}
