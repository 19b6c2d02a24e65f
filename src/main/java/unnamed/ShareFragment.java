/*
 * Shows a chooser for sending shared content into chats. It turns the share arguments into pending
 * messages, lists chats and contacts in a tabbed pager with search, and forwards to the picks.
 * onCreate reads the arguments and onCreateView binds and themes the views. onViewCreated builds
 * the tabs, wires search and fills SmsApp.pendingMessages through the add*Message builders.
 * addSelection records each picked chat or contact and calls forwardSelectedChats, which opens one
 * compose screen or closes the chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.materialSearchView.MaterialSearchView;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.view.MainViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class ShareFragment extends BaseFragment {
    public static final String TAG = ShareFragment.class.getSimpleName();

    /**
     * Set in onAttach and used by onDestroy, onViewCreated, handleBack and forwardSelectedChats
     * without a null check, so the fragment must be attached to a MainActivity.
     */
    public MainActivity activity;

    /**
     * Share arguments copied in onCreate; type is also rewritten for each item while a multiple
     * share is processed.
     */
    public String action, type, data, caption;
    public boolean showConfirm;
    /**
     * Current search text, reset to empty when search closes and passed on to the visible
     * DialogsFragment.
     */
    public String searchQuery = "";
    /**
     * Items of a multiple share; each may be a Uri or any object whose toString parses as one.
     */
    public ArrayList<Parcelable> multiData;

    /**
     * Picked chat ids and contact user ids, created in onViewCreated and read by
     * forwardSelectedChats.
     */
    public ArrayList<Long> selectedChatIds;
    public ArrayList<Integer> selectedContactIds;

    // UI BINDINGS
    public RelativeLayout searchContainer;
    public TextView titleView;
    public MaterialSearchView searchView;
    public RelativeLayout rootContainer;
    public KeyboardHelper keyboardHelper;
    public View closeButton;
    public LinearLayout toolbarContainer;
    public View divider;
    public MainViewPager viewPager;
    public SmartTabLayout tabLayout;
    public TextView subtitleView;
    public MainPagerAdapter pagerAdapter;
    public LinearLayout tabContainer;
    /**
     * Gates the avatar view in onCreateView and supplies EXTRA_STREAM to addAudioMessage, which
     * reads it without a null check.
     */
    public Intent intent;

    public ShareFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity is cast to MainActivity, so a different host activity raises
        // ClassCastException.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys absent from the bundle leave data, multiData and caption null, while showConfirm
        // defaults to false and action and type to null.
        if (getArguments() != null) {
            Bundle args = getArguments();
            showConfirm = args.getBoolean("showConfirm");
            action = args.getString("action");
            type = args.getString("type");
            if (args.containsKey("data")) {
                data = args.getString("data");
            }
            if (args.containsKey("multiData")) {
                multiData = (ArrayList<Parcelable>) args.getSerializable("multiData");
            }
            if (args.containsKey("caption")) {
                caption = args.getString("caption");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the views so onPause can hide the soft keyboard for the search view.
        keyboardHelper = new KeyboardHelper(activity);

        WallpaperFragmentBinding binding = DataBindingUtil.inflate(inflater, 2131558546, container, false);

        searchView = binding.searchView;
        searchContainer = binding.secondRelativeLayout;
        titleView = binding.secondTextView;
        subtitleView = binding.thirdTextView;
        toolbarContainer = binding.firstLinearLayout;
        divider = binding.view;
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        tabContainer = binding.secondLinearLayout;
        rootContainer = binding.firstRelativeLayout;
        closeButton = binding.firstImageView;

        binding.textView.setTypeface(FontManager.getTypeface(4));

        // SRC_IN tinting makes the icon shapes take the theme's toolbar icon color.
        binding.firstImageView.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
        binding.secondImageView.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
        binding.thirdTextView.setTextColor(ThemeColors.getColor("toolbarTitle"));
        binding.tabLayout.setSelectedIndicatorColors(ThemeColors.getColor("toolbarIcon"));

        binding.textView.setOnClickListener(new ShareForwardClickListener(this));

        AccountSettings.getInstance(accountId);
        // When any account is enabled, the second image view and the avatar view are hidden.
        if (AccountSettings.hasAnyEnabledAccount()) {
            binding.secondImageView.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.GONE);
        }
        binding.secondImageView.setOnClickListener(new DelegatingClickListener(this));
        AccountSettings.getInstance(accountId);
        // The current user's avatar appears only when no account is enabled, more than one session
        // is logged in and the intent has an action. It loads with Glide as a circle, and a text
        // drawable in the user's avatar color serves as the placeholder.
        if (!AccountSettings.hasAnyEnabledAccount() && AccountSession.countLoggedIn() > 1) {
            if (intent != null && intent.getAction() != null) {
                binding.imageView.setVisibility(View.VISIBLE);
                // Shifts the title 30dp to make room for the avatar.
                binding.thirdTextView.setPadding(AppUtils.dp(30.0f), 0, 0, 0);

                TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
                builder.typeface = FontManager.getTypeface(3);
                TextDrawable drawable = builder.build(AppUtils.buildPhotoUrl(ContactsController.getInstance(accountId)
                                .getContact(AccountSession.getInstance(accountId).getUserId()).getAvatarPath(accountId)),
                        Color.parseColor(AppUtils.getAvatarColor(0, AccountSession.getInstance(accountId).getUserId())));
                com.bumptech.glide.Glide.with(SmsApp.appContext).load(ContactsController.getInstance(accountId).getCurrentUser().getAvatarUrl(accountId)).placeholder(drawable).circleCrop().into(binding.imageView);
                binding.imageView.setOnClickListener(new ShareAvatarClickListener(this));
            }
        }
        binding.secondImageView.setOnClickListener(new PresenterClickListener(this));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection lists are null if the view was never created, hence the checks. Clearing
        // the activity intent makes later getIntent calls return null.
        if (selectedChatIds != null) {
            selectedChatIds.clear();
        }
        if (selectedContactIds != null) {
            selectedContactIds.clear();
        }
        activity.setIntent(null);
    }

    @Override
    public void onPause() {
        // Hides the keyboard for the search view before the fragment pauses.
        keyboardHelper.setKeyboardVisible(searchView, false);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception while reading the shared content is logged and the pending messages are
        // discarded, so a bad item does not leave a partial share.
        try {
            // setupTabs creates pagerAdapter, which the search callbacks and refreshSearchResults
            // read.
            setupTabs();

            // Fresh empty selections are made each time the view is created; addSelection and
            // forwardSelectedChats depend on them.
            selectedChatIds = new ArrayList<>();
            selectedContactIds = new ArrayList<>();

            // While search is shown, paging is disabled and the tabs are hidden. Closing
            // re-enables both and the close button, resets the query and refreshes the current
            // page with empty text.
            searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
                @Override
                public void onSearchViewShown() {
                    viewPager.setPagingEnabled(false);
                    tabLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSearchViewClosed() {
                    closeButton.setEnabled(true);
                    searchQuery = "";
                    viewPager.setPagingEnabled(true);
                    tabLayout.setVisibility(View.VISIBLE);
                    refreshSearchResults(ShareFragment.this);
                }
            });

            // A submit and every text change both store the query and refresh the current page at
            // once; suggestion events are ignored.
            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchQuery = query;
                    refreshSearchResults(ShareFragment.this);
                    return true;
                }

                @Override
                public void onSuggestionClick(String query) {
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    searchQuery = query;
                    refreshSearchResults(ShareFragment.this);
                    return true;
                }

                @Override
                public void onSuggestionsHidden() {
                }
            });

            this.titleView.setTypeface(FontManager.getTypeface(3));
            AppUtils.setTextViewTint(this.titleView, ThemeColors.getColor("primaryColor"), 0, 0);
            this.titleView.setTextColor(ThemeColors.getColor("badgeText"));

            this.searchContainer.setVisibility(View.GONE);
            if (Intent.ACTION_SEND.equals(action)) {
                // Handle a single shared item
                SmsApp.pendingMessages.clear();
                // Goes to addImageMessage when the MIME type starts with image/ or data ends in
                // .jpg in any case; for example, type application/octet-stream with data photo.JPG
                // is sent as an image. A null type throws NullPointerException, which the catch
                // below handles by emptying pendingMessages.
                if (!type.startsWith("image/") && (TextUtils.isEmpty(data) || !data.toLowerCase().endsWith(".jpg"))) {
                    if (type.startsWith("video/")) {
                        addVideoMessage(Uri.parse(Uri.decode(data)));
                    } else if (type.startsWith("audio/")) {
                        addAudioMessage(Uri.parse(Uri.decode(data)));
                    } else if (type.equals("text/x-vcard")) {
                        addFileMessage(Uri.parse(Uri.decode(data)));
                    } else if (type.startsWith("text/")) {
                        // Plain text becomes a msgText message whose body is data; with null data
                        // nothing is queued.
                        if (data != null) {
                            MessageModel message = new MessageModel();
                            message.updateMsgType("msgText");
                            message.type = 2;
                            message.from.id = AccountSession.getInstance(accountId).getUserId();
                            message.setMsgData(data);
                            SmsApp.pendingMessages.add(message);
                        }
                    } else {
                        addFileMessage(Uri.parse(Uri.decode(data)));
                    }
                } else {
                    addImageMessage(Uri.parse(Uri.decode(data)));
                }

            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                // Handle multiple shared items
                SmsApp.pendingMessages.clear();
                // sharedType keeps the declared type because the type field is rewritten for each
                // item.
                final String sharedType = type;
                for (int i = 0; i < this.multiData.size(); ++i) {
                    Object o = this.multiData.get(i);
                    // convert Object to Uri if not already
                    Uri uri = o instanceof Uri ? (Uri) o : Uri.parse(o.toString());

                    if (uri == null) continue;

                    String extensionMimeType = null;
                    String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    if (extension != null)
                        extensionMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                    type = sharedType;
                    if (TextUtils.isEmpty(type))
                        type = extensionMimeType;
                    else if (!TextUtils.isEmpty(extensionMimeType) && !type.equalsIgnoreCase(extensionMimeType))
                        type = extensionMimeType;

                    // A Uri without a resolvable file path is copied into the cache. An image is
                    // decoded by decodeScaledBitmap with 720 by 720 bounds and saved, then its
                    // bitmap is recycled; any other type is copied as is.
                    String path = AppUtils.getFilePathFromUri(uri);
                    if (path == null) {
                        if (type != null && type.startsWith("image/")) {
                            Bitmap bitmap = AppUtils.decodeScaledBitmap(null, uri, 720.0f, 720.0f, true, false);
                            if (bitmap != null) {
                                path = AppUtils.saveBitmapToCache(bitmap);
                                bitmap.recycle();
                            }
                        } else {
                            path = AppUtils.copyUriToCache(uri);
                        }
                    }
                    Uri fileUri = Uri.parse("file://" + path);

                    if (type.startsWith("image/")) {
                        addImageMessage(fileUri);
                    } else if (type.startsWith("video/")) {
                        addVideoMessage(fileUri);
                    } else if (type.startsWith("audio/")) {
                        // Audio keeps the original item Uri as contentUri alongside the cached
                        // file Uri.
                        addAudioMessageWithStream(fileUri, uri);
                    } else {
                        addFileMessage(fileUri);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to read shared content", e);
            SmsApp.pendingMessages.clear();
        }
        // The close listener and the intent reset run even when reading the share failed.
        closeButton.setOnClickListener(new ShareCloseClickListener(this));

        activity.setIntent(null);
    }

    /**
     * Only a DialogsFragment current page receives the query; any other page is left unchanged.
     * pagerAdapter must already exist, so this needs setupTabs first.
     */
    public static void refreshSearchResults(ShareFragment fragment) {
        BaseFragment fragment2 = fragment.pagerAdapter.currentFragment;

        if (fragment2 instanceof DialogsFragment) {
            ((DialogsFragment) fragment2).onSearchTextChanged(fragment.searchQuery);
        }
    }

    /**
     * Queues a msgImage from the current user with the Uri string and caption; it sets type 2,
     * like every builder here.
     */
    public final void addImageMessage(Uri uri) {
        MessageModel message = new MessageModel();
        message.updateMsgType("msgImage");
        message.uri = uri.toString();
        message.type = 2;
        message.from.id = AccountSession.getInstance(accountId).getUserId();
        message.setDescription(this.caption);
        SmsApp.pendingMessages.add(message);
    }

    /**
     * Back is handled in three steps. An open PublicSearchFragment tagged SEARCH_TAG closes its
     * search; otherwise an open search view closes and the DialogsFragment filter is reset;
     * otherwise the activity pops its back stack immediately.
     */
    public void handleBack() {
        if (getChildFragmentManager().findFragmentByTag("SEARCH_TAG") instanceof PublicSearchFragment) {
            PublicSearchFragment fragment = (PublicSearchFragment) getChildFragmentManager().findFragmentByTag("SEARCH_TAG");
            if (fragment != null) {
                fragment.closeSearch();
            }
        } else if (this.searchView.searchOpen) {
            this.searchView.close();
            this.searchQuery = "";
            BaseFragment currentFragment = this.pagerAdapter.currentFragment;
            if (currentFragment instanceof DialogsFragment) {
                ((DialogsFragment) currentFragment).onSearchTextChanged("");
            }
        } else {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Picks the message kind from the Uri path's extension, ignoring case: .ogg gives msgVoice,
     * .m4a msgFile and anything else msgAudio. The stored path falls back to uri.getPath() when no
     * file path resolves, and contentUri comes from the intent's EXTRA_STREAM extra.
     */
    public void addAudioMessage(Uri uri) {
        if (uri == null) {
            return;
        } else {
            MessageModel message = new MessageModel();
            message.type = 2;
            message.uri = AppUtils.getFilePathFromUri(uri);
            if (message.uri == null) {
                message.uri = uri.getPath();
            }
            if (uri.getPath().toLowerCase().endsWith(".ogg")) {
                message.updateMsgType("msgVoice");
            } else if (uri.getPath().toLowerCase().endsWith(".m4a")) {
                message.updateMsgType("msgFile");
            } else {
                message.updateMsgType("msgAudio");
            }
            message.from.id = AccountSession.getInstance(accountId).getUserId();
            message.setDescription(this.caption);
            message.contentUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            SmsApp.pendingMessages.add(message);
        }
    }

    /**
     * Same as addAudioMessage, except the caller supplies contentUri; the multiple-share path
     * passes the original item Uri while uri points at the cached file.
     */
    public void addAudioMessageWithStream(Uri uri, Uri contentUri) {
        if (uri == null) {
            return;
        } else {
            MessageModel message = new MessageModel();
            message.type = 2;
            message.uri = AppUtils.getFilePathFromUri(uri);
            if (message.uri == null) {
                message.uri = uri.getPath();
            }
            if (uri.getPath().toLowerCase().endsWith(".ogg")) {
                message.updateMsgType("msgVoice");
            } else if (uri.getPath().toLowerCase().endsWith(".m4a")) {
                message.updateMsgType("msgFile");
            } else {
                message.updateMsgType("msgAudio");
            }
            message.from.id = AccountSession.getInstance(accountId).getUserId();
            message.setDescription(this.caption);
            message.contentUri = contentUri;
            SmsApp.pendingMessages.add(message);
        }
    }

    /**
     * Queues a msgFile from the current user with the caption. Only an exception from
     * getFilePathFromUri switches to uri.getPath(); a null result is stored as is.
     */
    public void addFileMessage(Uri uri) {
        String entryTrace = "handleSendFile: uri(1)= " + uri;
        if (uri == null)
            return;
        MessageModel message = new MessageModel();
        message.type = 2;
        message.updateMsgType("msgFile");
        try {
            message.uri = AppUtils.getFilePathFromUri(uri);
        } catch (Exception e) {
            message.uri = uri.getPath();
        }
        String exitTrace = "handleSendFile: uri(2)= " + uri;
        message.from.id = AccountSession.getInstance(accountId).getUserId();
        message.setDescription(this.caption);
        SmsApp.pendingMessages.add(message);
    }

    /**
     * Queues a msgVideo with the same path fallback as addFileMessage.
     */
    public void addVideoMessage(Uri uri) {
        if (uri == null) {
            return;
        } else {
            MessageModel message = new MessageModel();
            message.type = 2;
            try {
                message.uri = AppUtils.getFilePathFromUri(uri);
            } catch (Exception e) {
                message.uri = uri.getPath();
            }
            message.updateMsgType("msgVideo");
            message.from.id = AccountSession.getInstance(accountId).getUserId();
            message.setDescription(this.caption);
            SmsApp.pendingMessages.add(message);
        }
    }

    /**
     * Colors the containers, builds pagerAdapter from the child fragment manager and links it to
     * the pager and tab strip; it must run before anything reads pagerAdapter.
     */
    public final void setupTabs() {
        this.rootContainer.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        this.toolbarContainer.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        this.tabContainer.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        this.searchContainer.setBackgroundColor(ThemeColors.getColor("differentBackground"));
        this.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
        pagerAdapter = new MainPagerAdapter(accountId, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Keeps two pages alive on each side of the current one. It starts on page 0 for
        // right-to-left locales and on the last page otherwise, for example index 2 of three
        // pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(LocaleHelper.getInstance().isRtl ? 0 : (pagerAdapter.getCount() - 1));
        tabLayout.setCustomTabView(new TabViewFactory(this));

        AccountSettings.getInstance(accountId);
        // The tabs are hidden when any account is enabled, but the pager is still attached to the
        // tab layout below.
        if (AccountSettings.hasAnyEnabledAccount())
            tabContainer.setVisibility(View.GONE);
        tabLayout.setViewPager(viewPager);
        subtitleView.setText(LocaleHelper.getString(2131821964));
        tabLayout.setOnTabClickListener(new ShareTabClickListener(this));
        // On selection the pager moves to the page with animation and the subtitle names the page;
        // a ChatListFragment page also refreshes its adapter.
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                viewPager.setCurrentItem(position, true);

                if (pagerAdapter.getItem(position) instanceof DialogsFragment) {
                    subtitleView.setText(LocaleHelper.getString(2131821968));
                } else if (pagerAdapter.getItem(position) instanceof ChatListFragment) {
                    subtitleView.setText(LocaleHelper.getString(2131821964));

                    ((ChatListFragment) pagerAdapter.getItem(position)).refreshAdapter();
                }
            }
        });

    }

    /**
     * Puts a PublicSearchFragment with searchType 100 into empty_container under tag SEARCH_TAG
     * and on the back stack, where handleBack looks it up by that tag. commitAllowingStateLoss
     * lets it commit after state is saved, and the transaction can then be lost on restore.
     */
    public void showSearchFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        PublicSearchFragment fragment = new PublicSearchFragment();
        Bundle args = new Bundle();
        args.putInt("searchType", 100);
        fragment.setArguments(args);
        ft
                .replace(R.id.empty_container, fragment, "SEARCH_TAG")
                .addToBackStack("SEARCH_TAG")
                .commitAllowingStateLoss();
    }

    /**
     * Does nothing when there are no picks. Otherwise it pops this fragment and maps chat ids to
     * chatrooms. Exactly one target opens its compose screen, while two or more, such as one chat
     * plus one contact, clear the activity intent and run handleBack.
     */
    public void forwardSelectedChats() {

        if (selectedChatIds.size() > 0 || selectedContactIds.size() > 0) {
            activity.getSupportFragmentManager().popBackStack();
            ArrayList<ChatroomModel> tmpChatrooms = new ArrayList<>();
            for (int i = 0; i < selectedChatIds.size(); i++) {
                tmpChatrooms.add(
                        ChatroomManager.getInstance(accountId).getChatroom(selectedChatIds.get(i))
                );
            }
            //navigate to chat if only one
            if ((tmpChatrooms.size() == 1 && selectedContactIds.size() == 0) ||
                    (selectedContactIds.size() == 1 && selectedChatIds.size() == 0)) {
                if (tmpChatrooms.size() == 1 && selectedContactIds.size() == 0) {
                    // The single chat is marked visited at its last visit id before its compose
                    // screen opens with its id and identifier.
                    ChatroomManager.getInstance(accountId).setLastVisit(tmpChatrooms.get(0).id, 0, tmpChatrooms.get(0).state.lastVisitId, 0);
                    activity.showHideComposeFragment(tmpChatrooms.get(0).id, tmpChatrooms.get(0).identifier, true);
                } else if (selectedContactIds.size() == 1 && selectedChatIds.size() == 0) {
                    // A contact's chatroom is marked visited only when its id is positive; compose
                    // then opens with chat id 0 and the contact's user id.
                    ChatroomModel tmpChatroom = ChatroomManager.getInstance(accountId).findChatroomByUserId(selectedContactIds.get(0));
                    if (tmpChatroom.id > 0) {
                        ChatroomManager.getInstance(accountId).setLastVisit(tmpChatroom.id, 0, tmpChatroom.state.lastVisitId, 0);
                    }
                    activity.showHideComposeFragment(0, selectedContactIds.get(0), true);
                }
            } else {
                activity.setIntent(null);
                handleBack();
            }
        }


    }

    /**
     * A positive chatId records a chat, otherwise userId records a contact, and forwarding runs at
     * once. Since onViewCreated starts both lists empty, the first call has exactly one target and
     * opens it.
     */
    public void addSelection(long chatId, int userId) {
        if (chatId > 0)
            selectedChatIds.add(chatId);
        else
            selectedContactIds.add(userId);
        forwardSelectedChats();
    }
}
