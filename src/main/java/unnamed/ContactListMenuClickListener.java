package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

/**
 * The new-message screen's action bar: its back button (id -1) goes back as the back key does.
 */
public class ContactListMenuClickListener extends ActionBar.ActionBarMenuOnItemClick {
    public final ChatListFragment2 owner;

    public ContactListMenuClickListener(ChatListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int id) {
        if (id == -1) {
            owner.handleBack();
        }
    }
}
