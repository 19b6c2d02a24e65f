package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

/** Once the group is deleted, its chat screen closes and the chat list reloads. */
public final class ConnectTimeoutListener implements Runnable {
    public final ComposeFragment.MenuItemClickHandler handler;

    public ConnectTimeoutListener(ComposeFragment.MenuItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.finishFragment();
        SmsApp.postEventIfActive(BaseFragment.accountId, new PayloadHolder(ChatRoomRegistry.getInstance(BaseFragment.accountId).getSelectedId()));
    }
}
