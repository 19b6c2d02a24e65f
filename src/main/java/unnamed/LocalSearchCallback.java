/*
 * Runs when contacts have loaded for one search request. It drops a stale request twice: before
 * filtering, and again on the UI thread, where the view receives the matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Offline member search: keeps the local contacts whose name or username holds the query. */
public final class LocalSearchCallback implements ContactsController.ContactsCallback {
    public final GroupUserSearch search;
    public final SearchRequest request;
    public final String query;

    public LocalSearchCallback(GroupUserSearch search, SearchRequest request, String query) {
        this.search = search;
        this.request = request;
        this.query = query;
    }

    @Override
    public void onContactsLoaded(List<UserContact> contacts) {
        // A newer search may have started while contacts loaded, and its results must not be
        // overwritten.
        if (!request.isCurrent()) {
            return;
        }
        // Matching is a case-insensitive substring test: query " Ali " becomes "ali" and matches
        // display name "Alina" or username "xALIx". An all-blank query becomes empty and matches
        // every contact with a non-null name or username.
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        if (contacts != null) {
            for (UserContact contact : contacts) {
                String name = ContactsController.getInstance(search.accountId).getDisplayName(contact.getUserId());
                String username = contact.getUsername();
                if ((name != null && name.toLowerCase(Locale.ROOT).contains(q))
                        || (username != null && username.toLowerCase(Locale.ROOT).contains(q))) {
                    found.add(contact);
                }
            }
        }
        AppUtils.runOnUiThread(() -> {
            if (request.isCurrent() && search.view != null) {
                search.view.onLoadEnd();
                search.view.onReplaced(found);
            }
        }, 0);
    }
}
