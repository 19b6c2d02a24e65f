package unnamed;

import android.view.View;

/** The new group's avatar opens the gallery picker; the picked image returns under request code 101. */
public final class GroupAvatarClickListener implements View.OnClickListener {
    public final GroupCreateState state;

    public GroupAvatarClickListener(GroupCreateState state) {
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        state.keyboardHelper.setKeyboardVisible(state.binding.nameInput, false);
        BackStackFragment.showInFragment(state, com.pelbenix.messenger.R.id.content, false, 101);
    }
}
