/*
 * Narrows a loaded contact list to those whose nickname or username contains the query, ignoring
 * case, and hands the result to the wrapped callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ContactFilterTask implements ContactsController.ContactsCallback {
    public final ContactsController controller;
    public final ContactsController.ContactsCallback callback;
    public final String query;

    public ContactFilterTask(ContactsController controller, ContactsController.ContactsCallback callback, String query) {
        this.controller = controller;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void onContactsLoaded(List<UserContact> contacts) {
        // Locale.ROOT keeps lowercasing the same under every device locale. The query must be
        // non-null, and an empty query matches every contact that has a non-null name or username.
        String needle = query.toLowerCase(Locale.ROOT);
        List<UserContact> matching = new ArrayList<>();
        for (UserContact contact : contacts) {
            String name = contact.getNickname();
            String username = contact.getUsername();
            if (name != null && name.toLowerCase(Locale.ROOT).contains(needle)
                    || username != null && username.toLowerCase(Locale.ROOT).contains(needle)) {
                matching.add(contact);
            }
        }
        callback.onContactsLoaded(matching);
    }
}
