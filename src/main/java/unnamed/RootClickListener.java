/*
 * On each click, flips the checked state of the checkbox in an
 * EditGroupInfoAdapter.CheckboxHolder's binding.
 */
package unnamed;

import android.view.View;

public final class RootClickListener implements View.OnClickListener {
    public final EditGroupInfoAdapter.CheckboxHolder holder;

    public RootClickListener(EditGroupInfoAdapter.CheckboxHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.binding.checkBox.setChecked(!holder.binding.checkBox.isChecked());
    }
}
