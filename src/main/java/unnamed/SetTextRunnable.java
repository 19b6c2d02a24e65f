/*
 * Updates one contact's description when run. The contact is looked up by index, and only when it
 * exists and the text differs is it changed, saved through ContactsController and posted as a
 * ChatSubtitleEvent for the current account. Equal text leaves the contact unsaved and posts no
 * event.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class SetTextRunnable implements Runnable {
    public final ContactsController host;
    public final int index;
    public final String newText;

    public SetTextRunnable(ContactsController host,
                           int index,
                           String newText) {
        this.host = host;
        this.index = index;
        this.newText = newText;
    }

    @Override
    public final void run() {
        ContactsController host = this.host;
        int index = this.index;
        String newText = this.newText;

        UserContact contact = host.getContact(index);
        if (contact != null && !newText.equals(contact.getDescription())) {
            contact.setDescription(newText);
            host.saveContact(contact);
            ChatSubtitleEvent event = new ChatSubtitleEvent(index, newText);
            SmsApp.postEventIfActive(host.currentAccount, event);
        }
    }
}
