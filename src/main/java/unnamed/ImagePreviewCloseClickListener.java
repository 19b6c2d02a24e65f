package unnamed;

import android.view.View;

/**
 * Closes the preview when the bound view is clicked.
 */
public final class ImagePreviewCloseClickListener implements View.OnClickListener {
    public final ImagePreviewFragment owner;

    @Override
    public final void onClick(View v2) {
        this.owner.dismiss();
    }

    public ImagePreviewCloseClickListener(ImagePreviewFragment imagePreviewFragment) {
        this.owner = imagePreviewFragment;
    }
}
