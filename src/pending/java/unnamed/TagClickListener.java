package unnamed;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final ChatFragment2 fragment;

    @Override
    public final void onClick(View v) {
        // Expects the clicked view's tag to be a String.
        this.fragment.handleTagClick((String) v.getTag());
    }

    public TagClickListener(ChatFragment2 fragment) {

        this.fragment = fragment;
    }
}
