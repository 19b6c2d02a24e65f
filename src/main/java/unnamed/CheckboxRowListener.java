package unnamed;

import android.widget.CompoundButton;

/** A check row of the group-info list: a change of its box is that row's action, handed to the list's listener as a tap on the row. */
public final class CheckboxRowListener implements CompoundButton.OnCheckedChangeListener {
    public final EditGroupInfoAdapter.CheckboxHolder holder;

    public CheckboxRowListener(EditGroupInfoAdapter.CheckboxHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        EditGroupInfoAdapter adapter = (EditGroupInfoAdapter) holder.getBindingAdapter();
        if (button.isPressed() && adapter != null && adapter.listener != null && adapter.clickable) {
            adapter.listener.onItemClick(holder.position);
        }
    }
}
