/*
 * Each click reads the fragment's selectedMedia and selectedMediaList at click time and hands them
 * to deliverResult, so later selection changes are included.
 */
package unnamed;

import android.view.View;

/**
 * The picker's done button: sends the selected media.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final PhotoPickerFragment fragment;

    public DoneClickListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.deliverResult(fragment.selectedMedia, fragment.selectedMediaList);
    }
}
