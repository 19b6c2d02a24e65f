/*
 * Shows a searchable list of chat members in a RecyclerView and opens the compose screen for a
 * chat room id returned in an activity result. onCreate reads mode flags from the arguments.
 * onCreateView then builds the action bar with a search field and a normally hidden action item,
 * wires the adapter over items, and calls loadPage when the list is empty. loadPage posts a
 * ContactSearchTask to the network executor with a fresh MembersCallback, and only the callback
 * still held in resultListener passes its contacts on, through MemberListUpdateTask, for the given
 * page. The lifecycle calls come in pairs: onAttach registers with the image loader and onDetach
 * unregisters, while onCreate sets the resize soft-input mode and onDestroy replaces it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.R;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.components.ContextProgressView;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatSearchFragment extends BaseFragment {

    public static final int TYPE_DEFAULT = 0;

    public ChatSearchLayout binding;
    public MainActivity activity;

    /**
     * Held by the fragment rather than the view, so it outlives onDestroyView; a view recreated
     * with entries already loaded reuses them instead of searching again.
     */
    public List<ChatMember> items = new ArrayList<>();
    public DialogListAdapter adapter;
    public WrapLinearLayoutManager layoutManager;
    public boolean loading = false;
    public ActionBarMenuItem searchItem;
    public ActionBarMenuItem actionItem;
    public ContextProgressView progressView;
    /**
     * Callback of the latest loadPage call; it is replaced on every call, and a callback whose
     * results arrive after it was replaced discards them.
     */
    public ContactsController.ContactListCallback resultListener;
    /**
     * Last query passed to loadPage, starting as the empty string; onCreateView searches with it
     * when the list is empty.
     */
    public String searchQuery = "";
    public long chatRoomId;
    public boolean isMultiSelect;
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public boolean needToPostEvent;

    public Runnable pendingRunnable;
    public boolean isAddMember;
    public long channelId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on an OK result carrying a chatRoomId extra with a positive value; a missing,
        // zero or negative id leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("chatRoomId")) {
            long chatRoomId = data.getLongExtra("chatRoomId", 0);
            if (chatRoomId > 0) {
                AppUtils.hideKeyboard(getView());
                MainActivity activity = this.activity;
                // The compose screen is opened for the chatRoomId returned in the result.
                long _chatRoomId = chatRoomId;
                // -1 is passed as the no-message value, and messageToShow is only put into the
                // arguments when it differs from -1.
                Long messageToShow = NavigationUtils.getMessageToShow(-1L, _chatRoomId);
                ComposeFragment fragment = new ComposeFragment();
                Bundle bundle = NavigationUtils.prepareArguments(activity, fragment, new Handler(), 200L);
                bundle.putLong("chatRoomId", _chatRoomId);
                bundle.putInt("identifier", 0);
                bundle.putBoolean("forward", false);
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity host is cast to MainActivity, so an Activity of another type throws
        // ClassCastException here; a context that is not an Activity leaves activity null.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
        // The check stops a reattach from registering the same fragment twice; onDetach removes
        // the registration.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is already set here because onAttach runs before onCreate.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle args = getArguments();
        // Each flag is read only when its key is present, so an absent key keeps the field's
        // default of 0 or false.
        if (args != null) {
            if (args.containsKey("channelId")) {
                channelId = args.getLong("channelId");
            }
            if (args.containsKey("isMultiSelect")) {
                isMultiSelect = args.getBoolean("isMultiSelect");
            }
            if (args.containsKey("chatRoomId")) {
                chatRoomId = args.getLong("chatRoomId", 0);
            }
            if (args.containsKey("needToPostEvent")) {
                needToPostEvent = args.getBoolean("needToPostEvent", false);
            }
            if (args.containsKey("isAddMember")) {
                isAddMember = args.getBoolean("isAddMember");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558532, container, false);


        // The action bar is built in code and later inserted as the first child of rootLayout,
        // which puts it above the list.
        createActionBar(activity);
        actionBar.setActionBarMenuOnItemClick(new ChatSearchMenuClickListener(this));
        ActionBarMenu menu = actionBar.createMenu();
        binding.titleView.setTextColor(ThemeColors.getColor("defaultTitle"));
        ActionBarMenuItem item = menu.addItem(0, 2131231621);
        item.setIsSearchField(true);
        item.searchListener = new ChatSearchFieldListener(this);
        searchItem = item;
        searchItem.getSearchField().setHint(getString(2131820852));
        searchItem.getSearchField().setCursorColor(ThemeColors.getColor("defaultInputHint"));
        // This item holds a progress view that starts invisible, transparent and scaled to a
        // tenth, and the item itself stays gone unless multi-select mode shows it.
        actionItem = menu.addItemWithWidth(1, 2131231382, AppUtils.dp(56.0f));
        progressView = new ContextProgressView(this.activity, 1);
        progressView.setAlpha(0.0f);
        progressView.setScaleX(0.1f);
        progressView.setScaleY(0.1f);
        progressView.setVisibility(View.INVISIBLE);
        actionItem.addView(progressView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -1.0f));
        actionItem.setContentDescription(LocaleHelper.getString(2131820613));
        actionItem.setVisibility(View.GONE);

        binding.rootLayout.addView(actionBar, 0);

        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        layoutManager = new WrapLinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addOnScrollListener(new ChatSearchScrollListener(this));
        adapter = new DialogListAdapter(accountId, this, items, isMultiSelect, new ChatSearchItemListener(this));
        binding.recyclerView.setAdapter(adapter);
        binding.progressBar.setRimColor(ThemeColors.getColor("widgetActivate"));
        binding.progressBar.setIndeterminate(true);
        // Multi-select takes precedence, so its counter title is used even when a chatRoomId was
        // passed.
        if (isMultiSelect) {
            actionItem.setVisibility(View.VISIBLE);
            updateTitle();
        } else if (chatRoomId > 0) {
            actionBar.setTitle(LocaleHelper.getString(2131820867));
        }
        // Items already present mean the view is being recreated for the same fragment, so the
        // list is redrawn without a new search; otherwise page 0 is loaded with the current query.
        if (items.size() == 0) {
            setProgressVisible(true);
            loadPage(0, searchQuery);
        } else {
            setProgressVisible(false);
            adapter.notifyDataSetChanged();
        }
        CallPermissionManager.getInstance().attachActivity(activity);
        return binding.getRoot();
    }

    /**
     * Back presses go to the first case that applies: a ChatState shown in the child content
     * container, then an open search field, then popping this screen. When the child back stack
     * has entries but the container holds no ChatState, nothing happens.
     */
    public void handleBack() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0 && getChildFragmentManager().findFragmentById(R.id.content) != null) {
            if (getChildFragmentManager().findFragmentById(R.id.content) instanceof ChatState) {
                ChatState profileSettingsFragment = (ChatState) getChildFragmentManager().findFragmentById(R.id.content);
                if (profileSettingsFragment != null) {
                    profileSettingsFragment.handleBack();
                }
            }
        } else if (searchItem != null && actionBar.isSearchFieldVisible) {
            actionBar.closeSearchField(true);
        } else {
            popFragment();
        }
    }

    public final void setProgressVisible(boolean isVisible) {
        binding.progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void loadPage(final int page, String query) {
        loading = true;
        binding.titleView.setVisibility(View.GONE);
        searchQuery = query;
        if (resultListener != null) {
            resultListener = null;
        }
        // Every call creates and stores a new callback, which is what makes the callbacks of
        // earlier calls stale.
        resultListener = new MembersCallback(this) {
            @Override
            public void onContactsLoaded(List<UserContact> contacts) {
                // Results that arrive while the fragment is hidden are dropped rather than queued.
                if (isHidden()) {
                    return;
                }

                // ignore results of an outdated search
                if (this != resultListener) return;
                // For example, typing "a" then "ab" starts two searches; if the "a" results come
                // last, resultListener already holds the "ab" callback and they are ignored.
                // Accepted results are posted together with their page number.
                AppUtils.postDelayed(new MemberListUpdateTask(this, contacts, page), 0L);
            }
        };
        ContactsController contactsController = ContactsController.getInstance(accountId);
        // The query and callback are copied into locals, so the task searches with this call's
        // values even if another loadPage runs before it starts.
        String finalQuery = searchQuery;
        ContactsController.ContactListCallback finalResultListener1 = resultListener;
        contactsController.loaded = true;
        AppExecutors.networkExecutor.postDelayed(new ContactSearchTask(contactsController, page, finalQuery, finalResultListener1), 0L);
    }

    /**
     * Chooses which back stack to pop. Inside MainSettingsFragment, ComposeFragment or ChatState
     * it pops the parent's child manager. Otherwise it uses the activity's manager: with a
     * positive channelId it pops inclusively back to entry 0, and without one it pops the top
     * entry immediately.
     */
    public final void popFragment() {
        if (getParentFragment() != null && getParentFragment() instanceof MainSettingsFragment) {
            getParentFragment().getChildFragmentManager().popBackStack();
        } else if (getParentFragment() != null && getParentFragment() instanceof ComposeFragment) {
            Fragment composeFragment = getParentFragment().getChildFragmentManager().findFragmentByTag(ChatState.TAG);
            if (!(composeFragment instanceof ChatState)) {
                getParentFragment().getChildFragmentManager().popBackStack();
            } else {
                getParentFragment().getChildFragmentManager().popBackStack();
            }
        } else if (getParentFragment() != null && getParentFragment() instanceof ChatState) {
            getParentFragment().getChildFragmentManager().popBackStack();
        } else if (channelId > 0) {
            activity.getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionEvent event) {
        // Events for other accounts are ignored; a CONNECTED state calls markReadOnScroll for the
        // list, and any other state calls markReadDelayed.
        if (accountId == event.accountId) {
            if (event.state == ConnectionState.CONNECTED) {
                SubscriptionManager.getInstance(accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);
            } else {
                SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view is attached, so binding is set whenever either
        // branch runs; a hint that arrives while the fragment is not visible does nothing.
        if (isVisible() && isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);
        } else if (isVisible() && !isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
        }
    }

    @Override
    public void onDestroyView() {
        // Both calls come before super.onDestroyView, while binding still refers to the view being
        // destroyed.
        SubscriptionManager.getInstance(accountId).releaseView(binding.recyclerView);
        SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the resize mode that onCreate set on the activity window.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SmsApp.getImageLoader().unregister(this);
    }

    public final void updateTitle() {
        // Only a negative channelId shows the counter; the default of 0, used when no channelId
        // argument is given, leaves the title untouched. For example, three selections give "3 /
        // 5000".
        if (channelId < 0) {
            this.actionBar.setTitle(this.selectedIds.size() + " / 5000");
        }
    }

    public static final String TAG = ChatSearchFragment.class.getSimpleName();

    /**
     * Base for the anonymous callback in loadPage; owner is the fragment that started the search.
     */
    public abstract static class MembersCallback implements ContactsController.ContactListCallback {
        public final ChatSearchFragment owner;

        public MembersCallback(ChatSearchFragment owner) {
            this.owner = owner;
        }
    }
}
