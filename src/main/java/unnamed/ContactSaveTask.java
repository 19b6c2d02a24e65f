package unnamed;

/** Writes a contact to the account's database (insert or replace by user id). */
public final class ContactSaveTask implements Runnable {
    public final ContactsController controller;
    public final UserContact contact;

    public ContactSaveTask(ContactsController controller, UserContact contact) {
        this.controller = controller;
        this.contact = contact;
    }

    @Override
    public void run() {
        try {
            ChatDatabase.getInstance(controller.currentAccount).insertContact(contact);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
