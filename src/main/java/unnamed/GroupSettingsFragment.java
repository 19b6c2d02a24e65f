/*
 * Screen for a group's or channel's link settings, shown inside a parent fragment, with its rows
 * laid out by a LinkPanel adapter. expanded is the choice shown in the header: true means the
 * private join link, false means the public identifier. linkVisible is set when that choice
 * differs from the stored privacy type, and identifierChanged when a typed identifier differs from
 * the current one. The action bar's save item runs onAccessChanged, which shows a progress dialog
 * and sends a request through ChatroomManager or ChatCommandSender. Server events in
 * onEventMainThread then clear these flags, dismiss the dialog and may close the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GroupSettingsFragment extends BaseFragment implements LinkPanel.Callback {
    public static final int NO_ACTION = 0;
    public String selectedLink;
    public String groupIdentifier;
    public boolean linkVisible;
    public boolean identifierChanged;
    public boolean expanded;
    /**
     * Reset to false whenever a progress dialog is shown; while it is true, showExitDialog closes
     * the screen without asking.
     */
    public boolean dialogDismissed;
    /**
     * Row fields are adapter positions, or -1 when the row is not shown. buildRows assigns them in
     * order, and rowCount ends as the number of rows.
     */
    public int rowCount;
    public int headerRow;
    public int primaryRow;
    public int secondaryRow;
    public ListContainerBinding binding;
    public int dividerRow;
    public int infoRow;
    public int membersRow;
    public int linkRow;
    public int refreshRow;
    public int footerRow;
    public LinkPanel adapter;
    /**
     * At most one progress dialog exists at a time; this is null when none is showing.
     */
    public AlertDialog progressDialog;

    public ActionBar.ActionBarMenuOnItemClick actionBarListener = new ActionBar.ActionBarMenuOnItemClick() {
        @Override
        public void onItemClick(final int id) {
            AppUtils.hideKeyboard(getParentFragment().getActivity());
            if (id == -1) {
                showExitDialog();
            } else if (id == 1) {
                onAccessChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the events handled by onEventMainThread; the check avoids registering
        // twice, and onDestroy undoes it.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
        // Privacy types below 2 open the screen on the join link; type 2 opens it on the public
        // identifier.
        expanded = ChatroomManager.getInstance(accountId).currentChatroom.privacyType < 2;
        if (expanded) {
            selectedLink = ChatroomManager.getInstance(accountId).currentChatroom.joinLink;
        } else {
            selectedLink = ChatroomManager.getInstance(accountId).currentChatroom.identifier;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558542, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GroupEvent event) {
        // Group events for other chats are ignored, but error events are checked below whatever
        // their chat id.
        if (event.chatId == ChatroomManager.getInstance(accountId).currentChatroomId) {
            String action = event.type;
            switch (action) {
                case "groupHash":
                    final String hash = event.data;
                    // A new join link clears the pending changes and redraws the link row; if no
                    // link row exists yet, the whole list is rebuilt.
                    expanded = true;
                    identifierChanged = false;
                    linkVisible = false;
                    selectedLink = hash;
                    if (primaryRow != -1) {
                        adapter.notifyItemChanged(primaryRow);
                    } else {
                        buildRows();
                    }
                    dismissProgress();
                    break;
                case "groupAccess":
                    linkVisible = false;
                    break;
                case "groupIdentifier":
                    identifierChanged = false;
                    linkVisible = false;
                    dismissProgress();
                    // Both flags are now false, so showExitDialog pops the screen instead of
                    // asking.
                    showExitDialog();
                    break;
                default:
                    break;
            }
        }
        if ("error".equalsIgnoreCase(event.type) && !TextUtils.isEmpty(event.identifier)) {
            // Only a failure of the request whose id changeAccess stored as lastIdentifier closes
            // the progress dialog.
            if (event.identifier.equalsIgnoreCase(ChatroomManager.getInstance(accountId).lastIdentifier)) {
                dismissProgress();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ThemeColors.getColor("differentBackground"));
        createActionBar(getActivity());
        actionBar.setTitle(LocaleHelper.getString(ChatroomManager.getInstance(accountId).currentChatroom.isChannel ? 2131820980 : 2131821383));
        // The action bar is inserted first in the container so it sits above the list.
        binding.container.addView(actionBar, 0);
        actionBar.createMenu().addItem(1, 2131231382);
        actionBar.setActionBarMenuOnItemClick(actionBarListener);
        adapter = new LinkPanel(accountId, this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        // buildRows must come after the adapter is set, because it notifies the adapter.
        buildRows();
    }

    /**
     * The action depends on the flags. With privacyType 2 and linkVisible, the user picked the
     * link, so the chat is made private. With privacyType 0 and linkVisible, the user picked an
     * identifier, which must pass validation before the chat is made public.
     */
    public final void onAccessChanged() {
        if (linkVisible) {
            if (ChatroomManager.getInstance(accountId).currentChatroom.privacyType == 2) {
                changeAccess(true, null);
            } else {
                if (validateIdentifier()) {
                    changeAccess(false, "identifier");
                }
            }
        } else {
            // With no access change, a changed identifier is sent for a public chat, while a link
            // chat requests a new join link. When nothing changed, the screen just closes.
            if (identifierChanged) {
                if (ChatroomManager.getInstance(accountId).currentChatroom.privacyType == 2) {
                    if (validateIdentifier()) {
                        try {
                            showProgress();
                            ChatroomManager.getInstance(accountId).sendGroupIdentifier(groupIdentifier);
                        } catch (Exception e) {
                            // A failed send closes the progress dialog so the screen is not left
                            // blocked.
                            dismissProgress();
                            e.printStackTrace();
                        }
                    }
                } else {
                    showProgress();
                    ChatroomManager.getInstance(accountId).requestGroupHash();
                }
            } else {
                dismissProgress();
                showExitDialog();
            }
        }
    }

    public void showExitDialog() {
        // Does nothing unless hosted by EditGroupInfoFragment, because it closes the screen
        // through that parent's child fragment manager.
        if (getParentFragment() == null || !(getParentFragment() instanceof EditGroupInfoFragment)) return;
        // Unsaved changes ask for confirmation first, unless the user has dismissed that dialog
        // since the last progress dialog.
        if ((identifierChanged || linkVisible) && !dialogDismissed) {
            Context context = getParentFragment().getContext();
            AlertDialog dialog = new AlertDialog(context, 0);
            dialog.title = LocaleHelper.getString(2131820900);
            dialog.message = LocaleHelper.getString(2131820901);
            String string = LocaleHelper.getString(2131821776);
            DialogPositiveClickListener onClickListener = new DialogPositiveClickListener(this);
            dialog.positiveText = string;
            dialog.positiveListener = onClickListener;
            String string2 = LocaleHelper.getString(2131820954);
            DialogNegativeClickListener negativeClickListener = new DialogNegativeClickListener(this);
            dialog.negativeText = string2;
            dialog.negativeListener = negativeClickListener;
            dialog.show();
        } else {
            getParentFragment().getChildFragmentManager().popBackStack();
        }
    }

    /**
     * key is not read; the request data is only "private" or "public".
     */
    public final void changeAccess(boolean isPrivate, String key) {
        showProgress();
        ChatroomManager manager = ChatroomManager.getInstance(accountId);
        String identifier = this.groupIdentifier;
        try {
            // The identifier typed on this screen is stored on the manager as pending before the
            // request goes out.
            manager.pendingIdentifier = identifier;
            int managerAccount = manager.accountId;
            GroupAccessCallback callback = new GroupAccessCallback(manager);
            long chatroomId = manager.currentChatroomId;
            String access = isPrivate ? "private" : "public";
            ChatCommandSender sender = ChatCommandSender.getInstance(managerAccount);
            JSONObject object = new JSONObject();
            object.put("type", "groupAccess");
            object.put("data", access);
            // A fresh request id is sent with the request and kept as lastIdentifier, so an error
            // event carrying it can be matched in onEventMainThread.
            String requestId = ChatCommandSender.generateIdentifier();
            object.put("identifier", requestId);
            sender.sendRequest(object.toString(), MessageController.getInstance(sender.accountId).getChatroomKey(ChatroomManager.getInstance(sender.accountId).getChatroom(chatroomId)), callback, 2);
            // This is set only when sendRequest returns without throwing.
            manager.lastIdentifier = requestId;
        } catch (Exception e) {}
    }

    /**
     * Example: an admin of a group with privacyType 0 and expanded true gets header 0, info 1,
     * primaryRow 2, divider 3, members 4, link 5, refresh 6 and footer 7, so rowCount is 8. With
     * privacyType 2 and expanded false, the same admin gets header 0, info 1, secondaryRow 2 and
     * divider 3, so rowCount is 4.
     */
    public final void buildRows() {
        dividerRow = primaryRow = secondaryRow = headerRow = membersRow = linkRow = refreshRow = footerRow = -1;
        infoRow = -1;
        rowCount = 0;
        // The adapter is told about the empty layout before the rows are filled in again.
        adapter.notifyDataSetChanged();
        headerRow = rowCount++;
        infoRow = rowCount++;
        // Non-admins and channels follow expanded. Admins of groups follow the stored privacy type
        // first and fall back to the identifier row only when the type is 2 and expanded is false.
        if (!ChatroomManager.getInstance(accountId).currentChatroom.isAdmin || ChatroomManager.getInstance(accountId).currentChatroom.isChannel) {
            if (expanded) {
                if (ChatroomManager.getInstance(accountId).currentChatroom.privacyType < 2) {
                    selectedLink = ChatroomManager.getInstance(accountId).currentChatroom.joinLink;
                    primaryRow = rowCount++;
                }
            } else {
                if (ChatroomManager.getInstance(accountId).currentChatroom.privacyType < 2) {
                    // Switching a link chat to an identifier shows an empty identifier row.
                    selectedLink = null;
                    secondaryRow = rowCount++;
                } else {
                    selectedLink = ChatroomManager.getInstance(accountId).currentChatroom.identifier;
                    secondaryRow = rowCount++;
                }
            }
        } else {
            if (ChatroomManager.getInstance(accountId).currentChatroom.privacyType < 2) {
                selectedLink = ChatroomManager.getInstance(accountId).currentChatroom.joinLink;
                primaryRow = rowCount++;
            } else if (!expanded) {
                selectedLink = ChatroomManager.getInstance(accountId).currentChatroom.identifier;
                secondaryRow = rowCount++;
            }
        }
        // A divider follows only a link or identifier row.
        if (primaryRow != -1 || secondaryRow != -1) {
            dividerRow = rowCount++;
        }
        // The members, share, refresh and footer rows exist only when both the stored type and the
        // chosen view are the join link.
        if (ChatroomManager.getInstance(accountId).currentChatroom.privacyType < 2 && expanded) {
            membersRow = rowCount++;
            linkRow = rowCount++;
            refreshRow = rowCount++;
            footerRow = rowCount++;
        }
        adapter.notifyDataSetChanged();
    }

    public final boolean validateIdentifier() {
        // An empty identifier shows a channel- or group-specific toast and fails; otherwise
        // AppUtils checks it against the configured length limits.
        if (TextUtils.isEmpty(groupIdentifier)) {
            if (ChatroomManager.getInstance(accountId).currentChatroom.isChannel) {
                AppUtils.showToast(2131821333);
            } else {
                AppUtils.showToast(2131821334);
            }
            return false;
        }
        boolean valid = AppUtils.isValidIdentifier(
                groupIdentifier,
                AppConfig.getInstance().identifierMinLength,
                AppConfig.getInstance().identifierMaxLength,
                true,
                true
        );
        return valid;
    }

    public void onIdentifierReady(final String value, final int position) {
        // Only edits to the identifier row count, and the comparison ignores case, so retyping the
        // same name in another case is not a change.
        if (position == secondaryRow) {
            groupIdentifier = value;
            if (!value.equalsIgnoreCase(selectedLink)) {
                identifierChanged = true;
            } else {
                identifierChanged = false;
            }
        }
    }

    public void onRowClicked(final String value, final int position) {
        // The link and identifier rows copy their value to the clipboard and confirm with a toast.
        if (position == membersRow || position == primaryRow || position == secondaryRow) {
            String message = LocaleHelper.getString(2131821573);
            AppUtils.copyToClipboard(value);
            AppUtils.showToastText(message, 0);
        } else if (position == linkRow) {
            Activity activity = getActivity();
            String subject = ChatroomManager.getInstance(accountId).currentChatroom.getName(accountId);
            Object lock = AppUtils.lock;
            // The share sheet sends the value as plain text, with the chat name as the subject.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", value);
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            activity.startActivity(intent);
        } else if (position == refreshRow) {
            // Refresh asks for a new join link behind the progress dialog.
            showProgress();
            ChatroomManager.getInstance(accountId).requestGroupHash();
        }
    }

    public void onExpandChanged(final boolean expanded, final int position) {
        // Example: with privacyType 0, switching the header to false sets linkVisible true, a
        // pending move to a public identifier; switching back to true clears it.
        if (expanded != this.expanded) {
            linkVisible = ChatroomManager.getInstance(accountId).currentChatroom.privacyType < 2 != expanded;
            AppUtils.hideKeyboard(getActivity());
            this.expanded = expanded;
            // Only a change coming from the header row rebuilds the list.
            if (position == headerRow) {
                buildRows();
            }
        }
    }

    public final void showProgress() {
        // The dialog already showing is reused instead of stacking a second one.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = AppUtils.createProgressDialog(getParentFragment().getContext(), 2131821833);
        // Touching outside or pressing back cannot close it, so it stays up until dismissProgress.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        progressDialog.show();
        dialogDismissed = false;
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so the next showProgress builds a new dialog.
            progressDialog = null;
        }
    }

    public boolean isEnabled;

    public void onCreate() {
        // Switches the header to the link view, as a tap on the header row would.
        onExpandChanged(true, headerRow);
    }

    public void onDelete() {
        // Switches the header to the identifier view, as a tap on the header row would.
        onExpandChanged(false, headerRow);
    }
}
