package unnamed;

import android.view.View;

/**
 * The media preview's selection check box: toggles the shown item and refreshes the box and
 * the selected count.
 */
public final class PreviewCheckClickListener implements View.OnClickListener {
    public final MediaPreviewFragment fragment;

    public PreviewCheckClickListener(MediaPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updateCheckBox();
    }
}
