/*
 * Builds the profile as a bare RecyclerView inside a FrameLayout that takes the id
 * android.R.id.content, so screens pushed through pushFragment stack over the list inside this
 * fragment's child manager. updateRows hands out row positions, and ProfileRowsAdapter reads them.
 * ChatRowListener maps a clicked position back to an action by comparing it with the same fields.
 * Row changes should go through updateList, so that positions are recomputed before the adapter
 * redraws. Back pops child screens first and only then removes the profile from its parent.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen of a user, group or channel: a list of rows (name, bio, links, mute, members,
 * admin and leave/delete actions) whose positions are worked out from the chat's type.
 * Type 2 is a user, 3 a channel, 4 a group.
 */
public class ChatState extends BaseFragment {

    public static final String TAG = "ChatState";
    public static final String FRAGMENT_TAG = TAG;

    /**
     * Carries the chat type for code that reads it through getUserType.
     */
    public Args args = new Args();
    public int chatType;
    public long sourceId;
    public String title;
    public String categoryId;
    public String categoryName;

    public RecyclerView recyclerView;
    public ProfileRowsAdapter adapter;
    public ProfileRowsAdapter recyclerAdapter;
    public List<Member> members = new ArrayList<>();
    /**
     * The last clicked row, written by ChatRowListener before it acts; -1 until the first click.
     */
    public int pendingPosition = -1;
    public AlertDialog loadingDialog;
    public Object pendingRequest;
    public UserController userController = new UserController();
    public ChatInput chatInput = new ChatInput();
    public boolean primaryAvailable;
    public boolean fallbackAvailable;
    public String muteText;
    public String inviteText;

    /**
     * Running position counter during updateRows; afterwards it is the row total, for example 11
     * for a user, 13 for a channel and 17 for a group with no members loaded.
     */
    public int rowCount;
    public int headerRow = -1;
    public int nameRow = -1;
    public int titleRow = -1;
    public int descriptionRow = -1;
    public int usernameRow = -1;
    public int bioRow = -1;
    public int muteRow = -1;
    public int notificationsRow = -1;
    public int inviteRow = -1;
    public int joinLinkRow = -1;
    public int ownerRow = -1;
    public int adminsRow = -1;
    /**
     * Member rows run from memberStart up to, but not including, memberEnd.
     */
    public int memberStart = -1;
    public int memberEnd = -1;
    public int progressTopRow = -1;
    public int progressBottomRow = -1;
    public int shadowRowTop = -1;
    public int shadowRowA = -1;
    public int shadowRowB = -1;
    public int shadowRowC = -1;
    public int shadowRowLast = -1;
    public int actionRowA = -1;
    public int actionRowB = -1;
    public int dangerRow = -1;
    public int activeRow = -1;
    public int leaveRow = -1;
    public int deleteRow = -1;

    public static ChatState newInstance(int type, long id) {
        ChatState fragment = new ChatState();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Widens the int id to long, so both factories store the same "id" argument.
     */
    public static ChatState newInstance(int type, int id) {
        return newInstance(type, (long) id);
    }

    /**
     * Widens the int id to long, so both factories store the same "id" argument.
     */
    public static ChatState createFragment(int type, int id) {
        return newInstance(type, (long) id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            chatType = getArguments().getInt("type");
            sourceId = getArguments().getLong("id");
            args.userType = chatType;
        }
        if (chatType != 2 && ChatroomManager.getInstance(accountId).getChatroom(sourceId) != null) { // a group's screens opened from here (info, members, admins) read the current chat
            ChatroomManager.getInstance(accountId).currentChatroomId = sourceId;
            ChatroomManager.getInstance(accountId).currentChatroom = ChatroomManager.getInstance(accountId).getChatroom(sourceId);
        }
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = chatType == 2 ? new ProfileRowsAdapter(accountId, this, 0, sourceId, ContactsController.getInstance(accountId).getContact((int) sourceId)) // a user's rows read the user's contact
                : new ProfileRowsAdapter(accountId, this, sourceId);
        adapter.listener = new ChatRowListener(this);
        recyclerAdapter = adapter;
        recyclerView.setAdapter(adapter);
        // Lays out the rows after the adapter is attached, so its first layout pass reads
        // positions rather than the -1 defaults.
        updateRows();
        android.widget.FrameLayout root = new android.widget.FrameLayout(inflater.getContext()); // holds the screens pushed over the profile (pushFragment adds them to android.R.id.content)
        root.setId(android.R.id.content);
        root.setBackgroundColor(ThemeColors.getColor("windowBackground")); // drawn over the chat it was opened from
        root.setClickable(true);
        root.addView(recyclerView);
        return root;
    }

    /** Lays the rows out for the chat's type; a row that does not apply stays -1. */
    public void updateRows() {
        // Each row takes the next number from 0, so the order of the assignments here is the order
        // of positions the adapter sees.
        rowCount = 0;
        headerRow = rowCount++;
        shadowRowTop = rowCount++;
        // For a user: header 0, top shadow 1, name 2, username 3, bio 4, shadow 5, mute 6, shadow
        // 7, media 8, danger 9, last shadow 10, giving 11 rows.
        if (chatType == 2) {
            nameRow = rowCount++;
            usernameRow = rowCount++;
            bioRow = rowCount++;
            shadowRowA = rowCount++;
            muteRow = rowCount++;
            shadowRowB = rowCount++;
            actionRowA = rowCount++;
            dangerRow = rowCount++;
        } else {
            // For a channel (type 3): title 2, description 3, join link 4, media 5, shadow 6, mute
            // 7, invite 8, shadow 9, leave 10, delete 11, last shadow 12, giving 13 rows.
            titleRow = rowCount++;
            usernameRow = rowCount++; // the adapter's row of the chat's description (its descriptionRow is a user's username)
            joinLinkRow = rowCount++;
            actionRowA = rowCount++;
            shadowRowA = rowCount++;
            muteRow = rowCount++;
            // Mute and notifications share one position, so both names refer to the same row.
            notificationsRow = muteRow;
            inviteRow = rowCount++;
            shadowRowB = rowCount++;
            if (chatType == 4) {
                ownerRow = rowCount++;
                adminsRow = rowCount++;
                shadowRowC = rowCount++;
                // With no members loaded yet, a single progress row at 13 takes the place of the
                // list.
                if (members.isEmpty()) {
                    progressTopRow = rowCount++;
                } else {
                    // With 3 members this gives memberStart 13 and memberEnd 16, so leave falls at
                    // 16, delete at 17 and the last shadow at 18.
                    memberStart = rowCount;
                    rowCount += members.size();
                    memberEnd = rowCount;
                }
            }
            leaveRow = rowCount++;
            deleteRow = rowCount++;
        }
        // Every layout ends with a closing shadow row.
        shadowRowLast = rowCount++;
    }

    public void updateList() {
        // Positions are recomputed before the notify, so the adapter never draws with old
        // positions.
        updateRows();
        refreshList();
    }

    public void refreshList() {
        if (adapter != null) {
            // Redraws the whole list, since any row position may have shifted.
            adapter.notifyDataSetChanged();
        }
    }

    public void reloadData() {
        updateList();
    }

    public void showLoading() {
        // Shows nothing without a context; otherwise the dialog is kept so onLoadFinished can
        // dismiss it.
        if (getContext() == null) {
            return;
        }
        loadingDialog = AppUtils.createProgressDialog(getContext(), 2131821153);
        loadingDialog.show();
    }

    public void onLoadFinished() {
        // With no dialog open, only the list is refreshed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        updateList();
    }

    public void setTitle(String text) {
        // Stored even while there is no action bar yet.
        title = text;
        if (actionBar != null) {
            actionBar.setTitle(text);
        }
    }

    public void onVisibilityUpdate(boolean visible) {
        if (recyclerView != null) {
            recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showText(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void updateMuteState(ChatState state, boolean muted) {
        // Muted shows "off" and unmuted shows "on"; only the mute row is redrawn, and only once
        // rows are laid out (muteRow >= 0).
        state.muteText = muted ? "off" : "on";
        if (state.adapter != null && state.muteRow >= 0) {
            state.adapter.notifyItemChanged(state.muteRow);
        }
    }

    public static void handleUserAction(ChatState state, Object user, String text) {
        state.showText(text);
    }

    public void applyPrimary() {
        primaryAvailable = false;
        updateList();
    }

    public void applyFallback() {
        fallbackAvailable = false;
        updateList();
    }

    public void handleTagClick(String tag) {
        showText(tag);
    }

    public void openMediaPicker() {
        pushFragment(new MediaPickerFragment(), MediaPickerFragment.class.getSimpleName());
    }

    public void requestPermissions(int requestCode) {
        // Request code 1013 asks for the camera; any other code asks for reading external storage.
        String permission = requestCode == 1013 ? "android.permission.CAMERA" : "android.permission.READ_EXTERNAL_STORAGE";
        requestPermissions(new String[]{permission}, requestCode);
    }

    public void openLimitSettings(int type, boolean enabled, long value, boolean admins, boolean animate) {
        updateList();
    }

    public void pushFragment(Fragment fragment, String tag) {
        // The back-stack entry lets handleBack, finishEdit and removeChildFragment pop the screen;
        // commitAllowingStateLoss lets the push go through even after state has been saved.
        getChildFragmentManager().beginTransaction().add(android.R.id.content, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public void addFragment(Fragment fragment, String tag) {
        pushFragment(fragment, tag);
    }

    public void showFragment(Fragment fragment, String tag) {
        pushFragment(fragment, tag);
    }

    /** Closes the child screen on top (a photo opened over this screen). */
    public void removeChildFragment() {
        getChildFragmentManager().popBackStack();
    }

    public Activity getParentActivity() {
        return getActivity();
    }

    /** Pops a child screen first; with none left the profile itself closes. */
    public boolean handleBack() {
        // Returns true when a child screen was popped, and false after asking the parent to remove
        // the profile.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        goBack();
        return false;
    }

    /** Ends a child edit screen and shows the refreshed profile. */
    public void finishEdit() {
        getChildFragmentManager().popBackStack();
        updateList();
    }

    public void onBackPressed() {
        handleBack();
    }

    public void goBack() {
        if (getParentFragmentManager() != null) {
            // Removes the profile directly, without adding a back-stack entry.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** The user a user's profile (type 2) shows: the private chat with the user of id sourceId. */
    public class UserController {
        public ChatroomModel getUser(int accountId) {
            // Looks the user up by sourceId narrowed to int.
            return ChatroomManager.getInstance(accountId).findChatroomByUserId((int) sourceId);
        }
    }

    public static class Args {
        public int userType;

        public int getUserType() {
            return userType;
        }
    }

    public static class Member {
        public int userId;
        public boolean isAdmin;
    }

    public static class ChatInput {
        public CharSequence futureText;

        public void setFutureText(CharSequence text) {
            futureText = text;
        }
    }

    public static class ChatRowListener implements ProfileRowsAdapter.ItemClickCallback, RowClickHandler {
        public final ChatState chatState;

        public ChatRowListener(ChatState state) {
            this.chatState = state;
        }

        @Override
        public void onRowClicked(int position, long sourceId, int row) {
            // Recorded for every click, whether or not a branch below handles it; branches are
            // tried in order, and rows that do not apply stay -1 and never match a real position.
            chatState.pendingPosition = row;
            if (row == chatState.leaveRow) { // the group's leave row
                try {
                    ChatCommandSender.getInstance(accountId).leaveGroup(new GroupLeaveCallback(ChatroomManager.getInstance(accountId)), chatState.sourceId);
                } catch (Exception e) {
                    // A failure to send the leave request shows a toast and leaves the screen as
                    // it is.
                    AppUtils.showToast(2131821743);
                }
            } else if (row == chatState.titleRow || chatState.chatType != 2 && row == chatState.usernameRow) { // a group's or channel's own rows open its edit screen: info, members, admins, access and link
                chatState.showFragment(new EditGroupInfoFragment(), "EditGroupInfoFragment");
            } else if (row == chatState.inviteRow) { // the invite row: the member picker, whose pick the server adds to the group
                ChatSearchFragment picker = new ChatSearchFragment();
                Bundle picked = new Bundle();
                picked.putLong("chatRoomId", chatState.sourceId);
                picked.putBoolean("isAddMember", true);
                picker.setArguments(picked);
                chatState.showFragment(picker, ChatSearchFragment.TAG);
            } else if (row == chatState.dangerRow && chatState.getParentFragment() instanceof ComposeFragment) { // the red row: blocks the user of the chat the profile was opened from, once confirmed
                AlertDialog confirm = new AlertDialog(chatState.getContext(), 0);
                confirm.message = chatState.getString(R.string.block_user_confirm);
                confirm.negativeText = chatState.getString(R.string.Cancel);
                confirm.positiveText = chatState.getString(R.string.block_user);
                confirm.positiveListener = new BlockChatConfirmClickListener((ComposeFragment) chatState.getParentFragment());
                confirm.show();
            } else if (row == chatState.actionRowA) { // the chat's shared media: a user's by the user, a group's by its chat
                // A user's media is opened as (0, user id) and a group's as (chat id, 0).
                chatState.showFragment(chatState.chatType == 2 ? ChatMediaFragment.newInstance(0, (int) chatState.sourceId) : ChatMediaFragment.newInstance(chatState.sourceId, 0), ChatMediaFragment.class.getSimpleName());
            } else if (chatState.chatType == 2 && chatState.sourceId == AccountSession.getInstance(accountId).getUserId()) { // the own profile's rows edit it: the name, the username, the bio
                if (row == chatState.nameRow) {
                    // The name row reuses EditProfileClickListener, with the list standing in as
                    // the clicked view.
                    new EditProfileClickListener(chatState).onClick(chatState.recyclerView);
                } else if (row == chatState.usernameRow) {
                    chatState.showFragment(ProfileEditFragment.newInstance(1), "EditProfileInfoFragment");
                } else if (row == chatState.bioRow) {
                    chatState.showFragment(ProfileEditFragment.newInstance(2), "EditProfileInfoFragment");
                }
            }
        }
    }

    public interface RowClickHandler {
        void onRowClicked(int position, long sourceId, int row);
    }

    public static class Holder {
        public final ChatState chatState;

        public Holder(ChatState state) {
            this.chatState = state;
        }
    }

    public static class VisibilityCallback {
        public final ChatState outer;

        public VisibilityCallback(ChatState state) {
            this.outer = state;
        }
    }

    public static class MembersCallback {
        public final ChatState chatFragment;

        public MembersCallback(ChatState state) {
            this.chatFragment = state;
        }
    }

    public static class TextCallback {
        public final ChatState chatFragment;

        public TextCallback(ChatState state) {
            this.chatFragment = state;
        }
    }
}
