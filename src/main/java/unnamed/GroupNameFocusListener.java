package unnamed;

import android.view.View;

/** The group name shows the keyboard while it has focus. */
public final class GroupNameFocusListener implements View.OnFocusChangeListener {
    public final GroupCreateState state;

    public GroupNameFocusListener(GroupCreateState state) {
        this.state = state;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && state.keyboardHelper != null) {
            state.keyboardHelper.setKeyboardVisible(v, true);
        }
    }
}
