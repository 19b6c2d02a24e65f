/*
 * Filters a loaded contact list by a search query before passing it to another callback. Contacts
 * that are the current user or blocked are dropped. A contact is kept when its contact nickname,
 * username or nickname contains the lowercased query. The result is sorted, handed to
 * ChatroomManager.loadChatrooms, and then delivered.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchFilterCallback implements ContactsController.ContactsCallback {
    public final ContactsController searcher;

    public SearchFilterCallback(ContactsController searcher, ContactsController.ContactsCallback callback, String query) {
        this.searcher = searcher;
        this.callback = callback;
        this.query = query;
    }
    public final ContactsController.ContactsCallback callback;
    public final String query;

    @Override
    public final void onContactsLoaded(List<UserContact> list) {
        ContactsController controller = this.searcher;
        ContactsController.ContactsCallback data = this.callback;
        String query = this.query;
        // With no downstream callback the list is ignored and nothing is loaded.
        if (data != null) {
            ArrayList contacts = new ArrayList();
            // Matching is case-insensitive substring matching; an empty query matches every
            // contact with a non-empty field.
            if (!TextUtils.isEmpty(query)) {
                query = query.toLowerCase();
            }
            for (UserContact contact : list) {
                // The labelled blocks test the fields in order (contact nickname, username,
                // nickname) and stop at the first match, so each contact is added at most once.
                usernameMatch: {
                    contactNicknameMatch: {
                        // The signed-in user never appears in their own results.
                        if (contact.getUserId() == AccountSession.getInstance(controller.currentAccount).getUserId()) continue;
                        int account = controller.currentAccount;
                        ChatBlacklist blacklist = ChatBlacklist.instances[account];
                        // Each account's blacklist is created on first use; the second check
                        // inside the lock stops two threads from both creating one.
                        if (blacklist == null) {
                            Object object = ChatBlacklist.class;
                            synchronized (object) {
                                blacklist = ChatBlacklist.instances[account];
                                if (blacklist == null) {
                                    blacklist = new ChatBlacklist(account);
                                    ChatBlacklist.instances[account] = blacklist;
                                }
                            }
                        }
                        if (blacklist.isBlocked(contact.getUserId())) {
                            continue;
                        }
                        if (TextUtils.isEmpty(contact.getContactNickname()) || !contact.getContactNickname().toLowerCase().contains(query)) break contactNicknameMatch;
                        contacts.add(contact);
                        continue;
                    }
                    // Example: query "Ann" with an empty contact nickname and the username
                    // "joanna" matches here, because "joanna" contains "ann".
                    if (TextUtils.isEmpty(contact.getUsername()) || !contact.getUsername().toLowerCase().contains(query)) break usernameMatch;
                    contacts.add(contact);
                    continue;
                }
                if (TextUtils.isEmpty(contact.getNickname()) || !contact.getNickname().toLowerCase().contains(query)) continue;
                contacts.add(contact);
            }
            // Reversed LastActivityComparator order, so the contacts the comparator ranks highest
            // come first.
            Collections.sort(contacts, Collections.reverseOrder(LastActivityComparator.INSTANCE));
            ChatroomManager.getInstance(controller.currentAccount).loadChatrooms(null, contacts);
            data.onContactsLoaded(contacts);
        }
    }
}
