package unnamed;

import android.view.View;

/**
 * Close icon of a tag chip: the tag is dropped from the list.
 */
public final class ChipCloseListener implements View.OnClickListener {
    public final ComposeTagsFragment fragment;

    public ChipCloseListener(ComposeTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View chip) {
        fragment.binding.chipContainer.removeView(chip);
        fragment.tagCount = (short) fragment.binding.chipContainer.getChildCount();
        fragment.forceEnabled = true;
    }
}
