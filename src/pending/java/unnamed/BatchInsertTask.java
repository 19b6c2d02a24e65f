package unnamed;

import java.util.List;

/**
 * Inserts the contacts in one transaction for the account, so they are either all committed or
 * none are.
 */
public final class BatchInsertTask implements Runnable {
    public final ContactApi owner;
    public final List dataList;

    public BatchInsertTask(ContactApi contactApi, List list) {
        this.owner = contactApi;
        this.dataList = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatDatabase db = ChatDatabase.getInstance(this.owner.config.accountIndex);
        try {
            db.database.beginTransaction();
            for (ContactModel contact : (List<ContactModel>) this.dataList) {
                db.insertContact(contact);
            }
            // If an insert throws, this is skipped and endTransaction rolls back every earlier
            // insert in the batch.
            db.database.setTransactionSuccessful();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            db.database.endTransaction();
        }
    }
}
