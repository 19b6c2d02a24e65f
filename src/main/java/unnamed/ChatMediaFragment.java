/*
 * Shows a chat's shared media in four tabs (images, videos, audio, files) under a custom action
 * bar. It lets the user select several items to forward, quote-forward, run the option dialog on,
 * or jump to in the conversation. onCreate resolves the chat room from either a chat id or a user
 * id. onCreateView builds the action bar, the action-mode items and a ViewPager2 of
 * MediaListFragment pages, and each page reports back through selectionCallback. Selection state
 * lives in selectedIds and selectedMessages: toggleSelection fills them, clearSelection empties
 * them, and the action-bar handlers and pushSelectedMessages read them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.R;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.components.NumberTextView;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * actionBar, accountId and createActionBar come from the superclass chain. Most methods here use
 * actionBar, selectionCounter and pagerAdapter, which are first set in onCreateView, so that
 * method must have run before selection or back handling is used.
 */
public class ChatMediaFragment extends BaseFragment {
    /**
     * Child index at which the action bar is inserted into the layout container, which makes it
     * the container's first child.
     */
    public static final int DEFAULT_INDEX = 0;
    public static int mediaType;

    public MainActivity activity;
    public MediaPagerAdapter pagerAdapter;
    public long chatRoomId;
    public int userId;
    public ChatroomModel chatRoom;
    public MessageModel message;

    public View selectionOverlay;
    public ActionBarMenuItem actionItem;
    public ActionBarMenuItem secondaryActionItem;
    public NumberTextView selectionCounter;

    /**
     * Server ids of selected messages, in the order they were picked. toggleSelection and
     * clearSelection keep this list in step with selectedMessages, and the menu handlers walk it
     * and look each id up there.
     */
    public List<Long> selectedIds = new ArrayList<>();

    /**
     * Messages of one media type, keyed by msgType string such as "msgImage". onItemClick hands a
     * whole list to the viewer, and the MediaDelete handlers remove entries from it.
     */
    public HashMap<String, List<MessageModel>> messagesByType = new HashMap<>();

    public ArrayList<Long> pendingIds = new ArrayList<>();

    /**
     * Maps a server id to its selected message, so a handler holding only an id from selectedIds
     * can reach the full MessageModel.
     */
    public LongSparseArray<MessageModel> selectedMessages = new LongSparseArray<>();

    /**
     * The four action-mode menu items, collected so toggleSelection can animate them together when
     * selection mode opens.
     */
    public ArrayList<View> actionViews = new ArrayList<>();

    /**
     * Stores only one key: the chat id when it is positive, otherwise the user id, and onCreate
     * branches on which key is present. Example: newInstance(0, 42) stores userId 42 and no
     * chatRoomId.
     */
    public static ChatMediaFragment newInstance(long chatRoomId, int userId) {
        ChatMediaFragment fragment = new ChatMediaFragment();
        Bundle args = new Bundle();
        if (chatRoomId > 0) {
            args.putLong("chatRoomId", chatRoomId);
        } else {
            args.putInt("userId", userId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null for any other host type, yet the code below uses it directly, so the
        // host must be a MainActivity.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a chat id the room is fetched directly. With a user id the room is looked up by
        // user and its id is copied into chatRoomId, so later code can rely on chatRoomId on both
        // paths; userId stays 0 on the chat-id path.
        if (getArguments() != null) {
            Bundle bundle1 = getArguments();
            if (bundle1.containsKey("chatRoomId")) {
                this.chatRoomId = bundle1.getLong("chatRoomId");
                this.chatRoom = ChatroomManager.getInstance(accountId).getChatroom(this.chatRoomId);
            } else if (bundle1.containsKey("userId")) {
                this.userId = bundle1.getInt("userId");
                this.chatRoom = ChatroomManager.getInstance(accountId).findChatroomByUserId(this.userId);
                this.chatRoomId = this.chatRoom.chatroomId;
            }
        }
        // The check before registering keeps the fragment from being registered twice;
        // onDestroyView undoes the registration.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Repeated here because onDestroyView unregisters, and a fragment coming back from the
        // back stack gets a new view without a new onCreate.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
        TabPagerBinding binding = DataBindingUtil.inflate(inflater, 2131558573, container, false);
        binding.container.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        createActionBar(activity);
        if (AppUtils.isOccupyStatusBarEnabled())
            actionBar.setOccupyStatusBar(false);
        // The action bar is placed into the binding container by hand further down, at
        // DEFAULT_INDEX.
        actionBar.setAddToContainer(false);
        actionBar.setClipContent(true);

        // Title fallback order: the room title, else a fixed string when userId is the account's
        // own user, else the peer's display name, else the display name for userId. When the title
        // is empty and neither id is positive, it stays empty.
        String title = chatRoom.title;
        if (TextUtils.isEmpty(title)) {
            if (userId == AccountSession.getInstance(accountId).getUserId()) {
                title = LocaleHelper.getString(2131821712);
            } else {
                if (chatRoom.peerUserId > 0) {
                    title = ContactsController.getInstance(accountId).getDisplayName((int) chatRoom.peerUserId);
                } else if (userId > 0) {
                    title = ContactsController.getInstance(accountId).getDisplayName(userId);
                }
            }
        }
        actionBar.setTitle(title);
        // Menu ids: -1 goes back, 1 and 2 forward the selection plainly or as a quote, 3 opens the
        // option dialog for the selection, and 4 opens the conversation at the selected message.
        // Ids 1 to 4 match the action-mode items added below.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    handleBack();
                } else if(id == 1) {
                    pushSelectedMessages(ChatMediaFragment.this, false);
                }else if (id == 2) {
                    pushSelectedMessages(ChatMediaFragment.this, true);
                }else if (id == 3) {
                    try {
                        OptionHolder holder = DataBindingUtil.inflate(LayoutInflater.from(activity), 2131558496, null, false);
                        holder.messageText.setTypeface(FontManager.getTypeface(5));
                        holder.messageText.setTextColor(ThemeColors.getColor("defaultTitle"));
                        holder.messageText.setText(LocaleHelper.getString(2131821119));
                        holder.checkText.setTextColor(ThemeColors.getColor("defaultTitle"));
                        holder.checkText.setTypeface(FontManager.getTypeface(5));
                        holder.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(2131165473));
                        // multiForRevoke shows a pre-checked box, and oneForRevoke appends an
                        // extra line to the dialog text. Both start false, so by default the
                        // dialog shows neither.
                        boolean multiForRevoke = false,
                                oneForRevoke = false;

                        // Only checked when the chat's current user is not the account's own user.
                        // Outside secret chats, multiForRevoke ends true only if every non-null
                        // selected message has state above 0 and is either type 2 or type 11 sent
                        // by the account; the first failing message forces false and stops the
                        // loop. Example: two messages with state 1, one type 2 and one type 11
                        // from the account, give true. Null lookups are skipped.
                        if (ChatroomManager.getInstance(accountId).currentUserId != AccountSession.getInstance(accountId).getUserId()) {
                            if (!ChatroomManager.getInstance(accountId).currentChatroom.isSecretChat) {
                                for (int i = 0; i < selectedIds.size(); i++) {
                                    MessageModel message1 = selectedMessages.get(selectedIds.get(i));
                                    if (message1 != null) {
                                        if (message1.state <= 0) {
                                            multiForRevoke = false;
                                            break;
                                        } else if (message1.type != 2
                                                && (message1.type != 11
                                                || message1.from.id != AccountSession.getInstance(accountId).getUserId())) {
                                            multiForRevoke = false;
                                            break;
                                        }
                                        multiForRevoke = true;
                                    }
                                }
                            } else if (!ChatroomManager.getInstance(accountId).currentChatroom.isGroup
                                    && ChatroomManager.getInstance(accountId).currentChatroom.memberCount <= 0) {
                                for (int i = 0; i < selectedIds.size(); i++) {
                                    MessageModel message1 = selectedMessages.get(selectedIds.get(i));
                                    if (message1 != null && message1.state > 0 && message1.type == 2) {
                                        oneForRevoke = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (multiForRevoke) {
                            holder.checkLayout.setVisibility(View.VISIBLE);
                            holder.checkBox.setChecked(true);
                        }
                        if (oneForRevoke) {
                            String text = holder.messageText.getText().toString()
                                    .concat("\n")
                                    .concat(getString(2131821111));
                            holder.messageText.setText(text);
                        }

                        // Tapping the check row goes to a listener built around the holder. The
                        // positive button's listener gets this fragment and the holder, while the
                        // negative button has no listener.
                        holder.checkLayout.setOnClickListener(new ChatMediaCheckBoxToggleListener(holder));

                        AlertDialog dialog1 = new AlertDialog(activity, 0);
                        dialog1.title = LocaleHelper.getString(2131821118);
                        dialog1.customView = holder.getRoot();
                        dialog1.negativeText = LocaleHelper.getString(2131821728);
                        dialog1.negativeListener = null;
                        dialog1.positiveText = LocaleHelper.getString(2131822165);
                        dialog1.positiveListener = new ConfirmOptionListener(ChatMediaFragment.this, holder);
                        dialog1.show();
                    } catch (Exception e) {
                        // ignored
                    }
                } else if (id == 4) {
                    // Both branches open a ComposeFragment for this chat with the first selected
                    // id. The group branch is for groups that have members, and the other branch
                    // also passes contact, player and secret-chat arguments. Only one id is read,
                    // which matches the secondary item being visible only for a single selection.
                    try {
                        if (chatRoom.memberCount > 0 && chatRoom.isGroup) {
                            MainActivity activity = ChatMediaFragment.this.activity;
                            long chId = ChatMediaFragment.this.chatRoomId;
                            Long serverId = selectedIds.get(0);
                            AppUtils.resetComposeState();
                            ComposeFragment fragment;
                            fragment = new ComposeFragment();
                            // A runnable built from the activity and the new fragment is posted to
                            // run 200 ms later, after addFragment below has already been called.
                            new Handler().postDelayed(new ComposeFragmentCleaner(activity, fragment), 200);
                            Bundle args = new Bundle();
                            args.putLong("chatRoomId", chId);
                            args.putInt("identifier", 0);
                            args.putBoolean("forward", false);
                            if (!TextUtils.isEmpty("search"))
                                args.putString("parent", "search");
                            // A serverId of -1 leaves messageToShow out; any other id is passed
                            // under that key.
                            if (serverId != -1)
                                args.putLong("messageToShow", serverId);

                            fragment.setArguments(args);
                            activity.addFragment(android.R.id.content, fragment, "COMPOSE_TAG");
                        } else {
                            MainActivity activity = ChatMediaFragment.this.activity;
                            long chId = ChatMediaFragment.this.chatRoomId;
                            Long serverId = selectedIds.get(0);
                            String number = String.valueOf(chId);
                            AppUtils.resetComposeState();
                            ComposeFragment fragment;
                            fragment = new ComposeFragment();
                            new Handler().postDelayed(new HiddenComposeFragmentRemover(activity, fragment), 200);
                            Bundle args = new Bundle();
                            args.putLong("chatRoomId", chId);
                            args.putInt("identifier", 0);
                            args.putBoolean("forward", false);
                            args.putLong("contact_id", 0);
                            args.putString("playerAction", null);
                            if (!TextUtils.isEmpty("search"))
                                args.putString("parent", "search");
                            if (serverId != -1)
                                args.putLong("messageToShow", serverId);
                            args.putBoolean("isSecretChat", false);
                            fragment.setArguments(args);
                            activity.addFragment(android.R.id.content, fragment, "COMPOSE_TAG");
                        }
                    } catch (Exception ex) {
                        // Failures while building the compose screen are only logged, and the
                        // selection is still cleared below.
                        ex.printStackTrace();
                    }
                    clearSelection();
                }
            }
        });
        // Action mode reuses the action bar. selectionOverlay is inserted just before the
        // action-mode view in child order, so it is drawn beneath it. It starts transparent, and
        // toggleSelection passes it to showActionMode.
        ActionBarMenu actionMode = actionBar.createActionMode();
        actionMode.setBackground(null);
        actionBar.setItemsColor(ThemeColors.getColor("toolbarIcon"), true);
        actionBar.setItemsBackgroundColor(ThemeColors.getColor("windowBackground"), true);

        selectionOverlay = new View(getContext());
        selectionOverlay.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        selectionOverlay.setAlpha(0f);
        actionBar.addView(selectionOverlay, actionBar.indexOfChild(actionMode));

        // Shows the number of selected items; toggleSelection updates it on each change.
        selectionCounter = new NumberTextView(actionMode.getContext());
        selectionCounter.setTextSize(18);
        selectionCounter.setTypeface(FontManager.getTypeface(5));
        selectionCounter.setTextColor(ThemeColors.getColor("toolbarTitle"));
        actionMode.addView(selectionCounter, LayoutHelper.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, 72, 0, 0, 0));
        // Cleared first because onCreateView can run again on the same instance, which would
        // otherwise leave old item views in the list.
        actionViews.clear();
        // actionItem (id 3) and secondaryActionItem (id 4) are kept as fields because
        // toggleSelection shows or hides them for each selection; items 1 and 2 stay visible.
        actionItem = actionMode.addItem(3, 2131231747, AppUtils.dp(54.0f), LocaleHelper.getString(2131820608));
        secondaryActionItem = actionMode.addItem(4, 2131231748, AppUtils.dp(54.0f), LocaleHelper.getString(2131820547));
        actionViews.add(actionItem);
        actionViews.add(secondaryActionItem);
        actionViews.add(actionMode.addItem(1, 2131231521, AppUtils.dp(54.0f), LocaleHelper.getString(2131820630)));
        actionViews.add(actionMode.addItem(2, 2131231522, AppUtils.dp(54.0f), LocaleHelper.getString(2131820630)));

        binding.container.addView(actionBar, DEFAULT_INDEX, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Tabs are built in the order image, video, audio, file. Each tab's index in the adapter's
        // lists is its tab position, and its type string becomes the page's dataType argument.
        pagerAdapter = new MediaPagerAdapter(this);
        pagerAdapter.addTab("msgImage", 2131821648);
        pagerAdapter.addTab("msgVideo", 2131821650);
        pagerAdapter.addTab("msgAudio", 2131821649);
        pagerAdapter.addTab("msgFile", 2131821646);
        binding.viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page alive from any position, so switching
        // tabs does not recreate the lists.
        binding.viewPager.setOffscreenPageLimit(3);

        binding.tabLayout.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        binding.tabLayout.setTabTextColors(ThemeColors.getColor("toolbarSubTitle"), ThemeColors.getColor("toolbarTitle"));
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.getColor("toolbarIcon"));
        // TabLayoutMediator needs the pager's adapter to be set before attach, and it labels each
        // tab from tabTitles at the same position.
        TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(pagerAdapter.tabTitles.get(position));
            }

        });
        mediator.attach();
        FontManager.applyTypeface(binding.tabLayout, 2);
        return binding.getRoot();
    }

    /**
     * Back presses are handled in this order: an open media viewer in the child container goes
     * back first, then an active selection is cleared. Only after that is the screen popped from
     * the parent's or the activity's back stack, and the shared pending list filled for the viewer
     * is cleared. If the child container holds some other fragment, the press does nothing.
     */
    public void handleBack() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content);
            if (fragment instanceof MediaViewerFragment) {
                MediaViewerFragment mediaViewerFragment = (MediaViewerFragment) fragment;
                mediaViewerFragment.goBack();
            }
        } else {
            if (actionBar.isActionModeShowed()){
                clearSelection();
            }else {
                if (getParentFragment() != null) {
                    getParentFragment().getChildFragmentManager().popBackStack();
                } else {
                    activity.getSupportFragmentManager().popBackStack();
                }
                MessageController.getInstance(accountId).pendingMessages.clear();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        // Clears the selection while actionBar and pagerAdapter still exist, so a recreated view
        // starts with nothing selected.
        clearSelection();
        super.onDestroyView();
    }

    /**
     * Builds its pages up front: createFragment returns the instance that addTab stored at that
     * position rather than making a new one.
     */
    public class MediaPagerAdapter extends FragmentStateAdapter {
        /**
         * Holds the same MediaListFragment instances as fragments, keyed by message type string.
         */
        public final HashMap<String, MediaListFragment> fragmentsByType = new HashMap<>();

        public final List<MediaListFragment> fragments = new ArrayList<>();
        public final List<String> tabTitles = new ArrayList<>();

        public MediaPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        /**
         * Keeps fragments, fragmentsByType and tabTitles in step. Each page gets the outer
         * selectionCallback, so its taps and selection checks reach this fragment's state.
         */
        public void addTab(String messageType, int titleRes) {
            Bundle args = StringHelpers.bundleOf("dataType", messageType);
            MediaListFragment mediaFragment = new MediaListFragment();
            mediaFragment.setArguments(args);
            mediaFragment.dataSource = getOuterFragment().selectionCallback;
            fragmentsByType.put(messageType, mediaFragment);
            fragments.add(mediaFragment);
            tabTitles.add(LocaleHelper.getString(titleRes));
        }

        private ChatMediaFragment getOuterFragment() {
            return ChatMediaFragment.this;
        }



    }

    /**
     * Notifying every page's adapter makes items redraw as unselected, since isSelected no longer
     * finds any ids. Pages whose adapter is still null are skipped.
     */
    public final void clearSelection() {
        selectedIds.clear();
        selectedMessages.clear();
        actionBar.hideActionMode();
        for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
            if (pagerAdapter.fragments.get(i).adapter != null)
                pagerAdapter.fragments.get(i).adapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks each media list page uses per item: whether to draw it as selected, what a tap
     * does, and a direct selection toggle.
     */
    public interface SelectionListener {
        boolean isSelected(long serverId);

        boolean onItemClick(int position, MessageModel message);

        boolean toggleSelection(int position, MessageModel message);
    }

    /**
     * One shared instance handed to every page in addTab. It is created in the field initializer,
     * so it already exists when onCreateView builds the adapter.
     */
    public SelectionListener selectionCallback = new MessageCache();

    public class MessageCache implements SelectionListener {
        public final ChatMediaFragment chatFragment = ChatMediaFragment.this;

        @Override
        public boolean isSelected(long serverId) {
            boolean b = false;
            // Ids left in the list while action mode is hidden do not show as selected.
            if (actionBar.isActionModeShowed() && selectedIds.contains(serverId)) {
                b = true;
            }
            return b;
        }

        @Override
        public boolean onItemClick(int position, MessageModel message) {
            // While selecting, a tap toggles the item instead of opening it. Outside selection
            // mode every path returns false.
            if (actionBar.isActionModeShowed()) {
                return toggleSelection(position, message);
            }
            // Image and video taps open the viewer only if messagesByType holds a list for that
            // type; otherwise nothing happens.
            if ("msgImage".equalsIgnoreCase(message.msgType) || "msgVideo".equalsIgnoreCase(message.msgType)) {
                if (messagesByType.containsKey(message.msgType)) {

                    AppUtils.hideKeyboard(activity);
                    // The shared pending list is replaced with every message of this type so the
                    // viewer can page through them; handleBack clears it when this screen closes.
                    MessageController.getInstance(accountId).pendingMessages.clear();
                    List<MessageModel> messageModels = messagesByType.get(message.msgType);
                    if (messageModels != null) {
                        MessageController.getInstance(accountId).pendingMessages.addAll(messageModels);
                    }
                    long serverId = message.serverId;
                    ChatroomManager.getInstance(accountId).ready = false;
                    // The viewer goes into the child container and onto the child back stack under
                    // its TAG, and handleBack relies on that to route back presses to it.
                    // commitAllowingStateLoss lets the commit run even after the activity's state
                    // has been saved.
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    long chId = ChatMediaFragment.this.chatRoomId;
                    String TAG = MediaViewerFragment.TAG;
                    Bundle args = new Bundle();
                    args.putLong("serverId", serverId);
                    args.putLong("chId", chId);
                    args.putBoolean("doNotNeedFillMediaMessage", true);
                    MediaViewerFragment f = new MediaViewerFragment();
                    f.setArguments(args);
                    transaction.replace(R.id.content, f, TAG)
                            .addToBackStack(TAG).commitAllowingStateLoss();


                }
            }
            else if (message.msgType.equalsIgnoreCase("msgAudio")) {
                try {
                    // The download status picks the action. Not downloaded, error, paused or
                    // invalid start a download; started, pending or in progress stop it;
                    // downloaded or completed play the clip. Start and stop are posted with no
                    // delay to AppExecutors.scheduler instead of running inline, and any other
                    // status does nothing.
                    VoiceMessagePlayer.DownloadStatus downloadStatus = VoiceMessagePlayer.getInstance()
                            .resolveDownloadStatus(accountId, message);

                    if ((downloadStatus == VoiceMessagePlayer.DownloadStatus.notDownloaded
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.error
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.paused
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.invalidStatus)) {
                        AppExecutors.scheduler.postDelayed(new StartDownloadRunnable(message), 0L);

                    } else if (downloadStatus == VoiceMessagePlayer.DownloadStatus.started
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.pending
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.progress) {
                        AppExecutors.scheduler.postDelayed(new StopDownloadRunnable(message), 0L);
                    } else if (downloadStatus == VoiceMessagePlayer.DownloadStatus.downloaded || downloadStatus == VoiceMessagePlayer.DownloadStatus.completed) {
                        VoiceMessagePlayer.getInstance().play(message, accountId);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.msgType.equalsIgnoreCase("msgFile")) {
                try {
                    // Same status handling as for audio, except that a finished file is opened
                    // instead of played.
                    VoiceMessagePlayer.DownloadStatus downloadStatus = VoiceMessagePlayer.getInstance()
                            .resolveDownloadStatus(accountId, message);
                    if ((downloadStatus == VoiceMessagePlayer.DownloadStatus.notDownloaded
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.error
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.paused
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.invalidStatus)) {
                        AppExecutors.scheduler.postDelayed(new StartDownloadRunnable(message), 0L);
                    } else if (downloadStatus == VoiceMessagePlayer.DownloadStatus.started
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.pending
                            || downloadStatus == VoiceMessagePlayer.DownloadStatus.progress) {
                        AppExecutors.scheduler.postDelayed(new StopDownloadRunnable(message), 0L);
                    } else if (downloadStatus == VoiceMessagePlayer.DownloadStatus.downloaded || downloadStatus == VoiceMessagePlayer.DownloadStatus.completed) {
                        try {
                            File file = new File(message.uri.replace("file://", ""));
                            JSONObject extra = new JSONObject(message.msgData);
                            String fileName = extra.getString("filename");
                            // Names ending in gtheme are loaded as a theme, and the confirm button
                            // hands the file to ThemeChangeClickListener. A theme that cannot be
                            // read shows a toast and returns.
                            if (fileName.endsWith("gtheme")) {
                                ThemeColors.ThemeItem themeItem = ThemeColors.findOrCreateTheme(file, file.getName());
                                if (themeItem == null) {
                                    AppUtils.showToast(2131821408);
                                    return false;
                                }
                                AlertDialog alert = new AlertDialog(activity, 0);
                                alert.message = LocaleHelper.getString(2131820902);
                                alert.negativeText = LocaleHelper.getString(2131821728);
                                alert.negativeListener = null;
                                alert.positiveText = LocaleHelper.getString(2131822165);
                                alert.positiveListener = new ThemeChangeClickListener(this, file);
                                alert.show();
                            } else {
                                // The MIME type is looked up from the lowercase extension.
                                // Example: "Report.PDF" gives "pdf", which MimeTypeMap resolves.
                                String type = "";
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                String extension = getFileExtension(fileName);
                                type = mime.getMimeTypeFromExtension(extension);

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                if (type != null) {
                                    intent.setDataAndType(Uri.fromFile(file), type);
                                } else {
                                    intent.setDataAndType(Uri.fromFile(file), "text/plain");
                                }

                                Uri path;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    path = FileProvider.getUriForFile(activity, "im.medad.messenger.provider", file);
                                } else {
                                    path = Uri.fromFile(file);
                                }
                                // This replaces the data set above and keeps the text/plain
                                // fallback when type is null.
                                intent.setDataAndType(path, type != null ? type : "text/plain");

                                // Request code 100 is the code the activity's onActivityResult
                                // receives for this intent.
                                activity.startActivityForResult(intent, 100);

                            }

                        } catch (Exception e) {
                            AppUtils.showToast(2131820956);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public boolean toggleSelection(int position, MessageModel item) {
            // Three cases: the first pick enters selection mode; a new id is added, up to a cap of
            // 100; an already selected id is removed, and selection mode ends when none remain.
            // After each change the visibility of both special items is recomputed.
            if (item == null) return false;
            // On entering selection, action mode is shown with the overlay, the keyboard is
            // hidden, and the counter is set to 1 without animation. The four items then scale up
            // from 10% to full height together over 250 ms.
            if (!actionBar.isActionModeShowed() && selectedIds.size() == 0) {
                actionBar.showActionMode(null, selectionOverlay, null, null, null, 0);
                AppUtils.hideKeyboardFromView(activity.getCurrentFocus());
                selectionCounter.setNumber(1, false);

                AnimatorSet animatorSet = new AnimatorSet();
                ArrayList<Animator> animators = new ArrayList<>();
                for (int a = 0; a < actionViews.size(); a++) {
                    View view = actionViews.get(a);

                    // Each item's background is reset to no state and jumped there, so a leftover
                    // pressed or ripple state does not show while the item animates in. A ListView
                    // resets its selector instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
                        if (view instanceof ListView) {
                            Drawable selectorDrawable = ((ListView) view).getSelector();
                            if (selectorDrawable != null) {
                                selectorDrawable.setState(StateSet.NOTHING);
                            }
                        } else {
                            Drawable background = view.getBackground();
                            if (background != null) {
                                background.setState(StateSet.NOTHING);
                                background.jumpToCurrentState();
                            }
                        }
                    }
                    animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.1f, 1.0f));
                }
                animatorSet.playTogether(animators);
                animatorSet.setDuration(250);
                animatorSet.start();

                selectedIds.add(item.serverId);
                selectedMessages.put(item.serverId, item);

            } else if (!selectedIds.contains(item.serverId)) {
                // Adding past 100 ids is refused with false, and the selection stays unchanged.
                // Example: with 100 selected, the 101st tap changes nothing.
                if (selectedIds.size() >= 100) {
                    return false;
                }
                selectedIds.add(item.serverId);
                selectedMessages.put(item.serverId, item);
                selectionCounter.setNumber(selectedIds.size(), true);
            } else {
                // Removing by a boxed Long deletes the matching value rather than an element at an
                // index.
                selectedIds.remove(Long.valueOf(item.serverId));
                selectedMessages.remove(item.serverId);
                if (selectedIds.size() == 0) {
                    actionBar.hideActionMode();
                }
                selectionCounter.setNumber(selectedIds.size(), true);
            }
            // secondaryActionItem (id 4) stays visible only for exactly one selection, because its
            // handler reads selectedIds.get(0).
            if (secondaryActionItem != null) {
                secondaryActionItem.setVisibility(selectedIds.size() == 1 ? View.VISIBLE : View.GONE);
            }

            if (actionItem != null) {
                boolean allIsPeer = false;
                // In a group channel the action item is always shown. Otherwise it is shown only
                // when every selected message was sent by the account. Example: with two selected
                // and one of them from another user, it is hidden.
                boolean allIsGroup = chatRoom.isGroup && chatRoom.isChannel;
                if (!allIsGroup) {
                    // an empty selection counts as not deletable
                    allIsPeer = selectedIds.size() > 0;
                    for (int i = 0; i < selectedIds.size(); i++) {
                        if (selectedMessages.get(selectedIds.get(i)).from.id != AccountSession.getInstance(accountId).getUserId()) {
                            allIsPeer = false;
                            break;
                        }
                    }
                }
                actionItem.setVisibility(allIsPeer || allIsGroup ? View.VISIBLE : View.GONE);
            }
            return true;
        }
    }

    /**
     * Copies the selection, in selection order, into the app-wide pending list and sets
     * isQuoteForward on each message. It then ends selection mode whether or not the share screen
     * opened.
     */
    public static void pushSelectedMessages(ChatMediaFragment chatMediaFragment, boolean quoteForward) {
        SmsApp.pendingMessages.clear();
        for (int i = 0; i < chatMediaFragment.selectedIds.size(); i++) {
            MessageModel msg = chatMediaFragment.selectedMessages.get(chatMediaFragment.selectedIds.get(i));
            msg.isQuoteForward = quoteForward;
            SmsApp.pendingMessages.add(msg);
        }

        if (SmsApp.pendingMessages.size() > 0) {
            // Messages are sorted with MessageDateComparator before sharing, whatever order they
            // were selected in; the share screen opens only for a non-empty selection.
            Collections.sort(SmsApp.pendingMessages, MessageDateComparator.INSTANCE);
            chatMediaFragment.activity.openEmptyShareFragment(null, null, false);
        }
        chatMediaFragment.clearSelection();
    }

    /**
     * Cuts any query after "?", takes the text after the last dot, trims it at the first "%" or
     * "/", and lowercases it. Examples: "clip.MP4?x=1" gives "mp4", "a.b%20c" gives "b", and a
     * name with no dot returns null. If an exception is thrown, a localized string is returned
     * instead.
     */
    public String getFileExtension(String fileName) {
        String ext = null;
        try {
            if (fileName.contains("?")) {
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }
            if (fileName.lastIndexOf(".") == -1) {
                return ext;
            } else {
                ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                if (ext.contains("%")) {
                    ext = ext.substring(0, ext.indexOf("%"));
                }
                if (ext.contains("/")) {
                    ext = ext.substring(0, ext.indexOf("/"));
                }
                return ext.toLowerCase();
            }
        } catch (Exception e) {
            ext = getString(2131822107);
        }
        return ext;
    }

    /**
     * Acts only when pair.first is this chat's id. It removes at most one message across all type
     * lists: the first one whose id equals pair.second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaDelete(LongPair pair) {
        if(chatRoomId == pair.first){
            for (List<MessageModel> list : messagesByType.values()) {
                for (int i =0;i<list.size();i++){
                    if(list.get(i).id==pair.second){
                        list.remove(i);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Acts only when chatRoomId is 0. It removes the first message with serverId 0 found in any
     * type list and then stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaDelete(MessageHolder dog) {
        if(chatRoomId == 0){
            for (List<MessageModel> list : messagesByType.values()) {
                for (int i =0;i<list.size();i++){
                    if(list.get(i).serverId == 0){
                        list.remove(i);
                        return;
                    }
                }
            }
        }

    }

}
