package unnamed;

/** Runs off the main thread: takes the chatroom's large avatar URL, then rebuilds the edit screen's rows on the UI thread. */
public final class AvatarLoadTask implements Runnable {
    public final EditGroupInfoFragment fragment;
    public final String avatar;

    public AvatarLoadTask(EditGroupInfoFragment fragment, String avatar) {
        this.fragment = fragment;
        this.avatar = avatar;
    }

    @Override
    public void run() {
        AppUtils.runOnUiThread(() -> {
            if (!fragment.avatarChanged) {
                fragment.chatroomAvatar = avatar;
            }
            if (fragment.isVisible()) {
                fragment.rebuildRows();
            }
        }, 0);
    }
}
