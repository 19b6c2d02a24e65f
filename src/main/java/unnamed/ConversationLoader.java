package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an account's conversations off the main thread (ConversationLoadTask) and keeps them.
 */
public class ConversationLoader {
    public final int currentAccount;
    public volatile List<ChatroomModel> conversations = new ArrayList<>();

    public ConversationLoader(int currentAccount) {
        this.currentAccount = currentAccount;
    }
}
