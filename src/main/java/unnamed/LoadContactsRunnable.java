/*
 * Filters the contact list by a case-insensitive name match and returns one page of up to
 * PAGE_SIZE results, starting at offset. It clears the controller's loading flag before calling
 * the callback.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LoadContactsRunnable implements Runnable {
    public static final int PAGE_SIZE = 50;
    public final ContactsController controller;
    public final int offset;
    public final String query;
    public final ContactsController.ContactListCallback callback;

    public LoadContactsRunnable(ContactsController controller, int offset, String query, ContactsController.ContactListCallback callback) {
        this.controller = controller;
        this.offset = offset;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<UserContact> matching = new ArrayList<>();
        // An empty or null query matches every contact. Otherwise both sides are lowercased with
        // Locale.ROOT, so the match does not vary with the device locale.
        String needle = TextUtils.isEmpty(query) ? null : query.toLowerCase(Locale.ROOT);
        for (UserContact contact : controller.getContactList(false, false, new ArrayList<>())) {
            String name = contact.getDisplayName(BaseFragment.accountId);
            // A contact without a display name is kept only when there is no query.
            if (needle == null || name != null && name.toLowerCase(Locale.ROOT).contains(needle)) {
                matching.add(contact);
            }
        }
        // Example: with 120 matches, offset 100 gives items 100 to 119, and offset 120 or more
        // gives an empty page. The copy detaches the page from matching.
        List<UserContact> page = offset >= matching.size() ? new ArrayList<>()
                : new ArrayList<>(matching.subList(offset, Math.min(matching.size(), offset + PAGE_SIZE)));
        // Cleared before the callback, so the flag is already false while the callback runs.
        controller.isLoading = false;
        callback.onContactsLoaded(page);
    }
}
