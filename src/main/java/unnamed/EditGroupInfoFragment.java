/*
 * Lets a user edit a chatroom's name, description, avatar and category in a list of rows, and
 * opens child screens for access, tags, admins and limits. Each edit sets a change flag. While any
 * flag is set, the save item is visible. Saving puts the changed fields and the chatroom id into
 * pendingChanges, passes them to a new GroupUpdateRequest and starts the progress animation.
 * Event-bus handlers then clear each confirmed flag and lower changeCount. Once only the id entry
 * is left, cancelEdit stops the progress and goes back. Child screens sit in a FrameLayout
 * container, and back handling closes them first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.components.ContextProgressView;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditGroupInfoFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Save item with id 1 in the action bar. It stays hidden until a change flag is set, and while
     * saving its content view cross-fades with progressView.
     */
    public ActionBarMenuItem menuItem;
    public ContextProgressView progressView;
    /**
     * The current cross-fade. Each animateProgress call replaces it, and its own listener nulls it
     * when it is cancelled.
     */
    public AnimatorSet animator;
    /**
     * Working copies taken from the current chatroom in onCreate. updatedAvatarPath holds the
     * camera file from takePhoto, which is later previewed and sent as updateAvatar.
     */
    public String groupName, description, chatroomAvatar,updatedAvatarPath;
    /**
     * categoryId is the picked service category, sent as category_id. argCategoryId comes from the
     * CatId argument and stays -1 when that argument is absent.
     */
    public int categoryId, argCategoryId = -1;
    /**
     * Fields of the last save, keyed by the names sent in the request. It stays null until
     * saveChanges runs, and cancelEdit reads null as no request in flight.
     */
    public Map<String, String> pendingChanges;
    /**
     * Number of entries in pendingChanges still awaiting confirmation, the id entry included. Each
     * confirming event lowers it by one, so a value of 1 means every edit has been confirmed.
     */
    public int changeCount;
    /**
     * saving is true from animateProgress(true) until animateProgress(false), and while it is true
     * hasChanges reports false. When pendingEdit is true, handleBackPress leaves without the
     * discard dialog.
     */
    public boolean pendingEdit, saving;
    /**
     * Adapter positions assigned by rebuildRows. A row the current chatroom doesn't show is -1, so
     * rows that may be absent are checked against -1 before notifyItemChanged.
     */
    public int rowCount, infoRow, membersRow, nameRow, categoryRow, typeRow,
            tagsRow, accessRow, adminsRow, hashtagsRow, footerRow, removeRow
            ,headerRow,linkRow,limitRow;
    /**
     * Remove-group dialog. It is dismissed and cleared when the group is removed, or when an error
     * matching the manager's lastIdentifier arrives.
     */
    public AlertDialog removeGroupDialog;
    public EditGroupInfoAdapter adapter;
    public EditGroupInfoBinding binding;
    /**
     * Host view for child screens under R.id.container. onDestroyView nulls it, so onViewCreated
     * builds a new one for each view.
     */
    public FrameLayout container;
    public ActionDialog dialog;
    /**
     * Read from the EditType argument, or -1 when arguments exist but lack it. The values 2 and 3
     * also read the category and hashtag arguments.
     */
    public int editType;
    /**
     * One flag per edited field. Any true flag makes the save item visible and counts as unsaved
     * changes.
     */
    public boolean avatarChanged, nameChanged, categoryChanged,
            descriptionChanged, avatarRemoved;
    public String categoryName, hashtagName;

    /**
     * Action bar clicks: -1 is the back arrow and 1 is the save item created in onViewCreated.
     */
    public ActionBar.ActionBarMenuOnItemClick actionBarListener = new ActionBar.ActionBarMenuOnItemClick() {
        @Override
        public void onItemClick(int id) {
            AppUtils.hideKeyboard(getActivity());
            // Back with unsaved edits asks before discarding them; otherwise it follows
            // handleBackPress.
            if (id == -1) {
                if (hasChanges()) {
                    showDiscardDialog();
                } else {
                    handleBackPress();
                }
            } else if (id == 1) {
                // Saves only when the trimmed name is non-empty and something changed. A blank
                // name does nothing, and so does a second tap while saving, because hasChanges is
                // false then.
                if (hasValidName() && hasChanges()) {
                    saveChanges();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                2131558541,
                container,
                false
        );
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them, editType keeps its default of 0 and argCategoryId
        // stays -1.
        if (getArguments() != null){
            editType = getArguments().getInt("EditType",-1);
            if (editType == 3
                    || editType == 2){
                argCategoryId = getArguments().getInt("CatId",-1);
                categoryName = getArguments().getString("CategoryName");
                hashtagName = getArguments().getString("HashtagName");
            }
        }
        // Registration with the image loader is guarded by isRegistered and undone in onDestroy.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
        // Seeds the working copies from the chatroom this account's manager currently holds.
        groupName = getChatroom().getName(accountId);
        description = getChatroom().description;
        chatroomAvatar = getChatroom().getAvatar(accountId);
        // The adapter is created before the view exists, because rebuildRows in onViewCreated
        // notifies it.
        adapter = new EditGroupInfoAdapter(
                accountId,
                this,
                adapterListener
        );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ThemeColors.getColor("differentBackground"));
        createActionBar(getActivity());
        binding.constraintLayout.addView(actionBar);
        // Menu item id 1 matches the save branch of actionBarListener.
        menuItem = actionBar.createMenu().addItem(1, 2131231382, AppUtils.dp(56.0F));
        // The progress view starts invisible, fully transparent and at 0.1 scale, which is the
        // state animateProgress(true) grows it from.
        progressView = new ContextProgressView(getActivity(), 1);
        progressView.setAlpha(0.0F);
        progressView.setScaleX(0.1F);
        progressView.setScaleY(0.1F);
        progressView.setVisibility(View.INVISIBLE);
        menuItem.addView(progressView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -1.0F));
        menuItem.setContentDescription(LocaleHelper.getString(2131820613));
        // Hidden until updateMenuVisibility sees a change flag.
        menuItem.setVisibility(View.GONE);
        actionBar.setActionBarMenuOnItemClick(actionBarListener);
        actionBar.setTitle(LocaleHelper.getString(2131821600));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        // Child screens need a view with R.id.container. It is created once per view, and the
        // index check keeps it from being added to the layout twice.
        if (container == null) {
            container = new FrameLayout(getActivity());
            container.setLayoutParams(LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.setId(R.id.container);
        }
        if (binding.constraintLayout.indexOfChild(container) == -1) {
            binding.constraintLayout.addView(container);
        }
        // Rows depend on admin status, chat type, config and member count, so they are computed
        // here after the adapter is attached.
        rebuildRows();
        // After the view is rebuilt, the last fragment in the child manager's list is shown again,
        // so an open child screen stays visible.
        int count = getChildFragmentManager().getFragments().size();
        if (count > 0) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            Fragment fragment = getChildFragmentManager().getFragments().get(count - 1);
            if (fragment != null) {
                transaction.show(fragment).commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the category row each time the screen resumes, if that row exists.
        if (categoryRow != -1) {
            adapter.notifyItemChanged(categoryRow);
        }
    }

    @Override
    public void onDestroyView() {
        container = null;
        super.onDestroyView();
    }

    //region Misc
    public void handleBackPress() {
        // Back closes the top child screen first, each kind through its own close path. The tags
        // screen asks for confirmation when its tags changed.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getChildFragmentManager()
                    .findFragmentById(R.id.container);
            if (fragment instanceof GroupSettingsFragment) {
                ((GroupSettingsFragment) fragment).showExitDialog();
            } else if (fragment instanceof ComposeTagsFragment) {
                ComposeTagsFragment tagsFragment = (ComposeTagsFragment) fragment;
                if (tagsFragment.tagsChanged) {
                    tagsFragment.showConfirmDialog();
                } else {
                    tagsFragment.popFragment();
                }
            } else if (fragment instanceof BackStackFragment) {
                BackStackFragment.closeWithResult((BackStackFragment) fragment, false);
            } else if (fragment instanceof ImagePreviewFragment) {
                ((ImagePreviewFragment) fragment).dismiss();
            }
        } else if (hasChanges() && !pendingEdit) {
            // With no child screen open, unsaved edits need confirmation unless pendingEdit is
            // set.
            showDiscardDialog();
        } else {
            // Otherwise the parent's child manager pops this screen. Without a parent fragment,
            // back does nothing here.
            if (getParentFragment() != null) {
                getParentFragment().getChildFragmentManager().popBackStack();
            }
        }
    }

    public final void cancelEdit() {
        // With a save in flight, only the last confirmation closes the screen. Example: changing
        // name and category gives pendingChanges of 3 entries (name, category_id, id). The first
        // event drops changeCount to 2 and nothing happens here; the second drops it to 1 and the
        // screen closes.
        if (pendingChanges != null) {
            if (changeCount == 1) {
                animateProgress(false);
                handleBackPress();
            }
        } else {
            // No save was made, so any progress is stopped and the screen goes back at once.
            animateProgress(false);
            handleBackPress();
        }
    }

    public final boolean hasValidName() {
        // TextUtils.isEmpty covers null, and the trim check rejects names made only of spaces.
        return !TextUtils.isEmpty(groupName) && groupName.trim().length() > 0;
    }

    /** The service category picked in the type row's dialog becomes the pending category. */
    public final void itemClick(int which) {
        // Indexes match the dialog's list from ActionDialog.categories(). An index out of range, a
        // null entry or a non-numeric id leaves the state unchanged.
        ServiceCategory[] categories = ActionDialog.categories();
        if (which < 0 || which >= categories.length || categories[which] == null) {
            return;
        }
        try {
            categoryId = Integer.parseInt(categories[which].getId());
        } catch (NumberFormatException e) {
            return;
        }
        categoryName = categories[which].getName();
        categoryChanged = true;
        // typeRow is -1 when the stored service list is empty, in which case there is no row to
        // redraw.
        if (typeRow != -1) {
            adapter.notifyItemChanged(typeRow);
        }
        updateMenuVisibility();
    }

    public final void updateMenuVisibility() {
        // Uses the same flags as hasChanges but skips the saving check, so the item stays visible
        // while a save runs and its content cross-fades with the progress view.
        menuItem.setVisibility(
                avatarRemoved
                        || nameChanged
                        || descriptionChanged
                        || avatarChanged
                        || categoryChanged ?
                        View.VISIBLE : View.GONE
        );
    }

    public final void saveChanges() {
        // Only changed fields go in, but the id entry is always added. That is why cancelEdit
        // waits for changeCount to reach 1 rather than 0.
        pendingChanges = new HashMap<>();
        if (nameChanged) {
            pendingChanges.put("name", groupName.trim());
        }
        if (descriptionChanged) {
            pendingChanges.put("description", description.trim());
        }
        pendingChanges.put(
                "id",
                String.valueOf(getChatroom().id)
        );
        if (categoryChanged) {
            pendingChanges.put(
                    "category_id",
                    String.valueOf(categoryId)
            );
        }
        if (avatarChanged) {
            pendingChanges.put("updateAvatar", updatedAvatarPath);
        }
        // A new avatar wins: the avatar removal entry is added only when no new image was picked,
        // so at most one avatar key is sent.
        if (avatarRemoved && !avatarChanged) {
            pendingChanges.put("avatar", "");
        }
        // The request targets the manager's currentChatroomId, while the id entry uses the current
        // chatroom's own id.
        ChatroomManager manager = ChatroomManager.getInstance(accountId);
        new GroupUpdateRequest(
                manager.accountId,
                pendingChanges,
                String.valueOf(manager.currentChatroomId)
        );
        // Counted after the map is complete. Example: removing only the avatar gives the avatar
        // and id entries, so changeCount is 2 and one AvatarUpdatedEvent ends the save.
        changeCount = pendingChanges.size();
        animateProgress(true);

    }

    public final boolean hasChanges() {
        // While a save runs, the flags stay set but this returns false, so back and save skip the
        // unsaved-changes path.
        return (avatarRemoved || nameChanged || avatarChanged
                || categoryChanged || descriptionChanged) && !saving;
    }

    public ChatroomModel getChatroom() {
        // Reads the manager's current chatroom on every call rather than keeping a copy.
        return ChatroomManager.getInstance(accountId).currentChatroom;
    }

    //endregion

    //region Events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomInfoEvent observer) {
        // Only a visible screen reacts. With a large avatar, loading runs on a new thread through
        // AvatarLoadTask; without one, the rows are rebuilt directly.
        if (isVisible()) {
            if (!TextUtils.isEmpty(ChatroomManager
                    .getInstance(accountId).currentChatroom.avatarLarge)) {
                final String avatar = ChatroomManager
                        .getInstance(accountId).currentChatroom.avatarLarge;
                new Thread(new AvatarLoadTask(this, avatar)).start();
            } else {
                rebuildRows();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(
            ChatroomActionEvent observer
    ) {
        // Events for other chatrooms are ignored.
        if (observer.chatroomId ==
                ChatroomManager.getInstance(accountId).currentChatroomId) {
            switch (observer.action) {
                case "groupName":
                    if (!isVisible()) return;
                    // A name event counts only while a name save is pending. It clears the flag
                    // and lowers changeCount for cancelEdit.
                    if (nameChanged && saving) {
                        changeCount--;
                        nameChanged = false;
                        cancelEdit();
                        updateMenuVisibility();
                    }
                    break;
                case "groupRemove":
                    // The remove dialog is dismissed first, even when the view is gone. Popping
                    // back is then posted through AppUtils.runOnUiThread with no delay.
                    if (removeGroupDialog != null) {
                        removeGroupDialog.dismiss();
                        removeGroupDialog = null;
                    }
                    if (getView() == null) return;
                    AppUtils.runOnUiThread(new PopBackStackTask(EditGroupInfoFragment.this), 0);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomLinkEvent observer) {
        // Redraws the link row only when this chatroom shows one.
        if (linkRow != -1 && observer.chatroomId ==
                ChatroomManager.getInstance(accountId).currentChatroomId) {
            adapter.notifyItemChanged(linkRow);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvent observer) {
        if (observer.chatId ==
                ChatroomManager.getInstance(accountId).currentChatroomId) {
            // category and description confirm pending saves the same way groupName does. Tags
            // data is handled on a new thread by SelectedItemsUpdater.
            switch (observer.type) {
                case "groupAccess":
                    rebuildRows();
                    break;
                case "category":
                    if (categoryChanged && saving) {
                        changeCount--;
                        categoryChanged = false;
                        cancelEdit();
                    }
                    break;
                case "empty":
                    AppUtils.showToast(2131821175);
                    break;
                case "tags":
                    String data = observer.data;
                    new Thread(new SelectedItemsUpdater(
                            this,
                            data
                    )).start();
                    break;
                case "description":
                    if (descriptionChanged && saving) {
                        changeCount--;
                        descriptionChanged = false;
                        cancelEdit();
                    }
                    break;
            }
        } else if ("groupAccess".equalsIgnoreCase(observer.type)) {
            // Access changes for any other chatroom also rebuild the rows.
            rebuildRows();
        }
        // An error whose identifier matches the manager's lastIdentifier closes the remove dialog,
        // whatever the chatroom id.
        if ("error".equalsIgnoreCase(observer.type)
                && !TextUtils.isEmpty(observer.identifier)
                && observer.identifier.equalsIgnoreCase(
                ChatroomManager
                        .getInstance(accountId).lastIdentifier
        )) {
            if (removeGroupDialog != null) {
                removeGroupDialog.dismiss();
                removeGroupDialog = null;
            }
        }
        // Runs after every GroupEvent, so the save item reflects any cleared flags.
        updateMenuVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PermissionResultEvent observer) {
        // Request code 1013 opens the camera, and 1014 (the avatar options' dialog) or 101
        // (PermissionHelper's storage request) opens the gallery picker.
        if (observer.requestCode == 1013 && observer.grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updatedAvatarPath=AppUtils.takePhoto(EditGroupInfoFragment.this,102);
        }else if ((observer.requestCode == 1014 || observer.requestCode == 101) && observer.grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            BackStackFragment.showInFragment(this,R.id.container,false, 101);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvatarUpdatedEvent observer) {

        if (observer.chatroomId ==
                ChatroomManager.getInstance(accountId).currentChatroomId) {
            // One decrement covers both avatar flags, since saveChanges adds at most one avatar
            // entry.
            if ((avatarChanged || avatarRemoved) && saving) {
                changeCount--;
                avatarChanged = false;
                avatarRemoved = false;
                cancelEdit();
                updateMenuVisibility();
            }
        }
    }
    //endregion

    //region UI
    public final void rebuildRows() {
        // Every index is reset to -1, and the adapter is told, before the rows are reassigned in
        // display order.
        rowCount = 0;
        infoRow = -1;
        membersRow = -1;
        nameRow = -1;
        categoryRow = -1;
        typeRow = -1;
        tagsRow = -1;
        adminsRow = -1;
        hashtagsRow = -1;
        footerRow = -1;
        accessRow = -1;
        headerRow = -1;
        removeRow = -1;
        limitRow = -1;
        linkRow = -1;
        adapter.notifyDataSetChanged();

        // Example: an admin of a chatType 2 group with categories enabled, a non-empty service
        // list and under 400 members gets info 0, header 1, category 2, link 3, access 4, type 5,
        // tags 6, hashtags 7, members 8, name 9, limit 10, footer 11, admins 12 and remove 13, so
        // rowCount is 14. A non-admin of a chat with 400 or more members gets info, header, name
        // and footer, so rowCount is 4.
        infoRow = rowCount++;
        headerRow = rowCount++;
        // Admin-only rows come between the header and the name row.
        if (getChatroom().isAdmin) {
            if (getChatroom().chatType == 2 &&
                    AppConfig.getInstance().categoriesEnabled) {
                categoryRow = rowCount++;
            }
            if (getChatroom().isChannel || getChatroom().isGroup){
                linkRow = rowCount++;
            }
            accessRow = rowCount++;
            // The stored list defaults to "[]", and the type row appears only when the stored
            // string is longer than those two characters.
            if (PrefsManager.getInstance()
                    .getString("CATEGORY_SERVICE", "[]").length() > 2) {
                typeRow = rowCount++;
            }
            tagsRow = rowCount++;
            hashtagsRow = rowCount++;
            membersRow = rowCount++;
        }
        nameRow = rowCount++;
        if (ChatroomManager
                .getInstance(accountId).currentChatroom.memberCount < 400){
            limitRow = rowCount++;
        }
        footerRow = rowCount++;
        // The admins and remove rows end the list, and only admins get them.
        if (getChatroom().isAdmin) {
            adminsRow = rowCount++;
            removeRow = rowCount++;

        }
        adapter.notifyDataSetChanged();
    }

    public final void showFragment(
            BaseFragment fragment,
            String tag
    ) {
        // Child screens replace each other in the container and go on the back stack under their
        // tag. handleBackPress closes each through that screen's own close path.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public final void showDiscardDialog() {

        // The dialog needs the parent's context, so with no parent nothing is shown.
        if (getParentFragment() == null) return;
        Context context = getParentFragment().getContext();
        AlertDialog builder = new AlertDialog(context, 0);
        builder.title = LocaleHelper.getString(2131820900);
        // The message text differs for channels and for other chats.
        builder.message = getChatroom().isChannel ?
                LocaleHelper.getString(2131820587) :
                LocaleHelper.getString(2131820639);
        builder.positiveText = LocaleHelper.getString(2131821776);
        builder.positiveListener = new DialogOkListener(this);
        builder.negativeText = LocaleHelper.getString(2131820954);
        builder.negativeListener = new DiscardEditListener(this);
        builder.show();
    }

    /**
     * Row clicks from the adapter, matched against the row indices. An index of -1 never matches a
     * real position.
     */
    public EditGroupInfoAdapter.Listener adapterListener =
            new EditGroupInfoAdapter.Listener() {

                // Avatar options: 0 picks from the gallery, 1 takes a photo, 2 removes the new or current avatar
                public DialogInterface.OnClickListener avatarOptionsListener =
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                if (which == 0) {
                                    // Gallery: with storage permission, the picker opens with
                                    // request code 101. Otherwise, if a rationale is due, the
                                    // helper's check runs again. If not, a dialog is shown with
                                    // request code 1014, which the PermissionResultEvent handler
                                    // maps to the picker.
                                    if (PermissionHelper.getInstance().checkStoragePermission(getActivity())) {
                                        BackStackFragment.showInFragment(EditGroupInfoFragment.this, R.id.container, false, 101);
                                    } else {
                                        PermissionHelper helper = PermissionHelper.getInstance();
                                        FragmentActivity activity = getActivity();
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                                "android.permission.READ_EXTERNAL_STORAGE")) {
                                            PermissionHelper.getInstance().checkStoragePermission(getActivity());
                                        } else {
                                            requestPermissionWithDialog(EditGroupInfoFragment.this, 1014);
                                        }
                                    }
                                } else if (which == 1) {
                                    // Camera: the same flow with request code 1013. The file path
                                    // from takePhoto is kept for the 102 result.
                                    if (PermissionHelper.getInstance().checkCameraPermission(getActivity())) {
                                        updatedAvatarPath = AppUtils.takePhoto(EditGroupInfoFragment.this, 102);
                                    } else {
                                        PermissionHelper helper = PermissionHelper.getInstance();
                                        FragmentActivity activity = getActivity();
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                                "android.permission.CAMERA")) {
                                            PermissionHelper.getInstance().checkCameraPermission(getActivity());
                                        } else {
                                            requestPermissionWithDialog(EditGroupInfoFragment.this, 1013);
                                        }
                                    }
                                } else if (which == 2) {
                                    // Remove undoes a new pick first: with a picked image, it goes
                                    // back to the chatroom's current avatar. Only a remove with
                                    // nothing picked, such as a second tap, marks the avatar as
                                    // removed.
                                    if (avatarChanged) {
                                        chatroomAvatar = getChatroom().getAvatar(accountId);
                                        adapter.notifyItemChanged(infoRow);
                                        avatarChanged = false;
                                    } else {
                                        avatarRemoved = true;
                                        avatarChanged = false;
                                        chatroomAvatar = null;
                                        adapter.notifyItemChanged(infoRow);
                                    }
                                    updateMenuVisibility();
                                }
                            }
                        };

                @Override
                public void onItemClick(int position) {
                    if (position == membersRow) {
                        // Members row: clears the manager's adminsLoaded flag and opens
                        // GroupAdminsFragment with type 0 in the parent ChatState.
                        ChatState chatFragment =
                                (ChatState) getParentFragment();
                        ChatroomManager manager
                                = ChatroomManager
                                .getInstance(accountId);
                        Object syncObject = AppUtils.syncObject;
                        manager.adminsLoaded = false;
                        GroupAdminsFragment fragment
                                = new GroupAdminsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        fragment.setArguments(bundle);
                        chatFragment.addFragment(
                                fragment,
                                GroupAdminsFragment.TAG
                        );
                    } else if (position == nameRow) {
                        // The name row opens GroupListFragment through the parent ChatState.
                        ChatState chatFragment =
                                (ChatState) getParentFragment();
                        chatFragment.addFragment(
                                new GroupListFragment(),
                                GroupListFragment.TAG
                        );

                    } else if (position == adminsRow) {
                        // The admins row shows only an info dialog, with texts chosen by whether
                        // the chat is a channel.
                        if (getChatroom().isChannel) {
                            showInfoDialog(EditGroupInfoFragment.this,
                                    LocaleHelper.getString(2131821894),
                                    LocaleHelper.getString(2131821893));
                        } else {
                            showInfoDialog(EditGroupInfoFragment.this,
                                    LocaleHelper.getString(2131821896),
                                    LocaleHelper.getString(2131821895));
                        }
                    } else if (position == tagsRow) {
                        ComposeTagsFragment tagsFragment
                                = new ComposeTagsFragment();
                        // The tags and access screens open inside this fragment's container, so
                        // handleBackPress handles their back.
                        showFragment(tagsFragment, "EditHashtagFragment");
                    } else if (position == accessRow) {
                        GroupSettingsFragment fragment
                                = new GroupSettingsFragment();
                        showFragment(
                                fragment,
                                "EditChatroomTypeFragment"
                        );
                    } else if (position == limitRow) {
                    // The limit row hands off to the parent ChatState's limit settings.
                    ChatState chatFragment = (ChatState) getParentFragment();
                    chatFragment.openLimitSettings(0, true, 0L, false, true);
                    } else if (position == infoRow) { // the avatar: its options, in the order avatarOptionsListener reads them
                        AlertDialog options = new AlertDialog(getActivity(), 0);
                        options.items = java.util.Arrays.asList(getString(R.string.ChangeFromGallery), getString(R.string.TakePhoto), getString(R.string.GroupAvatarRemove));
                        options.clickListener = avatarOptionsListener;
                        options.show();
                    }
                }
            };

    /**
     * Info dialog whose negative button only closes it and whose positive button goes to an
     * InfoDialogListener for the given fragment.
     */
    public static void showInfoDialog(EditGroupInfoFragment fragment, String title, String message) {
        Context context = fragment.getContext();
        AlertDialog builder = new AlertDialog(context, 0);
        builder.title = (title);
        builder.message = (message);
        builder.negativeText = LocaleHelper.getString(2131821728);
        builder.negativeListener = null;
        builder.positiveText = LocaleHelper.getString(2131822165);
        InfoDialogListener settingsListener = new InfoDialogListener(fragment);
        builder.positiveListener = settingsListener;
        builder.show();
    }

    public final void animateProgress(boolean show) {
        // While the progress is shown, adapter rows are not clickable and hasChanges reports
        // false.
        saving = show;
        adapter.clickable = !show;
        // Cancelling the old set fires its listener while animator still points to it.
        // onAnimationCancel then nulls the field, so the old set's end step does nothing.
        if (animator != null) {
            animator.cancel();
        }
        animator = new AnimatorSet();
        if (show) {
            // The tag marks the progress view as shown. The menu icon shrinks to 0.1 and fades out
            // while the progress view grows to full size.
            progressView.setTag(1);
            progressView.setVisibility(View.VISIBLE);
            animator.playTogether(
                    ObjectAnimator.ofFloat(menuItem.getContentView(), "scaleX", new float[]{0.1f}),
                    ObjectAnimator.ofFloat(menuItem.getContentView(), "scaleY", new float[]{0.1f}),
                    ObjectAnimator.ofFloat(menuItem.getContentView(), "alpha", new float[]{0.0f}),
                    ObjectAnimator.ofFloat(progressView, "scaleX", new float[]{1.0f}),
                    ObjectAnimator.ofFloat(progressView, "scaleY", new float[]{1.0f}),
                    ObjectAnimator.ofFloat(progressView, "alpha", new float[]{1.0f})
            );
        } else {
            progressView.setTag(null);
            // The menu icon is made visible before it grows back, because the show animation's end
            // step hid it.
            menuItem.getContentView().setVisibility(View.VISIBLE);
            animator.playTogether(
                    ObjectAnimator.ofFloat(progressView, "scaleX", new float[]{0.1f}),
                    ObjectAnimator.ofFloat(progressView, "scaleY", new float[]{0.1f}),
                    ObjectAnimator.ofFloat(progressView, "alpha", new float[]{0.0f}),
                    ObjectAnimator.ofFloat(menuItem.getContentView(), "scaleX", new float[]{1.0f}),
                    ObjectAnimator.ofFloat(menuItem.getContentView(), "scaleY", new float[]{1.0f}),
                    ObjectAnimator.ofFloat(menuItem.getContentView(), "alpha", new float[]{1.0f})
            );
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Only the current set clears the field; a stale callback leaves it alone.
                if (animator != null && animator.equals(animation)) {
                    animator = null;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The faded-out view is hidden only when this set finished as the current one.
                if (animator != null && animator.equals(animation)) {
                    if (!show) progressView.setVisibility(View.INVISIBLE);
                    else menuItem.getContentView().setVisibility(View.INVISIBLE);
                }
            }
        });
        animator.setDuration(150);
        animator.start();
    }
    //endregion

    //region Image Result
    public ImagePreviewFragment.OnImageSaveListener mediaPickerListener
            = new AvatarSaveListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 101 is the gallery picker. Its list under MEDIA goes to GroupPhotoPreviewTask after
            // 100 ms, through a Handler on the current thread's looper.
            if (requestCode == 101) {
                List photos = (List) data.getSerializableExtra("MEDIA");
                new Handler().postDelayed(new GroupPhotoPreviewTask(this, photos), 100);
            }else if (requestCode == 102) {
                // 102 is the camera. The file takePhoto returned is previewed, and saving it
                // reports to mediaPickerListener.
                ImagePreviewFragment imagePreview
                        = ImagePreviewFragment.newInstance(updatedAvatarPath);
                imagePreview.listener = mediaPickerListener;
                showFragment(
                        imagePreview,
                        ImagePreviewFragment.TAG
                );

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismisses the held action dialog, if there is one, when the configuration changes.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    //endregion

    //region Permission
    public static void requestPermissionWithDialog(EditGroupInfoFragment fragment, int requestCode) {
        // Permission explanation dialog: the positive button only closes it, and the negative one
        // goes to a PermissionDialogListener carrying the request code.
        FragmentActivity activity =fragment.getActivity();
        AlertDialog dialog = new AlertDialog(activity, 0);
        dialog.message = (LocaleHelper.getString(2131821807));
        dialog.positiveText = (LocaleHelper.getString(2131821776));
        dialog.positiveListener = null;
        PermissionDialogListener cancelListener = new PermissionDialogListener(fragment, requestCode);
        dialog.negativeText = (LocaleHelper.getString(2131822021));
        dialog.negativeListener = cancelListener;
        dialog.show();
    }

    //endregion


    @Override
    public void onDestroy() {
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDestroy();
    }

    // social: EditGroupInfoAdapter's text watchers call it after an edit
    public final void updateSaveButton() {
        updateMenuVisibility();
    }
}
