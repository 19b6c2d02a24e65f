package unnamed;

import android.view.View;

/**
 * The back button of the caption screen: closes it.
 */
public final class MentionBackClickListener implements View.OnClickListener {
    public final MentionSearchFragment fragment;

    public MentionBackClickListener(MentionSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishFragment();
    }
}
