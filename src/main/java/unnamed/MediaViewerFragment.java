/*
 * Shows image and video messages in a swipeable pager, with an action bar for forward, share,
 * delete, open and save to gallery. onViewCreated fills the account's shared pendingMessages list
 * from messages in memory, or from the database for this chat when none qualify, then finds the
 * start page, builds the action bar and adapter, and wires the page and button listeners. Every
 * handler reads that list at the pager's current item, so the list and the pager position are the
 * state they share; it is cleared on destroy unless the parent is a ChatMediaFragment. Download
 * events arrive on the main thread and set the action button's tag ("download", "cancel", "play",
 * "done"), and the tag decides what a tap does.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.ExoplayerActivity;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MediaViewerFragment extends BaseFragment {

    public static final String TAG = MediaViewerFragment.class.getSimpleName();

    /**
     * Inflated in onCreateView; every view below is reached through it, so it is only usable
     * between onCreateView and onDestroyView.
     */
    public FragmentMediaViewerBinding binding;

    /**
     * Set in onAttach when the context is an Activity, by casting it to MainActivity.
     */
    public MainActivity mainActivity;
    /**
     * Created in onViewCreated, unregistered from the image loader in onDestroyView when it is
     * registered there, and set to null in onDetach.
     */
    public MediaPagerAdapter pagerAdapter;
    /**
     * Read from the "chId" argument; zero makes onViewCreated close the viewer straight away.
     */
    public long chatId;
    public ChatroomModel chatroom;
    /**
     * Starts as the requested message and is then overwritten by updateForPosition with the id of
     * the page being shown.
     */
    public long messageId;

    /**
     * Set only when the chatroom has restrictions, to whether its admin level is positive; it
     * decides which action bar items stay visible.
     */
    public boolean canManage;
    public ActionBarMenuItem primaryMenuItem;
    public ActionBarMenuItem secondaryMenuItem;
    public ActionBarMenuItem optionsMenuItem;
    /**
     * Stays -1 until the start page is found; the completion event compares it with the shown
     * message id to decide on auto play.
     */
    public long pendingMessageId = -1;
    /**
     * True when the start message is a video; the completion event clears it before playing, so
     * auto play happens at most once.
     */
    public boolean autoPlayVideo = false;

    /**
     * Launches the player activity for the current page's uri, which is URL-decoded and then
     * parsed. It returns early when the live stream controller reports the camera available or the
     * uri is empty, and any exception while building or starting the intent shows the open-file
     * error labelled as video.
     */
    public final void playVideo(){
        if (LiveStreamController.getInstance().isCameraAvailable())
            return;
        if (TextUtils.isEmpty(MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem()).uri))
            return;
        try {
            Intent intent = new Intent(mainActivity, ExoplayerActivity.class)
                    .putExtra("showAd", true)
                    .putExtra("currentAccount", accountId)
                    .setData(Uri.parse(Uri.decode(MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem()).uri)));
            startActivity(intent);
            // Zero enter and exit animations make the player appear without a transition.
            mainActivity.overridePendingTransition(0, 0);

        } catch (Exception e) {
            AppUtils.showOpenFileError(getActivity(), "msgVideo");
        }
    }

    /**
     * Sets the chatroom manager's ready flag back (onViewCreated clears it under a
     * ComposeFragment), then closes the viewer according to its host: a ComposeFragment parent has
     * its child back stack popped and is notified; a ChatMediaFragment parent has its stack popped
     * immediately; a ChatState parent gets nothing; any other parent, or no parent, gets the
     * activity's back press.
     */
    public void goBack() {

        ChatroomManager.getInstance(accountId).ready = true;
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof ComposeFragment) {
                ComposeFragment fragment = (ComposeFragment) getParentFragment();
                if (fragment != null) {
                    getParentFragment().getChildFragmentManager().popBackStack();
                    fragment.onChildFragmentClosed();
                }
            } else if (getParentFragment() instanceof ChatMediaFragment) {
                getParentFragment().getChildFragmentManager().popBackStackImmediate();
            } else if (!(getParentFragment() instanceof ChatState)) {
                getActivity().onBackPressed();
            }
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Copies the current page's file to the gallery only when the list is non-empty, the file
     * exists and storage permission is held. A missing file gives a not-found toast; any
     * exception, such as an index outside the list, gives an unknown-error toast.
     */
    public final void saveToGallery() {
        try {
            if (!MessageController.getInstance(accountId).pendingMessages.isEmpty()) {
                MessageModel messageModel = MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem());
                File file = new File(messageModel != null && messageModel.uri != null ? messageModel.uri.replace("file://", "") : "");
                if (file.exists()) {
                    if (PermissionHelper.getInstance().hasStoragePermission(getActivity())){
                        AppUtils.saveFileToGallery(getContext(), file, messageModel);
                        // The toast text depends on the type: "msgImage" in any case gives the
                        // image text, and every other type gives the video text.
                        if ("msgImage".equalsIgnoreCase(messageModel.msgType)) {
                            AppUtils.showToast(getActivity().getResources().getString(R.string.image_save_to_gallery), Toast.LENGTH_SHORT);
                        } else {
                            AppUtils.showToast(getActivity().getResources().getString(R.string.video_save_to_gallery), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    AppUtils.showToast(getString(R.string.file_notFound), Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showToast(getString(R.string.UnknownError), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Registers with the image loader only when not yet registered, so attaching again never adds
     * a second registration.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mainActivity = (MainActivity) context;
        }
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FragmentMediaViewerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_media_viewer, container, false);
        return binding.getRoot();
    }

    /**
     * Builds the whole screen, in this order: load arguments and the media list, bail out if
     * empty, find the start page, build the action bar and menu, attach the adapter, then wire the
     * page and button listeners.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppUtils.hideKeyboard(getActivity());
        // Under a ComposeFragment the chatroom manager is flagged not ready while the viewer is
        // open; goBack sets it back.
        if (getParentFragment() instanceof ComposeFragment) {
            ChatroomManager.getInstance(accountId).ready = false;
        }

        this.binding.infoText.setTypeface(FontManager.getTypeface(5));
        // A scrolling movement method lets a long caption scroll inside its own view.
        this.binding.captionText.setMovementMethod(new ScrollingMovementMethod());
        this.binding.viewPager.setPageTransformer(new PageTransformer());
        this.binding.progressView.setRimColor(Color.WHITE);
        this.binding.progressView.setProgress(0);

        // Stays 0 when the message is given by "mId"; otherwise it holds the "serverId" argument
        // and becomes a second key in the start page search.
        long serverId = 0;
        this.chatId = getArguments().getLong("chId");
        // A positive "mId" wins; otherwise the message is fetched by chat and server id and its
        // local id becomes messageId.
        if (getArguments().containsKey("mId") && getArguments().getLong("mId") > 0) {
            this.messageId = getArguments().getLong("mId");
        } else {
            serverId = getArguments().getLong("serverId");
            this.messageId = MessageController.getInstance(accountId).getMessage(chatId, serverId).id;
        }

        this.chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatId);
        // The list is rebuilt unless the caller says it is already filled and it is in fact
        // non-empty; an empty list is always rebuilt.
        if (!getArguments().getBoolean("doNotNeedFillMediaMessage") || MessageController.getInstance(accountId).pendingMessages.isEmpty()) {
            MessageController messageController = MessageController.getInstance(accountId);
            long mediaChatId = this.chatId;
            // collect the image and video messages already in memory
            synchronized (messageController.messages) {
                // The controller's messages list is locked while it is copied, and the old pending
                // list is cleared first so entries from an earlier viewer do not stay in it.
                messageController.pendingMessages.clear();
                for (MessageModel message : messageController.messages) {
                    // Only image and video messages, matched case-insensitively, go into the
                    // pager.
                    if (!"msgImage".equalsIgnoreCase(message.msgType) && !"msgVideo".equalsIgnoreCase(message.msgType)) {
                        continue;
                    }
                    // A message whose local file already exists is marked downloaded, so its page
                    // needs no download.
                    if (!TextUtils.isEmpty(message.uri) && new File(message.uri.replace("file://", "")).exists()) {
                        message.isDownloaded = true;
                    }
                    message.currentAccount = messageController.accountId;
                    messageController.pendingMessages.add(message);
                }
            }
            // When no message in memory qualified, the chat's media messages are loaded from the
            // database and replace the list object.
            if (messageController.pendingMessages.size() == 0) {
                messageController.pendingMessages = ChatDatabase.getInstance(messageController.accountId).getMediaMessages(mediaChatId);
            }
        }

        // With no chat id or nothing to show, the viewer closes and toasts before any action bar
        // or adapter is created.
        if (chatId == 0 || MessageController.getInstance(accountId).pendingMessages.isEmpty()) {
            goBack();
            AppUtils.showToast(getString(R.string.UnknownError), Toast.LENGTH_SHORT);
            return;
        }
        if (chatroom.restrictionsId != 0) {
            canManage = chatroom.adminLevel > 0;
        }
        // Linear search for the start page, matching the local id when it is positive or the
        // server id when it is nonzero. For example, ids [5, 9, 12] with messageId 9 stop at
        // position 1; with no match the loop ends at position 3, the list size.
        int position;
        for (position = 0; position < MessageController.getInstance(accountId).pendingMessages.size(); position++) {
            if ((messageId > 0 && MessageController.getInstance(accountId).pendingMessages.get(position).id == messageId)
                    || (serverId != 0 && MessageController.getInstance(accountId).pendingMessages.get(position).serverId == serverId)) {
                pendingMessageId = messageId;
                // Auto play is requested only when the start message is a video.
                autoPlayVideo = "msgVideo".equalsIgnoreCase(MessageController.getInstance(accountId).pendingMessages.get(position).msgType);
                break;
            }
        }
        createActionBar(mainActivity);
        actionBar.setBackgroundColor(AppUtils.getColor(R.color.white));
        // The title starts as page 1 of 1; updateForPosition replaces it with the real position
        // and count.
        actionBar.setTitle(LocaleHelper.format(R.string.PagedSlash, 1, 1));
        actionBar.getTitleTextView().setGravity(Gravity.LEFT);
        actionBar.getTitleTextView().setPadding(10, 0, 0, 0);
        ActionBarMenu menu = actionBar.createMenu();
        Drawable reply = AppUtils.getTintedDrawable(getContext(), R.drawable.reply_2, -1);
        // Item ids: 1 is the forward item with the reply icon, 2 is share, 0 is the overflow
        // holding 3 delete, 5 open and 4 save; the click switch below branches on these same ids.
        primaryMenuItem = menu.addItemWithWidth(1, 0, null, menu.isActionMode ? menu.parentActionBar.itemsActionModeBackgroundColor : menu.parentActionBar.itemsBackgroundColor, reply, AppUtils.dp(48.0F), null);
        secondaryMenuItem = menu.addItem(2, R.drawable.share);
        optionsMenuItem = menu.addItem(0, R.drawable.ic_ab_other_2);
        optionsMenuItem.addSubItem(3, LocaleHelper.getString(R.string.delete));
        optionsMenuItem.addSubItem(5, LocaleHelper.getString(R.string.view_att));
        optionsMenuItem.addSubItem(4, LocaleHelper.getString(R.string.saveToGallery));
        // The color -1 is the ARGB int for opaque white, used for the popup items, the title and
        // the icons.
        optionsMenuItem.setPopupItemsColor(-1);
        actionBar.setTitleColor(-1);
        actionBar.setItemsColor(-1, false);
        // For managers the delete item is always hidden, and forward, save and share are also
        // hidden when adminCanShare is false for their admin level. For others, forward is hidden
        // when the start message's state is negative.
        if (canManage) {
            if (this.chatroom.restrictionsId == 0 || !ApiConfig.adminCanShare.get(this.chatroom.adminLevel)) {
                primaryMenuItem.setVisibility(View.GONE);
                optionsMenuItem.hideSubItem(4);
                secondaryMenuItem.setVisibility(View.GONE);
            }
            optionsMenuItem.hideSubItem(3);
        } else {
            if (!MessageController.getInstance(accountId).pendingMessages.isEmpty()) {
                // The position check covers the no-match case, where position equals the list
                // size.
                if (position < MessageController.getInstance(accountId).pendingMessages.size()
                        && MessageController.getInstance(accountId).pendingMessages.get(position).state < 0) {
                    primaryMenuItem.setVisibility(View.GONE);
                }
            }
        }

        // the action bar takes the place of the layout's placeholder view
        View actionBarView = binding.toolbar;
        // Putting the action bar at the placeholder's index keeps the placeholder's place among
        // its siblings.
        ViewGroup parent = (ViewGroup) actionBarView.getParent();
        int index = parent.indexOfChild(actionBarView);
        parent.removeView(actionBarView);
        parent.addView(actionBar, index);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    // -1 is the id the action bar reports for its back item.
                    case -1:
                        getActivity().onBackPressed();
                        break;
                    case 1:
                        // The app-wide pending list is cleared first, so only this message is
                        // forwarded; a message with state zero or below is not forwarded and the
                        // share screen does not open.
                        SmsApp.pendingMessages.clear();
                        if (!MessageController.getInstance(accountId).pendingMessages.isEmpty()) {
                            MessageModel message = MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem());
                            if (message != null && message.state > 0) {
                                message.isQuoteForward = true;
                                SmsApp.pendingMessages.add(message);
                                ((MainActivity) getActivity()).openEmptyShareFragment(null, null, false);
                            }
                        }
                        break;
                    case 2:
                        if (!MessageController.getInstance(accountId).pendingMessages.isEmpty()) {
                            MessageModel mm = MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem());
                            // Same path rule as saveToGallery; a null message or uri gives an
                            // empty path and so the not-found toast.
                            File file = new File(mm != null && mm.uri != null ? mm.uri.replace("file://", "") : "");
                            try {
                                // Canonicalizing resolves relative parts and links; if it throws,
                                // the raw path is kept.
                                if (!TextUtils.isEmpty(file.getPath())) {
                                    file = file.getCanonicalFile();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (file.exists()) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                if ("msgImage".equalsIgnoreCase(mm.msgType)) {
                                    intent.setType("image/*");
                                } else {
                                    intent.setType("video/*");
                                }
                                // From Android N onward a FileProvider content uri with a read
                                // grant is shared, falling back to a plain file uri if the
                                // provider rejects the file; older releases share the file uri
                                // directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        Uri fileUri = FileProvider.getUriForFile(SmsApp.appContext, "im.medad.messenger.provider", file);
                                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } catch (Exception e) {
                                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                                    }
                                } else {
                                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                                }
                                // The new-task flag lets the chooser start as its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(Intent.createChooser(intent, getString(R.string.ShareFile)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AppUtils.showToast(getString(R.string.file_notFound), Toast.LENGTH_SHORT);
                            }
                        }
                        break;
                    case 3:
                        try {
                            // The message is looked up again by chat and server id, and that
                            // result feeds the dialog checks and the delete listener.
                            MessageModel messageModel = MessageController.getInstance(accountId).getMessage(chatId, MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem()).serverId);
                            OptionHolder deleteChatAlertBinding = DataBindingUtil.inflate(
                                    LayoutInflater.from(mainActivity),
                                    R.layout.dialog_delete, null, false);
                            deleteChatAlertBinding.messageText.setTypeface(FontManager.getTypeface(5));
                            deleteChatAlertBinding.messageText.setTextColor(ThemeColors.getColor("defaultTitle"));
                            deleteChatAlertBinding.messageText.setText(LocaleHelper.getString(R.string.dialog_delete_from_all_members));
                            deleteChatAlertBinding.checkText.setTextColor(ThemeColors.getColor("defaultTitle"));
                            deleteChatAlertBinding.checkText.setTypeface(FontManager.getTypeface(5));
                            deleteChatAlertBinding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainActivity.getResources().getDimension(R.dimen.font_size_listItem));
                            // showCheck shows the check row already ticked; hasCheck instead adds
                            // a note to the message text. Both stay false when the chatroom
                            // manager's currentUserId equals the account's user id. In a group
                            // that is not a channel, a non-admin gets the note only for a type 2
                            // message with positive state; outside groups the check shows for
                            // positive state when the type is 2, or 11 and sent by this user.
                            boolean showCheck = false, hasCheck = false;
                            if (ChatroomManager.getInstance(accountId).currentUserId != AccountSession.getInstance(accountId).getUserId()) {
                                if (ChatroomManager.getInstance(accountId).currentChatroom.isGroup) {
                                    hasCheck = !ChatroomManager.getInstance(accountId).currentChatroom.isChannel && ChatroomManager.getInstance(accountId).currentChatroom.adminLevel <= 0 &&
                                            messageModel.state > 0 && (messageModel.type == 2);
                                } else {
                                    showCheck = messageModel.state > 0 && (messageModel.type == 2 ||
                                            (messageModel.type == 11 && messageModel.from.id == AccountSession.getInstance(accountId).getUserId()));
                                }
                            }
                            if (showCheck) {
                                deleteChatAlertBinding.checkLayout.setVisibility(View.VISIBLE);
                                deleteChatAlertBinding.checkBox.setChecked(true);
                            }
                            if (hasCheck)
                                deleteChatAlertBinding.messageText.setText(deleteChatAlertBinding.messageText.getText().toString() + "\n" + getString(R.string.delete_forWebClients));
                            // Taps on the check row go to CheckToggleListener, which is given the
                            // dialog binding.
                            deleteChatAlertBinding.checkLayout.setOnClickListener(new CheckToggleListener(deleteChatAlertBinding));
                            AlertDialog deleteDialog = new AlertDialog(mainActivity, 0);
                            deleteDialog.title = LocaleHelper.getString(R.string.deleteMessage);
                            deleteDialog.customView = deleteChatAlertBinding.getRoot();
                            deleteDialog.negativeText = LocaleHelper.getString(R.string.Cancel);
                            deleteDialog.negativeListener = null;
                            deleteDialog.positiveText = LocaleHelper.getString(R.string.ok);
                            // OK is handed to DeleteMessageListener with this fragment, the
                            // looked-up message and the dialog binding.
                            deleteDialog.positiveListener = new DeleteMessageListener(MediaViewerFragment.this, messageModel, deleteChatAlertBinding);
                            deleteDialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtils.showToast(getString(R.string.UnknownError), Toast.LENGTH_SHORT);
                        }
                        break;
                    case 4:
                        // Without permission nothing happens here; the permission event handler at
                        // the end of this class calls saveToGallery when read storage is granted.
                        if (PermissionHelper.getInstance().hasStoragePermission(getActivity())) {
                            saveToGallery();
                        }
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem()).uri)) {
                            try {
                                AppUtils.openPath(mainActivity, MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem()).uri.replace("file://", ""));
                            } catch (Exception e) {
                                AppUtils.showOpenFileError(mainActivity, "msgVideo");
                            }
                        }
                        break;
                }
            }
        });

        //setAdapter
        pagerAdapter = new MediaPagerAdapter(accountId, new ClientListenerAdapter(this));
        binding.viewPager.setAdapter(pagerAdapter);
        // Jumps to the start page without smooth scrolling.
        binding.viewPager.setCurrentItem(position, false);

        // Skipped when no message matched, because position then equals the list size.
        if (position < MessageController.getInstance(accountId).pendingMessages.size()) {
            updateForPosition(position);
        }
        // The start page gets its download status resolved and an automatic download tried; the
        // page callback repeats this for each page the pager settles on.
        MessageModel messageModel = MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem());
        VoiceMessagePlayer.getInstance().resolveDownloadStatus(accountId, messageModel);
        VoiceMessagePlayer.getInstance().autoDownload(accountId, messageModel);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Download handling runs only once scrolling is idle, so pages only swiped past
                // are not downloaded; while dragging or settling the action button is hidden until
                // a state or progress event shows it again.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (binding.viewPager.getCurrentItem() >= 0 && binding.viewPager.getCurrentItem() < MessageController.getInstance(accountId).pendingMessages.size()) {
                        MessageModel messageModel = MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem());
                        VoiceMessagePlayer.getInstance().resolveDownloadStatus(accountId, messageModel);
                        VoiceMessagePlayer.getInstance().autoDownload(accountId, messageModel);
                    }
                } else {
                    binding.actionButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during a swipe with the leftmost visible page, so the info text
                // can follow the swipe while the title uses the current item.
                updateForPosition(position);
            }
        });
        // A tap acts on the button's tag and only when a tag is set and the current item is inside
        // the list.
        binding.actionButton.setOnClickListener(v -> {

            if ((v.getTag() != null && MessageController.getInstance(accountId).pendingMessages != null)
                    && (binding.viewPager.getCurrentItem() >= 0 && binding.viewPager.getCurrentItem() < MessageController.getInstance(accountId).pendingMessages.size())) {
                MessageModel model = MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem());
                switch (v.getTag().toString()) {
                    case "play":
                        playVideo();
                        break;
                    case "download":
                        // The loaded flag is cleared and the progress UI shown at once, before
                        // ResendMessageTask runs on the task executor.
                        MediaManager.mediaLoaded = false;
                        showProgressState();
                        SmsApp.taskExecutor.execute(new ResendMessageTask(model));
                        break;
                    case "cancel":
                        // The second argument is true only when the download is not among the
                        // ones the user started (pendingIds).
                        VoiceMessagePlayer.getInstance().cancelDownload(model, !SmsApp.instance.pendingIds.contains(model.downloadId));
                        break;
                    case "done":
                        // For an image this hides the button; for a video it turns it into a play
                        // button.
                        showPlayState();
                        break;
                }
            }
        });
        // The base class is called last, after the views and listeners are set up.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // With no parent fragment nothing is released here, and onDetach does the unregistering.
        if (getParentFragment() != null) {
            if (!(getParentFragment() instanceof ChatMediaFragment)) {
                // A ChatMediaFragment parent keeps the list, so its contents are still there when
                // the viewer closes back to it.
                MessageController.getInstance(accountId).pendingMessages.clear();
            }
            // Unregistering here happens only when there is a parent fragment; otherwise onDetach
            // does it. Registration in onAttach is skipped when already registered, so it is never
            // done twice.
            SmsApp.getImageLoader().unregister(this);
            if (SmsApp.getImageLoader().isRegistered(pagerAdapter)) {
                SmsApp.getImageLoader().unregister(pagerAdapter);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Unregisters only if onDestroyView did not, drops the adapter and asks for a garbage
        // collection.
        super.onDetach();
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        pagerAdapter = null;
        System.gc();
    }

    /**
     * Refreshes the title, sender and date line, video size, overflow items and caption for the
     * given page. The title uses the current item plus one over the list size, so item 2 of 5
     * gives 3 and 5. Any exception, such as an index outside the list, is swallowed and the old
     * text stays.
     */
    public final void updateForPosition(int position) {
        try {
            actionBar.setTitle(LocaleHelper.format(R.string.PagedSlash, binding.viewPager.getCurrentItem() + 1, MessageController.getInstance(accountId).pendingMessages.size()));
            messageId = MessageController.getInstance(accountId).pendingMessages.get(position).id;
            String date = AppUtils.formatDate(MessageController.getInstance(accountId).pendingMessages.get(position).date);
            String fromName = "";
            MessageModel message = MessageController.getInstance(accountId).pendingMessages.get(position);
            // Sender order: channel title, then the sender's display name, then the forwarding
            // user's name, then the stored forward name, else empty.
            if (chatroom.isChannel) {
                fromName = chatroom.getTitle(accountId);
            } else if (message.from != null && message.from.id != 0) {
                fromName = ContactsController.getInstance(accountId).getDisplayName(message.from.id);
            } else if (message.forwardUserId != 0) {
                fromName = ContactsController.getInstance(accountId).getDisplayName(message.forwardUserId);
            } else if (!TextUtils.isEmpty(message.forwardName)) {
                fromName = message.forwardName;
            }
            this.binding.infoText.setText(fromName + "\n" + date);
            if ("msgVideo".equalsIgnoreCase(MessageController.getInstance(accountId).pendingMessages.get(position).msgType)) {
                try {
                    // The size comes from the "filesize" field of the message's JSON data; a parse
                    // failure leaves the line without a size.
                    String filesize = AppUtils.formatFileSize(new JSONObject(MessageController.getInstance(accountId).pendingMessages.get(position).msgData).getInt("filesize"));
                    this.binding.infoText.setText(this.binding.infoText.getText() + " (" + filesize + ")");
                } catch (Exception e) {
                }
                // The open item is offered only for videos.
                optionsMenuItem.showSubItem(5);
            } else {
                optionsMenuItem.hideSubItem(5);
            }
            if (chatroom.isGroup) {
                // In groups delete is shown for type 2 messages or when the current chatroom
                // allows deleting its own or others' messages; outside groups it is always shown.
                if (MessageController.getInstance(accountId).pendingMessages.get(position).type == 2 || ChatroomManager.getInstance(accountId).currentChatroom.deleteAllowed || ChatroomManager.getInstance(accountId).currentChatroom.deleteOthersAllowed) {
                    optionsMenuItem.showSubItem(3);
                } else {
                    optionsMenuItem.hideSubItem(3);
                }
            } else {
                optionsMenuItem.showSubItem(3);
            }
            this.binding.captionText.setText(AppUtils.formatDescription(MessageController.getInstance(accountId).pendingMessages.get(position).description, false));
        } catch (Exception ex) {
        }
    }

    /**
     * Handles download events for the page being shown. A match needs a non-empty URL plus either
     * the event index equal to a positive downloadId, or the event timestamp equal to the server
     * id with positive state; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEntry event) {
        MessageModel model;
        try {
            // Reading the current page throws when the list is empty or the item is outside it;
            // the model then becomes null and the event is ignored.
            model = MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem());
        } catch (Exception ex) {
            ex.printStackTrace();
            model = null;
        }
        if (model != null
                && ((model.downloadId > 0 && event.index == model.downloadId)
                || (event.timestamp == model.serverId && model.state > 0))
                && !TextUtils.isEmpty(model.uRL)) {
            // the event kind is matched by its position in the event type enum
            switch (event.target.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // The event weight is kept as progress and rounded for the progress view, so
                    // 42.6 shows as 43.
                    model.progress = event.weight;
                    showProgressState();
                    float load = model.progress;
                    // The cancel tag is set again because showProgressState may have returned
                    // early without setting it.
                    this.binding.actionButton.setTag("cancel");
                    this.binding.progressView.setProgress(Math.round(load));
                    break;
                case 4:
                case 8:
                    // Progress is reset and hidden, and the button returns to download.
                    binding.progressView.setProgress(0);
                    binding.progressView.setVisibility(View.GONE);
                    binding.actionIcon.setImageDrawable(DrawableResources.downloadDrawable);
                    binding.actionButton.setVisibility(View.VISIBLE);
                    binding.actionButton.setTag("download");
                    break;
                case 6:
                    showPlayState();
                    break;
                case 7:
                    showPlayState();
                    // Only ordinal 7 can auto play, and only for the start video and only once;
                    // the type is compared case-sensitively here.
                    if ("msgVideo".equals(model.msgType) && model.id == pendingMessageId && autoPlayVideo) {
                        autoPlayVideo = false;
                        playVideo();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns early when the progress view and button are both visible, so repeated progress
     * events do not reset the bar to zero.
     */
    public void showProgressState() {
        if (binding.progressView.getVisibility() == View.VISIBLE && binding.actionButton.getVisibility() == View.VISIBLE)
            return;
        // Progress restarts at zero and the icon becomes cancel, so a tap now cancels the
        // download.
        binding.progressView.setProgress(0);
        binding.progressView.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionIcon.setImageDrawable(DrawableResources.cancelDrawable);
        binding.actionButton.setTag("cancel");
    }

    /**
     * Hides the progress view; an image page hides the button with the done tag, and any other
     * type shows a visible play button.
     */
    public void showPlayState() {
        binding.progressView.setProgress(0);
        binding.progressView.setVisibility(View.GONE);
        if (MessageController.getInstance(accountId).pendingMessages.get(binding.viewPager.getCurrentItem()).msgType.equals("msgImage")) {
            binding.actionButton.setVisibility(View.GONE);
            binding.actionButton.setTag("done");
        } else {
            binding.actionButton.setTag("play");
            binding.actionIcon.setImageDrawable(DrawableResources.playDrawable);
            binding.actionButton.setVisibility(View.VISIBLE);
        }
    }

    //---------------------------------------- EventBus -----------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringArrayHolder event) {
        // Only events with id 101 are handled; names and values are read as parallel arrays of
        // permissions and grant results, and each granted read-storage entry saves the current
        // page.
        if (event.id == 101) {
            for (int i = 0; i < event.names.length; ++i) {
                String permission = event.names[i];
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) && event.values[i] == PackageManager.PERMISSION_GRANTED) {
                    saveToGallery();
                }
            }
        }
    }
}
