/*
 * Text watcher on the name field; only onTextChanged acts, writing into the shared
 * GroupCreateState.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the typed group name and clears a shown name error. */
public final class GroupNameWatcher implements TextWatcher {
    public final GroupCreateState state;

    public GroupNameWatcher(GroupCreateState state) {
        this.state = state;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit, including one that empties the field, so groupName then becomes ""
        // rather than null.
        state.groupName = s.toString();
        state.binding.nameInput.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
