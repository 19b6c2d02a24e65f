/*
 * Radio-group listener that shows or hides the link views of the shared GroupCreateState binding.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

/** Public groups get a link (identifier) field; private ones do not. */
public final class GroupTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final GroupCreateState state;

    public GroupTypeChangeListener(GroupCreateState state) {
        this.state = state;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is ignored: the public option's own state decides, so any other checked button
        // counts as private.
        boolean isPublic = state.binding.publicOption.isChecked();
        int visibility = isPublic ? View.VISIBLE : View.GONE;
        state.binding.linkTitle.setVisibility(visibility);
        state.binding.linkPrefixText.setVisibility(visibility);
        state.binding.identifierInput.setVisibility(visibility);
        state.binding.publicHint.setVisibility(visibility);
        // privateHint always takes the opposite visibility of the four public views.
        state.binding.privateHint.setVisibility(isPublic ? View.GONE : View.VISIBLE);
    }
}
