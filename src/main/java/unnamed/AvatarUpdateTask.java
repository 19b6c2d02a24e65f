/*
 * Pushes a contact's new photo URLs into the account's ContactsController and then posts a
 * TextCodePair event carrying the contact id and the small URL. The event goes only to the account
 * tied to the chatroom manager, and only while that account is active.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Applies a user's new avatars (512 and 128 px URLs) from the presence topic p/<id>/a.
 */
public final class AvatarUpdateTask implements Runnable {
    public final ChatroomManager chatroomManager;
    public final int contactId;
    public final String avatarLarge;
    public final String avatarSmall;

    public AvatarUpdateTask(ChatroomManager chatroomManager, int contactId, String avatarLarge, String avatarSmall) {
        this.chatroomManager = chatroomManager;
        this.contactId = contactId;
        this.avatarLarge = avatarLarge;
        this.avatarSmall = avatarSmall;
    }

    @Override
    public void run() {
        // The account comes from the chatroom manager, so the update lands in that account's
        // contacts and not in the account currently on screen.
        ContactsController contacts = ContactsController.getInstance(chatroomManager.accountId);
        contacts.updatePhotos(contactId, null, avatarLarge, avatarSmall);
        // Posting comes after updatePhotos, so listeners that react to the event already find the
        // new URLs stored.
        SmsApp.postEventIfActive(chatroomManager.accountId, new TextCodePair(contactId, avatarSmall));
    }
}
