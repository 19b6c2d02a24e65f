/*
 * Passes the clicked view's tag to ChatState.handleTagClick; the tag must be a String or null, or
 * the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final ChatState fragment;

    @Override
    public final void onClick(View v) {
        this.fragment.handleTagClick((String) v.getTag());
    }

    public TagClickListener(ChatState fragment) {

        this.fragment = fragment;
    }
}
