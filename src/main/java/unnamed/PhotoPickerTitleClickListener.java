package unnamed;

import android.view.View;

public final class PhotoPickerTitleClickListener implements View.OnClickListener {

    public final PhotoPickerFragment owner;

    public PhotoPickerTitleClickListener(PhotoPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View arg0) {
        // Clicking this view acts as a click on the title menu item.
        owner.titleMenuItem.performClick();
    }
}
