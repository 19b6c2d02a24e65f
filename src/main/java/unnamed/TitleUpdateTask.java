/*
 * Renames a stored contact when the new title differs from its current username, then saves the
 * contact and posts a TextCodePair event with the id and title for the controller's account. When
 * the contact is missing or the name is unchanged, nothing is touched and no event is posted.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class TitleUpdateTask implements Runnable {
    public final ContactsController chats;
    public final int chatId;
    public final String title;

    public TitleUpdateTask(ContactsController chats, int chatId, String title) {
        this.chats = chats;
        this.chatId = chatId;
        this.title = title;
    }

    @Override
    public final void run() {
        ContactsController chats = this.chats;
        int chatId = this.chatId;
        String title = this.title;
        final UserContact chat = chats.getContact(chatId);
        if (chat != null && !title.equals(chat.getUsername())) {
            chat.setUsername(title);
            chats.saveContact(chat);
            SmsApp.postEventIfActive(chats.currentAccount, new TextCodePair(chatId, title));

        }
    }
}
