/*
 * On the dialog's positive button, passes the list adapter's selected indices to the builder's
 * item listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class ListPositiveClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog.ListBuilder builder;

    public ListPositiveClickListener(AlertDialog.ListBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no item listener set, the click does nothing.
        if (builder.itemListener != null)
            builder.itemListener.onItemsSelected(dialog, builder.listAdapter.selectedIndices);
    }
}
