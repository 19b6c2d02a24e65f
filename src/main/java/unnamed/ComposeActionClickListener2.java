package unnamed;

import android.view.View;

public final class ComposeActionClickListener2 implements View.OnClickListener {

    public final PhotoPickerFragment owner;

    public ComposeActionClickListener2(PhotoPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View arg0) {
        // Clicking this view acts as a click on the title menu item.
        owner.titleMenuItem.performClick();
    }
}
