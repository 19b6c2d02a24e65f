package unnamed;

import android.view.View;

import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Opens the chat for the tapped chatroom row.
 */
public final class ChatroomOpenClickListener implements View.OnClickListener {
    public final ChatroomAdapter4.ChatroomViewHolder holder;

    public ChatroomOpenClickListener(ChatroomAdapter4.ChatroomViewHolder chatroomViewHolder) {
        this.holder = chatroomViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChatroomAdapter4.ChatroomViewHolder chatroomViewHolder = this.holder;
        ChatroomModel chatroomModel = chatroomViewHolder.model;
        // A missing model or an id of 0 or below ignores the click.
        if (chatroomModel == null || chatroomModel.id <= 0) {
            return;
        }
        ChatroomAdapter4.ChatroomListener chatroomListener = chatroomViewHolder.adapter.listener;
        // A null listener does nothing. Any other listener must be a ChatroomSelectHandler.
        if (chatroomListener != null) {
            ((ChatroomSelectHandler) chatroomListener).page.owner.chatController.openChat(chatroomModel.id);
        }
    }
}
