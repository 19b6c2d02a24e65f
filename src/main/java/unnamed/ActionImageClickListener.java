package unnamed;

import android.view.View;

/** The avatar button of the group-info list's info row: a tap on the info row, handed to the list's listener. */
public final class ActionImageClickListener implements View.OnClickListener {
    public final ChatroomAdapter2.EditTextHolder holder;

    public ActionImageClickListener(ChatroomAdapter2.EditTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ChatroomAdapter2 adapter = (ChatroomAdapter2) holder.getBindingAdapter();
        if (adapter != null && adapter.listener != null && adapter.clickable) {
            adapter.listener.onItemClick(adapter.items.infoRow);
        }
    }
}
