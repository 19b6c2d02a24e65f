/*
 * Dismisses the owner's preview dialog, then navigates the owner back. The dialog is closed before
 * leaving.
 */
package unnamed;

public final class PlayerReleaseTask implements Runnable {
    public final JsonResponseCallback holder;

    public PlayerReleaseTask(JsonResponseCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        GalleryImagePreviewFragment.dismissDialog(holder.owner);
        holder.owner.goBack();
    }
}
