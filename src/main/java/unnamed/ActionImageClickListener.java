package unnamed;

import android.view.View;

/** The avatar button of the group-info list's info row: a tap on the info row, handed to the list's listener. */
public final class ActionImageClickListener implements View.OnClickListener {
    public final EditGroupInfoAdapter.EditTextHolder holder;

    public ActionImageClickListener(EditGroupInfoAdapter.EditTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EditGroupInfoAdapter adapter = (EditGroupInfoAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.listener != null && adapter.clickable) {
            adapter.listener.onItemClick(adapter.items.infoRow);
        }
    }
}
