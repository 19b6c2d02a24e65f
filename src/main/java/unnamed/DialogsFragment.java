/*
 * Shows a paged, searchable contact list in a fragment that can be top level or nested in a parent
 * fragment. onCreateView builds the view tree in code: an optional action bar with a debounced
 * search field, a contacts-sync banner, a SwipeRefreshLayout around the RecyclerView, and an
 * overlay container for child fragments such as ChatSearchFragment. loadContacts is the one way
 * rows are fetched, and it pages by using the adapter's current size as the offset. It runs on
 * creation, at the list end, on search changes and on EventBus events, and its results return to
 * the UI thread through ContactsLoadedRunnable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public final class DialogsFragment extends BaseFragment
{

    /**
     * Log and back-stack tag for this fragment.
     */
    public static final String TAG = DialogsFragment.class.getSimpleName();
    /**
     * Built in onCreateView, so code that touches it before then, or after onDestroyView, sees no
     * view.
     */
    public RecyclerView recyclerView;
    /**
     * Its messages list is both the rows on screen and the paging offset for loadContacts, so
     * clearing it before a load restarts from offset 0.
     */
    public MessageListAdapter contactsAdapter;
    /**
     * Read from the "addActionBar" argument in onAttach; it decides whether the action bar and
     * search menu are created and whether updateActionBarMargin adds a top margin.
     */
    public boolean addActionBar;
    /**
     * Together with returnAsResult, picks the action bar title: share-via when both are true,
     * select-contact when only this is true, and the plain contacts title otherwise.
     */
    public boolean destroyAfterSelect;
    public boolean returnAsResult;
    /**
     * Set true at the start of every loadContacts call; the scroll listener loads the next page
     * only while this is false, so a fast scroll to the end does not start overlapping requests.
     */
    public boolean loading;
    /** How many reloads were asked for by the presenter (PresenterRefreshRunnable). */
    public int loadCount;
    /**
     * Set in onAttach only when the host is a MainActivity; the view-building code and goBack use
     * it.
     */
    public MainActivity mainActivity;
    public View loadingView;
    public SwipeRefreshLayout refreshLayout;
    public WrapLinearLayoutManager layoutManager;
    /**
     * Current search text, captured by each loadContacts call; when it is not empty at view
     * creation, the search field opens again.
     */
    public String searchQuery = "";
    /**
     * Stays null when addActionBar is false, because the menu is only built inside that branch.
     */
    public ActionBarMenuItem searchItem;
    /**
     * Menu item with id 1 that opens ChatSearchFragment; hidden while search is expanded and only
     * added when not returning a result and the badge setting is off.
     */
    public ActionBarMenuItem searchContainer;
    /**
     * Sync banner and its switch, created only when compact mode is off or the contacts permission
     * is missing; later handlers check permissionLayout for null before using either.
     */
    public FrameLayout permissionLayout;
    public TextView permissionText;
    public CustomSwitch contactsSwitch;
    /**
     * Last orientation seen by onConfigurationChanged; it starts at 0, so the first real
     * orientation value always counts as a change.
     */
    public int orientation;

    public DialogsFragment()
    {

    }

    /**
     * Standard factory that keeps the arguments in the fragment so they survive recreation;
     * onAttach reads the flags from them.
     */
    public static DialogsFragment newInstance(Bundle args)
    {
        DialogsFragment fragment = new DialogsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pops from the manager that holds this fragment: the activity's manager when it is top level,
     * or the parent fragment's child manager when it is nested.
     */
    public final void goBack()
    {
        if (getParentFragment() == null)
            mainActivity.getSupportFragmentManager().popBackStack();
        else
            getParentFragment().getChildFragmentManager().popBackStack();
    }

    /**
     * Pushes the refresh layout below the action bar by the current bar height, or to zero when
     * there is no bar; it runs on view creation and on every orientation change because the bar
     * height can differ by orientation.
     */
    public final void updateActionBarMargin()
    {
        // Any exception here, for example before refreshLayout exists, is swallowed so a failed
        // margin update does not break view creation or rotation.
        try
        {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
            params.setMargins(0, addActionBar ? ActionBar.getCurrentActionBarHeight() : 0, 0, 0);
            refreshLayout.setLayoutParams(params);
        } catch (Exception ignored)
        {
        }
    }

    /**
     * Runs 300 ms after the last keystroke in the search field, as scheduled by the search
     * listener's handler.
     */
    public final Runnable searchRunnable = new ContactsSearchRunnable(this);

    /**
     * Asks ContactsController for the next page. It starts at the offset equal to the rows already
     * held, so 40 rows loaded means the request starts at 40.
     */
    public void loadContacts()
    {
        loading = true;
        // A copy of the adapter rows, used only to measure the offset at this moment.
        List<UserContact> localServerContacts = new ArrayList<>();
        if (contactsAdapter != null)
            localServerContacts.addAll(contactsAdapter.messages);
        ContactsController contactsController = ContactsController.getInstance(accountId);
        // Captured now, so edits made to searchQuery after this call do not change the request
        // already queued.
        String query = searchQuery;
        int offset = localServerContacts.size();
        // The controller calls back on its own thread, so the result is reposted to the UI thread
        // before anything touches the adapter.
        ContactsController.ContactListCallback callback = new ContactsController.ContactListCallback()
        {
            @Override
            public void onContactsLoaded(List<UserContact> contactList)
            {
                AppUtils.runOnUIThread(new ContactsLoadedRunnable(DialogsFragment.this, contactList), 0L);
            }
        };
        // Marked busy before posting, so the controller is flagged before the queued task starts.
        contactsController.isLoading = true;
        AppExecutors.contactsQueue.postDelayed(new LoadContactsRunnable(contactsController, offset, query, callback), 0L);
    }

    /**
     * Back handling in order: a child fragment in the overlay container handles it first;
     * otherwise an open search field is closed; only then is the fragment popped.
     */
    public void onBackPressed()
    {
        // When the fragment under this one is the chat list, a main-page analytics event is logged
        // before going back.
        if(mainActivity.getSupportFragmentManager().getFragments() .size()>1 && mainActivity.getSupportFragmentManager().getFragments() .get(0) instanceof ChatListFragment){
            LayoutHelper.logScreenEvent(mainActivity, AnalyticsEvent.main_pg,
                    AppUtils.getAnalyticsExtras());
        }
        // A non-empty child back stack means ChatSearchFragment or a ChatState fragment sits in
        // R.id.clayout_dialogs and receives the back press instead.
        if(getChildFragmentManager().getBackStackEntryCount() > 0){
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.clayout_dialogs);
            if(fragment instanceof ChatSearchFragment ) ((ChatSearchFragment) fragment).handleBack();
            else if(fragment instanceof ChatState) ((ChatState) fragment).onBackPressed();
        }else {
            if (searchItem != null && actionBar.isSearchFieldVisible) {
                actionBar.closeSearchField();
            } else {
                goBack();
            }
        }
    }

    /**
     * Does nothing until an adapter exists. Otherwise it swaps the query, clears the rows so the
     * offset becomes 0, and reloads from the first page.
     */
    public void onSearchTextChanged(CharSequence s) {
        if (contactsAdapter != null)
        {
            searchQuery = s.toString();
            contactsAdapter.messages.clear();
            loadContacts();
        }
    }

    /**
     * Takes the host activity, registers with the image loader once, and reads the launch flags;
     * each flag defaults to false when missing.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof MainActivity)
        {
            mainActivity = (MainActivity) context;
        }
        // The isRegistered check keeps a second attach from registering this fragment twice.
        if (!SmsApp.getImageLoader().isRegistered(this))
        {
            SmsApp.getImageLoader().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            addActionBar = bundle.getBoolean("addActionBar",false);
            bundle.getBoolean("onlyGapContacts", false);
            destroyAfterSelect = bundle.getBoolean("destroyAfterSelect", false);
            returnAsResult = bundle.getBoolean("returnAsResult", false);
        }
    }

    /**
     * Only a real orientation change recomputes the action bar margin; other configuration changes
     * are ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (orientation != newConfig.orientation)
        {
            orientation = newConfig.orientation;
            updateActionBarMargin();
        }
    }

    /**
     * Builds the view tree in code and starts the first contacts load. The order matters: the
     * action bar goes on top, then the optional sync banner, the loading row and the refresh list,
     * and the overlay container is added to frameLayout last so child fragments draw above the
     * list.
     */
    @SuppressLint({"RtlHardcoded", "InflateParams"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(mainActivity);
        frameLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        frameLayout.setClickable(true);

        LinearLayout fragmentView = new LinearLayout(mainActivity);
        fragmentView.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        fragmentView.setClickable(true);
        fragmentView.setOrientation(LinearLayout.VERTICAL);
        if (addActionBar)
        {
            createActionBar(mainActivity);
            if(destroyAfterSelect){
                if(returnAsResult)
                    actionBar.setTitle(LocaleHelper.getString(R.string.shareVia));
                else
                    actionBar.setTitle(LocaleHelper.getString(R.string.SelectContact));
            }else{
                actionBar.setTitle(LocaleHelper.getString(R.string.ContactsTitle));
            }
            actionBar.getTitleTextView().setOnClickListener(new TitleClickListener(this));
            actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick()
            {
                @Override
                public void onItemClick(int id)
                {
                    // Id -1 is the action bar's back button; id 1 is the plus item, which opens
                    // ChatSearchFragment in the overlay and puts it on the child back stack, so
                    // onBackPressed later sends back presses to it.
                    if (id == -1) {
                        onBackPressed();
                    }else if(id == 1){
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.clayout_dialogs, new ChatSearchFragment(),
                                        ChatSearchFragment.TAG)
                                .addToBackStack(ChatSearchFragment.TAG)
                                .commitAllowingStateLoss();
                    }
                }
            });

            // One handler per view creation, shared by the search listener so every keystroke can
            // cancel the pending search.
            Handler handler = new Handler();

            ActionBarMenu menu = actionBar.createMenu();
            searchItem = menu.addItem(0, R.drawable.ic_ab_search);
            searchItem.setIsSearchField(true);
            searchItem.searchListener = new ActionBarMenuItem.ActionBarMenuItemSearchListener()
            {
                @Override
                public void onSearchCollapse()
                {
                    // Collapsing restores the plus item, resets the query to empty so the full
                    // list reloads, and turns swipe-to-refresh back on.
                    if (searchContainer != null)
                    {
                        searchContainer.setVisibility(View.VISIBLE);
                    }
                    onSearchTextChanged("");
                    refreshLayout.setEnabled(true);
                }

                @Override
                public void onSearchExpand()
                {
                    // Expanding stops any fling, hides the plus item and disables swipe-to-refresh
                    // so the gesture does not fire while searching.
                    recyclerView.stopScroll();
                    if (searchContainer != null)
                    {
                        searchContainer.setVisibility(View.GONE);
                    }
                    refreshLayout.setEnabled(false);
                }

                @Override
                public void onTextChanged(CustomEditText editText)
                {
                    // Debounce: each keystroke drops the pending search and schedules a new one,
                    // so typing three letters quickly runs searchRunnable once, 300 ms after the
                    // last letter.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(searchRunnable, 300);
                }
            };
            searchItem.getSearchField().setHint(LocaleHelper.getString(R.string.Search));
            searchItem.getSearchField().setCursorColor(ThemeColors.getColor("defaultInputHint"));

            if (!returnAsResult && !AppConfig.getInstance().showBadge)
            {
                searchContainer = menu.addItem(1, R.drawable.ic_plus);
            }

            fragmentView.addView(actionBar, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.getCurrentActionBarHeight(), Gravity.TOP | Gravity.LEFT));
        }
        // The banner appears when compact mode is off or the contacts permission is missing; its
        // switch starts checked only when both are on, which cannot happen inside this branch, so
        // it always starts unchecked here.
        if (!AccountSettings.getInstance(accountId).isCompactEnabled()
                || !CallPermissionManager.getInstance().hasContactsPermission())
        {
            permissionLayout = new FrameLayout(getContext());
            contactsSwitch = new CustomSwitch(getContext());
            contactsSwitch.setTextColor(ThemeColors.getColor("cardviewText"));
            contactsSwitch.setGravity(Gravity.CENTER_VERTICAL);
            contactsSwitch.setChecked(AccountSettings.getInstance(accountId).isCompactEnabled()
                    && CallPermissionManager.getInstance().hasContactsPermission());
            contactsSwitch.setOnClickListener(new SyncSwitchClickListener(this));
            // The switch sits at the start side: in left-to-right layouts it gets a 114 dp left
            // margin, in right-to-left a 130 dp right margin, and gravity flips with the locale.
            permissionLayout.addView(contactsSwitch, LayoutHelper.createFrameWithMargins(45, 45,
                  Gravity.CENTER_VERTICAL | (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT),
                    LocaleHelper.getInstance().isRtl ? 0f : 114f, 0, LocaleHelper.getInstance().isRtl ? 130f : 0f, 0));

            permissionText = new CustomTextView(getContext());
            permissionText.setText(LocaleHelper.getString(R.string.SyncContacts));
            permissionText.setTextColor(ThemeColors.getColor("errorTitle"));
            permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            permissionText.setGravity(Gravity.CENTER_VERTICAL);
            permissionLayout.addView(permissionText, LayoutHelper.createFrameWithMargins(ViewGroup.LayoutParams.WRAP_CONTENT, 45,
                    Gravity.CENTER_VERTICAL | (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT),
                    12, 0, 12, 0));

            View dividerView = new View(getContext());
            dividerView.setBackgroundColor(ThemeColors.getColor("listDivider"));
            permissionLayout.addView(dividerView, LayoutHelper.createFrameWithMargins(ViewGroup.LayoutParams.WRAP_CONTENT, 1, Gravity.BOTTOM, 0, 0, 0, 0));

            fragmentView.addView(permissionLayout,LayoutHelper.createLinearWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, 40, Gravity.CENTER,0,0,0,0));
        }

        // The first page is requested before the list views exist; the result is delivered later
        // on the UI thread.
        loadContacts();

        // The load-more row starts hidden.
        loadingView = LayoutInflater.from(mainActivity).inflate(R.layout.listview_load_more, null, false);
        loadingView.setVisibility(View.GONE);
        fragmentView.addView(loadingView, LayoutHelper.createLinearWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP|Gravity.LEFT,0,0,0,0));

        refreshLayout = new SwipeRefreshLayout(mainActivity);
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new ContactsRefreshListener(this));

        fragmentView.addView(refreshLayout, LayoutHelper.createLinearWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT,0,0,0,0));
        // Prefetch is turned off on the layout manager, and item animations are turned off on the
        // list below.
        layoutManager = new WrapLinearLayoutManager(mainActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);

        recyclerView = new RecyclerView(mainActivity);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the list hides the soft keyboard, for example while the search field
                // has focus.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    AppUtils.hideKeyboard(mainActivity);
                }
                // Paging trigger: when the list cannot scroll further down, has come to rest and
                // no load is running, the next page is requested.
                boolean canScroll = recyclerView.canScrollVertically(1);
                if (!canScroll && newState == RecyclerView.SCROLL_STATE_IDLE && !loading)
                {
                    loadContacts();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutHelper.dp(ViewGroup.LayoutParams.MATCH_PARENT), LayoutHelper.dpFloat(-2f)));

        frameLayout.addView(fragmentView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -1f));

        // Overlay for child fragments, given the id that menu item 1 and onBackPressed look up; it
        // fills the frame above the list.
        FrameLayout childFragment = new FrameLayout(mainActivity);
        childFragment.setId(R.id.clayout_dialogs);
        frameLayout.addView(childFragment, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -1f));

        // if searchQuery is not empty open search
        if (!TextUtils.isEmpty(searchQuery))
        {
            searchItem.openSearch(true);
        }
        return frameLayout;
    }

    /**
     * Stops scrolling before handing the list to SubscriptionManager, so it is released and marked
     * for delayed read while no scroll is in progress.
     */
    @Override
    public void onDestroyView()
    {
        recyclerView.stopScroll();
        SubscriptionManager.getInstance(accountId).releaseView(recyclerView);
        SubscriptionManager.getInstance(accountId).markReadDelayed(recyclerView, layoutManager, null);
        super.onDestroyView();
    }

    /**
     * Undoes the registration made in onAttach; the isRegistered check means unregistering happens
     * at most once.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
    }

    /**
     * Handles a permission result. Only the first READ_CONTACTS entry is used, and the return
     * after it ignores the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StringArrayHolder event)
    {
        // 105: contacts permission request
        if (event.id == 105)
        {
            for (int i = 0; i < event.names.length; i++)
            {
                if ("android.permission.READ_CONTACTS".equals(event.names[i]))
                {

                    // Granted: the banner switch is checked and PermissionGrantedRunnable runs 500
                    // ms later, refresh is enabled and a contacts sync starts. Denied: the switch
                    // is unchecked and the banner stays visible.
                    if (event.values[i] == PackageManager.PERMISSION_GRANTED)
                    {
                        if (permissionLayout != null)
                        {
                            contactsSwitch.setChecked(true);
                            AppUtils.runOnUIThread(new PermissionGrantedRunnable(this), 500);
                        }
                        refreshLayout.setEnabled(true);
                        ContactsController.getInstance(accountId).syncContacts();
                    }
                    else
                    {
                        if (permissionLayout != null)
                        {
                            contactsSwitch.setChecked(false);
                            permissionLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LayoutHelper.logPageView(getActivity(), AnalyticsEvent.contact_pg);
    }


    /**
     * The margin is set again once the view is attached, because onCreateView returns before the
     * layout parameters are final.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        updateActionBarMargin();
    }

    /**
     * Acts only when the view is showing. Becoming visible to the user switches the list to
     * mark-read-on-scroll, and becoming hidden switches it to delayed marking.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser)
        {
            SubscriptionManager.getInstance(accountId).markReadOnScroll(recyclerView, layoutManager, null);
        } else if (isVisible() && !isVisibleToUser)
        {
            SubscriptionManager.getInstance(accountId).markReadDelayed(recyclerView, layoutManager, null);
        }
    }

    /**
     * Reloads without clearing, so the request starts at the current row count. It also posts
     * ContactsUpdatedRunnable to the refresh layout and clears its drawing cache and animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContactsUpdateEvent event)
    {
        if (contactsAdapter != null)
        {
           loadContacts();
            if (refreshLayout != null){
                refreshLayout.post(new ContactsUpdatedRunnable(this));
                refreshLayout.destroyDrawingCache();
                refreshLayout.clearAnimation();
            }
        }
    }

    /**
     * A chat change clears the rows first, so the reload starts again from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatUpdateEvent event)
    {
        if (contactsAdapter != null){
            contactsAdapter.messages.clear();
            loadContacts();
        }
    }

    /**
     * Ignored unless visible. The sync banner is hidden either way; enabled turns refresh on and
     * posts RefreshStartRunnable, and otherwise the refresh spinner is stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BooleanHolder booleanHolder)
    {
        if (isVisible() ){
            if (permissionLayout != null)
                permissionLayout.setVisibility(View.GONE);
            if (booleanHolder.enabled) {
                refreshLayout.setEnabled(true);
                refreshLayout.post(new RefreshStartRunnable(this));
            } else {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Only events for this fragment's account count. Connected switches to mark-read-on-scroll,
     * and any other state falls back to delayed marking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ConnectionEvent event)
    {
        if (accountId == event.accountId)
            if (event.state == ConnectionState.CONNECTED)
            {
                SubscriptionManager.getInstance(accountId).markReadOnScroll(recyclerView, layoutManager, null);
            }
            else
            {
                SubscriptionManager.getInstance(accountId).markReadDelayed(recyclerView, layoutManager, null);
            }
    }

    /**
     * Static click handler: an invalid user, or a user id of -1, only gets a not-registered toast.
     * Otherwise the user's chatroom id and the user id are passed to the parent fragment, which is
     * cast to ShareFragment, and nothing happens when there is no parent.
     */
    public static void onContactClicked(DialogsFragment fragment, UserContact contact)
    {
        if (!AppUtils.isValidUser(accountId, contact.getUserId())
                || contact.getUserId() == -1)
        {
            AppUtils.showToast(LocaleHelper.getString(R.string.ContactNotRegistered), 0);
            return;
        }

        long chatId = ChatroomManager.getInstance(accountId).
                findChatroomByUserId(contact.getUserId()).chatId;

        if(fragment.getParentFragment()!=null)
            ((ShareFragment)fragment.getParentFragment()).addSelection(chatId, contact.getUserId());
    }
}
