package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen whose behaviour depends on searchType read from arguments: 100 and 200 drive a
 * live query box, 300 runs one fixed query given at creation.
 */
public class PublicSearchFragment extends BaseFragment implements ChatEventListener2, DownloadCallback, PagedListUpdateListener<Object> {

    /**
     * Static, so every instance of this fragment and its adapter share one result list; a second
     * open search sees and mutates the same items.
     */
    public static List<Object> searchResults = new ArrayList<Object>();
    public ItemList resultsAdapter;
    public SearchListBinding binding;

    public int searchType;
    public WrapLinearLayoutManager layoutManager;
    public AlertDialog progressDialog;
    public String searchData = "";

    public GroupUserSearch searchPresenter;

    public Runnable pendingSearch;

    /**
     * Builds the fixed-query variant; searchType 300 makes onViewCreated skip the query box and
     * load searchData at once.
     */
    public static PublicSearchFragment newInstance(String searchData) {
        PublicSearchFragment public_search = new PublicSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", 300);
        bundle.putString("data", searchData);
        public_search.setArguments(bundle);
        return public_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated so the presenter survives view recreation and
        // is released only in onDestroy.
        this.searchPresenter = new GroupUserSearch(BaseFragment.accountId, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        binding = DataBindingUtil.inflate(inflater, 2131558567, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (this.searchPresenter != null) {
            this.searchPresenter.reset();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Closes the search view before the binding is torn down, so it is not left open on a
        // detached view.
        this.binding.searchView.close();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments searchType stays 0 and searchData stays empty, so neither search
        // branch below runs.
        if (this.getArguments() != null) {
            this.searchType = this.getArguments().getInt("searchType");
            this.searchData = this.getArguments().getString("data");
        }

        this.binding.contentLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        this.binding.progress.setRimColor(ThemeColors.getColor("widgetActivate"));
        this.binding.subtitleText.setTextColor(ThemeColors.getColor("toolbarTitle"));
        this.binding.emptyImage.setColorFilter(ThemeColors.getColor("toolbarIcon"));
        this.binding.frameContainer.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        this.binding.searchView.setHintTextColor(ThemeColors.getColor("defaultInputHint"));
        this.binding.progress.setRimColor(ThemeColors.getColor("widgetActivate"));
        this.binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));

        this.layoutManager = new WrapLinearLayoutManager(getActivity());
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        this.resultsAdapter = new ItemList(BaseFragment.accountId, this, searchResults, this);
        this.binding.recyclerView.setAdapter(this.resultsAdapter);

        // Turning off change animations stops rows from flashing when the same position is updated
        // in place.
        RecyclerView.ItemAnimator itemAnimator = this.binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        // Clearing the query with submit set to true starts every view creation from an empty
        // search.
        this.binding.searchView.setQuery("", true);

        if (100 == this.searchType || 200 == this.searchType) {
            this.searchPresenter.restart();

            this.binding.searchView.setVisibility(View.VISIBLE);
            this.binding.searchView.setVoiceSearch((MainActivity) getActivity(), true, LocaleHelper.getInstance().locale);
            this.binding.searchView.setSuggestionsVisible(false);

            this.binding.searchView.setOnSearchViewListener(new SearchViewCloseListener(this));

            this.binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        } else if (300 == this.searchType) {
            this.binding.emptyImage.setVisibility(View.VISIBLE);
            this.binding.subtitleText.setVisibility(View.VISIBLE);
            this.binding.subtitleText.setText(this.searchData);
            GroupUserSearch searchPresenter = this.searchPresenter;
            String searchData = this.searchData;
            // The chatroom id is narrowed to int; ids beyond the int range wrap around.
            int chatroomId = (int) ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId;
            searchPresenter.reset();
            searchPresenter.view.onRefreshStart();
            searchPresenter.groupId = chatroomId;
            searchPresenter.search(searchData);
        }

        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls hide the keyboard and may trigger paging.
                if (dy > 0) {
                    AppUtils.hideKeyboardView(recyclerView);

                    // Type 100 never pages; other types load more once the last visible row is
                    // within 5 of the end, e.g. 20 items means from position 15 on.
                    if (100 != PublicSearchFragment.this.searchType) {
                        int lastVisibleItemPosition = PublicSearchFragment.this.layoutManager.findLastVisibleItemPosition();
                        int limit = PublicSearchFragment.this.resultsAdapter.getItemCount() - 5;
                        if (lastVisibleItemPosition >= limit) {
                            GroupUserSearch searchPresenter = PublicSearchFragment.this.searchPresenter;
                            // Load the next page only when no request of type 400 is running and more results exist
                            if (!searchPresenter.pendingRequests.contains(400) && searchPresenter.pendingSearchCount != 0
                                    && !TextUtils.isEmpty(searchPresenter.lastQuery))
                                searchPresenter.requestSearch(searchPresenter.lastQuery);
                        }
                    }
                }
            }
        });

        this.binding.emptyImage.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        this.binding.searchView.close();
    }

    @Override
    public void onRefreshStart() {
        // Each list callback is posted to the main thread with no delay, so the presenter may call
        // it from any thread.
        AppUtils.postDelayed(new RemoveTrailingItemRunnable(this), 0L);
    }

    @Override
    public void onEmpty() {
        refreshResults(true);
    }

    @Override
    public void onLoadEnd() {
        refreshResults(false);
    }

    public void refreshResults(final boolean visibility) {
        AppUtils.postDelayed(new RefreshResultsTask(this, visibility), 0L);
    }

    @Override
    public void onStarted() {
        if (null != this.progressDialog)
            this.progressDialog.dismiss();
    }

    @Override
    public void onFinished() {
        this.progressDialog = AppUtils.createProgressDialog(getContext(), 2131821833);
        this.progressDialog.show();
    }

    @Override
    public void onCleared() {
        AppUtils.postDelayed(new ClearSearchTask(this), 0L);
    }

    @Override
    public void onLoadingChanged(final boolean visibility) {
        AppUtils.postDelayed(new LoadingChangedTask(this, visibility), 0L);
    }

    @Override
    public void onLoadStart() {
        AppUtils.postDelayed(new LoadStartTask(this), 0L);
    }

    @Override
    public void onStateChanged(final int networkState) {
        AppUtils.hideKeyboard(getActivity());
        // For type 200 a nonzero value opens that id's chat state, except the signed-in user's own
        // id, which returns to main content; zero does the same check against the user id.
        if (200 == this.searchType) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                if (networkState != 0) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (AccountSession.getInstance(BaseActivity.accountId).getUserId() == networkState)
                        activity.showMainContent();
                    else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("identifier", networkState);
                        ChatState chatStateFragment = ChatState.createFragment(2, networkState);
                        activity.addFragment(android.R.id.content, chatStateFragment, ChatState.FRAGMENT_TAG);
                    }
                } else {
                    MainActivity activity = (MainActivity) getActivity();
                    int currentAccount = AccountSession.getInstance(BaseActivity.accountId).getUserId();
                    if (currentAccount == 0)
                        activity.showMainContent();
                    else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("identifier", 0);
                        ChatState chatStateFragment = ChatState.createFragment(2, 0);
                        activity.addFragment(android.R.id.content, chatStateFragment, ChatState.FRAGMENT_TAG);
                    }
                }
            }
        } else if (100 == this.searchType) {
            // For type 100 the value 1 only shows a toast; any other value closes this screen and
            // opens a compose screen with that identifier.
            if (networkState == 1) {
                if (getContext() != null)
                    AppUtils.showToastMessage(getContext().getString(2131821731), Toast.LENGTH_SHORT);
            } else if (getActivity() != null && getActivity() instanceof MainActivity) {
                getActivity().getSupportFragmentManager().popBackStack();
                MainActivity activity = (MainActivity) getActivity();
                Long messageToShow = NavigationUtils.getMessageToShow(-1L, 0L);
                ComposeFragment fragment = new ComposeFragment();
                Bundle bundle = NavigationUtils.prepareArguments(activity, fragment, new Handler(), 200L);
                bundle.putLong("chatRoomId", 0L);
                bundle.putInt("identifier", networkState);
                bundle.putBoolean("forward", true);
                bundle.putLong("contact_id", 0L);
                bundle.putString("playerAction", null);
                if (!TextUtils.isEmpty("")) {
                    bundle.putString("parent", "");
                }
                if (messageToShow.longValue() != -1L) {
                    bundle.putLong("messageToShow", messageToShow);
                }
                bundle.putBoolean("isSecretChat", false);
                fragment.setArguments(bundle);
                activity.addFragment(android.R.id.content, fragment, "COMPOSE_TAG");
            }
        }
    }

    /**
     * Pops from whichever stack holds this fragment: a compose or share parent's child stack,
     * otherwise the activity's.
     */
    public void closeSearch() {
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof ComposeFragment) {
                ((ComposeFragment) getParentFragment()).onSearchClosed();
                getParentFragment().getChildFragmentManager().popBackStack();
            } else if (getParentFragment() instanceof ShareFragment) {
                getParentFragment().getChildFragmentManager().popBackStack();
            }
        } else if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onItemsInserted(List list, final int start) {
        AppUtils.postDelayed(new ListInsertTask(this, list, start), 0L);
    }

    @Override
    public void onItemInserted(Object obj, final int index) {
        if (obj instanceof RecordData)
            AppUtils.postDelayed(new ItemInsertedTask(this, index, obj), 0L);
    }

    @Override
    public void onItemChanged(Object obj, final int index) {
    }

    /**
     * Selecting a chatroom also saves it to the recent store keyed by its id; savedCount grows
     * only for keys not already stored, so reselecting does not count twice.
     */
    @Override
    public void onStatusChanged(Object obj, String from, int networkType, String text, long progress) {
        if (obj instanceof ChatroomModel) {
            GroupUserSearch searchPresenter = this.searchPresenter;
            ChatroomModel model = (ChatroomModel) obj;
            if (model != null) {
                // Store the selected chat as a recent search entry
                RecordData record = new RecordData();
                record.id = model.id;
                record.name = model.getName(searchPresenter.accountId);
                record.avatar = model.getAvatar(searchPresenter.accountId);
                // Chat type 2 stores its public link in the username slot instead of the username.
                record.username = model.chatType == 2 ? model.publicLink : model.username;
                try {
                    String json = new com.google.gson.Gson().toJson(record);
                    if (!TextUtils.isEmpty(json)) {
                        String key = String.valueOf(model.id);
                        if (!searchPresenter.prefStore.getSharedPref().contains(key)) {
                            searchPresenter.pendingOtherCount++;
                        }
                        String groupId = String.valueOf(model.id);
                        searchPresenter.prefStore.getSharedPref().edit().putString(groupId, json).commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AppUtils.notifyEvent(BaseFragment.accountId, getActivity(), this, obj, from, progress, networkType, text);
    }

    @Override
    public void onSeek(long chatRoomId) {
        AppUtils.hideKeyboard(getActivity());
        int searchFor = this.searchType;

        // Type 200 resolves the chosen chat through a link resolver; type 100 opens it for
        // composing after a permission check.
        if (200 == searchFor) {
            ChatLinkResolver resolver = new ChatLinkResolver(chatRoomId, this);
            try {
                resolver.resolveById(BaseFragment.accountId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (100 == searchFor) {
            boolean canEdit;

            // A plain owner who is not admin always may edit; admins and owners go through
            // checkPermission; others may edit unless memberStatus is 1.
            if (!ChatroomManager.getInstance(BaseFragment.accountId).getChatroom(chatRoomId).isOwner || ChatroomManager.getInstance(BaseFragment.accountId).getChatroom(chatRoomId).isAdmin)
                canEdit = ChatroomManager.getInstance(BaseFragment.accountId).getChatroom(chatRoomId).isOwner
                        || ChatroomManager.getInstance(BaseFragment.accountId).getChatroom(chatRoomId).isAdmin ?
                        AppUtils.checkPermission(BaseFragment.accountId, chatRoomId) :
                        ChatroomManager.getInstance(BaseFragment.accountId).getChatroom(chatRoomId).memberStatus != 1;
            else canEdit = true;

            if (!canEdit) {
                if (this.getContext() != null)
                    AppUtils.showToastMessage(getContext().getString(2131821731), Toast.LENGTH_SHORT);
                return;
            }

            if (null != this.getActivity() && this.getActivity() instanceof MainActivity) {
                this.getActivity().getSupportFragmentManager().popBackStack();
                MainActivity activity = (MainActivity) this.getActivity();
                Long messageToShow = NavigationUtils.getMessageToShow(-1L, chatRoomId);
                ComposeFragment fragment = new ComposeFragment();
                Bundle bundle = NavigationUtils.prepareArguments(activity, fragment, new Handler(), 200L);
                bundle.putLong("chatRoomId", chatRoomId);
                bundle.putInt("identifier", 0);
                bundle.putBoolean("forward", true);
                bundle.putLong("contact_id", 0L);
                bundle.putString("playerAction", null);
                if (!TextUtils.isEmpty("")) {
                    bundle.putString("parent", "");
                }
                if (messageToShow.longValue() != -1L) {
                    bundle.putLong("messageToShow", messageToShow);
                }
                bundle.putBoolean("isSecretChat", false);
                fragment.setArguments(bundle);
                activity.addFragment(android.R.id.content, fragment, "COMPOSE_TAG");
            }
        }
    }

    @Override
    public void onTitleChanged(String title) {
        AppUtils.hideKeyboard(getActivity());
        ChatLinkResolver resolver = new ChatLinkResolver(null, this);
        try {
            resolver.resolve(BaseFragment.accountId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wipes all saved recent searches, resets their counter and restarts the presenter.
     */
    @Override
    public void onStop2() {
        GroupUserSearch searchPresenter = this.searchPresenter;
        searchPresenter.prefStore.getSharedPref().edit().clear().commit();
        searchPresenter.pendingOtherCount = 0;
        searchPresenter.restart();
    }

    @Override
    public void onReplaced(List list) {
        AppUtils.postDelayed(new ReplaceResultsTask(this, list), 0L);
    }

    @Override
    public void onAppended(List list) {
        AppUtils.postDelayed(new ListUpdateTask(this, list), 0L);
    }

    /**
     * Runs local chatroom and contact searches on every changed query and, for type 200 with at
     * least 3 trimmed characters while online, a remote search.
     */
    public static void onQueryText(PublicSearchFragment fragment, String query, boolean delayed) {
        // Cancels any pending delayed remote search first, so only the latest keystroke can fire
        // it.
        Runnable pendingSearch = fragment.pendingSearch;
        if (pendingSearch != null) {
            SmsApp.mainHandler.removeCallbacks(pendingSearch);
            fragment.pendingSearch = null;
        }

        if (TextUtils.isEmpty(query)) {
            fragment.searchPresenter.restart();
        } else {
            GroupUserSearch searchPresenter = fragment.searchPresenter;
            if (!TextUtils.isEmpty(query)) {
                String trimmed = query.trim();
                // Case-insensitive comparison against the last query means retyping the same text
                // with different case or spacing does not rerun the local search.
                if (!trimmed.equalsIgnoreCase(searchPresenter.pendingQuery)) {
                    PagedListUpdateListener<Object> listener = searchPresenter.view;
                    if (listener != null) {
                        listener.onCleared(); // the last query's results go
                        listener.onRefreshStart();
                    }
                    searchPresenter.requestCallback = null;
                    searchPresenter.groupInfo = null;
                    searchPresenter.searchCallback = null;
                    searchPresenter.userInfo = null;
                    // Old callbacks and request markers are dropped, so results still arriving for
                    // the previous query have no callback stored here.
                    searchPresenter.pendingRequests.clear();
                    searchPresenter.pendingQuery = trimmed;
                    if (!trimmed.equalsIgnoreCase(searchPresenter.lastQuery)) {
                        searchPresenter.lastQuery = null;
                    }
                    ChatroomSearchCallback chatroomCallback = new ChatroomSearchCallback(searchPresenter);
                    searchPresenter.userInfo = chatroomCallback;
                    // Markers 200 and 100 record the chatroom and contact requests in flight; the
                    // scroll pager checks for 400 in the same set.
                    searchPresenter.pendingRequests.add(200);
                    searchPresenter.pendingGroupCount = 0;
                    ChatroomManager chatroomManager = ChatroomManager.getInstance(searchPresenter.accountId);
                    if (!TextUtils.isEmpty(trimmed)) {
                        AppExecutors.searchQueue.postDelayed(new ChatroomSearchTask(chatroomManager, trimmed, false, chatroomCallback), 0L);
                    }
                    UserSearchCallback userCallback = new UserSearchCallback(searchPresenter);
                    searchPresenter.searchCallback = userCallback;
                    searchPresenter.pendingRequests.add(100);
                    searchPresenter.pendingTextCount = 0;
                    ContactsController contactManager = ContactsController.getInstance(searchPresenter.accountId);
                    contactManager.loadContacts(false, new ContactFilterTask(contactManager, userCallback, trimmed));
                }
            }
            if (200 == fragment.searchType && query.trim().length() >= 3 && AppUtils.isOnline()) {
                if (!delayed) {
                    fragment.searchPresenter.search(query);
                } else {
                    if (null != fragment.pendingSearch) {
                        SmsApp.mainHandler.removeCallbacks(fragment.pendingSearch);
                        fragment.pendingSearch = null;
                    }

                    // Debounce the remote search by one second
                    AppUtils.postDelayed(fragment.pendingSearch = new DelayedSearchTask(fragment, query), 1000L);
                }
            }
        }
    }
}
