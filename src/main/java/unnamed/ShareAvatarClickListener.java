package unnamed;

import android.view.View;

/** The share screen's account avatar: moves the share to the next logged-in account and reloads the pages. */
public final class ShareAvatarClickListener implements View.OnClickListener {
    public final ShareFragment fragment;

    public ShareAvatarClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        for (int i = 1; i < 3; i++) {
            int index = (BaseFragment.accountId + i) % 3;
            if (AccountSession.getInstance(index).isLoggedIn()) {
                BaseFragment.accountId = index;
                fragment.setupTabs();
                return;
            }
        }
    }
}
