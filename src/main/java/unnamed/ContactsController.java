/*
 * Caches user contacts per account in memory, backed by a local contact table and a server API,
 * and answers name, photo and whitelist lookups from that cache. Reads go through getContact,
 * which tries the positive key, then the negative key, then the database, and caches what it finds
 * through putContact. Deleted contacts are kept under the negated id, which isWhiteListed and
 * getDisplayName test for. Syncing, saving, list loading and chatroom and status updates are only
 * queued as tasks on the shared executors.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ContactsController {
    /**
     * One controller per account index, so getInstance accepts only indexes 0 to 2 and throws
     * ArrayIndexOutOfBoundsException for any other. volatile lets the unlocked first read in
     * getInstance see an instance created by another thread.
     */
    public static volatile ContactsController[] instances = new ContactsController[3];
    /**
     * Keyed by user id; deleteContact moves a contact to the negative of its id.
     */
    public final ConcurrentHashMap<Integer, UserContact> contacts = new ConcurrentHashMap<>(100, 1.0f, 3);
    /**
     * Filled only by putContact, for positive ids with a non-empty display name; a later contact
     * with the same display name replaces the earlier id.
     */
    public HashMap<String, Integer> nameToUserId = new HashMap<>();
    /**
     * putContact keys this by getUsername() for positive ids whose username is not blank.
     */
    public HashMap<String, Integer> phoneToUserId = new HashMap<>();
    public List<Object> pending = new ArrayList<>();
    public HashMap<Integer, Integer> remappedIds = new HashMap<>();
    public int currentAccount;
    public String[] phoneProjection = {
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
    };

    public String[] dataProjection = {
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA3,
            ContactsContract.Data.DATA5};
    /**
     * Shared by all accounts; each registerContactObserver call replaces it.
     */
    public static ContactsController.ContactsObserver contactsObserver = null;
    public final Object lock = new Object();
    public boolean isLoading = false;
    public volatile boolean searchCancelled;
    public boolean loaded = false;

    public static boolean containsContact(ContactsController contactsController, int i) {
        return contactsController.contacts.containsKey(i);
    }

    /**
     * Passes force as false; the work runs later as a ContactSyncTask on the global queue.
     */
    public static void forwardSync(ContactsController contactsController, List list, int batchSize, int offset, int attempt, ApiClient.ResponseCallback responseCallback) {
        contactsController.syncContactsInternal(list, batchSize, offset, attempt, false, responseCallback);
    }

    /**
     * The second read inside the class lock keeps two threads from each creating a controller for
     * the same index.
     */
    public static ContactsController getInstance(int i) {
        ContactsController contactsController = instances[i];
        if (contactsController == null) {
            synchronized (ContactsController.class) {
                contactsController = instances[i];
                if (contactsController == null) {
                    instances[i] = new ContactsController(i);
                    contactsController = instances[i];
                }
            }
        }
        return contactsController;
    }

    /**
     * Registers only when contacts permission is granted, for changes anywhere under the contacts
     * URI including descendants; failures are swallowed.
     */
    public static void registerContactObserver() {
        try {
            if (PermissionHelper.getInstance().hasContactsPermission()) {
                contactsObserver = new ContactsController.ContactsObserver();
                SmsApp.appContext.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
            }
        } catch (Exception e) {
            new Exception(new StringBuilder().append("ContactsController -> registerContentObserver ->").append(e.getMessage()).toString());
        }
    }

    public ContactsController(int i) {
        currentAccount = i;
    }

    /**
     * Skips id 0, the logged-in user's own id and ids getContact cannot find; otherwise the
     * contact is updated and passed to saveContact.
     */
    public void updateName(int userId, String name) {
        if (userId == 0 || 
            userId == AccountSession.getInstance(currentAccount).getUserId()) {
            return;
        }

        UserContact c = getContact(userId);
        if (c == null) {
            return;
        }
        c.setMobile(name);
        saveContact(c);
    }

    public void postChatroomUpdate(int i, ChatroomModel chatroomModel, Object Obj) {
        AppExecutors.globalQueue.postDelayed(new TopicUpdateTask(this, i, chatroomModel, Obj), 0L);
    }

    /**
     * Starts a load only when the compact setting is on, an auth token exists and no load is
     * running; a refusal still posts a false BooleanHolder. isLoading is set before the loader is
     * queued, so calls made while it stays true are refused.
     */
    public void syncContacts() {
        if (!AccountSettings.getInstance(currentAccount).isCompactEnabled() || TextUtils.isEmpty(AccountSession.getInstance(currentAccount).getAuthToken()) || this.isLoading) {
            SmsApp.postEventIfActive(currentAccount, new BooleanHolder(false));
            return;
        }
        this.isLoading = true;
        SmsApp.postEventIfActive(currentAccount, new BooleanHolder(true));
        AppExecutors.globalQueue.postDelayed(new ContactsLoader(this), 0L);
    }

    public final void syncContactsInternal(List<ContactEntry> list, int batchSize, int offset, int attempt, boolean force, ApiClient.ResponseCallback responseCallback) {
        AppExecutors.globalQueue.postDelayed(new ContactSyncTask(this, force, offset, batchSize, list, responseCallback, attempt), 0L);
    }

    public void postChatroomRemove(int i, ChatroomModel chatroomModel, Object Obj) {
        AppExecutors.globalQueue.postDelayed(new ReleaseTopicHolderTask(this, i, chatroomModel, Obj), 0L);
    }

    public void postStatusUpdate(int userId, long time, boolean online) {
        AppExecutors.globalQueue.postDelayed(new StatusUpdateTask(this, userId, time, online), 0L);
    }

    /**
     * Clears only the in-memory maps; pending, remappedIds and the database are left alone. The
     * shared observer is unregistered only when exactly one account is logged in.
     */
    public void clearCache() {
        this.contacts.clear();
        this.nameToUserId.clear();
        this.phoneToUserId.clear();
        try {
            if (AccountSession.countLoggedIn() == 1 && contactsObserver != null && PermissionHelper.getInstance().hasContactsPermission()) {
                SmsApp.appContext.getContentResolver().unregisterContentObserver(contactsObserver);
            }
        } catch (Exception e) {
            new Exception(new StringBuilder().append("ContactsController -> unregisterContentObserver ->").append(e.getMessage()).toString());
        }
    }

    public final boolean hasContact(int i) {
        return this.contacts.containsKey(Integer.valueOf(i));
    }

    /**
     * Example: getContact(42) tries key 42, then key -42, then the table row with user_id 42; a
     * negative argument such as -42 tries key -42 twice before the query. A row found in the table
     * is cached through putContact, so the next call is served from memory; null comes back when
     * nothing matches.
     */
    public UserContact getContact(int i) {
        UserContact contact = contacts.get(i);
        if (contact != null) return contact;
        contact = contacts.get(-Math.abs(i));

        if (contact != null) return contact;
        Cursor c = null;
        ChatDatabase db = ChatDatabase.getInstance(this.currentAccount);
        String query = new StringBuilder()
                .append("SELECT * FROM contact  WHERE user_id = ")
                .append(i)
                .toString();


        try {
            c = db.database.rawQuery(query, null);
            if (c.moveToFirst()) {
                contact = new UserContact();

                contact.setUserId(c.getInt(c.getColumnIndexOrThrow("user_id")));
                contact.setMobile(c.getString(c.getColumnIndexOrThrow("number")));
                contact.setNickname(c.getString(c.getColumnIndexOrThrow("gap_name")));
                contact.setUsername(c.getString(c.getColumnIndexOrThrow("user_name")));
                contact.setDescription(c.getString(c.getColumnIndexOrThrow("desc")));
                contact.setAvatarLarge(c.getString(c.getColumnIndexOrThrow("gap_photo")));
                contact.setAvatarMedium(c.getString(c.getColumnIndexOrThrow("thumb_gap_photo")));
                contact.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                contact.setExpireTime(c.getLong(c.getColumnIndexOrThrow("status_date")));
                contact.setContactNickname(c.getString(c.getColumnIndexOrThrow("sort_name")));

                ContactsController.getInstance(db.accountId).putContact(contact.getUserId(), contact);
                return contact;
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if(c != null)c.close();
        }
        // A contact that failed while being read is still returned as far as it was filled.
        return contact;
    }

    /**
     * Calls back synchronously for a cached or stored contact; only an unknown id costs a network
     * request, and the callback then runs from the API response.
     */
    public void getContactAsync(int userId, ContactCallback callback) {
        UserContact existingContact = getContact(userId);

        if (existingContact != null) {
            if (callback != null) {
                callback.onSuccess(existingContact);
            }
        } else loadContactFromServer(userId, callback);
    }

    /**
     * Requests /contact/<id>.json from the base URL. Exceptions are swallowed, so the callback
     * gets null when the message is empty or parsing fails before the contact is built. A parsed
     * contact is merged into the cached entry by updateContact or added by saveContact, and an
     * IntValueHolder with its id is posted.
     */
    public void loadContactFromServer(int userId, ContactCallback callback) {
        String url = ApiConfig.baseUrl + "/contact/" + userId + ".json";

        new ApiClient(currentAccount).sendRequest(url, 0, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult jsonHolder) {
                UserContact contact = null;
                try {
                    String message = jsonHolder.message;

                    if (!TextUtils.isEmpty(message)) {
                        JSONObject json = new JSONObject(message);
                        String dataString = json.getString("data");
                        contact = SmsApp.getJobQueue().fromJson(dataString, UserContact.class);

                        if (ContactsController.this.contacts.containsKey(contact.getUserId())) {
                            ContactsController.this.updateContact(contact.getUserId(), contact);
                        } else {
                            ContactsController.this.saveContact(contact);
                        }
                        SmsApp.postEventIfActive(ContactsController.this.currentAccount, new IntValueHolder(contact.getUserId()));
                    }

                } catch (Exception e) {
                }
                if (callback != null) {
                    callback.onSuccess(contact);
                }
            }

            @Override
            public void onFailure(ApiResult jsonHolder) {
                if (callback != null) {
                    callback.onFailure(jsonHolder);
                }
                if (jsonHolder.exception != null) {
                }
            }
        });
    }

    /**
     * Checks run in order: negative ids, the logged-in user, the fixed ids 1 and 3, then the first
     * non-empty of contact nickname, nickname and username. When none gives a name, a fetch
     * without callback is started and an empty string is returned at once, so the name shows only
     * on a later call after the fetch stored the contact.
     */
    public String getDisplayName(int i) {
        if (i < 0) {
            return LocaleHelper.getString(2131821125);
        }
        else if (i == AccountSession.getInstance(currentAccount).getUserId()) {
            return LocaleHelper.getString(2131822168);
        }
        else if (i == 1) {
            return LocaleHelper.getString(2131821359);
        }
        else if (i == 3) {
            return LocaleHelper.getString(2131822066);
        }
        else if (getContact(i) != null) {
            UserContact contact = getContact(i);
            if (!TextUtils.isEmpty(contact.getContactNickname())) {
                return contact.getContactNickname();
            }
            if (!TextUtils.isEmpty(contact.getNickname())) {
                return contact.getNickname();
            }
            if (!TextUtils.isEmpty(contact.getUsername())) {
                return contact.getUsername();
            }
        } else if (getContact(-i) != null) {
            return LocaleHelper.getString(2131821125);
        }
        loadContactFromServer(i, null);
        return "";
    }

    /**
     * Returns the avatar path of the contact whose display name is exactly key, or an empty string
     * when the key is empty, unknown or its contact is gone.
     */
    public String getDisplayNameByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        Integer userId = this.nameToUserId.get(key);
        if (userId != null) {
            UserContact user = getContact(userId);
            if (user != null) {
                return user.getAvatarPath(this.currentAccount);
            }
        }
        return "";
    }

    /**
     * Null for negative or unknown ids; the name comes from getOrCreateAvatars, not from the
     * nickname fields getDisplayName uses.
     */
    public String getFirstName(int i) {
        if (i < 0) {
            return null;
        } else {
            UserContact contact = getContact(i);
            if (contact != null) {
                return contact.getOrCreateAvatars().getFirstName();
            }
        }
        return null;
    }

    public String getLastName(int i) {
        if (i < 0) {
            return null;
        } else {
            UserContact contact = getContact(i);
            if (contact != null) {
                return contact.getOrCreateAvatars().getLastName();
            }
        }
        return null;
    }

    /**
     * Filters the in-memory cache only; ids must not be null. With inGroup true only ids in the
     * list are kept, with false only those not in it, and ids of 10 or less, every negative key
     * included, are dropped. Example: ids = [20], inGroup false keeps 15 and 30 but not 20 or 7.
     */
    public List<UserContact> getContactList(boolean onlyWithPhone, boolean inGroup, List<Integer> ids) {
        List<UserContact> list = new ArrayList<>();
        for (Map.Entry<Integer, UserContact> entry : this.contacts.entrySet()) {
            UserContact contact = entry.getValue();
            if ((!onlyWithPhone || !TextUtils.isEmpty(contact.getDisplayName(this.currentAccount))) && inGroup == ids.contains(contact.getUserId()) && contact.getUserId() > 10) {
                list.add(contact);
            }
        }
        Collections.sort(list, new ItemNameComparator(this));
        return list;
    }

    public void loadContacts(boolean inGroup, ContactsCallback callback) {
        AppExecutors.globalQueue.postDelayed(new CallbackRunnable(this, callback, inGroup), 0L);
    }

    /**
     * Runs under lock. Without an auth token, or with session id -2, a new empty UserContact is
     * returned. A user read from the database is cached; one built from the session's id and
     * mobile when the table has none is not cached, so each call builds it again.
     */
    public UserContact getCurrentUser() {
        synchronized (this.lock) {
            if (TextUtils.isEmpty(AccountSession.getInstance(currentAccount).getAuthToken())) {
                return new UserContact();
            }
            AccountSession.getInstance(currentAccount).getUserId();
            if (hasContact(AccountSession.getInstance(currentAccount).getUserId())) {
                return getContact(AccountSession.getInstance(currentAccount).getUserId());
            } else if (AccountSession.getInstance(currentAccount).getUserId() != -2) {
                UserContact contact = ChatDatabase.getInstance(currentAccount).loadCurrentUser();
                if (contact == null) {
                    contact = new UserContact();
                    contact.setUserId(AccountSession.getInstance(currentAccount).getUserId());
                    contact.setMobile(AccountSession.getInstance(currentAccount).getMobile());
                } else {
                    putContact(AccountSession.getInstance(currentAccount).getUserId(), contact);
                }
                return contact;
            } else {
                return new UserContact();
            }
        }
    }

    /**
     * A successful response is parsed later by WhiteListTask on the global queue; failures are
     * ignored.
     */
    public void loadWhiteList() {
        ApiClient apiClient = new ApiClient(this.currentAccount);
        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.baseUrl);
        sb.append("/contact/getWhiteList.json");
        apiClient.sendRequest(sb.toString(), 0, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult jsonHolder) {
                AppExecutors.globalQueue.postDelayed(new WhiteListTask(ContactsController.this, jsonHolder), 0L);
            }

            @Override
            public void onFailure(ApiResult jsonHolder) {
            }
        });
    }

    /**
     * Non-positive ids always pass; a positive id passes only when a contact exists under its
     * negative id, in cache or table.
     */
    public boolean isWhiteListed(int j) {
        if (j <= 0) {
            return true;
        }
        return getContact(-Math.abs(j)) != null;
    }

    /**
     * Copies nickname, contact nickname, username, expiry and avatars onto the cached object in
     * place without saving; an unknown id gets a new contact built from nickname and username
     * only, which saveContact caches and persists.
     */
    public void updateContact(int userId, UserContact contact) {
        UserContact existing = getContact(userId);

        if (existing != null) {
            existing.setNickname(contact.getNickname());
            existing.setContactNickname(contact.getContactNickname());
            existing.setUsername(contact.getUsername());
            existing.setExpireTime(contact.getExpireTime());
            existing.setAvatars(contact.getOrCreateAvatars());
        } else {
            UserContact newContact = new UserContact(userId, contact.getNickname(), contact.getUsername());
            saveContact(newContact);
        }
    }

    public void updateNames(int userId, String displayName, String username) {
        UserContact contact = getContact(userId);

        if (contact != null) {
            contact.setNickname(displayName);
            contact.setUsername(username);
        } else {
            UserContact newUser = new UserContact(userId, displayName, username);
            saveContact(newUser);
        }
    }

    /**
     * Unknown ids are ignored; photo and thumb are always overwritten, while the nickname changes
     * only for a non-empty displayName.
     */
    public void updatePhotos(int userId, String displayName, String photo, String thumb) {
        UserContact existingContact = getContact(userId);
        if (existingContact != null) {
            existingContact.setAvatarLarge(photo);
            existingContact.setAvatarMedium(thumb);
            if (!TextUtils.isEmpty(displayName)) {
                existingContact.setNickname(displayName);
            }
            saveContact(existingContact);
        }
    }

    public void addContacts(List<UserContact> inputList) {
        for (int i = 0; i < inputList.size(); i++) {
            putContact(inputList.get(i).getUserId(), inputList.get(i));
        }
    }

    /**
     * Never replaces an entry: FALSE for null or an id already cached, TRUE once added. The name
     * and username indexes are filled only for positive ids, so contacts under negative ids are
     * found by key alone.
     */
    public Boolean putContact(int userId, UserContact contact) {
        if (contact == null || contacts.containsKey(userId)) {
            return Boolean.FALSE;
        }

        contacts.put(userId, contact);
        if (userId > 0) {
            if (!TextUtils.isEmpty(contact.getDisplayName(currentAccount))) {
                nameToUserId.put(contact.getDisplayName(currentAccount), userId);
            }
            if (!AppUtils.isBlank(contact.getUsername())) {
                phoneToUserId.put(contact.getUsername(), userId);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * The save task gets the passed object even when putContact kept an older cached object for
     * the same id.
     */
    public void saveContact(UserContact contact) {
        putContact(contact.getUserId(), contact);

        AppExecutors.globalQueue.postDelayed(new ContactSaveTask(this, contact), 0L);
    }

    public void updateSpecialNames() {
        if (hasContact(1)) {
            getContact(1).setContactNickname(LocaleHelper.getString(2131821359));
        }

        if (hasContact(3)) {
            getContact(3).setContactNickname(LocaleHelper.getString(2131821358));
        }
    }

    /**
     * A cached contact is re-keyed to its negative id, with its own user id changed to match, and
     * a ContactResetTask is queued. The user's chatroom, if any, gets the negated id, a fixed
     * title and no avatars before its delete task is queued; both events post whether or not the
     * contact was cached.
     */
    public void deleteContact(int userId) {
        if (contacts.containsKey(userId)) {
            UserContact contact = contacts.remove(userId);
            if (contact != null) {
                contact.setUserId(-Math.abs(userId));
                putContact(-Math.abs(userId), contact);
                AppExecutors.storageQueue.postDelayed(new ContactResetTask(this, userId), 0L);
            }
        }

        ChatroomManager manager = ChatroomManager.getInstance(currentAccount);
        boolean[] shouldDelete = {true}; // Array usage for boolean flag

        // The chatroom is looked up once and updated only when it exists.
        ChatroomModel chatroom = manager.findChatroomByUserId(userId);
        if (chatroom != null) {
            chatroom.id = -userId;
            chatroom.title = SmsApp.appContext.getString(2131821125);
            chatroom.setAvatarLarge(null);
            chatroom.avatarSmall = null;
        }

        if (shouldDelete[0]) {
            AppExecutors.storageQueue.postDelayed(new ChatroomDeleteTask(manager, userId), 0L);
        } else {
            ChatDatabase.getInstance(manager.accountId).deleteChatroom(userId);
        }

        SmsApp.postEventIfActive(currentAccount, new ChatIdentifier("deleted", userId));
        SmsApp.postEventIfActive(currentAccount, new ContactsUpdateEvent());
    }

    public interface ContactListCallback {
        void onContactsLoaded(List<UserContact> inputList);
    }

    public interface ContactsCallback {
        void onContactsLoaded(List<UserContact> inputList);
    }

    /**
     * Debounces contact changes: each change cancels the pending run and reposts updateRunnable
     * 500 ms later, so a burst of changes leads to one run. With a null handler, onChange is
     * called directly, not posted to a handler.
     */
    public static class ContactsObserver extends ContentObserver {
        public static final int NOTIFY_DELAY = 0;
        public Runnable updateRunnable = NoOpRunnables.EMPTY;

        public boolean deliverSelfNotifications() {
            return false;
        }

        public ContactsObserver(){
            super(null);
        }

        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AppExecutors.globalQueue.cancel(this.updateRunnable);
            AppExecutors.globalQueue.postDelayed(this.updateRunnable, 500);
        }
    }
}
