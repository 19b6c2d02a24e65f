/*
 * Shows a searchable list of members on the admin screen of the current group, built from the
 * signed-in account's contacts. onAttach reads the type argument, and onCreateView builds the
 * action bar with a search field, creates the GroupUserSearch helper and calls loadMembers.
 * loadMembers loads contacts on a background queue and replaces the list on the UI thread. Typing
 * runs a server search when connected or a local contact search otherwise, and collapsing the
 * search reloads the full list. Tapping an item asks for confirmation, and GroupEvent replies
 * matching requestId either show an error toast or close the screen.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupAdminFragment extends BaseFragment implements ChatEventListener2, PagedListUpdateListener {

    public FragmentSetAdminBinding binding;
    /**
     * List shared with the adapter; both adapter creation and updateItems are given this same
     * instance.
     */
    public List<Object> members = new ArrayList<>();
    /**
     * Dialog dismissed when a group admin reply arrives or closeDialog runs; null means none is
     * tracked.
     */
    public AlertDialog dialog;
    public GroupAdminAdapter adapter;
    public WrapLinearLayoutManager layoutManager;
    /**
     * -1 means the fragment was opened without a type argument, which makes onCreateView close it.
     */
    public int type = -1;

    /**
     * Identifier a GroupEvent must carry, ignoring case, to be handled; while it is null every
     * GroupEvent is ignored.
     */
    public String requestId;
    public ActionBarMenuItem searchItem;
    public GroupUserSearch searcher;
    public String lastQuery;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check keeps a second attach from registering the fragment twice; onDetach undoes the
        // registration the same way.
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
        Bundle args = getArguments();
        if (args != null && args.containsKey("type"))
            type = args.getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_admin, container, false);
        // The view is still built and returned; closing only pops the parent's child back stack.
        if (type == -1)
            closeDialog(false);
        createActionBar(getActivity());
        actionBar.setTitle(getActivity().getString(R.string.adminList));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(final int id) {
                // Only menu id -1 closes the screen; the search item added below uses id 0 and is
                // handled by its search listener.
                if (id == -1)
                    closeDialog(false);
            }
        });
        ActionBarMenuItem item = actionBar.createMenu().addItem(0, R.drawable.ic_ab_search);
        item.setIsSearchField(true);
        item.searchListener = new ActionBarMenuItem.ActionBarMenuItemSearchListener() {
            @Override
            public void onSearchPressed(CustomEditText editText) {
            }

            @Override
            public void onTextChanged(CustomEditText editText) {
                // Text under two characters is ignored: "a" does nothing, while "ab" goes on.
                if (editText.getText() == null || TextUtils.isEmpty(editText.getText().toString()) || editText.getText().toString().length() < 2)
                    return;
                // After "ab" is searched, editing it to "AB" is skipped, while "abc" starts a new
                // search.
                if (!editText.getText().toString().equalsIgnoreCase(lastQuery)) {
                    lastQuery = editText.getText().toString();
                    GroupUserSearch search = searcher;
                    String query = lastQuery;
                    if (!TextUtils.isEmpty(query)) {
                        String url = null;
                        // Connectivity picks the source: the server when connected, otherwise the
                        // locally loaded contacts filtered by LocalSearchCallback.
                        if (AppUtils.isConnected(search.accountId)) {
                            // search on the server
                            search.pendingRequest = null;
                            // The new request replaces any earlier one on the searcher and is
                            // passed to the callback along with the searcher.
                            SearchRequest request = (SearchRequest) (search.pendingRequest = new SearchRequest(search));
                            new ArrayList<>();
                            try {
                                // Group id and query are URL-encoded as UTF-8, so a query "a b" is
                                // sent as q=a+b; if encoding fails, url stays null and no request
                                // is made.
                                url = search.searchUrl + "?group_id=" + URLEncoder.encode(String.valueOf(search.groupId), "utf-8") + "&q="
                                        + URLEncoder.encode(query, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(url)) {
                                new ApiClient(search.accountId).get(url, 0, new RemoteSearchCallback(search, request));
                            }
                        } else {
                            // search the local contacts
                            search.pendingRequest = null;
                            SearchRequest request = (SearchRequest) (search.pendingRequest = new SearchRequest(search));
                            // The local path reports load start on the searcher's view before
                            // asking for contacts.
                            search.view.onLoadStart();
                            ContactsController.getInstance(search.accountId).loadContacts(true, new LocalSearchCallback(search, request, query));
                        }
                    }
                }
            }

            @Override
            public void onSearchCollapse() {
                // Collapsing the search field drops search results by reloading the full contact
                // list.
                loadMembers();
            }

            @Override
            public void onSearchExpand() {
            }
        };
        // Kept so closeDialog can tell whether a search field exists.
        searchItem = item;
        searchItem.getSearchField().setHint(getString(R.string.search));
        searchItem.getSearchField().setCursorColor(ThemeColors.getColor("defaultInputHint"));

        // Index 0 places the action bar above the recycler view in the container.
        binding.container.addView(actionBar, 0);
        binding.container.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        binding.recyclerView.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        binding.recyclerView.setHasFixedSize(true);
        layoutManager = new WrapLinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // Created after the search listener is attached but before loadMembers, scoped to the
        // current chatroom id narrowed to int; the listener only reads it once the user types.
        searcher = new GroupUserSearch(accountId, (int) ChatroomManager.getInstance(accountId).currentChatroomId, this);
        loadMembers();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The list is released from SubscriptionManager before the view is torn down, and a
        // delayed mark-read is requested for it.
        SubscriptionManager.getInstance(accountId).releaseView(binding.recyclerView);
        SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionEvent event) {
        // Events for other accounts are ignored; a connected state marks items read while
        // scrolling, and any other state falls back to the delayed mode.
        if (accountId == event.accountId) {
            if (event.state == ConnectionState.CONNECTED)
                SubscriptionManager.getInstance(accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);
            else
                SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens while the fragment is not visible, so hints arriving before the view
        // exists do not touch binding.
        if (this.isVisible() && isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);
        } else if (this.isVisible() && !isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
        }
    }

    /**
     * With hasSearch true and the search field open, only the search field is closed; otherwise
     * the dialog is dismissed and the parent's child back stack is popped, which does nothing when
     * there is no parent fragment.
     */
    public void closeDialog(boolean hasSearch) {
        if (searchItem != null && actionBar.isSearchFieldVisible) {
            actionBar.closeSearchField();
            if (hasSearch)
                return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (getParentFragment() != null)
            getParentFragment().getChildFragmentManager().popBackStack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatIdentifier identifier) {
        // Only "groupAdmin" identifiers, ignoring case, whose timestamp equals the current
        // chatroom id trigger a reload of that chatroom's admins.
        if ("groupAdmin".equalsIgnoreCase(identifier.name) && identifier.timestamp == ChatroomManager.getInstance(accountId).currentChatroomId) {
            ChatroomManager.getInstance(accountId).loadAdmins(ChatroomManager.getInstance(accountId).currentChatroomId, new GroupMembersCallback() {
                @Override
                public void onSuccess(List<ChatMember> admins) {
                    // Both outcomes dismiss and clear the dialog first.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    // An adapter already attached to the list is updated in place; otherwise a new
                    // one in SHOW_ADMIN mode is created and attached.
                    if (adapter != null && binding.recyclerView.getAdapter() != null)
                        adapter.updateItems(members);
                    else {
                        adapter = new GroupAdminAdapter(accountId, getActivity(), members, GroupAdminFragment.this, GroupAdminAdapter.AdminMode.SHOW_ADMIN);
                        binding.recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(ApiResult error) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    // Only error code 264 gives feedback, an access-denied toast; other failures
                    // only close the dialog.
                    if (error.code == 264)
                        AppUtils.showToast(R.string.text_access_denied);
                }
            });
        }
    }

    /**
     * Loads contacts off the main thread, excluding the signed-in user, then replaces the members
     * and updates the list on the UI thread.
     */
    public void loadMembers() {
        ContactLoadTask contactLoadTask = new ContactLoadTask(ContactsController.getInstance(accountId), new ContactsController.ContactListCallback() {
            @Override
            public void onContactsLoaded(List<UserContact> contacts) {
                List<Integer> skips = new ArrayList<>();
                skips.add(AccountSession.getInstance(accountId).getUserId());
                // The members are replaced on the UI thread, which clears them first so repeated
                // loads do not duplicate entries.
                AppUtils.runOnUiThread(new MembersReplacedTask(GroupAdminFragment.this, ContactsController.getInstance(accountId).getContactList(true, false, skips)), 0);
                // Requested right after posting the replacement, without waiting for it to run.
                SubscriptionManager.getInstance(accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);
            }
        });
        // A zero delay queues the load on the global background queue instead of running it on the
        // caller's thread.
        AppExecutors.globalQueue.postDelayed(contactLoadTask, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvent event) {
        // Replies to other requests are dropped before any dialog handling.
        if (!event.identifier.equalsIgnoreCase(requestId))
            return;
        if ("error".equalsIgnoreCase(event.type)) {
            // The dialog is dismissed only if showing, and the screen stays open so the toast is
            // seen.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            // A null error becomes an empty string, since switching on null would throw, and so
            // lands in the default operation-failed toast.
            switch (event.error == null ? "" : event.error) {
                case "failed_due_to_kick":
                    AppUtils.showToast(R.string.member_promotion_failed_due_to_kick);
                    break;
                case "failed_due_to_policy":
                    AppUtils.showToast(R.string.member_promotion_failed_due_to_policy);
                    break;
                case "failed_due_to_leave":
                    AppUtils.showToast(R.string.member_promotion_failed_due_to_leave);
                    break;
                case "member_limit_exceeded":
                    AppUtils.showToast(R.string.voice_chat_failed_limited_member);
                    break;
                case "user_blocked":
                    AppUtils.showToast(R.string.member_promotion_failed_user_block);
                    break;
                default:
                    AppUtils.showToast(R.string.operation_failed);
                    break;
            }
        } else
            closeDialog(false);
    }

    @Override
    public void onItemChanged(final Object item, final int position) {

        Context context = getContext();
        // Confirmation is required before changing an item: Cancel has no listener and only closes
        // the dialog, while OK hands the tapped item to GroupAdminClickListener.
        AlertDialog confirmDialog = new AlertDialog(context, 0);
        confirmDialog.title = LocaleHelper.getString(R.string.are_you_sure);
        confirmDialog.message = LocaleHelper.getString(R.string.user_will_no_longer_b_admin);
        confirmDialog.negativeText = LocaleHelper.getString(R.string.cancel);
        confirmDialog.negativeListener = null;
        confirmDialog.positiveText = LocaleHelper.getString(R.string.ok);
        confirmDialog.positiveListener = new GroupAdminClickListener(this, item);
        confirmDialog.show();
    }

    /**
     * Every callback from here to the end of the class is empty except onReplaced.
     */
    @Override
    public void onItemInserted(Object item, int position) {
    }

    @Override
    public void onAppended(List elements) {
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onReplaced(final List elements) {
        // Replacements after the view is gone, or with a null list, are dropped; otherwise they
        // are applied on the UI thread as in loadMembers.
        if (getView() == null || elements == null)
            return;
        AppUtils.runOnUiThread(new MembersReplacedTask(this, elements), 0);
    }

    @Override
    public void onItemsInserted(List elements, int index) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onLoadingChanged(boolean loadingRequested) {

    }

    @Override
    public void onStateChanged(int status) {

    }

    @Override
    public void onSeek(long npt) {

    }

    @Override
    public void onStop2() {

    }

    @Override
    public void onCleared() {

    }

}
