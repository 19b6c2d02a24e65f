package unnamed;

import android.view.View;

/**
 * A tap on the preview's caption folds it to one line or unfolds it to its full length.
 */
public final class CaptionClickListener implements View.OnClickListener {
    public final MediaPreviewFragment fragment;

    public CaptionClickListener(MediaPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.captionView.setMaxLines(fragment.captionView.getMaxLines() == 1 ? Integer.MAX_VALUE : 1);
    }
}
