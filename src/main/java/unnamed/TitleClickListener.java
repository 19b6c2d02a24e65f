/*
 * A tap on the dialogs screen's title smoothly scrolls its list back to the top; nothing happens
 * while the list is absent.
 */
package unnamed;

import android.view.View;

public final class TitleClickListener implements View.OnClickListener {
    public final DialogsFragment fragment;

    public TitleClickListener(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.recyclerView != null) {
            fragment.recyclerView.smoothScrollToPosition(0);
        }
    }
}
