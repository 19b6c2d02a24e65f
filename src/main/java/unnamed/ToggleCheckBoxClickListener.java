/*
 * On each click, inverts the checked state of the checkbox in the owner fragment's binding,
 * passing true as setChecked's second argument.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.view.SmoothCheckBox;

public final class ToggleCheckBoxClickListener implements View.OnClickListener {
    public final GalleryImagePreviewFragment owner;

    @Override
    public final void onClick(View view) {


        SmoothCheckBox checkBox = owner.binding.checkBox;
        checkBox.setChecked(!checkBox.isChecked(), true);
    }

    public ToggleCheckBoxClickListener(GalleryImagePreviewFragment owner) {
        this.owner = owner;
    }
}
