/*
 * RecyclerView adapter whose items are the ids in chatIds, each shown as a square CustomImageView.
 * Binding looks the chat up through the account's ChatroomManager, loads its avatar URL when the
 * chat is found, and sets a click listener that reports the id.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.List;

/** Horizontal strip of chat avatars, one per chat id; a tap reports the chat id. */
public class NestedListAdapter extends RecyclerView.Adapter<NestedListAdapter.AvatarHolder> {
    public interface OnChatClickListener {
        void onChatClick(long chatId);
    }

    public final int accountId;
    public final OnChatClickListener clickListener;
    /**
     * Public and mutable, so whoever changes the list must also notify the adapter; nothing in
     * this class does so.
     */
    public final List<Long> chatIds = new ArrayList<>();

    public NestedListAdapter(int accountId, OnChatClickListener clickListener) {
        this.accountId = accountId;
        this.clickListener = clickListener;
    }

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomImageView view = new CustomImageView(parent.getContext());
        // 56 dp converted to pixels by display density. For example, 56 * 2.0 = 112 px per side,
        // and the cast drops any fraction.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new AvatarHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
        final long chatId = chatIds.get(position);
        ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatId);
        // When no chatroom is found, no image load starts for this position, but the click
        // listener is still set.
        if (chatroom != null) {
            ImageLoader.load(ImageLoader.ImageRequestBuilder.asDrawableForView(holder.avatar)
                    .loadString(chatroom.getAvatarUrl(accountId)).build());
        }
        // chatId is captured on each bind, so a recycled view reports the id of the position it
        // now shows.
        holder.avatar.setOnClickListener(v -> clickListener.onChatClick(chatId));
    }

    @Override
    public int getItemCount() {
        return chatIds.size();
    }

    public static class AvatarHolder extends RecyclerView.ViewHolder {
        public final CustomImageView avatar;

        public AvatarHolder(CustomImageView avatar) {
            super(avatar);
            this.avatar = avatar;
        }
    }
}
