/*
 * Runs the messenger's main screen. It builds its own view tree in code: a start-side drawer, a
 * hidden header bar, and a content frame with floating add and search buttons. It then shows
 * either the registration screen or the chat list, depending on whether any of three account slots
 * is logged in. Incoming intents (a chat id, content shared from another app, the player action, a
 * view link) and bus events become fragments added over the content or over the whole window. Call
 * and camera requests wait in a field while the permission dialog is open, and
 * onRequestPermissionsResult picks them up. Subscriptions are registered in onCreate and dropped
 * in onDestroy.
 */
package com.pelbenix.messenger.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountSession;
import unnamed.ContactsController;
import unnamed.MediaPickerFragment;
import unnamed.AccountSettings;
import unnamed.AppUtils;
import unnamed.CallRequest;
import unnamed.ChatLinkResolver;
import unnamed.ChatListFragment;
import unnamed.ChatroomManager;
import unnamed.InputFormFragment;
import unnamed.LayoutHelper;
import unnamed.LocationFetchListener;
import unnamed.LocationHelper;
import unnamed.LockScreenDialogFragment;
import unnamed.MainActivityInitTask;
import unnamed.MediaPagerFragment;
import unnamed.DownloadCallback;
import unnamed.DrawerMenuAdapter;
import unnamed.OpenChatRoomIntentTask;
import unnamed.PaymentManager;
import unnamed.SearchClickListener;
import unnamed.OpenFragmentRunnable;
import unnamed.PhoneCallRequest;
import unnamed.ShareFragment;
import unnamed.StickerPickerFragment;
import unnamed.Subscribe;
import unnamed.UpdateConfirmDialogRunnable;
import unnamed.OpenChatRequest;
import unnamed.VersionUpdateEvent;

public class MainActivity extends BaseActivity {

    public static final int defaultZero = 0;
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult. They
     * must differ so that each result resumes the right pending request.
     */
    private static final int CALL_PERMISSION_REQUEST = 101;
    private static final int CAMERA_PERMISSION_REQUEST = 102;

    public DrawerLayout drawerLayout;
    public FrameLayout contentLayout;
    public FrameLayout mainContainer;
    public FrameLayout hiddenContainer; // beside mainContainer in contentLayout, when one is shown
    public LinearLayout drawerContent;
    /**
     * setupRoomsList does nothing while this is null.
     */
    public RecyclerView roomList;
    /**
     * refreshUi redraws this fragment's view only when both the fragment and its view exist.
     */
    public ChatListFragment controller;
    public ImageView actionButton;
    public ImageView searchButton;
    public ImageView headerLeftIcon;
    public ImageView lockIcon;
    public FrameLayout headerBar;
    /**
     * Wraps the header bar's only TextView; showPlayer writes the playing file's name into it.
     */
    public Banner bannerBinding;
    public boolean firstLaunch = true;
    /**
     * Mirrors headerBar's visibility: updateHeaderBar sets it true for any non-zero state.
     */
    public boolean headerInflated;
    /**
     * Created on first use in requestLocationForCall and reused by later calls.
     */
    public LocationHelper locationManager;
    public LocationFetchListener locationCallback;
    /**
     * Pending requests held while a permission dialog is open, then read back in
     * onRequestPermissionsResult.
     */
    public PhoneCallRequest pendingLocationCall;
    public CallRequest pendingCall;
    public Bundle pendingScan;
    /**
     * While null, selectUser drops the pick.
     */
    public DrawerListener drawerListener;
    public final MutableLiveData<Object> statusLiveData = new MutableLiveData<>();

    /**
     * Receives the user ids that selectUser hands on.
     */
    public interface DrawerListener {
        void onDialogSelected(int userId);
    }

    public static class Banner {
        public final TextView subtitleText;

        public Banner(TextView subtitleText) {
            this.subtitleText = subtitleText;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // startApp runs first so that the payment, bus and layout steps below find the app
        // started.
        super.onCreate(savedInstanceState);
        ((SmsApp) getApplication()).startApp();
        PaymentManager.getInstance(accountId).context = this; // the payment dialogs open over the main screen
        SmsApp.getImageLoader().register(this); // the update check's VersionUpdateEvent
        // buildLayout must come before initContent, which reads drawerLayout, contentLayout and
        // searchButton.
        buildLayout();
        initContent(false, false);
        // The launching intent is handled once here; later intents arrive through onNewIntent.
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Drops the subscription made in onCreate so that no event reaches a destroyed activity.
        SmsApp.getImageLoader().unregister(this);
        super.onDestroy();
    }

    /** The server offers a newer version: the update dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VersionUpdateEvent event) {
        new UpdateConfirmDialogRunnable(this).run();
    }

    /** A chat asked for by id or by its user (the drawer's cloud item asks for the user's own). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenChatRequest event) {
        // A non-zero chat id wins. Zero falls back to the user id, which the int overload turns
        // into the id of the chat found for that user.
        if (event.chatRoomId != 0) {
            showHideComposeFragment(event.chatRoomId, null, true);
        } else {
            showHideComposeFragment(0, event.userId, true);
        }
    }

    /** A web page the app asks for (a payment page, the wallet's, the privacy policy, a bot's button): the web view screen on it, titled by the second string. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(unnamed.StringPair2 event) {
        // The page is added over the whole window (android.R.id.content), not just the content
        // frame, so it covers the drawer and header too.
        unnamed.WebViewFragment fragment = new unnamed.WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", event.first);
        args.putString("title", event.second);
        fragment.setArguments(args);
        addFragment(android.R.id.content, fragment, unnamed.WebViewFragment.TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // with the app lock on, the passcode is asked again when the app comes back
        LayoutHelper.locked = AccountSettings.isGlobalReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Three conditions must hold: the flag set in onPause, the app lock still on, and no lock
        // dialog already shown under its tag. The tag check keeps repeated resumes from stacking a
        // second dialog.
        if (LayoutHelper.locked && AccountSettings.isGlobalReady() && getFragmentManager().findFragmentByTag(LockScreenDialogFragment.class.getSimpleName()) == null) {
            LockScreenDialogFragment lock = new LockScreenDialogFragment(accountId);
            Bundle args = new Bundle();
            args.putBoolean("isLocalLock", true);
            lock.setArguments(args);
            // The content goes invisible so nothing shows behind the passcode; showMainContent
            // makes it visible again.
            setContentVisibility(false);
            lock.show(getFragmentManager(), LockScreenDialogFragment.class.getSimpleName());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so that getIntent and a later recreate see it, not the
        // launching one.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Lays out a vertical column (header bar, then the content frame) as the drawer's main view,
     * and a 280 dp white panel at the start edge as the drawer.
     */
    private void buildLayout() {
        drawerLayout = new DrawerLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        headerBar = new FrameLayout(this);
        headerBar.setVisibility(View.GONE);
        TextView subtitle = new TextView(this);
        headerBar.addView(subtitle);
        bannerBinding = new Banner(subtitle);
        column.addView(headerBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout = new FrameLayout(this);
        // The generated id lets fragments be added into contentLayout by id, as initContent and
        // openSettingsFragment do.
        contentLayout.setId(View.generateViewId());
        FrameLayout contentFrame = new FrameLayout(this); // the content, with the add button floating at its bottom end
        contentFrame.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the content frame all the height left under the header bar.
        column.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        drawerLayout.addView(column, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawerContent = new LinearLayout(this);
        drawerContent.setOrientation(LinearLayout.VERTICAL);
        drawerContent.setBackgroundColor(0xffffffff);
        DrawerLayout.LayoutParams drawerParams = new DrawerLayout.LayoutParams(AppUtils.dp(280), ViewGroup.LayoutParams.MATCH_PARENT);
        drawerParams.gravity = Gravity.START;
        drawerLayout.addView(drawerContent, drawerParams);
        headerLeftIcon = new ImageView(this);
        lockIcon = new ImageView(this);
        // The tag starts as "unlock"; onLockSwitchChanged flips it between "lock" and "unlock".
        lockIcon.setTag("unlock");
        actionButton = new ImageView(this);
        actionButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(v -> new unnamed.ActivityRunnable(this).run()); // the add button opens the new-message screen
        actionButton.setImageResource(com.pelbenix.messenger.R.drawable.ic_plus);
        // A 56 by 56 button pinned to the content frame's bottom end corner.
        contentFrame.addView(actionButton, unnamed.LayoutHelper.createFrame(56, 56, Gravity.BOTTOM | Gravity.END, 0, 0, 16, 16));
        searchButton = new ImageView(this); // the search over chats, contacts, public groups and messages, in the bar above the chat list
        searchButton.setVisibility(View.GONE);
        searchButton.setScaleType(ImageView.ScaleType.CENTER);
        searchButton.setImageResource(com.pelbenix.messenger.R.drawable.ic_search);
        searchButton.setOnClickListener(new SearchClickListener(this));
        contentFrame.addView(searchButton, unnamed.LayoutHelper.createFrame(56, 56, Gravity.TOP | Gravity.END, 0, 0, 0, 0));
        setContentView(drawerLayout);
    }

    /**
     * Checks account slots 0, 1 and 2 in order and returns true at the first logged-in one; false
     * means no account is usable.
     */
    private static boolean hasAccount() {
        for (int i = 0; i < 3; i++) {
            if (AccountSession.getInstance(i).isLoggedIn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no account, the drawer is locked closed and the registration fragment is added into the
     * content. Otherwise the registration and profile-form fragments are removed, the drawer and
     * search are enabled, and MainActivityInitTask builds the rest.
     */
    public void initContent(boolean afterLogin, boolean animate) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment register = fm.findFragmentByTag(RegisterActivity.class.getSimpleName());
        if (!hasAccount()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // The tag lookup keeps repeated calls from stacking a second registration screen.
            if (register == null) {
                addFragment(contentLayout.getId(), new RegisterActivity(), RegisterActivity.class.getSimpleName());
            }
            return;
        }
        if (register != null) {
            removeFragment(register);
        }
        removeFragment(fm.findFragmentByTag(InputFormFragment.class.getSimpleName())); // the new account's profile form, once it is sent
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        searchButton.setVisibility(View.VISIBLE);
        if (afterLogin) {
            // Only after a fresh login does accountId change to the selected slot; a normal start
            // keeps BaseActivity's account.
            accountId = AccountSession.getSelectedAccountIndex();
        }
        new MainActivityInitTask(this).run();
    }

    /**
     * Does nothing until an account exists. The checks are separate ifs, not else-ifs, so one
     * intent can trigger several of them, such as a chatRoomId extra on a SEND intent.
     */
    public void handleIntent(Intent intent) {
        if (intent == null || !hasAccount()) {
            return;
        }
        if (intent.hasExtra("chatRoomId")) {
            // Posted through runOnUiThread rather than run inline.
            AppUtils.runOnUiThread(new OpenChatRoomIntentTask(this, intent));
        }
        if (Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) { // content shared from another app: the share screen turns it into pending messages
            ShareFragment share = new ShareFragment();
            Bundle args = new Bundle();
            args.putString("action", intent.getAction());
            args.putString("type", intent.getType());
            // For a single SEND, the stream URI becomes "data" and falls back to the text when
            // there is no stream. A multiple SEND always takes the text here and puts the URIs in
            // "multiData". Example: a photo with text "hi" gives data = the photo URI and caption
            // "hi"; plain text "hi" gives data "hi" and no caption.
            Uri stream = Intent.ACTION_SEND.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_STREAM) : null;
            args.putString("data", stream != null ? stream.toString() : intent.getStringExtra(Intent.EXTRA_TEXT));
            if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) args.putSerializable("multiData", intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
            if (intent.hasExtra(Intent.EXTRA_STREAM)) args.putString("caption", intent.getStringExtra(Intent.EXTRA_TEXT));
            share.setArguments(args);
            share.intent = intent;
            addFragment(android.R.id.content, share, ShareFragment.TAG);
        }
        if ("ir.gap.openPlayer".equals(intent.getAction())) { // the music player's notification tapped
            showPlayer();
        }
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) { // one of the app's chat or join links: the resolver finds its chat (an invite's, the server joins), which then opens
            try {
                new ChatLinkResolver(intent.getData().toString(), new DownloadCallback() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onStatusChanged(Object item, String name, int code, String text, long value) {
                        // Each status change is passed to notifyEvent with this activity and the
                        // account; start and finish need no action.
                        AppUtils.notifyEvent(accountId, MainActivity.this, null, item, name, value, code, text);
                    }
                }).resolve(accountId);
            } catch (java.io.UnsupportedEncodingException e) {
                // An encoding failure is only logged, and the link is dropped.
                AppUtils.logException(e);
            }
        }
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    public void showActionButtons() {
        actionButton.setVisibility(View.VISIBLE);
    }

    public void hideActionButtons() {
        actionButton.setVisibility(View.GONE);
    }

    /**
     * Undoes the setContentVisibility(false) from onResume's lock and closes the drawer.
     */
    public void showMainContent() {
        setContentVisibility(true);
        closeDrawer();
    }

    public void setContentVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the content's layout space, so hiding it does not
        // trigger a relayout.
        contentLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        if (expanded) {
            drawerLayout.openDrawer(Gravity.START, animate);
        } else {
            drawerLayout.closeDrawer(Gravity.START, animate);
        }
    }

    public void onLockSwitchChanged(CompoundButton button, boolean locked) {
        lockIcon.setTag(locked ? "lock" : "unlock");
    }

    /**
     * The first call with a list creates the adapter, with the own name as its header. Later calls
     * only notify the adapter, so the header keeps the name read the first time.
     */
    public void setupRoomsList() {
        if (roomList == null) {
            return;
        }
        if (roomList.getAdapter() == null) {
            TextView header = new TextView(this); // the drawer's header: the own name; a tap opens the own photo gallery
            header.setText(ContactsController.getInstance(accountId).getDisplayName(AccountSession.getInstance(accountId).getUserId()));
            header.setPadding(AppUtils.dp(16), AppUtils.dp(24), AppUtils.dp(16), AppUtils.dp(24));
            header.setOnClickListener(v -> openGallery(AccountSession.getInstance(accountId).getUserId()));
            roomList.setAdapter(new DrawerMenuAdapter(accountId, this, header));
        } else {
            roomList.getAdapter().notifyDataSetChanged();
        }
    }

    public void refresh() {
        refreshUi(false, false);
    }

    public void postRefresh() {
        // Posting to the main handler lets any thread ask for a refresh; it runs after the current
        // main-thread work.
        SmsApp.mainHandler.post(this::refresh);
    }

    public void refreshUi(boolean recreate, boolean animate) {
        // recreate rebuilds the whole activity, so the list and view refresh below are skipped.
        if (recreate) {
            restartActivity();
            return;
        }
        setupRoomsList();
        if (controller != null && controller.getView() != null) {
            controller.getView().invalidate();
        }
    }

    public void restartActivity() {
        recreate();
    }

    public void updateHeaderBar(int state) {
        headerInflated = state != 0;
        headerBar.setVisibility(headerInflated ? View.VISIBLE : View.GONE);
    }

    public void showPlayer() { // the bar naming the audio that plays
        // Shows the file name of the message VoiceMessagePlayer currently holds, then shows the
        // bar.
        bannerBinding.subtitleText.setText(unnamed.VoiceMessagePlayer.getInstance().getCurrentMessage().fileModel.getFilename());
        updateHeaderBar(1);
    }

    public void showHideComposeFragment(long chatroomId, String identifier, boolean show) {
        // Only opening is handled; show false does nothing.
        if (!show) {
            return;
        }
        // Builds an intent shaped like a launch intent with a chatRoomId, and runs
        // OpenChatRoomIntentTask on it directly instead of posting it.
        Intent intent = new Intent();
        intent.putExtra("chatRoomId", chatroomId);
        intent.putExtra("identifier", identifier);
        intent.putExtra("forward", show);
        new OpenChatRoomIntentTask(this, intent).run();
    }

    public void showHideComposeFragment(int chatroomId, Integer userId, boolean show) {
        // Example: (0, 42, true) looks up the chatroom ChatroomManager finds for user 42 and opens
        // its id; (7, x, true) opens chat 7 without a lookup.
        long id = chatroomId != 0 ? chatroomId : ChatroomManager.getInstance(accountId).findChatroomByUserId(userId).id;
        showHideComposeFragment(id, null, show);
    }

    public void openEmptyShareFragment(ArrayList<Uri> uris, String text, boolean forward) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        // Arguments are keyed by the Intent extra names, unlike the "action"/"data" keys
        // handleIntent uses for the same fragment.
        if (uris != null) {
            args.putParcelableArrayList(Intent.EXTRA_STREAM, uris);
        }
        if (text != null) {
            args.putString(Intent.EXTRA_TEXT, text);
        }
        args.putBoolean("forward", forward);
        fragment.setArguments(args);
        addFragment(android.R.id.content, fragment, ShareFragment.class.getSimpleName());
    }

    /** Hands a user picked from a list to whoever waits for a pick, as a contact row's tap does. */
    public void selectUser(int userId) {
        if (drawerListener != null) {
            drawerListener.onDialogSelected(userId);
        }
    }

    /** Opens a user's profile over the current screen. */
    public void openProfile(String userId) {
        // userId must be a decimal number, since Integer.parseInt throws NumberFormatException
        // otherwise.
        addFragment(android.R.id.content, unnamed.ChatState.newInstance(2, Integer.parseInt(userId)), unnamed.ChatState.TAG);
    }

    public void openLiveStream(long chatroomId) {
        Intent intent = new Intent(this, LiveStreamActivity.class);
        // The receiving activity reads the key "chatroomID" with this exact casing.
        intent.putExtra("chatroomID", chatroomId);
        intent.putExtra("currentAccount", accountId);
        startActivity(intent);
    }

    public void openSettingsFragment(int account) {
        InputFormFragment fragment = new InputFormFragment();
        Bundle args = new Bundle();
        args.putInt("currentAccount", account);
        fragment.setArguments(args);
        // Added into contentLayout under this tag, which is the fragment initContent removes by
        // tag.
        addFragment(contentLayout.getId(), fragment, InputFormFragment.class.getSimpleName());
    }

    /** A user's photo gallery; the own one can add and edit photos. */
    public void openGallery(int userId) {
        closeDrawer();
        MediaPickerFragment fragment = new MediaPickerFragment();
        Bundle args = new Bundle();
        args.putInt("user_id", userId);
        fragment.setArguments(args);
        addFragment(android.R.id.content, fragment, MediaPickerFragment.TAG);
    }

    public void openUserInfoFragment(long userId) {
        MediaPagerFragment fragment = new MediaPagerFragment();
        Bundle args = new Bundle();
        // The long id is narrowed to int for the "userId" argument.
        args.putInt("userId", (int) userId);
        fragment.setArguments(args);
        addFragment(android.R.id.content, fragment, MediaPagerFragment.class.getSimpleName());
    }

    public void openStickerFragment(boolean editMode) {
        // The same entry point serves two screens: false opens a web page, true opens the sticker
        // picker with editMode set.
        if (!editMode) { // the market of services
            openMarketFragment(unnamed.ApiConfig.baseUrl + "/web/services", unnamed.LocaleHelper.getString(com.pelbenix.messenger.R.string.drawer_services));
            return;
        }
        StickerPickerFragment fragment = new StickerPickerFragment();
        Bundle args = new Bundle();
        args.putBoolean("editMode", editMode);
        fragment.setArguments(args);
        addFragment(android.R.id.content, fragment, StickerPickerFragment.class.getSimpleName());
    }

    public void openMarketFragment(String url, String title) {
        unnamed.MarketFragment fragment = new unnamed.MarketFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        addFragment(android.R.id.content, fragment, unnamed.MarketFragment.TAG);
    }

    public void openServiceFragment(long serviceId) {
        // A service is opened as the chat with that id.
        showHideComposeFragment(serviceId, null, true);
    }

    public void requestCameraPermission(Bundle extras) {
        // extras are stored before the check so that onRequestPermissionsResult can run the scan
        // once the camera is granted; if it is already granted, it runs now.
        pendingScan = extras;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            return;
        }
        new OpenFragmentRunnable(this, extras).run();
    }

    public void openMarketPage() {
        try {
            // The market: scheme needs an installed store app. If startActivity fails for any
            // reason, the catch opens the store's web page for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void switchAccount(Integer account, Intent intent) {
        // The index is stored before recreate so the new instance starts on that account. An
        // intent passed in becomes getIntent, and the new onCreate handles it through
        // handleIntent.
        accountId = account;
        AccountSession.setSelectedAccountIndex(account);
        if (intent != null) {
            setIntent(intent);
        }
        restartActivity();
    }

    public void requestCallPermissions(CallRequest request) {
        // Held so the call can start after the microphone prompt; with the permission already
        // granted, it starts now.
        pendingCall = request;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, CALL_PERMISSION_REQUEST);
            return;
        }
        startCall(request);
    }

    public void requestLocationForCall(PhoneCallRequest request) {
        pendingLocationCall = request;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without location permission, the call starts at once without coordinates; no prompt
            // is shown.
            startVoiceCall(request, null, null);
            return;
        }
        if (locationManager == null) {
            locationManager = new LocationHelper(this, false);
        }
        // Starts the helper with this activity and the value 5.
        locationManager.start(this, 5);
    }

    public void startVoiceCall(PhoneCallRequest request, String latitude, String longitude) {
        Intent intent = new Intent(this, com.pelbenix.messenger.call.activity.SipCallActivity.class);
        intent.putExtra("currentAccount", accountId);
        intent.putExtra("CallToNumber", request.phone);
        intent.putExtra("CallFromNumber", request.mobile);
        // Coordinates are added only when a latitude is given; longitude is sent along with it
        // unchecked.
        if (latitude != null) {
            intent.putExtra("lat", latitude);
            intent.putExtra("long", longitude);
        }
        unnamed.PrefsManager.getInstance().put("CALL_START_TIME", unnamed.ServerClock.getInstance().now()); // the call screen's 20 s cap counts from here
        startActivity(intent);
    }

    private void startCall(CallRequest request) {
        // Calls to an app user carry the user id and video flag; startVoiceCall instead carries a
        // phone number pair and optional location.
        Intent intent = new Intent(this, com.pelbenix.messenger.call.activity.SipCallActivity.class);
        intent.putExtra("currentAccount", accountId);
        intent.putExtra("CallToNumber", request.number);
        intent.putExtra("currentUserId", request.userId);
        intent.putExtra("isVideo", request.isVideo);
        unnamed.PrefsManager.getInstance().put("CALL_START_TIME", unnamed.ServerClock.getInstance().now()); // the call screen's 20 s cap counts from here
        startActivity(intent);
    }

    /**
     * A dialog opened for a result (such as the number sheet of the login slides) reports its code
     * here; the fragments on screen receive it as an activity result.
     */
    public void onDialogResult(int requestCode, Intent data) {
        // Every fragment directly in the support manager gets the code with RESULT_OK, and each
        // one decides by requestCode whether it applies. Fragments nested as children are not
        // reached.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, RESULT_OK, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the dialog was interrupted, which counts as not granted.
        if (requestCode == CALL_PERMISSION_REQUEST && pendingCall != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCall(pendingCall);
        }
        // pendingCall is dropped after any permission result, while pendingScan is dropped only
        // after the camera result.
        pendingCall = null;
        if (requestCode == CAMERA_PERMISSION_REQUEST && pendingScan != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new OpenFragmentRunnable(this, pendingScan).run();
        }
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            pendingScan = null;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
            return;
        }
        // as DialogsFragment.onBackPressed: the chat on top hands back to a screen opened over it (its profile, the photo viewer), which closes alone
        FragmentManager fm = getSupportFragmentManager();
        // The chat fragment is looked up only when the top back-stack entry is named
        // "COMPOSE_TAG".
        Fragment chat = fm.getBackStackEntryCount() > 0 && "COMPOSE_TAG".equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName()) ? fm.findFragmentByTag("COMPOSE_TAG") : null;
        if (chat != null && chat.getChildFragmentManager().getBackStackEntryCount() > 0) {
            Fragment child = chat.getChildFragmentManager().findFragmentById(com.pelbenix.messenger.R.id.fl_profile_fragment_stub);
            if (child instanceof unnamed.ChatState && child.getChildFragmentManager().getBackStackEntryCount() > 0) ((unnamed.ChatState) child).handleBack();
            else if (child instanceof unnamed.MediaViewerFragment) ((unnamed.MediaViewerFragment) child).goBack();
            else chat.getChildFragmentManager().popBackStack();
            return;
        }
        // With no drawer and no screen inside a chat, the default back handling runs.
        super.onBackPressed();
    }
}
