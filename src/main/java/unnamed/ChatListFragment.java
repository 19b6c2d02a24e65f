/*
 * Builds the chat list screen in code: a vertical LinearLayout holding an optional horizontal
 * segment strip inside a FrameLayout, then the chat RecyclerView, then an inflated empty-state
 * view. onCreateView creates only the bare root, onViewCreated adds the children in that order and
 * registers the fragment on the event bus, and onDestroyView and onDestroy undo the registrations.
 * Bus events drive the list: a ValueHolder installs the adapter or reports inserts, and category,
 * payload and settings events reload chatrooms through ChatroomManager for the id held by
 * ChatRoomRegistry. Visibility, connection and data changes each trigger read marking through
 * SubscriptionManager.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.view.CategorySegment;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public final class ChatListFragment extends BaseFragment {

    public final static int zero = 0;
    public LinearLayout rootLayout;
    public FrameLayout segmentContainer;
    public WrapLinearLayoutManager horizontalLayoutManager;
    public WrapLinearLayoutManager layoutManager;
    public RecyclerView chatRecyclerView;
    public RecyclerView segmentRecyclerView;
    public ConversationAdapter chatAdapter;
    public ChatroomAdapter segmentAdapter;
    public ViewStub emptyStub;
    public View pinBarView;
    public CategorySegment categorySegment;
    /**
     * Set to false each time a ValueHolder data event is handled.
     */
    public boolean isLoading;
    public View emptyView;
    public RelativeLayout emptyChatsLayout;
    public RelativeLayout emptyGroupsLayout;
    /**
     * Created in onViewCreated; its currentPage is copied from the selected chatroom's page
     * whenever the list is reset to the top.
     */
    public EndlessScrollListener scrollPager;

    /**
     * Indeterminate spinner that onStart adds to the parent FrameLayout after login;
     * hideLoadingRunnable removes it and nulls this field.
     */
    public ProgressCircular loadingProgress;
    public MainActivity mainActivity;
    /**
     * Starts true and is cleared by a true "hidePinBar" argument; canShowSegment requires it.
     */
    public boolean pinBarEnabled = true;
    /**
     * Posted 5 seconds after a data event and cancelled in onDestroy; the getView check makes a
     * late run do nothing once the view is gone.
     */
    public Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getView() == null) {
                return;
            }
            if (loadingProgress != null) {
                // The field is nulled only when the spinner really is a child of the parent
                // FrameLayout; otherwise the reference is kept.
                if (rootLayout.getParent() instanceof FrameLayout) {
                    if (((FrameLayout) rootLayout.getParent()).indexOfChild(loadingProgress) != -1) {
                        ((FrameLayout) rootLayout.getParent()).removeView(loadingProgress);
                        loadingProgress = null;
                    }
                }
            }
        }
    };

    /**
     * Switches the selection back to id 2, redraws, jumps to the top and requests page 1 for that
     * id; SettingToggledEvent calls it when categories are turned off while another id is
     * selected.
     */
    public final void resetList() {
        ChatRoomRegistry.getInstance(accountId).setSelectedId(2L);
        chatAdapter.notifyDataSetChanged();
        chatRecyclerView.stopScroll();
        chatRecyclerView.scrollToPosition(0);
        scrollPager.resetState();
        // Runs after setSelectedId, so getSelected returns the newly selected entry and the pager
        // takes that entry's page.
        scrollPager.currentPage = ChatRoomRegistry.getInstance(accountId).getSelected().currentPage;
        ChatroomManager.getInstance(accountId).loadChatrooms(1,
                ChatroomManager.getInstance(accountId).fastLoadDone,
                ChatRoomRegistry.getInstance(accountId).getSelectedId());
    }

    /**
     * The strip is 75 or 55 tall depending on isInAppSoundEnabled while the segment adapter has
     * items, and collapses to 0 when it has none; an exception, such as a NullPointerException
     * while the container or adapter is still null, is swallowed so the call does nothing.
     */
    public void updateSegmentHeight() {
        try {
            ViewGroup.LayoutParams params = segmentContainer.getLayoutParams();
            if (segmentAdapter.getItemCount() != zero)
                params.height = AppUtils.dp(AccountSettings.getInstance(accountId).isInAppSoundEnabled() ? 75f : 55f);
            else
                params.height = 0;
            segmentContainer.setLayoutParams(params);
        } catch (Exception ignore) { }
    }

    /**
     * Has two paths: when the container is not yet in rootLayout it builds a new recycler and
     * container, but only if canShowSegment allows; otherwise it only re-attaches the existing
     * recycler when it has been detached. Both paths end by recomputing the height from the
     * adapter's item count.
     */
    public final void setupSegment() {
        if (rootLayout.indexOfChild(segmentContainer) == -1) {
            if (canShowSegment()) {
                segmentRecyclerView = new RecyclerView(getContext());
                horizontalLayoutManager = new WrapLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, LocaleHelper.getInstance().isRtl);
                horizontalLayoutManager.setItemPrefetchEnabled(false);
                segmentRecyclerView.setLayoutManager(horizontalLayoutManager);
                segmentRecyclerView.setHasFixedSize(true);
                // Inside a ShareFragment parent the strip exists but stays hidden.
                if (getParentFragment() != null && getParentFragment() instanceof ShareFragment)
                    segmentRecyclerView.setVisibility(View.GONE);
                // Initial height is 75 or 55 only when groups are imported, else 0; the
                // updateSegmentHeight call at the end replaces it based on the item count.
                int s = AccountPreferences.getInstance(accountId).isGroupImported() ?
                        ((AccountSettings.getInstance(accountId).isInAppSoundEnabled()) ? 75 : 55) : 0;
                segmentContainer = new FrameLayout(getContext());
                // Index 0 places the strip above the chat list, which is added later in
                // onViewCreated.
                rootLayout.addView(segmentContainer, 0, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, s, Gravity.CENTER));
                // Restores the persisted visibility flag; setSegmentVisible writes the same flag
                // back and saves it.
                setSegmentVisible(AccountSettings.getInstance(accountId).settings.isGlobalFlagEnabled());
                if (segmentAdapter == null && segmentRecyclerView != null || segmentRecyclerView.getAdapter() == null) {
                    // The old adapter is unregistered before being replaced so the bus stops
                    // delivering to the discarded instance.
                    if (segmentAdapter != null && SmsApp.getBus().isRegistered(segmentAdapter))
                        SmsApp.getBus().unregister(segmentAdapter);
                    segmentAdapter = new ChatroomAdapter(accountId, mainActivity, this);
                    if (!SmsApp.getBus().isRegistered(segmentAdapter))
                        SmsApp.getBus().register(segmentAdapter);
                    segmentRecyclerView.setAdapter(segmentAdapter);
                }
                segmentContainer.addView(segmentRecyclerView, LayoutHelper.createWrapFrame(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        } else {
            // Container already attached: the recycler is re-added only when it is no longer its
            // child.
            if (segmentRecyclerView != null && segmentContainer.indexOfChild(segmentRecyclerView) == -1) {

                if (segmentAdapter == null && segmentRecyclerView != null || segmentRecyclerView.getAdapter() == null) {
                    segmentAdapter = new ChatroomAdapter(accountId, mainActivity, this);
                    if (!SmsApp.getBus().isRegistered(segmentAdapter))
                        SmsApp.getBus().register(segmentAdapter);
                    segmentRecyclerView.setAdapter(segmentAdapter);
                }
                segmentContainer.addView(segmentRecyclerView, LayoutHelper.createWrapFrame(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
        updateSegmentHeight();

    }

    /**
     * All four conditions must hold: the app-wide pin bar switch, the account's layout setting,
     * hasAnyEnabledAccount returning false, and the pinBarEnabled argument flag.
     */
    public final boolean canShowSegment() {
        return AppConfig.getInstance().enablePinBar
                && AccountSettings.getInstance(accountId).isLayoutEnabled()
                && !(AccountSettings.hasAnyEnabledAccount()) && pinBarEnabled;
    }

    /**
     * Used after a configuration change: redraws all rows and schedules a delayed read-marking
     * pass over the visible items.
     */
    public void refreshAdapter() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
            SubscriptionManager.getInstance(accountId).markReadDelayed(chatRecyclerView, layoutManager, null);
        }
    }

    /**
     * While pinBarView is not in rootLayout, including while it is null, a new CategorySegment is
     * built with a listener bound to this fragment; otherwise, and only when isShow is true, the
     * existing segment reloads its categories with the shared listener instance.
     */
    public final void setupCategories(boolean isShow) {
        if (rootLayout.indexOfChild(pinBarView) == -1) {
            if (AppConfig.getInstance().enableCategories && AccountSettings.getInstance(accountId).isAutoDownloadMobileEnabled()) {
                if (!AccountSettings.hasAnyEnabledAccount()) {
                    categorySegment = new CategorySegment(accountId, getActivity());
                    categorySegment.loadCategories(this, new CategorySegmentClickListener(this));
                }
            }
        } else if (isShow) {
            if (AppConfig.getInstance().enableCategories && AccountSettings.getInstance(accountId).isAutoDownloadMobileEnabled()) {
                if (!AccountSettings.hasAnyEnabledAccount())
                    categorySegment.loadCategories(this, SegmentClickListener.INSTANCE);
            }
        }
    }

    /**
     * With categories enabled the strip has no background; otherwise API levels above LOLLIPOP get
     * a flat window color with 1dp elevation, and older levels get a window-colored shape with a
     * 1px divider-colored stroke instead of elevation.
     */
    public final void updateSegmentBackground() {
        try {
            if (AppConfig.getInstance().enableCategories && AccountSettings.getInstance(accountId).isAutoDownloadMobileEnabled()) {
                if (segmentContainer != null)
                    segmentContainer.setBackground(null);
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (segmentContainer != null) {
                        segmentContainer.setBackgroundColor(ThemeColors.getColor("windowBackground"));
                        segmentContainer.setElevation(AppUtils.dp(1f));
                    }
                } else {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(ThemeColors.getColor("windowBackground"));
                    shape.setStroke(1, ThemeColors.getColor("listDivider"));
                    if (segmentContainer != null)
                        segmentContainer.setBackground(shape);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Chooses between the list and the empty view: before groups are imported the list is always
     * shown; after import an adapter with zero items shows the empty view, whose groups layout is
     * used when the selected id is 6 and the chats layout otherwise; any other case, including a
     * null adapter, shows the list.
     */
    public void updateEmptyState() {
        if (getView() == null)
            return;
        if (!AccountPreferences.getInstance(accountId).isGroupImported()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                chatRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (chatAdapter != null && chatAdapter.getItemCount() == zero) {
            if (ChatRoomRegistry.getInstance(accountId).getSelectedId() == 6L) {
                emptyGroupsLayout.setVisibility(View.VISIBLE);
                emptyChatsLayout.setVisibility(View.GONE);
            } else {
                emptyGroupsLayout.setVisibility(View.GONE);
                emptyChatsLayout.setVisibility(View.VISIBLE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                chatRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                chatRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only when canShowSegment holds: it toggles the container and persists the choice with
     * saveSettings so the next setupSegment restores it. The height is recomputed in either case.
     */
    public void setSegmentVisible(boolean isShow) {
        if (canShowSegment())
            if (isShow) {
                segmentContainer.setVisibility(View.VISIBLE);
                AccountSettings.getInstance(accountId).settings.enableGlobalFlag(true);
                AccountSettings.getInstance(accountId).saveSettings();
            } else {
                segmentContainer.setVisibility(View.GONE);
                AccountSettings.getInstance(accountId).settings.enableGlobalFlag(false);
                AccountSettings.getInstance(accountId).saveSettings();
            }
        updateSegmentHeight();
    }

    /** A code scanned from the drawer (request 114): a user's, group's or join link opens its chat. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (requestCode == 114 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // The resolver's checked UnsupportedEncodingException is printed and otherwise
                // ignored, leaving the screen unchanged.
                new ChatLinkResolver(data.getStringExtra("result"), new DownloadCallback3(this)).resolve(BaseFragment.accountId);
            } catch (java.io.UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast assumes the host activity is a MainActivity; any other Activity subclass
            // throws ClassCastException here.
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With arguments present the flag takes the inverse of the "hidePinBar" value, which
        // defaults to false when the key is absent.
        if (getArguments() != null) {
            pinBarEnabled = !getArguments().getBoolean("hidePinBar", false);
        }
        // Only the empty root is returned; onViewCreated fills it, so every method that uses
        // rootLayout relies on this having run.
        rootLayout = new LinearLayout(getContext());
        return rootLayout;
    }

    /**
     * Unregisters the fragment, cancels a pending spinner removal, posts a final delayed
     * read-marking pass for both lists, then releaseView clears their scroll listeners, pending
     * callbacks and tags.
     */
    @Override
    public void onDestroy() {
        if (SmsApp.getBus().isRegistered(this))
            SmsApp.getBus().unregister(this);
        if (hideLoadingRunnable != null)
            SmsApp.mainHandler.removeCallbacks(hideLoadingRunnable);
        SubscriptionManager.getInstance(accountId).markReadDelayed(chatRecyclerView, layoutManager, null);
        SubscriptionManager.getInstance(accountId).markReadDelayed(segmentRecyclerView, horizontalLayoutManager, null);
        SubscriptionManager.getInstance(accountId).releaseView(chatRecyclerView);
        SubscriptionManager.getInstance(accountId).releaseView(segmentRecyclerView);
        super.onDestroy();
    }

    /**
     * Unregisters from the bus the chat adapter, the segment adapter and every segment or category
     * view holder found at a laid-out position, so nothing keeps receiving events after the views
     * are gone.
     */
    @Override
    public void onDestroyView() {
        if (chatAdapter != null && SmsApp.getBus().isRegistered(chatAdapter))
            SmsApp.getBus().unregister(chatAdapter);

        if (segmentAdapter != null && segmentRecyclerView != null) {
            if (SmsApp.getBus().isRegistered(segmentAdapter))
                SmsApp.getBus().unregister(segmentAdapter);

            for (int i = 0; i <= segmentAdapter.getItemCount(); i++) {
                RecyclerView.ViewHolder viewHolder = segmentRecyclerView.findViewHolderForLayoutPosition(i);
                if (viewHolder != null && SmsApp.getBus().isRegistered(viewHolder))
                    SmsApp.getBus().unregister(viewHolder);
            }
        }
        // Category item views are unregistered only when the category segment itself was
        // registered.
        if (categorySegment != null && SmsApp.getBus().isRegistered(categorySegment)) {
            SmsApp.getBus().unregister(categorySegment);
            for (int i = 0; i <= categorySegment.adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder viewHolder = categorySegment.recyclerView.findViewHolderForLayoutPosition(i);
                if (viewHolder != null && viewHolder.itemView != null && SmsApp.getBus().isRegistered(viewHolder.itemView)) {
                    SmsApp.getBus().unregister(viewHolder.itemView);
                }
            }
        }
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(KeyEvent event) {
        if (chatAdapter != null) {
            Handler handler = ConversationAdapter.getHandlers().get(event.key.intValue());
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                ConversationAdapter.getHandlers().remove(event.key.intValue());
                ChatroomManager.getInstance(accountId).getChatroom(event.key.intValue()).unreadCount = zero;
                ChatroomManager.getInstance(accountId).getChatroom(event.key.intValue()).draft.text = "";
            }
            chatAdapter.notifyDataSetChanged();
            SubscriptionManager.getInstance(accountId).markReadOnScroll(chatRecyclerView, layoutManager, null);
            updateEmptyState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Requests page 1 for the selected id and then records page 1 on the selected entry;
            // an exception here, such as a missing selection, is swallowed.
            ChatroomManager.getInstance(accountId).loadChatrooms(1,
                    ChatroomManager.getInstance(accountId).fastLoadDone,
                    ChatRoomRegistry.getInstance(accountId).getSelectedId());
            ChatRoomRegistry.getInstance(accountId).getSelected().currentPage = 1;
        } catch (Exception ignore) { }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        // Does nothing until AppUtils reports ready; then takes one of three paths depending on
        // the login flag and the group-import preferences.
        super.onStart();
        if (AppUtils.isReady()) {
            // Right after login a centered 40 by 40 spinner is appended as the parent
            // FrameLayout's last child, so it draws over the list, and a connection is opened for
            // the current user and token.
            if (AccountPreferences.getInstance(accountId).prefs.getBoolean("isAfterLogin", false)) {
                if (rootLayout.getParent() instanceof FrameLayout) {
                    loadingProgress = new ProgressCircular(getContext(), null);
                    loadingProgress.setVisibility(View.VISIBLE);
                    loadingProgress.setProgress(0);
                    loadingProgress.setRimColor(ThemeColors.getColor("accentColor"));
                    loadingProgress.setRimWidth(AppUtils.dpInt(4));
                    loadingProgress.setIndeterminate(true);
                    FrameLayout.LayoutParams params = LayoutHelper.createFrameWithMargins(40, 40, Gravity.CENTER, 0, 0, 0, 0);
                    ((FrameLayout) rootLayout.getParent()).addView(loadingProgress, ((FrameLayout) rootLayout.getParent()).getChildCount(), params);
                }
                ConnectionManager.getInstance(accountId)
                        .connect(AppExecutors.connectionThread.getHandler(), AccountSession.getInstance(accountId).getUserId(),
                                ContactsController.getInstance(accountId).getCurrentUser(),
                                AccountSession.getInstance(accountId).getAuthToken(), false);
            } else if (AccountPreferences.getInstance(accountId).isGroupImported()
                    && !PrefsManager.getInstance().getBoolean("FORCE_GROUP_IMPORTED", false)
                    && !AccountPreferences.getInstance(accountId).prefs.getBoolean("IMPORT_GROUP_FINISH_WITH_FAILURE", false)) {
                if (ConnectionManager.getInstance(accountId).getConnectionState(AccountSession.getInstance(accountId).getUserId()) !=
                        ConnectionState.CONNECTED)
                    AppExecutors.connectionThread.postDelayed(ReconnectTask.INSTANCE, 1000L);
                AccountSession.scheduleReset(0);
            } else {
                // Any other state posts the force-import reset task five seconds later and starts
                // a sync for the account.
                SmsApp.mainHandler.postDelayed(ForceGroupImportResetTask.INSTANCE, 5000L);
                AppUtils.startSync(accountId, false, 0, 0L, false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the strip goes in at index 0 first, then the category bar and background,
        // and the list and empty stub are appended after them.
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        setupSegment();
        setupCategories(false);
        updateSegmentBackground();
        layoutManager = new WrapLinearLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(6);
        chatRecyclerView = new RecyclerView(getContext());
        // No item animator is used, so notify calls redraw rows without animation.
        chatRecyclerView.setItemAnimator(null);
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = chatRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        scrollPager = new ChatListScrollListener(this, layoutManager);
        scrollPager.resetState();
        // The selected entry's page is reset to 0 before the pager is attached, so paging starts
        // from the beginning.
        ChatRoomRegistry.getInstance(accountId).getSelected().currentPage = 0;
        chatRecyclerView.addOnScrollListener(scrollPager);
        rootLayout.addView(chatRecyclerView, LayoutHelper.createMatchParent(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyStub = new ViewStub(getContext());
        rootLayout.addView(emptyStub, LayoutHelper.createMatchParent(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyStub.setLayoutResource(R.layout.layout_chat_list_empty);
        // The stub is inflated at once so emptyView and its two layouts are never null when
        // updateEmptyState runs.
        emptyView = emptyStub.inflate();
        emptyChatsLayout = emptyView.findViewById(R.id.chat_list_empty_layout);
        emptyGroupsLayout = emptyView.findViewById(R.id.chat_list_groups_empty_layout);
        // Called directly so the first chatroom load happens as soon as the view exists, ahead of
        // the lifecycle's own onResume call.
        onResume();
        // The isRegistered guard prevents a second registration when the view is recreated, which
        // EventBus rejects with an exception.
        if (!SmsApp.getBus().isRegistered(this))
            SmsApp.getBus().register(this);
        LayoutHelper.trackScreen(getActivity(), AnalyticsEvent.main_pg, AppUtils.getDeviceId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadOnScroll(chatRecyclerView, layoutManager, null);
            SubscriptionManager.getInstance(accountId).markReadOnScroll(segmentRecyclerView, horizontalLayoutManager, null);
        } else if (isVisible() && !isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadDelayed(chatRecyclerView, layoutManager, null);
            SubscriptionManager.getInstance(accountId).markReadDelayed(segmentRecyclerView, horizontalLayoutManager, null);
        }
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ValueHolder event) {
        if (getView() == null) {
            return;
        }
        // The spinner removal is scheduled only while the spinner is still attached to the parent
        // FrameLayout.
        if (loadingProgress != null)
            if (rootLayout.getParent() instanceof FrameLayout)
                if (((FrameLayout) rootLayout.getParent()).indexOfChild(loadingProgress) != -1)
                    AppUtils.runDelayed(hideLoadingRunnable, 5000L);

        final int msgCount = event.value; // for receiving more than one message
        if (chatAdapter == null || chatRecyclerView.getAdapter() == null) {
            Fragment fragment = getParentFragment() != null && getParentFragment() instanceof ShareFragment ? getParentFragment() : ChatListFragment.this;
            chatAdapter = new ConversationAdapter(accountId, fragment);
            chatRecyclerView.setAdapter(chatAdapter);
            SmsApp.taskExecutor.execute(ChatListLoadTask.INSTANCE);
        } else
            if (!ChatroomManager.getInstance(accountId).getCategoryList(ChatRoomRegistry.getInstance(accountId).getSelectedId()).isEmpty()) {
                if (msgCount > zero) {
                    final int positionStart = (ChatroomManager.getInstance(accountId).getCategoryList(ChatRoomRegistry.getInstance(accountId).getSelectedId()).size()) - msgCount;
                    chatAdapter.notifyItemRangeInserted(positionStart, msgCount);
                } else {
                    chatAdapter.notifyDataSetChanged();
                }
            }

        updateEmptyState();

        // Posts the data listener to the database thread with no delay and a follow-up task to the
        // global queue after two seconds, then clears isLoading and schedules read marking for
        // both lists.
        AppExecutors.dbThread.postDelayed(new ChatListDataListener(this), 0L);
        AppExecutors.globalTaskQueue.postDelayed(ChatListDelayedTask.INSTANCE, 2000L);
        isLoading = false;
        SubscriptionManager.getInstance(accountId).markReadOnScroll(chatRecyclerView, layoutManager, null);
        SubscriptionManager.getInstance(accountId).markReadOnScroll(segmentRecyclerView, horizontalLayoutManager, null);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomRequest event) {
        setupSegment();
        setSegmentVisible(true);
        if (segmentAdapter != null) {
            segmentAdapter.refreshChatrooms();
            segmentRecyclerView.scrollToPosition(segmentAdapter.getItemCount() - 1);
            SubscriptionManager.getInstance(accountId).markReadOnScroll(segmentRecyclerView, horizontalLayoutManager, null);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SegmentRefreshEvent event) {
        if (segmentAdapter != null) {
            segmentAdapter.refreshChatrooms();
            SubscriptionManager.getInstance(accountId).markReadOnScroll(segmentRecyclerView, horizontalLayoutManager, null);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(CategorySelectedEvent event) {
        SubscriptionManager.getInstance(accountId).markReadDelayed(segmentRecyclerView, horizontalLayoutManager, null);
        chatRecyclerView.stopScroll();
        chatRecyclerView.scrollToPosition(0);
        scrollPager.resetState();
        scrollPager.currentPage = ChatRoomRegistry.getInstance(accountId).getSelected().currentPage;
        ChatroomManager.getInstance(accountId).loadChatrooms(1,
                ChatroomManager.getInstance(accountId).fastLoadDone,
                ChatRoomRegistry.getInstance(accountId).getSelectedId());

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayloadHolder event) {
        if (event.timeMillis == ChatRoomRegistry.getInstance(accountId).getSelectedId())
            ChatroomManager.getInstance(accountId).loadChatrooms(
                    ChatRoomRegistry.getInstance(accountId).getSelected().currentPage,
                    ChatroomManager.getInstance(accountId).fastLoadDone,
                    event.timeMillis);
        else
            ChatroomManager.getInstance(accountId).loadChatrooms(
                    1, ChatroomManager.getInstance(accountId).fastLoadDone, 2L);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(SegmentVisibilityEvent event) {
        if (event.value) {
            setupSegment();
            setSegmentVisible(event.value);
        } else {
            rootLayout.removeView(segmentContainer);

        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingToggledEvent event) {
        if (event == null) {
            return;
        }
        try {
            // Enabled: refreshes the background, builds the category bar when pinBarView is null,
            // or else moves pinBarView to index 1 below a shown strip, or index 0 without it.
            if (event.enabled) {
                updateSegmentBackground();
                if (pinBarView == null) {
                    setupCategories(false);
                } else {
                    int index = canShowSegment() ? 1 : zero;
                    // A View can have only one parent, so it is detached first; addView would
                    // throw IllegalStateException otherwise.
                    if (pinBarView.getParent() != null) {
                        ((ViewGroup) pinBarView.getParent()).removeView(pinBarView);
                    }
                    rootLayout.addView(pinBarView, index, LayoutHelper.createFrameWithPadding
                            (ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 3, 5, 3, 5));
                }
            } else {
                // Disabled: removes the bar and resets the list to id 2 unless it is already
                // selected; any exception in either path is swallowed.
                rootLayout.removeView(pinBarView);
                if (ChatRoomRegistry.getInstance(accountId).getSelectedId() != 2L) {
                    resetList();
                }
                updateSegmentBackground();
            }
        } catch (Exception ignore) { }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionEvent event) {
        // Events for other accounts are ignored; a connected state marks reads on scroll at once,
        // any other state uses the delayed variant.
        if (accountId == event.accountId) {
            if (event.state == ConnectionState.CONNECTED) {
                SubscriptionManager.getInstance(accountId).markReadOnScroll(chatRecyclerView, layoutManager, null);
                SubscriptionManager.getInstance(accountId).markReadOnScroll(segmentRecyclerView, horizontalLayoutManager, null);
            } else {
                SubscriptionManager.getInstance(accountId).markReadDelayed(chatRecyclerView, layoutManager, null);
                SubscriptionManager.getInstance(accountId).markReadDelayed(segmentRecyclerView, horizontalLayoutManager, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountSettingsChangedEvent event) {
        // Ignored until the strip container has been created; then the strip's height and
        // background are recomputed from the changed settings.
        if (segmentContainer != null) {
            setupSegment();
            updateSegmentBackground();
        }
    }
}
