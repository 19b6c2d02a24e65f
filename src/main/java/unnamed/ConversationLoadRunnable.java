package unnamed;

import java.util.ArrayList;

/**
 * Reads the account user's conversations from the chat manager into the loader.
 */
public final class ConversationLoadRunnable implements Runnable {
    public final ConversationLoader loader;

    public ConversationLoadRunnable(ConversationLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        int userId = AccountSession.getInstance(loader.currentAccount).getUserId();
        loader.conversations = new ArrayList<>(ChatroomManager.getInstance(loader.currentAccount).getChatrooms(userId));
    }
}
