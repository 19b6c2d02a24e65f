package unnamed;

import android.content.DialogInterface;

/**
 * Shared stateless listener that only dismisses the dialog.
 */
public final class MediaManagerDismissClickListener implements DialogInterface.OnClickListener {
    public static final MediaManagerDismissClickListener INSTANCE = new MediaManagerDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The flag is read but never affects the dismiss.
        boolean mediaLoaded = MediaManager.mediaLoaded;
        dialogInterface.dismiss();
    }
}
