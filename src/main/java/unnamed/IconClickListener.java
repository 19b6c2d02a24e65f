package unnamed;

import android.view.View;

/** A call log row's call icon: calls the peer back, with video if the logged call had it. */
public final class IconClickListener implements View.OnClickListener {
    public final ChatListAdapter.ChatViewHolder holder;

    public IconClickListener(ChatListAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        MediaInfo call = holder.adapter.items.get(position);
        new StartCallTask2(holder.adapter.activity, call.getSimSlotFor(holder.adapter.accountIndex), call.isVideo()).run();
    }
}
