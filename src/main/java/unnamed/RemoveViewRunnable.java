/*
 * Removes the activity's main container from the current parent of its hidden container and clears
 * the main container reference. It does nothing while the hidden container is null or has no
 * parent.
 */
package unnamed;

import android.widget.FrameLayout;

public final class RemoveViewRunnable implements Runnable {
    public final ChatListDataListener2 holder;

    @Override
    public final void run() {
        ChatListDataListener2 listDataListener = this.holder;
        if (listDataListener.activity.hiddenContainer != null && listDataListener.activity.hiddenContainer.getParent() != null) {
            ((FrameLayout) listDataListener.activity.hiddenContainer.getParent()).removeView(listDataListener.activity.mainContainer);
            listDataListener.activity.mainContainer = null;
        }
    }

    public RemoveViewRunnable(ChatListDataListener2 chatListDataListener) {
        this.holder = chatListDataListener;
    }
}
