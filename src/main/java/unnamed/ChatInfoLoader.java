package unnamed;

import java.util.ArrayList;

/**
 * Loads the contact of each member of the holder's chat into the account's contacts, so the
 * chat screen shows their names (ComposeChatJoiner runs it after a chat's members reload).
 */
public final class ChatInfoLoader implements Runnable {
    public final ChatMemberHolder holder;

    public ChatInfoLoader(ChatMemberHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        for (Integer userId : new ArrayList<>(holder.members)) {
            ContactsController.getInstance(holder.accountId).getContact(userId);
        }
    }
}
