package unnamed;

import android.view.View;

import androidx.preference.R;

/**
 * Opens the photo picker for the profile picture; the pick comes back as request 101.
 */
public final class PreviewFrameClickListener implements View.OnClickListener {
    public final InputFormFragment fragment;

    public PreviewFrameClickListener(InputFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BackStackFragment.showInFragment(fragment, R.id.content, false, 101);
    }
}
