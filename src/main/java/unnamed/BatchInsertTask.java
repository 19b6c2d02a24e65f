/*
 * Inserts a list of contacts into the current account's chat database inside one transaction.
 * endTransaction runs in finally, so the transaction is closed even when an insert throws, and
 * setTransactionSuccessful is reached only after every insert has succeeded.
 */
package unnamed;

import java.util.List;

public final class BatchInsertTask implements Runnable {
    public final ContactsController owner;
    public final List dataList;

    public BatchInsertTask(ContactsController contactApi, List list) {
        this.owner = contactApi;
        this.dataList = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatDatabase db = ChatDatabase.getInstance(this.owner.currentAccount);
        try {
            db.database.beginTransaction();
            // The raw List is cast element by element to UserContact, so any other element type
            // throws ClassCastException, which is wrapped below.
            for (UserContact contact : (List<UserContact>) this.dataList) {
                db.insertContact(contact);
            }
            db.database.setTransactionSuccessful();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            db.database.endTransaction();
        }
    }
}
