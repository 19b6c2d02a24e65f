/*
 * On failure, the outer callback hears of it before anything else. On success, the contact at
 * index is looked up in ContactsController, emptied, unlinked from the name map and queued for
 * saving, and only then is the outer callback told. A missing contact skips the local steps but
 * still reaches the delegate.
 */
package unnamed;

/*
Callback for deleting a contact's number: clears the local contact fields,
then notifies the optional outer callback.
*/
public class DelegatingCallback implements ApiClient.ResponseCallback {

    public final ContactsController owner;
    public final int index;
    public final ApiClient.ResponseCallback delegate;

    public DelegatingCallback(ContactsController owner, int index, ApiClient.ResponseCallback delegate) {
        this.owner = owner;
        this.index = index;
        this.delegate = delegate;
    }

    @Override
    public void onFailure(ApiResult result) {
        ApiClient.ResponseCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onFailure(result);
        }

        if (result.exception != null) {
            Object tag = AppUtils.debugTag;
        }
    }

    @Override
    public void onSuccess(ApiResult result) {
        // Clear the local number fields and drop the name mapping.
        ContactsController owner = this.owner;
        int index = this.index;
        UserContact contact = owner.getContact(index);
        if (contact != null) {
            contact.setMobile("");
            contact.setContactNickname("");
            // values().remove drops a single entry whose value equals the boxed index, so a second
            // name mapped to the same index stays.
            if (owner.nameToUserId.containsValue(index)) {
                owner.nameToUserId.values().remove(index);
            }

            // The save is posted to the database queue, and the delegate is called right after
            // without waiting for it.
            AppExecutors.databaseQueue.postDelayed(new ContactSaveTask(owner, contact), 0L);
        }

        ApiClient.ResponseCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }
}
