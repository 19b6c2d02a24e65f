package unnamed;

import android.content.ContentValues;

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
        UserContact c = contact;
        ContentValues values = new ContentValues();
        values.put("number", c.getDisplayName(controller.currentAccount));
        values.put("gap_name", c.getNickname());
        values.put("user_name", c.getUsername());
        values.put("desc", c.getDescription());
        values.put("gap_photo", c.getOrCreateAvatars().getFirstName());
        values.put("thumb_gap_photo", c.getOrCreateAvatars().getLastName());
        values.put("status", c.getStatus());
        values.put("status_date", c.getExpireTime());
        values.put("sort_name", c.getContactNickname());
        try {
            ChatDatabase.getInstance(controller.currentAccount).insertContact(values, c.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
