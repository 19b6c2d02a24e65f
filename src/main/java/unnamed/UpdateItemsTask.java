/*
 * Runnable that writes each selected item's size back and refreshes its row in the adapter, then
 * recomputes the selected total and dismisses the progress dialog.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class UpdateItemsTask implements Runnable {
    public final ClearCacheFragment fragment;
    public final AlertDialog progressDialog;

    public UpdateItemsTask(ClearCacheFragment clearCacheFragment, AlertDialog alertDialog) {
        this.fragment = clearCacheFragment;
        this.progressDialog = alertDialog;
    }

    @Override
    public final void run() {
        ClearCacheFragment fragment = this.fragment;
        AlertDialog progressDialog = this.progressDialog;
        // The list size is re-read on each pass, and notifyItemChanged is called for every
        // selected row, so this must run on the adapter's thread.
        for (int i = 0; i < fragment.items.size(); i++) {
            GalleryItem item = fragment.items.get(i);
            if (item.selected) {
                long size = item.size;
                fragment.items.get(i).size = size;
                fragment.adapter.notifyItemChanged(i);
            }
        }
        fragment.updateSelectedSize(true);
        // The dialog closes only after the updates; if updateSelectedSize throws, it stays open.
        progressDialog.dismiss();
    }
}
