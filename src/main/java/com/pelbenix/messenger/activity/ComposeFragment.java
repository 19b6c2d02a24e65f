/*
 * Runs the chat screen for one chatroom. It reads the chat id and an optional message to show from
 * its arguments, binds a MessageAdapter list to the per-account MessageController, and wires the
 * input bar, toolbar header, pin panel and event-bus handlers. Loads are requested from
 * MessageController with a MessageListListener bound to this fragment. setLoading, applyUpdate and
 * the refresh methods keep the adapter in step with the controller's shared message list, and
 * sends go through sendMessageTask with a RefreshHandler that redraws the list. onViewCreated and
 * openChatroom set the current chatroom id that the managers share, and onDestroy clears it.
 */
package com.pelbenix.messenger.activity;

import com.pelbenix.messenger.google.TemplateView;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.ChatAttachAlert;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AvatarItemDecoration;
import unnamed.BaseFragment;
import unnamed.ChatroomManager;
import unnamed.ComposeFragmentBinding;
import unnamed.ComposeStatus;
import unnamed.ComposeTouchListener;
import unnamed.FragmentHolder;
import unnamed.LoadMessagesRunnable;
import unnamed.MessageAdapter;
import unnamed.MessageController;
import unnamed.MessageListListener;
import unnamed.MessageSearchListener;
import unnamed.MessageUpdateType;
import unnamed.ScrollPosition;
import unnamed.UserContact;

/**
 * The chat screen: the message list of the open chatroom, the input bar with its emoji, reply and
 * attach panels, message selection and in-chat search.
 */
public class ComposeFragment extends BaseFragment {

    public static final String TAG = "ComposeFragment";
    /** String resource of the last copy/forward request shown from a message dialog. */
    public static String lastRequestTag;

    public ComposeFragmentBinding binding;
    public MainActivity mainActivity;
    public Activity parentActivity;
    public Context activityContext;
    public Context context;
    /**
     * Main-looper handler for the load runnable and other posted UI steps; onDestroyView removes
     * every callback and message queued on it, so none of them runs against a destroyed view.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The chatroom shown here. It comes from the "chatRoomId" argument (0 when the arguments are
     * absent) or from openChatroom, and onDestroy compares it with the manager's current id.
     */
    public long chatId;
    public String mode;
    public String requestKey;
    /**
     * Message id to bring into view; it comes from the "messageToShow" argument and is then
     * replaced by each loadMessageAt call.
     */
    public long scrollTarget;
    public long targetMessageId;
    /**
     * Set when scrollToMessage cannot find the id among the listed messages and asks for a load
     * around it; handleClick retries it, and a successful scroll resets it to 0.
     */
    public long pendingScrollMessageId;
    public long pendingMessageId;
    /**
     * Server id of the message being replied to, or 0. sendMessage and sendPendingMessages pass it
     * with each send, so it stays attached to every send until showReplyPanel hides the panel and
     * resets it.
     */
    public long replyMessageId;
    public String currentTopic;
    public UserContact contact;
    public String stringsServerId;

    /**
     * messageAdapter, adapter and messageActions all hold the same adapter instance once
     * onCreateView has run.
     */
    public MessageAdapter messageAdapter;
    public MessageAdapter adapter;
    public RecyclerView listView;
    public LinearLayoutManager layoutManager;
    public ChatView chatView = new ChatView();
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Replaced in onCreateView by the controller's own list, so changes the controller makes are
     * visible here; updatePinPanel synchronizes on this object while it scans.
     */
    public List<MessageModel> messages = new ArrayList<>();

    public boolean isLoading;
    public boolean isBusy;
    public int pendingOffset;
    public final java.util.concurrent.locks.ReentrantLock scrollLock = new java.util.concurrent.locks.ReentrantLock();
    public android.view.animation.Animation showAnimation;
    public android.view.animation.Animation hideAnimation;
    public boolean isClosing;
    public boolean adsDisabled;
    public TemplateView templateView;
    public AlertDialog progressDialog;
    public AlertDialog dialog;
    public ChatAttachAlert attachAlert;
    public Object cameraCapture;
    public Object voiceDialog;
    public boolean isVoiceDialogShowing;

    public String inputText = "";
    public Object inputExtra;
    public InputHolder inputHolder = new InputHolder();
    public InputPanel inputPanel = new InputPanel();
    public DraftManager draftManager = new DraftManager();
    public KeyboardController keyboardController = new KeyboardController();
    /**
     * The same object as keyboardController, under a second name.
     */
    public KeyboardController inputHelper = keyboardController;
    public boolean emojiPanelShown;
    public boolean waitingForKeyboard;
    public String currentWord = "";
    public List<String> wordList = new ArrayList<>();
    public unnamed.MessageSender selectedSender;
    public String selectedSenderTitle;
    /**
     * loadingStatus disables the send button in updateSendButton; any other status leaves the
     * choice to the text check.
     */
    public ComposeStatus status = ComposeStatus.defaultStatus;

    /**
     * selectionMode and isSelectionMode are always set together, and selectMessage makes both true
     * exactly while selectedMessages is not empty; clearSelection turns both off.
     */
    public boolean selectionMode;
    public boolean isSelectionMode;
    public boolean selectionLocked;
    public Object selectionHelper;
    /**
     * Each message appears here at most once, because selectMessage checks contains before adding.
     */
    public List<MessageModel> selectedMessages = new ArrayList<>();
    public boolean deleteForBoth;
    public boolean overlayVisible;
    public MessageAdapter messageActions;

    public boolean isSearchMode;
    public String searchQuery;
    public int searchOffset;
    public List<Integer> searchResults;
    public List<Integer> resultIds;
    public int currentSearchIndex;
    public int currentIndex;
    public int searchIndex;
    /**
     * -1 means no count is known yet; resetSearch puts it back to -1 and finishSearch copies
     * totalCount into it.
     */
    public int searchTotalCount = -1;
    public int totalCount = -1;
    public long lastResultTime;
    public boolean searchFailed;
    public MessageSearchListener pendingSearch;
    public SearchView searchView = new SearchView();

    public HeaderBinding headerBinding;
    public View headerView;
    public boolean headerShown;
    public AvatarItemDecoration avatarDecoration;
    public AvatarItemDecoration stickyAvatar;
    public HeaderDecoration headerDecoration;
    public boolean indicatorShown;
    public Runnable hideIndicatorRunnable;

    public boolean avatarPressed;
    public int avatarPressX;
    public int avatarPressY;
    public float downX;
    public float downY;
    public boolean seekBarTouched;
    public boolean swiping;
    public boolean swipeEnabled = true;
    public boolean swipeStarted;
    public boolean swipeReplied;
    public boolean swipeHandled;
    public boolean swipeLeftPending;
    public boolean swipeRightPending;
    public boolean swipeBackActive = true;
    public float swipeStartX;
    public View swipedView;
    public ObjectAnimator swipeAnimator;
    public SwipeIndicator swipeIndicator;
    public boolean tapPending;
    public int tapStartX;
    public int tapStartY;
    /**
     * The system touch slop scaled to this display, in pixels, read in onAttach.
     */
    public int touchSlop;

    public ContactActionHandler contactActionHandler = new ContactActionHandler();
    public ScrollHelper scrollHelper = new ScrollHelper();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        activityContext = ctx;
        // parentActivity and mainActivity stay null unless the host is of that type; startCall,
        // the header's back arrow, openLinkedChat and the comments action call mainActivity
        // directly, so they need a MainActivity host.
        if (ctx instanceof Activity) {
            parentActivity = (Activity) ctx;
        }
        if (ctx instanceof MainActivity) {
            mainActivity = (MainActivity) ctx;
        }
        touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // the cells read their footer and state icons from this cache
        unnamed.DrawableResources.loadIcons(getContext());
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned root to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_compose, container, false);
        // the chat wallpaper the settings saved: the theme's wallpaper colour unless the user chose one of their own
        if (unnamed.ThemeColors.hasChatWallpaper() && !unnamed.AccountSettings.globalSettings.isOverrideThemeWallpaper())
            binding.logoImage.setBackgroundColor(unnamed.ThemeColors.getChatWallpaperColor());
        else
            binding.logoImage.setImageDrawable(android.graphics.drawable.Drawable.createFromPath(unnamed.WallpaperManager.Companion.getInstance().getWallpaperPath()));
        // Without arguments, chatId and scrollTarget stay 0 and mode stays null.
        Bundle args = getArguments();
        if (args != null) {
            chatId = args.getLong("chatRoomId", 0);
            mode = args.getString("parent");
            scrollTarget = args.getLong("messageToShow", 0);
            targetMessageId = scrollTarget;
        }
        layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short chat's messages next to the input bar and opens a
        // long chat at its newest rows.
        layoutManager.setStackFromEnd(true);
        // Both holders point at the same input field that the suggestion watcher below is attached
        // to.
        inputHolder.editText = binding.editText;
        inputPanel.messageInput = binding.editText;
        // Must run after the inflate, since it reads the binding's input, suggestion list and
        // panel.
        setupSuggestions();
        listView = binding.tertiaryList;
        chatView.recyclerView = listView;
        listView.setLayoutManager(layoutManager);
        // The action listener and sticker callback are set before the adapter is given to the
        // list, so the first bound rows already have them.
        messageAdapter = new MessageAdapter(accountId, this, null);
        messageAdapter.actionListener = new MessageActionHandler(this);
        messageAdapter.stickerActionHandler = new StickerActionCallback(this);
        adapter = messageAdapter;
        messageActions = messageAdapter;
        listView.setAdapter(messageAdapter);
        // ComposeTouchListener sees touches on the list's rows, and FragmentHolder is registered
        // as the list's scroll listener.
        listView.addOnItemTouchListener(new ComposeTouchListener(this));
        listView.addOnScrollListener(new FragmentHolder(this));
        // Scrolls once to the last row after the list lays out a loaded page; a listener left in
        // place would scroll, and so lay out again, on every pass.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToPosition(listView, ScrollPosition.LAST);
            }
        };
        // From here the field is the controller's list, the one that findViewHolder,
        // scrollToMessage, handleSelectionTouch and refreshMessage index by adapter position, so
        // the rows and this list must stay in the same order.
        messages = MessageController.getInstance(accountId).messages;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both managers get this chat as current before the load runnable is posted, so the load
        // and the send methods, which read currentChatroomId, act on this chat.
        ChatroomManager.getInstance(accountId).currentChatroomId = chatId;
        if (ChatroomManager.getInstance(accountId).getChatroom(chatId) != null) ChatroomManager.getInstance(accountId).currentChatroom = ChatroomManager.getInstance(accountId).getChatroom(chatId); // the open chat, which its cells' actions (a bot's buttons) and the attach sheet read
        MessageController.getInstance(accountId).currentChatroomId = chatId;
        // The send button, arrow, menu, record button and scroll-down container each get their own
        // listener bound to this fragment.
        binding.icon.setOnClickListener(new unnamed.SendMessageClickListener(this));
        binding.arrowIcon.setOnClickListener(new unnamed.SendClickListener(this));
        binding.menuIcon.setOnClickListener(new unnamed.ComposeToggleClickListener(this));
        binding.avatarImage.setOnTouchListener(new unnamed.RecordButtonTouchListener(this)); // the record button (audioSendButton)
        binding.backContainer.setOnClickListener(new unnamed.ComposeClickListener(this));
        unnamed.LayoutRlHeaderBinding header = new unnamed.ComposeToolbarHeader(this).bind(); // the toolbar's header: the chat's name and avatar
        header.rlCallVoice.setOnClickListener(v -> startCall(false)); // the header's call buttons
        header.rlCallVideo.setOnClickListener(v -> startCall(true));
        header.getRoot().setOnClickListener(new unnamed.ChatHeaderClickListener(this)); // the header opens the chat's profile
        header.rlBack.setOnClickListener(v -> mainActivity.onBackPressed()); // the header's back arrow leaves the chat
        binding.clearIcon.setOnClickListener(new unnamed.ComposeActionClickListener(this)); // the attach button (iv_attach) opens the attach sheet
        view.setOnTouchListener(new unnamed.ComposeSwipeTouchListener(this));
        unnamed.VoiceMessagePlayer.getInstance().attach(getActivity(), this); // the chat's voice player, made on the screen's thread
        // The load is posted rather than run directly, so it starts after onViewCreated has
        // returned and the listeners above are in place.
        handler.post(new LoadMessagesRunnable(this));
        binding.pinPanel.actionButton.setOnClickListener(v -> binding.pinPanel.getRoot().setVisibility(View.GONE)); // the pin panel's close hides it here
        handler.post(this::updatePinPanel); // the chat's pin, once its messages are listed
        // The check keeps a recreated view from registering this fragment a second time;
        // onDestroyView unregisters it.
        if (!com.pelbenix.messenger.app.SmsApp.getImageLoader().isRegistered(this)) com.pelbenix.messenger.app.SmsApp.getImageLoader().register(this);
    }

    /** A pick on the emoji and sticker panel: a sticker (its JSON) is sent, an emoji goes into the input at the cursor. */
    @unnamed.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(unnamed.NamedValue picked) {
        // A label that starts with "{" is sent as sticker JSON, and anything else is inserted.
        // Math.max turns a -1 selection into 0, so with no cursor the text goes to the start of
        // the input.
        if (picked.label.startsWith("{")) sendMessage("msgSticker", picked.label, new MessageModel());
        else binding.editText.getText().replace(Math.max(binding.editText.getSelectionStart(), 0), Math.max(binding.editText.getSelectionEnd(), 0), picked.label);
    }

    /** The emoji panel's backspace key: deletes what is before the input's cursor, as the keyboard's delete key does. */
    @unnamed.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(unnamed.KeyRepeatEvent key) {
        // Only a key-down event is sent; the input treats each one as one press of delete,
        // removing one character or the current selection.
        binding.editText.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
    }

    /** A bot's "/command" tapped in a message is sent into this chat as a text. */
    @unnamed.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(unnamed.CommandHolder command) {
        sendText(command.command);
    }

    /** A hashtag tapped in a message opens the search of this chat's messages that carry it. */
    @unnamed.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(unnamed.HashtagHolder hashtag) {
        // The hashtag search replaces the whole content area and goes on the back stack, so Back
        // returns to this chat.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("SearchFragmentTag")
                .replace(android.R.id.content, unnamed.PublicSearchFragment.newInstance(hashtag.tag), "SearchFragmentTag").commit();
    }

    @Override
    public void onDestroyView() {
        // Drops every pending task, including the load runnable and the posted pin update, so none
        // of them touches the binding after the view is gone.
        handler.removeCallbacksAndMessages(null);
        com.pelbenix.messenger.app.SmsApp.getImageLoader().unregister(this);
        // An open progress dialog is dismissed and dropped here so it does not outlive the view it
        // was shown over.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still names this chat, so a chat that became current since then
        // keeps its id.
        if (ChatroomManager.getInstance(accountId).currentChatroomId == chatId) ChatroomManager.getInstance(accountId).currentChatroomId = 0; // the chat is closed: its next messages count as unread and notify
        super.onDestroy();
    }

    /** Calls the chat's peer, with or without video. */
    public void startCall(boolean video) {
        // The peer's userId is narrowed to int for the call task; the chat must be known to
        // ChatroomManager for getChatroom to return it here.
        new unnamed.StartOutgoingCallTask(mainActivity, (int) ChatroomManager.getInstance(accountId).getChatroom(chatId).userId, video).run();
    }

    public View getContentView() {
        return binding.getRoot();
    }

    public Handler getHandler() {
        return handler;
    }

    public unnamed.SuggestionAdapter suggestionAdapter;

    /** The "@" member and "#" hashtag suggestions over the input (lnMention): the input's watcher searches the typed token, a tapped row goes into the text. */
    public void setupSuggestions() {
        // setVisible posts its change through AppUtils.runOnUiThread, so the panel changes on the
        // UI thread whichever thread reports; onItemClick replaces the typed token with the chosen
        // name.
        suggestionAdapter = new unnamed.SuggestionAdapter(accountId, getContext(), new unnamed.SuggestionAdapter.SuggestionListener() {
            @Override
            public void onItemLongPress(int position, String id) {
            }

            @Override
            public void setVisible(boolean show, boolean isReload) {
                unnamed.AppUtils.runOnUiThread(() -> {
                    binding.leftPanel.setVisibility(show ? View.VISIBLE : View.GONE);
                    // The adapter reloads only when the list is being shown and a reload was asked
                    // for.
                    if (show && isReload) suggestionAdapter.reload();
                }, 0L);
            }

            @Override
            public void onItemClick(int start, int end, String itemName) {
                // Example: with start 4, end 7 and itemName "@alex", characters 4 to 7 become
                // "@alex " and the cursor lands at 4 + 5 + 1 = 10, just after the added space.
                binding.editText.getText().replace(start, end, itemName + " ");
                binding.editText.setSelection(start + itemName.length() + 1);
                // Calls this listener's own setVisible, which hides the list once a row has been
                // taken.
                setVisible(false, true);
            }
        });
        binding.primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.primaryList.setAdapter(suggestionAdapter);
        // The list starts hidden and shows only when the watcher's search reports results.
        binding.leftPanel.setVisibility(View.GONE);
        binding.editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                // a deletion searches again up to the character before the cut; deleting the "@" or "#" itself hides the list
                if (after == 0 && count >= 1) {
                    // text.charAt(start) is the first character being removed. Example: in "hi
                    // @bo", deleting the "o" at index 5 searches with position 4 and count 1,
                    // while deleting the "@" at index 3 hides the list.
                    if (text.charAt(start) == '#' || text.charAt(start) == '@') suggestionAdapter.hideSuggestions();
                    else if (start > 0) suggestionAdapter.scheduleSearch(String.valueOf(text), start - 1, count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An insertion after the first character searches from the insertion point. At
                // index 0 only a single typed character searches, so a paste at the start does
                // not. When the field becomes empty the list is hidden.
                if ((count > 0 && start > 0) || (count == 1 && start == 0)) suggestionAdapter.scheduleSearch(String.valueOf(s), start, count);
                else if (s.length() == 0) suggestionAdapter.hideSuggestions();
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                updateSendButton(false, false); // the send button follows the input's text
            }
        });
    }

    // Opening and loading

    public void prepareChat() {
        MessageController controller = MessageController.getInstance(accountId);
        // The controller takes the manager's current chatroom id, so onViewCreated or openChatroom
        // must have set it before this runs.
        controller.currentChatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
        // From here the controller reports list changes through a MessageListListener bound to
        // this fragment, and it is handed this fragment's main-thread handler.
        controller.listener = new MessageListListener(this);
        controller.handler = handler;
        // isLoading stays true until setLoading(false) or refreshState finds messages listed.
        isLoading = true;
        handler.post(() -> controller.markRead(controller.currentChatroomId, controller.latestMessageId)); // the open chat is read up to its newest message (after its load found where it was read to): the peer hears it, its badge goes
    }

    public void fetchMessages(boolean fromServer, MessageModel from) {
        MessageController controller = MessageController.getInstance(accountId);
        long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
        // The fetch starts at from's server id, or at the controller's latest message id when from
        // is null.
        controller.fetchMessages(chatroomId, from != null ? from.serverId : controller.latestMessageId, false, new unnamed.ReplyKeyboardMessageListener(this)); // the latest message's reply keyboard shows under the input
    }

    public void loadAroundMessage(long messageId, boolean sync) {
        // While loading, messages that arrive for the chat stay queued in the controller until
        // setLoading(false) drains them.
        setLoading(true);
        MessageController.getInstance(accountId).loadMessages(ChatroomManager.getInstance(accountId).currentChatroomId,
                MessageController.LoadAction.SpecificMessage, messageId, sync, handler, false, new MessageListListener(this));
    }

    public void loadMessageAt(long messageId, boolean sync, boolean highlight) {
        // Records the id as the scroll target before the load starts.
        scrollTarget = messageId;
        loadAroundMessage(messageId, sync);
    }

    public void reloadMessages(long fromId, long chatroomId) {
        MessageController.getInstance(accountId).reloadMessages();
        // A fromId of 0 or less falls back to the controller's latest message id, read after
        // reloadMessages has run.
        loadAroundMessage(fromId > 0 ? fromId : MessageController.getInstance(accountId).latestMessageId, false);
    }

    public void updateMessages(boolean scroll, List<MessageModel> pending) {
        if (pending != null) {
            sendPendingMessages(pending); // the messages shared or forwarded into the chat just opened
        }
        refreshList(scroll);
    }

    /**
     * Does nothing until onCreateView has built the adapter; otherwise every row is rebound, and
     * scroll then brings the last row into view.
     */
    public void refreshList(boolean scroll) {
        if (messageAdapter == null) {
            return;
        }
        messageAdapter.notifyDataSetChanged();
        if (scroll) {
            scrollToBottom();
        }
    }

    /**
     * refresh, refreshView, refreshViews, refreshChat and refreshCompose all redraw without
     * scrolling, and differ only in what else they update afterwards.
     */
    public void refresh() {
        refreshList(false);
    }

    public void refreshView() {
        refreshList(false);
    }

    public void refreshViews() {
        refreshList(false);
        updateViews();
    }

    public void refreshChat() {
        refreshList(false);
        refreshState();
    }

    public void refreshCompose() {
        refreshChat();
    }

    public void refreshState() {
        // isLoading stays true only while the controller's list is still empty; once any message
        // is listed it becomes false, and this method never sets it to true.
        isLoading = MessageController.getInstance(accountId).messages.isEmpty() && isLoading;
    }

    public void refreshTopic() {
        // The topic is the controller's key for the manager's current chatroom object, which is
        // not looked up from chatId here.
        currentTopic = MessageController.getInstance(accountId).getChatroomKey(ChatroomManager.getInstance(accountId).currentChatroom);
    }

    public void updateContent() {
        refreshTopic();
        updateViews();
    }

    public void updateViews() {
        // Skipped once the view is gone, since the layout manager and binding would describe a
        // dead layout.
        if (getView() == null) {
            return;
        }
        // The scroll-down button shows while the last row is not visible. Example: with 50 rows
        // and row 45 the last one visible, 45 < 49, so it shows. On an empty list the position is
        // -1 and the count minus one is also -1, so it hides.
        binding.backContainer.setVisibility(layoutManager.findLastVisibleItemPosition() < messageAdapter.getItemCount() - 1 ? View.VISIBLE : View.GONE);
        updateSendButton(false, false);
    }

    /**
     * The state is recorded even while headerView is null, and only applied to the view when one
     * exists.
     */
    public void setHeaderVisible(boolean visible) {
        headerShown = visible;
        if (headerView != null) {
            headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Points this screen and both managers at another chatroom without recreating the fragment,
     * then posts a fresh load as onViewCreated does.
     */
    public void openChatroom(long chatroomId, boolean sync) {
        chatId = chatroomId;
        ChatroomManager.getInstance(accountId).currentChatroomId = chatroomId;
        MessageController.getInstance(accountId).currentChatroomId = chatroomId;
        handler.post(new LoadMessagesRunnable(this));
    }

    public void refreshMessage(boolean redraw, MessageModel message) {
        // indexOf uses the message's equals; a listed message is redrawn in place at that index,
        // and an unlisted one redraws the whole list only when redraw is set.
        int index = MessageController.getInstance(accountId).messages.indexOf(message);
        if (index >= 0 && messageAdapter != null) {
            messageAdapter.notifyItemChangedSafely(index);
        } else if (redraw) {
            refreshList(false);
        }
    }

    /**
     * While loading, messages that arrive for the chat wait in controller.arrivedMessages;
     * setLoading(false) then drains them in arrival order.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (binding != null) {
            binding.loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        MessageController controller = MessageController.getInstance(accountId);
        while (!loading && !controller.arrivedMessages.isEmpty()) { // the chat's messages that came while it listed its page follow it
            MessageModel message = controller.arrivedMessages.remove(0);
            // Queued messages for other chats are taken off the queue and not inserted.
            if (message.to == ChatroomManager.getInstance(accountId).currentChatroomId) controller.insertIntoOpenChat(message);
        }
    }

    public void hideLoading() {
        setLoading(false);
    }

    public void updateProgress() {
        updateProgress(false);
    }

    /**
     * Changes only the indicator and not isLoading, so the controller's queue of arrived messages
     * is left as it is.
     */
    public void updateProgress(boolean loadingRow) {
        if (binding != null) {
            binding.loadingIndicator.setVisibility(loadingRow ? View.VISIBLE : View.GONE);
        }
    }

    public void showInsertLoading(boolean show) {
        updateProgress(show);
    }

    public void removeInsertLoading() {
        updateProgress(false);
    }

    public void applyListChange(MessageUpdateType type, int first, int count) {
        // The arguments reach applyUpdate in the order given, where the second is read as the
        // count and the third as the start position.
        applyUpdate(type, first, count);
    }

    public void handleProgress(MessageUpdateType type, int first, int count) {
        applyUpdate(type, first, count);
    }

    /** INSERT and RANGE_INSERT add count rows at position, as the controller reports them; the rest redraw. */
    public void applyUpdate(MessageUpdateType type, int count, int position) {
        if (messageAdapter == null) {
            return;
        }
        if (type == MessageUpdateType.INSERT || type == MessageUpdateType.RANGE_INSERT) {
            // Example: 20 older messages added at the top arrive as count 20 and position 0, and
            // only those rows are bound; every other type rebinds the whole list.
            messageAdapter.notifyItemRangeInserted(position, count);
        } else {
            messageAdapter.notifyDataSetChanged();
        }
    }

    // Scrolling

    public void scrollToBottom() {
        // An empty list, or one not yet built, is skipped; the jump to the last row is not
        // animated.
        if (listView != null && messageAdapter != null && messageAdapter.getItemCount() > 0) {
            listView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /** Records where the list stands so new messages know whether to scroll along. */
    public void scrollToEdge(ScrollPosition edge) {
        MessageController.getInstance(accountId).setScrollPosition(edge);
    }

    public void scrollTo(int offset, boolean animate) {
        // The offset is recorded even when the list view does not exist yet.
        pendingOffset = offset;
        if (listView == null) {
            return;
        }
        if (animate) {
            // The offset is in pixels along y; a positive value moves toward later rows.
            listView.smoothScrollBy(0, offset);
        } else {
            listView.scrollBy(0, offset);
        }
    }

    public void setLoadingState(boolean loading) {
        setLoading(loading);
    }

    /**
     * Only LAST and END scroll, to the last row; any other position returns without scrolling. The
     * one-shot layout listener in onCreateView calls this.
     */
    public void scrollToPosition(RecyclerView list, ScrollPosition position) {
        if (list == null || list.getAdapter() == null) {
            return;
        }
        if (position == ScrollPosition.LAST || position == ScrollPosition.END) {
            int count = list.getAdapter().getItemCount();
            if (count > 0) {
                list.scrollToPosition(count - 1);
            }
        }
    }

    /**
     * Searches the listed messages by server id. A match is scrolled to the top of the list, while
     * a miss remembers the id and loads the messages around it, so that handleClick can scroll
     * once they are listed.
     */
    public void scrollToMessage(long messageId, boolean highlight) {
        List<MessageModel> list = MessageController.getInstance(accountId).messages;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).serverId == messageId) {
                // An offset of 0 aligns the row's top with the top of the list.
                layoutManager.scrollToPositionWithOffset(i, 0);
                pendingScrollMessageId = 0;
                return;
            }
        }
        pendingScrollMessageId = messageId;
        loadMessageAt(messageId, false, highlight);
    }

    public void scrollToMessage(Long messageId, boolean highlight) {
        // Unboxing means a null id throws NullPointerException here.
        scrollToMessage(messageId.longValue(), highlight);
    }

    public void handleClick(boolean highlight) {
        // A pending id is retried with highlight on, whatever was passed; with none, the scroll to
        // the bottom is posted to the root view so it runs after the current layout pass.
        long messageId = pendingScrollMessageId;
        if (messageId > 0) {
            scrollToMessage(messageId, true);
        } else {
            getContentView().post(this::scrollToBottom);
        }
    }

    // Input

    public void setStatus(ComposeStatus newStatus) {
        status = newStatus;
        updateSendButton(false, false);
    }

    /**
     * enabled turns the button on even with empty input, but loadingStatus always turns it off.
     * Example: empty text with enabled false gives a disabled button, while "hi" with
     * defaultStatus gives an enabled one.
     */
    public void updateSendButton(boolean animate, boolean enabled) {
        if (binding == null) {
            return;
        }
        boolean hasText = !TextUtils.isEmpty(binding.editText.getText());
        binding.icon.setEnabled(status != ComposeStatus.loadingStatus && (enabled || hasText));
    }

    public void updateInputState() {
        updateSendButton(false, false);
    }

    /**
     * When the field had text, setText("") also fires the input's watcher, which hides the
     * suggestions and updates the send button.
     */
    public void clearInput() {
        inputText = "";
        inputExtra = null;
        if (binding != null) {
            binding.editText.setText("");
        }
    }

    /**
     * The input is cleared before the reply panel is hidden, and the send button is then refreshed
     * for the new input.
     */
    public void resetComposer(boolean clearText, Object extra, boolean hideReply, boolean keepKeyboard) {
        if (clearText) {
            clearInput();
        }
        if (hideReply) {
            showReplyPanel(false, null, false, false);
        }
        updateSendButton(false, false);
    }

    public void refreshInput(boolean clearText, Object extra, boolean hideReply, boolean keepKeyboard) {
        resetComposer(clearText, extra, hideReply, keepKeyboard);
    }

    /**
     * Always clears the text and the reply, whatever clearText and hideReply say, resets the
     * status, and leaves edit mode by hiding the edit bar and dropping the selection that
     * startEdit made.
     */
    public void finishSending(boolean clearText, Object extra, boolean hideReply, boolean keepKeyboard) {
        resetComposer(true, extra, true, keepKeyboard);
        setStatus(ComposeStatus.defaultStatus);
        // an edit ends with its send
        binding.selectionBar.setVisibility(View.GONE);
        clearSelection();
    }

    public void afterSend() {
        showReplyPanel(false, null, false, false); // the reply is sent
        scrollToBottom();
    }

    public void showReplyPanel(boolean show, MessageModel message, boolean animate, boolean focus) {
        // replyMessageId is set only when showing with a message and is 0 otherwise, so hiding the
        // panel stops later sends from carrying a reply.
        replyMessageId = show && message != null ? message.serverId : 0;
        binding.replyPanelContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && message != null) { // the quote of the message replied to: its sender and text, as the reply's cell shows it; its close drops the reply
            binding.replyPanel.replyPanelName.setText(unnamed.ContactsController.getInstance(accountId).getDisplayName(message.from.id));
            binding.replyPanel.replyPanelMessage.setText(message.msgData);
            binding.replyPanel.replyPanelClose.setOnClickListener(v -> showReplyPanel(false, null, false, false));
        }
        if (show && focus) {
            // With focus the keyboard opens for the input, so the reply can be typed at once.
            openKeyboard();
        }
    }

    /** The actions of a tapped message: reply, edit (an own text) and forward once the server has it, report (another's), pin (a group's owner or admin), comments (a channel with them on), delete. */
    public void showMessageOptions(MessageModel message) {
        // A message counts as sent only when both its state and its server id are positive; an
        // unsent message is offered delete alone.
        boolean sent = message.state > 0 && message.serverId > 0;
        List<String> items = new ArrayList<>();
        if (sent) {
            items.add(getString(R.string.reply));
        }
        // Edit is offered only for type 2 messages whose msgType is "msgText".
        if (sent && message.type == 2 && "msgText".equals(message.msgType)) {
            items.add(getString(R.string.edit_message));
        }
        if (sent) {
            items.add(getString(R.string.forward_message));
        }
        // Stop poll shows for a type 2 poll message whose poll data is missing or still open.
        if (sent && message.type == 2 && "msgPoll".equals(message.msgType) && (message.poll == null || message.poll.isOpen())) {
            items.add(getString(R.string.stop_poll));
        }
        if (sent && message.type != 2) {
            items.add(getString(R.string.report));
        }
        if (sent && canPin()) {
            // The label reads unpin when this message is the chat's pinMessageId and pin
            // otherwise; the click listener accepts either text.
            items.add(getString(message.serverId == ChatroomManager.getInstance(accountId).getChatroom(chatId).pinMessageId ? R.string.unpin_message : R.string.pin_message));
        }
        if (sent && ChatroomManager.getInstance(accountId).currentChatroom.commentEnabled) {
            items.add(getString(R.string.comments));
        }
        // Delete is always added last, so for an unsent message it is the only item.
        items.add(getString(R.string.delete));
        dialog = new AlertDialog(getActivity(), 0);
        dialog.items = items;
        // The listener receives the same items list the dialog shows, so a tapped index maps back
        // to the label that was displayed.
        dialog.clickListener = new MessageDialogClickListener(this, message, items);
        dialog.show();
    }

    /** Edit mode: the message alone is selected, its text is in the input and the edit bar shows. */
    public void startEdit(MessageModel message) {
        // Clearing first leaves the edited message as the only selection, and the edit bar shown
        // here is what finishSending later hides.
        clearSelection();
        selectMessage(this, true, message, findViewHolder(message));
        binding.subtitleLabel.setText(message.msgData);
        binding.selectionBar.setVisibility(View.VISIBLE);
        binding.editText.setText(message.msgData);
        // Puts the cursor at the end of the text being edited.
        binding.editText.setSelection(binding.editText.length());
    }

    /** Forward: the message waits in the app's pending list while the chat picker shows; its done button sends it. */
    public void forwardMessage(MessageModel message) {
        // The app-wide pending list is emptied first so that only this message is forwarded.
        com.pelbenix.messenger.app.SmsApp.pendingMessages.clear();
        com.pelbenix.messenger.app.SmsApp.pendingMessages.add(message);
        new unnamed.ChatroomSearchDialog(accountId).show(getChildFragmentManager(), unnamed.ChatroomSearchDialog.class.getName());
    }

    /** Only a group's or channel's owner and admins pin its messages. */
    public boolean canPin() {
        com.pelbenix.messenger.model.ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatId);
        // An unknown chat, or a chat that is not a group, cannot pin.
        return chatroom != null && chatroom.isGroup && (chatroom.isOwner || chatroom.isAdmin);
    }

    /** Sends the pin (or unpin) of the message; the server's pinMessage/unpinMessage then reaches the pin panel. */
    public void pinMessage(MessageModel message, boolean pin) {
        // Any exception while building or sending the command is printed and dropped, and the
        // panel stays as it was.
        try {
            com.pelbenix.messenger.model.ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatId);
            if (pin) unnamed.ChatCommandSender.getInstance(accountId).pinMessage(chatroom, message.serverId, new unnamed.SingletonSuccessCallback(accountId, ""));
            else unnamed.ChatCommandSender.getInstance(accountId).unpinMessage(chatroom, message.serverId, new unnamed.SingletonSuccessCallback(accountId, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The pin panel shows the chat's pinned message while it is in the list, and hides otherwise. */
    public void updatePinPanel() {
        // No chat, or a pinMessageId of 0, means nothing is pinned, and the loop below then finds
        // no match.
        long pinned = ChatroomManager.getInstance(accountId).getChatroom(chatId) == null ? 0 : ChatroomManager.getInstance(accountId).getChatroom(chatId).pinMessageId;
        MessageModel shown = null;
        // Holds the shared list's monitor during the scan, so other code that synchronizes on the
        // same list cannot change it mid-loop.
        synchronized (messages) {
            // If the pinned id were listed more than once, the last match would win.
            for (MessageModel m : messages) if (pinned > 0 && m.serverId == pinned) shown = m;
        }
        // A pinned message that is not among the listed messages hides the panel.
        binding.pinPanel.getRoot().setVisibility(shown == null ? View.GONE : View.VISIBLE);
        if (shown != null) {
            binding.pinPanel.timeText.setText(R.string.pinned_message);
            binding.pinPanel.messageText.setText(shown.msgData);
        }
    }

    /** A message pinned or unpinned in this chat (by the server's event or the pinned message's deletion). */
    @unnamed.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(unnamed.ChatIdentifier event) {
        // The event's timestamp field carries the chatroom id, as the ChatroomActionEvent handler
        // below builds it; events for other chats are ignored.
        if (event.timestamp != chatId) return;
        // An unpin clears the stored id before the panel is refreshed, so updatePinPanel finds
        // nothing to show.
        if ("unpinMessage".equals(event.name)) ChatroomManager.getInstance(accountId).getChatroom(chatId).pinMessageId = 0;
        if ("pinMessage".equals(event.name) || "unpinMessage".equals(event.name)) updatePinPanel();
    }

    @unnamed.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(unnamed.ChatroomActionEvent event) {
        if ("unpinMessage".equals(event.action)) onEventMainThread(new unnamed.ChatIdentifier(event.action, event.chatroomId)); // the pinned message deleted
        // The header's binding is read back from the first child of extraContainer3.
        if ("groupName".equals(event.action) && event.chatroomId == chatId) ((unnamed.LayoutRlHeaderBinding) DataBindingUtil.getBinding(binding.extraContainer3.getChildAt(0))).titleTextView.setText(ChatroomManager.getInstance(accountId).getChatroom(chatId).getName(accountId)); // the header shows the new name
    }

    /** Asks before deleting; an own sent message in a private chat may be deleted for both (checked). */
    public void showDeleteDialog(MessageModel message) {
        // The dialog body is inflated without a parent and then handed to the AlertDialog as its
        // custom view.
        unnamed.OptionHolder holder = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_delete, null, false);
        holder.messageText.setText(R.string.dialog_delete_from_all_members);
        holder.checkText.setText(R.string.delete_for_both);
        // The for-both row is made visible and checked only in a chat that is not a group, for a
        // type 2 message with a positive state; otherwise the row keeps its state from the layout.
        if (!ChatroomManager.getInstance(accountId).currentChatroom.isGroup && message.state > 0 && message.type == 2) {
            holder.checkLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(true);
        }
        holder.checkLayout.setOnClickListener(new unnamed.CheckToggleListener(holder));
        AlertDialog confirm = new AlertDialog(getActivity(), 0);
        confirm.title = getString(R.string.deleteMessage);
        confirm.customView = holder.getRoot();
        confirm.negativeText = getString(R.string.Cancel);
        confirm.positiveText = getString(R.string.ok);
        // The confirm listener receives the holder, the only place where the checkbox's state is
        // kept.
        confirm.positiveListener = new unnamed.DeleteMessageDialogClick(this, message, holder);
        // dialog keeps the latest dialog so that handleDialogClick can dismiss it.
        dialog = confirm;
        confirm.show();
    }

    /** Asks before stopping an own poll; the stop goes to the server, whose new poll state then reaches the cell. */
    public void showStopPollDialog(MessageModel message) {
        AlertDialog confirm = new AlertDialog(getActivity(), 0);
        confirm.title = getString(R.string.stop_poll);
        confirm.negativeText = getString(R.string.Cancel);
        confirm.positiveText = getString(R.string.ok);
        // The stop listener gets a new MessageActionHandler bound to this fragment, along with the
        // message.
        confirm.positiveListener = new unnamed.PollStopClickListener(new MessageActionHandler(this), message);
        dialog = confirm;
        confirm.show();
    }

    /** Asks before sending the user's own contact card into this chat. */
    public void showShareContactDialog() {
        AlertDialog confirm = new AlertDialog(getActivity(), 0);
        confirm.title = getString(R.string.account);
        confirm.negativeText = getString(R.string.Cancel);
        confirm.positiveText = getString(R.string.ok);
        confirm.positiveListener = new unnamed.ShareContactClickListener(this);
        dialog = confirm;
        confirm.show();
    }

    /** Sends the last known fix (network first, then GPS) as a location message; asks for the permission (106) or for location to be switched on first. */
    public void sendCurrentLocation() {
        if (!unnamed.PermissionHelper.getInstance().hasLocationPermission()) {
            unnamed.PermissionHelper.getInstance().requestPermission(getActivity(), 106);
            return;
        }
        unnamed.LocationHelper helper = new unnamed.LocationHelper(getActivity(), false);
        // The callback runs once the helper reports; with no location found it sends nothing.
        helper.resultCallback = () -> {
            if (helper.location != null) {
                unnamed.LocationData data = new unnamed.LocationData();
                data.setLatitude(helper.location.getLatitude());
                data.setLongitude(helper.location.getLongitude());
                // The coordinates are turned into JSON by the job queue's converter and sent as
                // msgLocation through sendMessage, so any active reply id goes with them.
                sendMessage("msgLocation", com.pelbenix.messenger.app.SmsApp.getJobQueue().toJson(data), new MessageModel());
            }
        };
        helper.start(getActivity(), 5);
    }

    public void updateSenderView(boolean show, Object sender, boolean animate, boolean focus) {
        // Only hiding does anything: it clears the chosen sender and its title.
        if (!show) {
            selectedSender = null;
            selectedSenderTitle = null;
        }
    }

    public void applySuggestion(String text) {
        if (binding == null) {
            return;
        }
        // Replaces the whole input rather than a single token and puts the cursor at its end; the
        // watcher then reacts as it does to any edit.
        binding.editText.setText(text);
        binding.editText.setSelection(text.length());
    }

    public void openKeyboard() {
        keyboardController.setVisible(binding.editText, true);
    }

    public void showEmojiPanel() {
        showEmojiPanel(true);
    }

    public void showEmojiPanel(boolean show) {
        emojiPanelShown = show;
        binding.bottomSheet.setVisibility(show ? View.VISIBLE : View.GONE);
        // The panel fragment is added only once and found again by its tag afterwards; the commit
        // allows state loss, so it works after the state has been saved.
        if (show && getChildFragmentManager().findFragmentByTag("StickerPickerFragment") == null) getChildFragmentManager().beginTransaction().replace(R.id.emojicons_container, new unnamed.StickerPickerFragment(), "StickerPickerFragment").commitAllowingStateLoss(); // the emoji and sticker panel
        // Showing the panel hides the keyboard, while hiding the panel leaves the keyboard as it
        // is.
        if (show) {
            keyboardController.setVisible(binding.editText, false);
        }
    }

    public void hideEmojiPanel() {
        showEmojiPanel(false);
    }

    public void setBottomPanelVisible(boolean visible) {
        // contentLayout carries the bottom panel, and dismissAttachMenu shows it again.
        binding.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPanelVisible(boolean visible) {
        setBottomPanelVisible(visible);
    }

    public void togglePanel(boolean show, boolean animate) {
        setBottomPanelVisible(show);
    }

    /** 1 is the emoji panel; any other mode shows the keyboard. */
    public void setPanelMode(byte mode) {
        // 1 shows the emoji panel; every other value hides it.
        if (mode == 1) {
            showEmojiPanel(true);
        } else {
            hideEmojiPanel();
        }
    }

    public void sendVoice(String path) {
        long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
        // Voice and video are sent with empty text, the file path both as a path and as a file
        // Uri, no reply id and no listener, unlike sendImage.
        MessageController.getInstance(accountId).sendMessageTask(chatroomId, "msgVoice", "", path, null, new MessageModel(), 0L, null, false, null, null, Uri.fromFile(new java.io.File(path)), null);
    }

    public void sendVideo(String path) {
        long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
        MessageController.getInstance(accountId).sendMessageTask(chatroomId, "msgVideo", "", path, null, new MessageModel(), 0L, null, false, null, null, Uri.fromFile(new java.io.File(path)), null);
    }

    public void sendStickerById(boolean animate, int stickerId) {
        MessageModel message = new MessageModel();
        // The id becomes the message's msgData text; these two sticker sends go through the
        // adapter, not through MessageController as the other sends do.
        message.msgType = "msgSticker";
        message.msgData = String.valueOf(stickerId);
        messageAdapter.sendMessage(message);
    }

    public void sendStickerByName(String name) {
        MessageModel message = new MessageModel();
        message.msgType = "msgSticker";
        message.msgData = name;
        messageAdapter.sendMessage(message);
    }

    public void handleContactAction(boolean block, int userId, String mobile, String name) {
        // Only records the user and the block flag in contactActionHandler.
        contactActionHandler.handleContactAction(block, userId);
    }

    // Selection

    public static void selectMessage(ComposeFragment fragment, boolean select, MessageModel message, RecyclerView.ViewHolder holder) {
        // Static so that the listener classes can call it with their fragment. Selecting twice
        // keeps one entry, and the mode flags follow whether anything is still selected. Example:
        // with two selected, deselecting one keeps selection mode on, and deselecting the last
        // turns it off.
        if (select) {
            if (!fragment.selectedMessages.contains(message)) {
                fragment.selectedMessages.add(message);
            }
        } else {
            fragment.selectedMessages.remove(message);
        }
        fragment.selectionMode = !fragment.selectedMessages.isEmpty();
        fragment.isSelectionMode = fragment.selectionMode;
        // With no holder, as for a row that is not laid out, no row is refreshed here.
        if (holder != null && fragment.messageAdapter != null) {
            fragment.messageAdapter.refreshHolder(holder);
        }
    }

    /** In selection mode, dragging over messages adds each one under the finger. */
    public boolean handleSelectionTouch(RecyclerView list, MotionEvent event) {
        // Finds the row under the touch point. Returns false when there is none or when its
        // adapter position is -1 or past the list, and true otherwise, even when the row was
        // already selected.
        View child = list.findChildViewUnder(event.getX(), event.getY());
        if (child == null) {
            return false;
        }
        RecyclerView.ViewHolder holder = list.getChildViewHolder(child);
        int position = holder.getAdapterPosition();
        List<MessageModel> all = MessageController.getInstance(accountId).messages;
        // getAdapterPosition gives -1 while the row's position is pending an adapter update.
        if (position < 0 || position >= all.size()) {
            return false;
        }
        if (!selectedMessages.contains(all.get(position))) {
            selectMessage(this, true, all.get(position), holder);
        }
        return true;
    }

    public void clearSelection() {
        selectedMessages.clear();
        selectionMode = false;
        isSelectionMode = false;
        if (messageAdapter != null) {
            // The adapter's own selection state is cleared as well, so its rows redraw as
            // unselected.
            messageAdapter.clearSelection();
        }
    }

    public static void showMessage(ComposeFragment fragment, MessageModel message) {
        // A message already in the shared list is redrawn. An unlisted one is added, and the list
        // is redrawn and scrolled to the bottom only when addMessage returns true.
        if (MessageController.getInstance(accountId).messages.contains(message)) {
            fragment.refreshMessage(true, message); // an edited message is redrawn where it stands
        } else if (MessageController.getInstance(accountId).addMessage(message, false)) {
            fragment.refreshList(true);
        }
    }

    public static void onMessageFailure(ComposeFragment fragment, MessageModel message) {
        // Resetting the status lets the send button follow the text again; the list is redrawn
        // only while the view and the adapter still exist.
        fragment.setStatus(ComposeStatus.defaultStatus);
        if (fragment.getView() != null && fragment.messageAdapter != null) {
            fragment.messageAdapter.notifyDataSetChanged();
        }
    }

    // Search

    public void searchMessages(String query, int offset) {
        // Only records the query, the offset and the search mode, and turns on the progress flag;
        // no request is started here.
        searchQuery = query;
        searchOffset = offset;
        isSearchMode = true;
        searchView.setShowSearchProgress(true);
    }

    /**
     * Returns to no results: counts -1, indexes 0 and no pending search. The query and the search
     * mode stay, and clearSearch also clears those.
     */
    public void resetSearch() {
        searchResults = null;
        resultIds = null;
        currentSearchIndex = 0;
        currentIndex = 0;
        searchIndex = 0;
        searchTotalCount = -1;
        totalCount = -1;
        searchFailed = false;
        pendingSearch = null;
    }

    public void clearSearch() {
        resetSearch();
        searchQuery = null;
        isSearchMode = false;
    }

    public void finishSearch() {
        // Makes the collected resultIds and totalCount the shown results and turns off the
        // progress flag.
        searchView.setShowSearchProgress(false);
        searchResults = resultIds;
        searchTotalCount = totalCount;
    }

    public void showSearchResult(int index, int total) {
        // The index is stored in all three index fields, and total is not kept.
        currentIndex = index;
        currentSearchIndex = index;
        searchIndex = index;
    }

    public void highlightMessage(long messageId, boolean scroll) {
        if (scroll) {
            scrollToMessage(messageId, true);
        }
    }

    public void jumpToMessage(long messageId, boolean highlight) {
        // Moves the search index forward by one before scrolling, whichever message id is given.
        searchIndex++;
        currentSearchIndex = searchIndex;
        scrollToMessage(messageId, highlight);
    }

    public void onSearchClosed() {
        clearSearch();
    }

    // Navigation

    public void finishFragment() {
        // isClosing is set first; without a host activity nothing is removed.
        isClosing = true;
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void resetViewState() {
        clearSelection();
        clearSearch();
    }

    public void onChildFragmentClosed() {
        updateViews();
    }

    public void onChildClosed() {
        onChildFragmentClosed();
    }

    public void onCameraClosed() {
        onChildFragmentClosed();
    }

    public void dismissAttachMenu() {
        if (attachAlert != null) {
            attachAlert.dismiss();
        }
        setBottomPanelVisible(true);
    }

    public void showLastPhotosChooser() {
        // The attach sheet is built once and kept, so later calls show the same instance with the
        // same delegate.
        if (attachAlert == null) {
            attachAlert = new ChatAttachAlert(accountId, mainActivity, this);
            attachAlert.delegate = new ComposeAttachDelegate(this);
        }
        attachAlert.show();
    }

    public void onActionButtonClick() {
        showLastPhotosChooser();
    }

    public void onComposeClick(boolean showKeyboard) {
        if (showKeyboard) {
            hideEmojiPanel();
            openKeyboard();
        }
    }

    public void onButtonClick(boolean show, Object extra) {
        togglePanel(show, true);
    }

    public void handleDialogClick() {
        // Dismisses the last dialog this screen showed, if it is still on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onRequestDone() {
        setLoading(false);
    }

    public void onHistoryCleared() {
        // Empties the controller's shared list, then redraws without scrolling.
        MessageController.getInstance(accountId).clearMessages();
        refreshList(false);
    }

    public void openProfile(int type, int userId) {
        // openProfile and openUserProfile both open ChatState with the same first argument, 2, and
        // the user's id.
        showProfile(unnamed.ChatState.newInstance(2, userId));
    }

    public void openUserProfile(long chatroomId, long userId) {
        showProfile(unnamed.ChatState.newInstance(2, userId));
    }

    /** Opens the chat linked to this one (a channel's discussion group) on its own chat screen. */
    public void openLinkedChat(boolean forward, long chatroomId) {
        // A new screen for the other chat gets the same "chatRoomId" key that onCreateView reads,
        // plus a "forward" flag, and is added over the content root under "COMPOSE_TAG".
        ComposeFragment linked = new ComposeFragment();
        Bundle args = new Bundle();
        args.putLong("chatRoomId", chatroomId);
        args.putBoolean("forward", forward);
        linked.setArguments(args);
        mainActivity.addFragment(android.R.id.content, linked, "COMPOSE_TAG");
    }

    public void openOwnProfile() {
        showProfile(unnamed.ChatState.newInstance(2, unnamed.AccountSession.getInstance(accountId).getUserId()));
    }

    public void openSetAdmin(int type) {
        // Opens ChatState for the current chatroom's id, with the type given.
        showProfile(unnamed.ChatState.newInstance(type, ChatroomManager.getInstance(accountId).currentChatroomId));
    }

    public void openStickerShop() {
        // Mode 1 opens the emoji and sticker panel.
        setPanelMode((byte) 1);
    }

    private void showProfile(unnamed.ChatState profile) {
        // Replaces whatever is in the profile stub and adds a back-stack entry, so Back returns to
        // the chat.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_profile_fragment_stub, profile, unnamed.ChatState.TAG)
                .addToBackStack(unnamed.ChatState.TAG).commitAllowingStateLoss();
    }

    public RecyclerView.ViewHolder findViewHolder(MessageModel message) {
        int index = MessageController.getInstance(accountId).messages.indexOf(message);
        // Null when the message is not listed, the list view is not built, or the row is not
        // currently laid out.
        return index < 0 || listView == null ? null : listView.findViewHolderForAdapterPosition(index);
    }

    public void sendText(String text) {
        long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
        // No reply id is passed here, unlike in sendMessage; the bot command handler sends through
        // this method.
        MessageController.getInstance(accountId).sendMessageTask(chatroomId, "msgText", text, null, null, new MessageModel(), 0L, null, false, null, null, null, new RefreshHandler(this));
    }

    public void sendImage(String path) {
        long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
        MessageController.getInstance(accountId).sendMessageTask(chatroomId, "msgImage", "", path, null, new MessageModel(), 0L, null, false, null, null, Uri.fromFile(new java.io.File(path)), new RefreshHandler(this)); // the sent photo is listed as a sent text is
    }

    /** The attach sheet's photo picker (request 15) and the chat's photo viewer (request 16) hand back the photos to send. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes 15 and 16 with RESULT_OK and a "MEDIA" extra are handled; each entry is sent
        // as its own image message, in list order.
        if ((requestCode == 15 || requestCode == 16) && resultCode == android.app.Activity.RESULT_OK && data != null && data.getSerializableExtra("MEDIA") != null) {
            for (Object entry : (java.util.List<?>) data.getSerializableExtra("MEDIA")) {
                sendImage(((unnamed.MediaManager.MediaEntry) entry).path);
            }
        }
        // The superclass still receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void openVideo(Uri uri, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setDataAndType replaces the data given to the constructor and adds the video MIME type.
        intent.setDataAndType(uri, "video/*");
        startActivityForResult(intent, requestCode);
    }

    public boolean onListTouch(RecyclerView recyclerView, MotionEvent event) {
        // Only reports whether a swipe is in progress.
        return swiping;
    }

    /** Holds the list view under the name the refresh tasks use. */
    public static class ChatView {
        public RecyclerView recyclerView;
    }

    public static class InputHolder {
        public com.pelbenix.messenger.components.CustomEditText editText;
    }

    public static class InputPanel {
        public EditText messageInput;
    }

    public static class HeaderBinding {
        public android.widget.TextView subtitle;
    }

    public static class HeaderDecoration {
        public float translation;
    }

    public static class SwipeIndicator {
        public int startX = -1;
        public ViewGroup container;
        public int offsetX;
    }

    public static class SearchView {
        public boolean showSearchProgress;

        public void setShowSearchProgress(boolean show) {
            showSearchProgress = show;
        }
    }

    public static class ScrollHelper {
        public int lastPosition = -1;

        public void setLastPosition(int position) {
            lastPosition = position;
        }
    }

    public static class DraftManager {
        public String draft;

        public void saveDraft(String text) {
            draft = text;
        }
    }

    public static class KeyboardController {
        public void setVisible(View view, boolean visible) {
            // Uses the view's own context to reach the input method manager; showing first asks
            // for focus, since the soft keyboard is shown for the focused view.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (visible) {
                view.requestFocus();
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // Hiding goes by the view's window token.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        public void toggleKeyboard(View view, boolean visible) {
            setVisible(view, visible);
        }
    }

    public static class ContactActionHandler {
        public int lastUserId;
        public boolean blocked;

        public void handleContactAction(boolean block, int userId) {
            lastUserId = userId;
            blocked = block;
        }
    }

    public static class MessageActionHandler implements MessageAdapter.OnMessageActionListener {
        public final ComposeFragment owner;

        public MessageActionHandler(ComposeFragment owner) {
            this.owner = owner;
        }

        public void onMessageClick(int position, MessageModel message, RecyclerView.ViewHolder holder) {
            // In selection mode a tap toggles the message; otherwise photos open in the viewer and
            // every other type opens the options dialog.
            if (owner.selectionMode) {
                selectMessage(owner, !owner.selectedMessages.contains(message), message, holder);
            } else if ("msgImage".equalsIgnoreCase(message.msgType)) { // a photo opens in the viewer, as from the shared media
                Bundle args = new Bundle();
                args.putLong("chId", owner.chatId);
                // The viewer gets the local id (message.id), not the server id.
                args.putLong("mId", message.id);
                unnamed.MediaViewerFragment viewer = new unnamed.MediaViewerFragment();
                viewer.setArguments(args);
                owner.getChildFragmentManager().beginTransaction().replace(R.id.fl_profile_fragment_stub, viewer, unnamed.MediaViewerFragment.TAG)
                        .addToBackStack(unnamed.MediaViewerFragment.TAG).commitAllowingStateLoss();
            } else {
                owner.showMessageOptions(message);
            }
        }

        public void onMessageAction(int position, MessageModel message, RecyclerView.ViewHolder holder) {
            selectMessage(owner, true, message, holder);
        }

        /** As CellListener does: a long press on a service message (type 3) shows its actions, on others it starts selection. */
        @Override
        public boolean onItemLongClick(int position, MessageModel message) {
            // true is returned for type 3 without selecting anything; any other type is selected
            // first, and false is returned.
            if (message.type == 3) return true;
            selectMessage(owner, true, message, owner.findViewHolder(message));
            return false;
        }
    }

    public static class RequestHandler {
        public final ComposeFragment fragment;

        public RequestHandler(ComposeFragment fragment) {
            this.fragment = fragment;
        }
    }

    public static class ScrollListener {
        public final ComposeFragment this$0;

        public ScrollListener(ComposeFragment fragment) {
            this.this$0 = fragment;
        }
    }

    public static class PanelListener {
        public final ComposeFragment this$0;

        public PanelListener(ComposeFragment fragment) {
            this.this$0 = fragment;
        }
    }

    public static class MessageObserver {
        public final ComposeFragment this$0;

        public MessageObserver(ComposeFragment fragment) {
            this.this$0 = fragment;
        }
    }

    public static class ClearHistoryListener {
        public final ComposeFragment this$0;

        public ClearHistoryListener(ComposeFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /** The message's action list: each item by its text, as the list was built for the message. */
    public static class MessageDialogClickListener implements android.content.DialogInterface.OnClickListener {
        public final ComposeFragment outer;
        public MessageModel message;
        public List<String> items = new ArrayList<>();

        public MessageDialogClickListener(ComposeFragment fragment) {
            this.outer = fragment;
        }

        public MessageDialogClickListener(ComposeFragment fragment, MessageModel message, List<String> items) {
            this(fragment);
            this.message = message;
            this.items = items;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // which indexes the items list the dialog was built from, and each branch compares the
            // label with the same string resource that showMessageOptions used.
            String item = items.get(which);
            if (item.equals(outer.getString(R.string.reply))) {
                outer.showReplyPanel(true, message, true, true);
            } else if (item.equals(outer.getString(R.string.edit_message))) {
                outer.startEdit(message);
            } else if (item.equals(outer.getString(R.string.delete))) {
                outer.showDeleteDialog(message);
            } else if (item.equals(outer.getString(R.string.forward_message))) {
                outer.forwardMessage(message);
            } else if (item.equals(outer.getString(R.string.stop_poll))) {
                outer.showStopPollDialog(message);
            } else if (item.equals(outer.getString(R.string.pin_message)) || item.equals(outer.getString(R.string.unpin_message))) {
                // Pins when the label is the pin text and unpins when it is the unpin text.
                outer.pinMessage(message, item.equals(outer.getString(R.string.pin_message)));
            } else if (item.equals(outer.getString(R.string.report))) {
                unnamed.AbuseReportHelper.showReportSheet(outer.accountId, outer.getActivity(), "message", String.valueOf(message.serverId), String.valueOf(message.to));
            } else if (item.equals(outer.getString(R.string.comments))) {
                outer.mainActivity.addFragment(android.R.id.content, unnamed.ActivityFragment.newInstance(ChatroomManager.getInstance(outer.accountId).currentChatroom, message.serverId), unnamed.ActivityFragment.TAG);
            }
            // The dialog is dismissed after any item, including a label that matches no branch.
            dialog.dismiss();
        }
    }

    /** The sender's listener: a message saved into the open chat redraws the list at its end. */
    public static class RefreshHandler implements MessageController.MessageListener {
        public final ComposeFragment outer;

        public RefreshHandler(ComposeFragment fragment) {
            this.outer = fragment;
        }

        public void onSuccess(MessageModel message, boolean addToList) {
            // The redraw is posted to the UI thread with no delay, whichever thread reports
            // success; the failure callbacks do nothing, so the list is left as it is.
            AppUtils.runOnUiThread(new unnamed.ComposeRefreshRunnable(this), 0L);
        }

        public void onFailure(MessageModel message, boolean response) {
        }

        public void onSuccess(unnamed.MqttActionToken request) {
        }

        public void onFailure(unnamed.MqttActionToken request, Throwable error) {
        }
    }

    public static class MenuItemClickHandler {
        public final ComposeFragment fragment;

        public MenuItemClickHandler(ComposeFragment fragment) {
            this.fragment = fragment;
        }
    }

    public static class StickerActionCallback {
        public final ComposeFragment owner;

        public StickerActionCallback(ComposeFragment owner) {
            this.owner = owner;
        }
    }

    public static class SendHandler {
        public final ComposeFragment fragment;

        public SendHandler(ComposeFragment fragment) {
            this.fragment = fragment;
        }
    }

    public static class RefreshCallback {
        public final ComposeFragment composeFragment;

        public RefreshCallback(ComposeFragment fragment) {
            this.composeFragment = fragment;
        }
    }

    public static class ComposeFragmentHandler {
        public final ComposeFragment fragment;

        public ComposeFragmentHandler(ComposeFragment fragment) {
            this.fragment = fragment;
        }
    }

    public static class ComposeAttachDelegate implements ChatAttachAlert.AttachDelegate {
        public final ComposeFragment composeFragment;

        public ComposeAttachDelegate(ComposeFragment fragment) {
            this.composeFragment = fragment;
        }

        public void onPhotosSelected(ArrayList<Integer> order, java.util.HashMap<Integer, unnamed.MediaManager.MediaEntry> photos) {
            // Photos are sent in the order of the keys in order, and a key with no entry in photos
            // is skipped.
            for (Integer key : order) {
                unnamed.MediaManager.MediaEntry entry = photos.get(key);
                if (entry != null && entry.isVideo) {
                    composeFragment.sendVideo(entry.path); // a picked video goes as one, uploaded as a file
                } else if (entry != null) {
                    composeFragment.sendImage(entry.path);
                }
            }
            // The caller's collections are cleared in place after sending.
            order.clear();
            photos.clear();
        }
    }

    /**
     * Plays a live stream announced in this chat; the broadcaster's id is not needed to watch.
     */
    public void openLiveStream(String streamUrl, int broadcasterId, long serverId, long chatroomId) {
        if (streamUrl == null) {
            return;
        }
        // The player gets the account, a live flag, and the message and chat ids as extras, with
        // the stream address as the intent's data Uri; a null address does nothing.
        startActivity(new Intent(getActivity(), ExoplayerActivity.class)
                .putExtra("currentAccount", BaseFragment.accountId)
                .putExtra("isLive", true)
                .putExtra("serverId", serverId)
                .putExtra("groupId", chatroomId)
                .setData(Uri.parse(streamUrl)));
    }

    public void refreshItem(long messageId, int position) {
        // Redraws by the given position only.
        if (messageAdapter != null) {
            messageAdapter.notifyItemChangedSafely(position);
        }
    }

    public void sendMessage(String type, String text, MessageModel model) {
        long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
        // The sticker pick and the location send go through here, carrying the current
        // replyMessageId and a RefreshHandler.
        MessageController.getInstance(accountId).sendMessageTask(chatroomId, type, text, null, null, model, replyMessageId, null, false, null, null, null, new RefreshHandler(this));
    }

    /** Sends the messages waiting to be shared into this chat, then empties the list. */
    public void sendPendingMessages(List<MessageModel> pending) {
        for (MessageModel message : pending) {
            // What message.duplicate() returns is what gets sent, and each send carries the
            // current replyMessageId.
            MessageController.getInstance(accountId).sendNewMessage(ChatroomManager.getInstance(accountId).currentChatroomId, message.msgType, message.msgData, message.uri, null, message.duplicate(), replyMessageId, message.description, false, null, new RefreshHandler(this)); // a shared file goes with its path and caption
        }
        // Since updateMessages passes the caller's list on, the caller's own list is emptied here.
        pending.clear();
    }
}
