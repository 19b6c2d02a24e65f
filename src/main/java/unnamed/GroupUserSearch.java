/*
 * Runs user searches for a group and reports progress to a paged-list listener. Each query fires
 * two requests: a user search (request code 400) through SearchRequester and a text search (code
 * 300) through HttpRequest. Codes still outstanding sit in pendingRequests, and finishRequest
 * removes them, telling the view that loading has changed once the set empties. The counters and
 * lastFromDate carry paging state between calls; reset clears them, and restart also clears the
 * view and posts a background load of group ids. parseUsers turns a server reply into contacts and
 * caches each one in ContactsController.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class GroupUserSearch {

    public SearchRequester.SearchCallback requestCallback;
    public SearchCallback searchCallback;
    public SearchListener listener;
    public ContactsController.ContactsCallback groupInfo;
    public ChatroomManager.ChatroomListener userInfo;
    public String pendingQuery;
    public String lastQuery;
    public SearchRequester requestSender = new SearchRequester();
    public final String searchUrl = ApiConfig.baseUrl + "/search/usersInGroup.json";
    /**
     * Codes of requests still in flight: 400 for the group user search and 300 for the text
     * search. A duplicate code collapses into one entry.
     */
    public Set<Integer> pendingRequests = new HashSet<Integer>();
    public int pendingGroupCount = 0;
    public int pendingRemoteCount = 0;
    public int pendingTextCount = 0;
    public int pendingSearchCount = 0;
    public int pendingOtherCount = 0;
    public long lastFromDate = 0L;
    public int accountId;
    public final PagedListUpdateListener<Object> view;
    /**
     * 0 means no group filter. The two-argument constructor leaves it at 0, so requestSearch then
     * sends no groupID.
     */
    public int groupId;
    public Pager pager;
    public Object pendingRequest;

    public GroupUserSearch(int accountId, PagedListUpdateListener<Object> view) {
        this.accountId = accountId;
        this.view = view;
        this.pager = new Pager(accountId);
    }

    /**
     * Returns an empty list unless the reply's code is 200, and JSONObject throws if code is
     * missing. Each user is copied into a fresh contact with avatar URLs resolved for this
     * account, stored in ContactsController, and then added to the result.
     */
    public static List parseUsers(GroupUserSearch instance, String content) throws Exception {
        List result = new ArrayList();
        JSONObject response = new JSONObject(content);
        if (response.getInt("code") == 200) {
            UserContact[] ar = SmsApp.getJobQueue().fromJson(response.getString("data"), UserContact[].class);
            for (UserContact u : ar) {
                UserContact c = new UserContact();
                c.setUserId(u.getUserId());
                c.setContactNickname(u.getContactNickname());
                c.setNickname(u.getNickname());
                c.setUsername(u.getUsername());
                c.setAvatarMedium(u.getAvatarThumb(instance.accountId));
                c.setAvatarLarge(u.getAvatarUrl(instance.accountId));
                c.setExpireTime(u.getLastActivity());
                ContactsController.getInstance(instance.accountId).updateContact(c.getUserId(), c);
                result.add(c);
            }
        }
        return result;
    }

    /**
     * Clears the pending codes, callbacks, queries, counters, paging date and group filter. The
     * view, pager, sender and account are kept.
     */
    public void reset() {
        pendingRequests.clear();
        requestCallback = null;
        searchCallback = null;
        groupInfo = null;
        userInfo = null;
        pendingQuery = null;
        lastQuery = null;
        pendingGroupCount = 0;
        pendingRemoteCount = 0;
        pendingSearchCount = 0;
        pendingTextCount = 0;
        lastFromDate = 0L;
        groupId = 0;
    }

    public void restart() {
        reset();
        view.onCleared();
        ChatroomManager manager = ChatroomManager.getInstance(accountId);
        ChatListBuilder builder = new ChatListBuilder(this);
        // The group id load is posted to the background executor with no delay, after the view has
        // already been told to clear.
        AppExecutors.backgroundExecutor.postDelayed(new LoadGroupIdsTask(manager, 50, builder), 0L);
    }

    public final void finishRequest(int code, boolean requiresEnd) {
        // Does nothing when no request is pending. Only the call that empties the set reports:
        // true when requiresEnd is set and all four counters are 0, false otherwise. For example,
        // requiresEnd with pendingTextCount 2 gives false.
        if (pendingRequests.size() > 0) {
            pendingRequests.remove(code);
            if (pendingRequests.size() == 0) {
                if (!requiresEnd || pendingTextCount != 0 || pendingSearchCount != 0 || pendingRemoteCount != 0 || pendingGroupCount != 0) {
                    view.onLoadingChanged(false);
                } else {
                    view.onLoadingChanged(true);
                }
            }
        }
    }

    public void requestSearch(String text) {
        if (view != null) {
            view.onLoadStart();
        }
        // Marks the user search as in flight before it is sent, so a later finishRequest(400, ...)
        // has an entry to clear.
        pendingRequests.add(400);
        pendingSearchCount = 0;
        long localLastFromdate = lastFromDate;
        requestCallback = null;
        GroupSearchCallback callback = new GroupSearchCallback(this);
        requestCallback = callback;
        HashMap query = new HashMap();
        query.put("text", text);
        // A positive lastFromDate pages past results already seen. search sets it to 0 first, so a
        // new query starts at the first page.
        if (localLastFromdate > 0) {
            query.put("fromDate", lastFromDate);
            lastFromDate = localLastFromdate;
        }
        if (groupId != 0) {
            query.put("groupID", groupId);
        }
        requestSender.search(accountId, query, callback);
    }

    public void search(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        text = text.trim();
        // The same trimmed query, compared ignoring case, is not re-sent while neither counter is
        // negative. For example, "Ann " after "ann" returns here.
        if (text.equalsIgnoreCase(lastQuery) && pendingSearchCount >= 0 && pendingTextCount >= 0) {
            return;
        }

        view.onLoadingChanged(false);
        lastQuery = text;
        lastFromDate = 0L;
        requestSearch(text);
        listener = null;
        RetryController callback = new RetryController(this);
        searchCallback = callback;
        pendingRequests.add(300);
        pendingTextCount = 0;
        HashMap query = new HashMap();
        query.put("text", text);
        // requestSearch already signalled load start while 400 is pending, so it is signalled
        // again only when that entry is gone.
        if (!pendingRequests.contains(400)) {
            view.onLoadStart();
        }
        new HttpRequest<>(accountId, SearchResponse.class).send(ApiConfig.searchEndpoint, 1, query, null, new SearchResultHandler(this, callback));
    }

    public GroupUserSearch(int accountId, int groupId, PagedListUpdateListener<Object> view) {
        this.accountId = accountId;
        this.view = view;
        this.groupId = groupId;
        this.pager = new Pager(accountId);
    }

    public interface SearchListener {
    }

    public interface SearchCallback {
        void onSearchFinished();
    }

    public final RecentSearchStore prefStore = new RecentSearchStore(this);
}
