/*
 * Fragment listing the members of the current chatroom in a paged RecyclerView, with a search
 * field in its action bar. Members come from ChatroomManager.loadHistory in pages of 100, and
 * every result goes through postResults; the scroll listener asks for later pages using the
 * current list size as the offset. Online typing schedules searchRunnable after a 500 ms pause,
 * while offline typing filters the adapter locally. Subscriber methods, active while registered
 * with SmsApp.getImageLoader() between onAttach and onDestroy, update entries for leave, kick,
 * admin and delete events, and they switch read marking between on-scroll and delayed marking.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GroupListFragment extends BaseFragment {
    /**
     * Request tag: loadGroups cancels every request queued under it on the account's Volley queue.
     */
    public static final String TAG = GroupListFragment.class.getSimpleName();
    public LayoutBinding binding;

    /**
     * Last page requested by the scroll listener, 0 until a page beyond the first is asked for;
     * onDestroyView passes it, or 1 while it is still 0, to invalidatePage.
     */
    public int currentPage = 0;
    /**
     * Set on any typing and cleared only when the search collapses; while it is true the scroll
     * listener fetches no more pages.
     */
    public boolean searchActive;
    public GroupMembersAdapter adapter;

    public ActionBarMenuItem searchItem;
    /**
     * Posted on SmsApp.mainHandler 500 ms after typing, and removed before each re-post and in
     * onDestroy, so only the last pending search runs.
     */
    public Runnable searchRunnable = new SearchFilterTask(this);
    public WrapLinearLayoutManager layoutManager;
    public AlertDialog dialog;
    public MainActivity activity;

    /**
     * With a child back stack and a ChatState in R.id.content, back goes to that child. Otherwise
     * an open action mode is closed first, and only when none is open is this fragment popped:
     * from the activity when it has no parent fragment, else from the parent's child manager.
     */
    public void handleBack() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0 && getChildFragmentManager().findFragmentById(R.id.content) != null) {
            if (getChildFragmentManager().findFragmentById(R.id.content) instanceof ChatState) {
                ChatState fragment = (ChatState) getChildFragmentManager().findFragmentById(R.id.content);
                if (fragment != null) {
                    fragment.handleBack();
                }
            }
        } else {
            if (searchItem != null && actionBar.isActionModeShowed()) {
                actionBar.hideActionMode();
            } else {
                if (getParentFragment() == null) {
                    activity.getSupportFragmentManager().popBackStack();
                } else {
                    getParentFragment().getChildFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * Wraps the list in a ChatAdapterUpdateTask and schedules it through AppUtils.runDelayed with
     * zero delay; the first load and later pages both go through here.
     */
    public static void postResults(GroupListFragment fragment, List<ChatMember> items) {
        AppUtils.runDelayed(new ChatAdapterUpdateTask(fragment, items), 0L);
    }

    /**
     * Requests members 0 to 99 of the current chatroom. On success, reset drops the adapter before
     * LoadingFinishedTask and the results are scheduled. Failure code 264 shows a toast, and other
     * failures show nothing. Once the request has been issued, every Volley request tagged TAG is
     * cancelled.
     */
    public final void loadGroups(final boolean reset) {
        ChatroomManager.getInstance(accountId).loadHistory(ChatroomManager.getInstance(accountId).currentChatroomId, 0, 100, new GroupMembersCallback() {
            @Override
            public void onSuccess(List<ChatMember> result) {
                if (reset) {
                    adapter = null;
                }
                AppUtils.runDelayed(new LoadingFinishedTask(GroupListFragment.this), 0L);
                postResults(GroupListFragment.this, result);
            }

            @Override
            public void onFailure(ApiResult result) {
                if (result.code == 264) {
                    AppUtils.showToast(2131821743);
                }
            }
        });
        VolleyManager volleyManager = VolleyManager.getInstance(accountId);
        if (volleyManager.getRequestQueue() != null) {
            volleyManager.getRequestQueue().cancelAll(TAG);
        }
    }

    /**
     * true shows the empty view and hides the list, as used while an online search waits; false
     * restores the list. Each view is null-checked on its own.
     */
    public final void toggleListVisibility(boolean show) {
        if (show) {
            if (binding.emptyView != null) {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
            if (binding.recyclerView != null) {
                binding.recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (binding.emptyView != null) {
                binding.emptyView.setVisibility(View.GONE);
            }
            if (binding.recyclerView != null) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity host is cast to MainActivity, which handleBack and onCreateView use.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
        // The isRegistered guard keeps a second attach from registering this fragment twice.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558568, container, false);
        createActionBar(activity);
        actionBar.setTitle(LocaleHelper.getString(2131821652));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    // Item id -1 routes to handleBack, and all other ids are ignored.
                    case -1:
                        handleBack();
                        break;
                }
            }
        });

        searchItem = actionBar.createMenu().addItem(0, 2131231621);
        searchItem.setIsSearchField(true);
        searchItem.searchListener = new ActionBarMenuItem.ActionBarMenuItemSearchListener() {
            @Override
            public void onSearchCollapse() {
                // Collapsing reloads the first page without reset, but only once an adapter
                // exists.
                if (adapter != null) {
                    searchActive = false;
                    loadGroups(false);

                }
            }

            @Override
            public void onSearchExpand() {

            }

            @Override
            public void onTextChanged(CustomEditText editText) {
                searchActive = true;
                if (AppUtils.isNetworkAvailable(accountId)) {
                    // Online: three or more characters hide the list and restart the 500 ms wait,
                    // so typing "abc" then "abcd" within 500 ms runs one search. An empty field
                    // reloads the list, and one or two characters do nothing.
                    if (editText.getText() != null && editText.getText().length() > 2) {
                        toggleListVisibility(true);
                        SmsApp.mainHandler.removeCallbacks(searchRunnable);
                        SmsApp.mainHandler.postDelayed(searchRunnable, 500);
                    } else if (editText.getText() == null || editText.getText().length() == 0) {
                        loadGroups(false);
                    }
                } else {
                    // Offline: the existing adapter is filtered locally, with an empty string for
                    // an empty field, and the list stays visible.
                    if (editText.getText() == null || editText.getText().length() == 0) {
                        if (adapter != null) {
                            adapter.filter.filter("");

                        }
                    } else if (adapter != null) {
                        adapter.filter.filter(editText.getText().toString());

                    }
                    toggleListVisibility(false);
                }
            }
        };
        searchItem.getSearchField().setHint(LocaleHelper.getString(2131820852));
        searchItem.getSearchField().setCursorColor(ThemeColors.getColor("defaultInputHint"));

        // Added as the container's first child, ahead of the list.
        binding.container.addView(actionBar, 0);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding.container.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        layoutManager = new WrapLinearLayoutManager(activity);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutAnimation(null);
        binding.recyclerView.setLayoutManager(layoutManager);

        EndlessScrollListener listener = new EndlessScrollListener(layoutManager) {
            @Override
            public void loadNextPage(int totalItemsCount, int size, RecyclerView view) {
                // The page comes from the item count: size 100 gives page 2 at offset 100, and
                // size 250 gives page 3 at offset 250. Page 1 is never fetched here because
                // loadGroups loads it, and the same page is not requested twice in a row.
                final int page = size / 100 + 1;
                if (!searchActive && currentPage != page) {
                    if (page > 1) {
                        // Set before the request, so after a failure the same page is not asked
                        // for again until the size changes.
                        currentPage = page;
                        ChatroomManager.getInstance(accountId).loadHistory(ChatroomManager.getInstance(accountId).currentChatroomId, size, 100, new GroupMembersCallback() {
                            @Override
                            public void onSuccess(List<ChatMember> result) {
                                postResults(GroupListFragment.this, result);
                            }

                            @Override
                            public void onFailure(ApiResult result) {
                                if (result.code == 264) {
                                    AppUtils.showToast(2131821743);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void handleScrollState(RecyclerView recyclerView, int newState) {
            }
        };
        // Reset before attaching, so the listener starts from an empty count.
        listener.resetState();
        binding.recyclerView.addOnScrollListener(listener);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Removing the pending search stops it from running after destruction.
        SmsApp.mainHandler.removeCallbacks(searchRunnable);
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Invalidates the last page reached, or page 1 if paging never advanced, then hands the
        // list to SubscriptionManager for release and delayed read marking.
        ChatroomManager.getInstance(accountId).invalidatePage(ChatroomManager.getInstance(accountId).currentChatroomId, currentPage != 0 ? currentPage : 1);
        SubscriptionManager.getInstance(accountId).releaseView(binding.recyclerView);
        SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ConnectionEvent event) {
        // Events for other accounts are ignored; CONNECTED switches to marking read on scroll, and
        // any other state switches to delayed marking.
        if (accountId == event.accountId) {
            if (event.state == ConnectionState.CONNECTED) {
                SubscriptionManager.getInstance(accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);
            } else {
                SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(searchItem.getSearchField());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load uses reset, so any earlier adapter is discarded before results arrive.
        loadGroups(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Acts only while the fragment is visible: becoming user-visible marks read on scroll, and
        // becoming hidden marks read with a delay.
        if (isVisible() && isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);
        } else if (isVisible() && !isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatIdentifier event) {
        // Only events whose timestamp equals the current chatroom id are handled. Leave, kick and
        // admin match members by absolute value, so count 42 matches an item with value 42 or -42.
        if (event.timestamp == ChatroomManager.getInstance(accountId).currentChatroomId) {
            switch (event.name) {
                case "groupLeave":
                    if (getView() != null && adapter != null) {
                        for (int i = 0; i < adapter.displayItems.size(); i++) {
                            // Only the first match is removed, and then the whole list is redrawn.
                            if (Math.abs(adapter.displayItems.get(i).value) == Math.abs(event.count)) {
                                adapter.displayItems.remove(i);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case "groupJoin":
                    getView();
                    break;
                case "groupKick":
                    if (getView() != null) {
                        // Any open dialog is dismissed before the kicked member is removed; this
                        // case runs even when the adapter is null, because the loop checks it.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        for (int i = 0; adapter != null && i < adapter.displayItems.size(); i++) {
                            if (Math.abs(adapter.displayItems.get(i).value) == Math.abs(event.count)) {
                                adapter.displayItems.remove(i);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case "groupAdmin":
                    if (event.timestamp == ChatroomManager.getInstance(accountId).currentChatroomId) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Admin changes keep the entry and redraw the list only when the member is
                        // present.
                        for (int i = 0; adapter != null && i < adapter.displayItems.size(); i++) {
                            if (Math.abs(adapter.displayItems.get(i).value) == Math.abs(event.count)) {
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case "deleted":
                    for (int i = 0; adapter != null && i < adapter.displayItems.size(); i++) {
                        // An exact match is replaced by a ChatMember with the negated value, so 42
                        // becomes -42. A later "deleted" for 42 no longer matches it, but leave
                        // and kick still do.
                        if (adapter.displayItems.get(i).value == event.count) {
                            adapter.displayItems.set(i, new ChatMember(- adapter.displayItems.get(i).value));
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    break;
            }
        }
    }
}
