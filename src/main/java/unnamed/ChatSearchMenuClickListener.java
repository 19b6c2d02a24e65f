/*
 * Handles the chat search action bar items. Id -1 goes back through the fragment. Id 1 opens
 * GroupCreateState with the picked user ids, but only in multi-select mode. Any other id, or 1
 * outside multi-select, does nothing.
 */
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
        } else if (id == 1 && fragment.isMultiSelect) { // the picker's done item: the group is made with the picked members
            GroupCreateState create = new GroupCreateState();
            android.os.Bundle args = new android.os.Bundle();
            // Passes a copy of selectedIds, so picks made afterwards do not change the list the
            // create screen received.
            args.putIntegerArrayList("members", new java.util.ArrayList<>(fragment.selectedIds));
            create.setArguments(args);
            fragment.activity.addFragment(android.R.id.content, create, GroupCreateState.class.getSimpleName());
        }
    }
}
