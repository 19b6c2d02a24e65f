package unnamed;

import android.view.View;

/**
 * Forwards the click to the share screen's forward action for the selected chats.
 */
public final class ShareForwardClickListener implements View.OnClickListener {
    public ShareForwardClickListener(ShareFragment target) {
        this.target = target;
    }
    public final ShareFragment target;
    @Override
    public final void onClick(View v) {
        target.forwardSelectedChats();
    }
}
