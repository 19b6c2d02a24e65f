/*
 * Passes loaded contacts to a GroupUserSearch, but only while this instance is still that search's
 * current callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UserSearchCallback implements GroupUserSearch.SearchCallback, ContactsController.ContactsCallback {
    public final GroupUserSearch search;

    public UserSearchCallback(GroupUserSearch search) {
        this.search = search;
    }

    @Override
    public void onContactsLoaded(List<UserContact> contacts) {
        // A superseded callback returns silently, so results from an older search never reach the
        // view.
        if (search.searchCallback != this) {
            return;
        }
        if (!contacts.isEmpty() && search.view != null) {
            search.view.onAppended(new ArrayList<Object>(contacts));
        }
        search.finishRequest(100, true);
    }

    @Override
    public void onSearchFinished() {
        // Reuses the same path with an empty list, so finishRequest(100, true) still runs.
        onContactsLoaded(new ArrayList<UserContact>());
    }
}
