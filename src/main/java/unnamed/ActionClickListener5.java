package unnamed;

import android.view.View;

/**
 * Forwards the click to the share screen's forward action for the selected chats.
 */
public final class ActionClickListener5 implements View.OnClickListener {
    public ActionClickListener5(ShareFragment target) {
        this.target = target;
    }
    public final ShareFragment target;
    @Override
    public final void onClick(View v) {
        target.forwardSelectedChats();
    }
}
