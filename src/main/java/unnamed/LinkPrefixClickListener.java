package unnamed;

import android.view.View;

/** A tap on the link prefix puts the cursor in the identifier that follows it. */
public final class LinkPrefixClickListener implements View.OnClickListener {
    public final GroupCreateState state;

    public LinkPrefixClickListener(GroupCreateState state) {
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        state.binding.identifierInput.requestFocus();
        state.keyboardHelper.setKeyboardVisible(state.binding.identifierInput, true);
    }
}
