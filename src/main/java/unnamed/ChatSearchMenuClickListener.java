package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

public final class ChatSearchMenuClickListener extends ActionBar.ActionBarMenuOnItemClick {
    public final ChatSearchFragment fragment;

    public ChatSearchMenuClickListener(ChatSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int id) {
        if (id == -1) {
            fragment.handleBack();
        }
    }
}
