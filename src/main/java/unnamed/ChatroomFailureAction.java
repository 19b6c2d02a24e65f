package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Tells the user, on the main thread, that a request about a chat failed.
 */
public final class ChatroomFailureAction implements Runnable {
    public final ChatroomModel chatroom;

    public ChatroomFailureAction(ChatroomModel chatroom) {
        this.chatroom = chatroom;
    }

    @Override
    public void run() {
        AppUtils.showToast(LocaleHelper.getString(R.string.network_error), 0);
    }
}
