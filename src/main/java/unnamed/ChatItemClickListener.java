/*
 * Handles a click on a view whose FrameLayout tag holds an account index, switching the fragment's
 * activity to that account and passing along the fragment's intent.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class ChatItemClickListener implements View.OnClickListener {
    public final ShareFragment fragment;
    public final FrameLayout container;

    @Override
    public final void onClick(View view) {
        ShareFragment shareFragment = fragment;
        FrameLayout frameContainer = container;
        shareFragment.getClass();

        // The tag must be an Integer or the cast throws; clicking the account index that is
        // already selected does nothing.
        if(((Integer)frameContainer.getTag()).intValue() != AccountSession.getSelectedAccountIndex()) {
            shareFragment.activity.switchAccount((Integer)frameContainer.getTag(),shareFragment.intent);
        }
    }

    public ChatItemClickListener(ShareFragment fragment, FrameLayout container) {
        this.fragment = fragment;
        this.container = container;
    }
}
