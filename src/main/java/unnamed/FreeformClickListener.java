package unnamed;

import android.view.View;

/**
 * The crop page's aspect label: switches the crop back to freeform.
 */
public final class FreeformClickListener implements View.OnClickListener {
    public final ImageCropPage owner;

    public FreeformClickListener(ImageCropPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.cropView != null) {
            owner.cropView.reset();
        }
    }
}
