/*
 * Run as a task, it looks the contact up by id, stores the new nickname and announces the change
 * with a TextCodePair of id and nickname for the controller's account.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Applies a user's new nickname from the presence topic p/<id>/n.
 */
public final class ContactUpdateTask implements Runnable {
    public final ContactsController contacts;
    public final String nickname;
    public final int contactId;

    public ContactUpdateTask(ContactsController contacts, String nickname, int contactId) {
        this.contacts = contacts;
        this.nickname = nickname;
        this.contactId = contactId;
    }

    @Override
    public void run() {
        UserContact contact = contacts.getContact(contactId);
        // An unknown contact or an unchanged nickname ends the run with no save and no event;
        // nickname must not be null.
        if (contact != null && !nickname.equals(contact.getNickname())) {
            contact.setNickname(nickname);
            contacts.saveContact(contact);
            SmsApp.postEventIfActive(contacts.currentAccount, new TextCodePair(contactId, nickname));
        }
    }
}
