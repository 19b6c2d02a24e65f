/*
 * Runnable that applies a new description text to one contact.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Applies a user's new description from the presence topic p/<id>/d.
 */
public final class StatusTextTask implements Runnable {
    public final ContactsController contacts;
    public final int contactId;
    public final String text;

    public StatusTextTask(ContactsController contacts, int contactId, String text) {
        this.contacts = contacts;
        this.contactId = contactId;
        this.text = text;
    }

    @Override
    public void run() {
        UserContact contact = contacts.getContact(contactId);
        // An unknown contact is ignored. An unchanged text is not saved again and no event is
        // posted for it.
        if (contact != null && !text.equals(contact.getDescription())) {
            contact.setDescription(text);
            contacts.saveContact(contact);
            // Posts the contact id and new text so that other code can refresh; whether the event
            // is delivered depends on postEventIfActive.
            SmsApp.postEventIfActive(contacts.currentAccount, new TextCodePair(contactId, text));
        }
    }
}
