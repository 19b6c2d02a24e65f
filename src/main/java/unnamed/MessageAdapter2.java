package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of chats, each with its count and whether it is active; a tap on a row opens its chat
 * (ChatClickListener).
 */
public class MessageAdapter2 {
    public final MainActivity activity;
    public final List<ChatItem> items = new ArrayList<>();

    public MessageAdapter2(MainActivity activity) {
        this.activity = activity;
    }

    public static class ChatItem {
        public long chatId;
        public int count;
        public boolean active;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public final MessageAdapter2 messageAdapter = MessageAdapter2.this;

        public MessageViewHolder(View view) {
            super(view);
            view.setOnClickListener(new ChatClickListener(this));
        }
    }
}
