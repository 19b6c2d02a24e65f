/*
 * Click listener that calls finishFragment(true) on the held ImageCropPage whenever the view it is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

/**
 * Simple click listener that dismisses the dialog.
 */
public final class ClickDismissListener implements View.OnClickListener {
    public final ImageCropPage dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.finishFragment(true);
    }

    public ClickDismissListener(ImageCropPage imageCropPage) {
        this.dialog = imageCropPage;
    }
}
