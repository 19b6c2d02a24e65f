/*
 * Runnable that, when run, asks the given ContactsController for its contact list and passes the
 * result straight to the callback, so loading and delivery both happen on whichever thread runs
 * it.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackRunnable implements Runnable {
    public final ContactsController loader;
    public final ContactsController.ContactsCallback callback;
    public final boolean includeDetails;

    public CallbackRunnable(ContactsController loader, ContactsController.ContactsCallback callback, boolean includeDetails) {
        this.loader = loader;
        this.callback = callback;
        this.includeDetails = includeDetails;
    }

    @Override
    public final void run() {
        ContactsController loader = this.loader;
        ContactsController.ContactsCallback callback = this.callback;
        boolean includeDetails = this.includeDetails;
        // The second argument is always false and a new empty list is passed on each run;
        // includeDetails is the only input the caller chooses.
        callback.onContactsLoaded(loader.getContactList(includeDetails, false, new ArrayList<>()));
    }
}
