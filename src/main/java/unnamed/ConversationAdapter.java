/*
 * Drives a RecyclerView of conversation cells for one account, showing the chatrooms of whichever
 * category ChatRoomRegistry currently has selected. Both getItemCount and onBindViewHolder look
 * the category list up again through ChatroomManager on every call, so the adapter keeps no copy
 * of it. onCreateViewHolder builds each ConversationCell in code, mirrors its layout for
 * right-to-left locales, and wires in the shared cellClickListener. That listener's onItemClick
 * either adds a chatroom to a ShareFragment selection or opens a ComposeFragment from a
 * ChatListFragment, depending on the host fragment. The static showConfirmDialog builds the share
 * dialogs from the registry's items.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.cell.ConversationCell;
import com.pelbenix.messenger.demo.cell.customView.CustomeEmojiTextViewFixed;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewTyping;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.ServiceModel;

import java.util.ArrayList;

/**
 * adapter class that binds chatroom models with conversation cells
 */
public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Taken once from the fragment's activity at construction and used as the context for cells
     * and dialogs; it is null if the fragment had no activity at that moment.
     */
    public Context context;
    public int accountId;
    /**
     * The host fragment; its concrete type decides what a cell click does.
     */
    public final Fragment fragment;
    public String title;
    /**
     * Shared by every adapter instance and created by getHandlers on first use, so it can still be
     * null if read directly before that call.
     */
    public static SparseArray<Handler> handlers;


    public ConversationAdapter(int accountId, Fragment mFragment) {
        fragment = mFragment;
        context = mFragment.getActivity();
        this.accountId = accountId;
    }


    public static SparseArray<Handler> getHandlers() {
        if (handlers == null)
            handlers = new SparseArray<>();
        return handlers;
    }

    @Override
    public int getItemCount() {
        // Resolves the selected category's list again on each call; the count has to agree with
        // the list that onBindViewHolder indexes, which is read the same way.
        return ChatroomManager.getInstance(accountId).getCategoryList(ChatRoomRegistry.getInstance(accountId).getSelectedId()).size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Maps the adapter position to a chatroom id through the selected category list, then
        // loads that model, and stores its chatroomId as the view tag before binding.
        ChatroomModel chatroomModel = ChatroomManager.getInstance(accountId).getChatroom(ChatroomManager.getInstance(accountId).getCategoryList(ChatRoomRegistry.getInstance(accountId).getSelectedId()).get(position));
        ((ConversationCell) holder.itemView).setTag(chatroomModel.chatroomId);
        ((ConversationCell) holder.itemView).bindChatroom(chatroomModel);

    }

    /**
     * Adds a whole-cell click to the cell listener's callbacks; the single instance
     * cellClickListener is handed to every cell.
     */
    public interface OnItemClickListener extends ConversationCell.ConversationCellListener {
        void onItemClick(ConversationCell cell);
    }

    public final OnItemClickListener cellClickListener = new OnItemClickListener() {
        @Override
        public void onAvatarClick(ConversationCell cell) {
            // Opens user info only when the host is the chat list and the chatroom is present, not
            // hidden and has a positive id; any other avatar click does nothing here.
            if (fragment instanceof ChatListFragment && cell.chatroom != null && !cell.chatroom.hidden && cell.chatroom.chatroomId > 0) {
                ((MainActivity) fragment.getActivity()).openUserInfoFragment(cell.chatroom.chatroomId);
            }
        }

        @Override
        public void onItemClick(ConversationCell cell) {
            // Any exception thrown while selecting or navigating is discarded, and the analytics
            // logging after the try still runs.
            try {
                // For a host that is neither ChatListFragment nor ShareFragment, both branches are
                // skipped and only the analytics logging below happens.
                if (!(fragment instanceof ChatListFragment)) {
                    if (fragment instanceof ShareFragment) {
                        // Share rules by chatroom kind: a channel needs the account to be a
                        // member. A group with a positive memberCount needs a serviceModel of kind
                        // 2, while a group whose memberCount is zero or less passes. Any other
                        // chat needs a joinable type, a non-negative type and id, and a type other
                        // than 1. Each refusal shows a toast and returns before the selection
                        // changes.
                        if (cell.chatroom.isChannel) {
                            if (!AppUtils.isChatroomMember(accountId, cell.chatroom.chatroomId)) {
                                AppUtils.showToast
                                        (LocaleHelper.getString(R.string.channel_must_be_joined), Toast.LENGTH_SHORT);
                                return;
                            }
                        } else if (cell.chatroom.isGroup) {
                            if (cell.chatroom.memberCount > 0) {
                                ServiceModel serviceModel = cell.chatroom.serviceModel;
                                if (serviceModel == null || serviceModel.kind != 2) {
                                    AppUtils.showToast
                                            (LocaleHelper.getString(R.string.group_must_contain_members), Toast.LENGTH_SHORT);
                                    return;
                                }
                            }
                        } else {
                            if (!AppUtils.canJoinType(accountId, cell.chatroom.type)) {
                                AppUtils.showToast
                                        (LocaleHelper.getString(R.string.account_must_be_activated), Toast.LENGTH_SHORT);
                                return;
                            }
                            if (cell.chatroom.type < 0 || cell.chatroom.chatroomId < 0 || cell.chatroom.type == 1) {
                                AppUtils.showToast
                                        (LocaleHelper.getString(R.string.not_suitable_chat), Toast.LENGTH_SHORT);
                                return;
                            }
                        }

                        ((ShareFragment) fragment).addSelection(cell.chatroom.chatroomId, 0);
                        // After addSelection, asks the RecyclerView to rebind the clicked row,
                        // then hides the row's badge if it has one.
                        notifyItemChanged(cell.getViewHolder().getAdapterPosition());
                        if (cell.badgeView != null) {
                            cell.badgeView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Chat-list click: hides the keyboard, then opens a ComposeFragment for the
                    // chatroom. Channels with a positive memberCount take the first branch; every
                    // other chat takes the second, which adds more arguments.
                    AppUtils.hideKeyboard(fragment.getView());
                    if (cell.chatroom.memberCount > 0 && cell.chatroom.isChannel) {
                        MainActivity mainActivity = (MainActivity) fragment.getActivity();
                        ComposeFragment composeFragment = null;
                        long chatRoomId = cell.chatroom.chatroomId;
                        long goToMessageId = -1;
                        // prepareCompose runs before the new ComposeFragment is built, in both
                        // branches.
                        AppUtils.prepareCompose();
                        composeFragment = new ComposeFragment();

                        // The task goes to a Handler bound to the current thread's looper with a
                        // 200 ms delay, so it runs after this click handler returns, and therefore
                        // after the addFragment call below.
                        new Handler().postDelayed(new ComposeFragmentCleaner(mainActivity, composeFragment), 200);

                        // Arguments for the ComposeFragment: the chatroom id, identifier 0 and
                        // forward false.
                        Bundle args = new Bundle();
                        args.putLong("chatRoomId", chatRoomId);
                        args.putInt("identifier", 0);
                        args.putBoolean("forward", false);
                        if (!TextUtils.isEmpty("")) {
                            args.putString("parent", "");
                        }
                        if (goToMessageId != -1) {
                            args.putLong("messageToShow", goToMessageId);
                        }

                        composeFragment.setArguments(args);
                        // setArguments comes before this call because a fragment's arguments are
                        // set before the fragment is added. The fragment is added over
                        // android.R.id.content under the tag COMPOSE_TAG.
                        mainActivity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");
                    } else {
                        MainActivity mainActivity = (MainActivity) fragment.getActivity();
                        ComposeFragment composeFragment = null;
                        long chatRoomId = cell.chatroom.chatroomId;
                        long goToMessageId = -1;
                        AppUtils.prepareCompose();
                        composeFragment = new ComposeFragment();
                        // Uses the same 200 ms delayed-task pattern as the channel branch, with
                        // HiddenComposeFragmentRemover as the task.
                        new Handler().postDelayed(new HiddenComposeFragmentRemover(mainActivity, composeFragment), 200);

                        // Besides the channel branch's keys, this path also sets contact_id 0, a
                        // null playerAction and isSecretChat false.
                        Bundle args = new Bundle();
                        args.putLong("chatRoomId", chatRoomId);
                        args.putInt("identifier", 0);
                        args.putBoolean("forward", false);
                        args.putLong("contact_id", 0);
                        args.putString("playerAction", null);

                        if (!TextUtils.isEmpty(""))
                            args.putString("parent", "");
                        if (goToMessageId != -1)
                            args.putLong("messageToShow", goToMessageId);

                        args.putBoolean("isSecretChat", false);

                        composeFragment.setArguments(args);

                        mainActivity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");
                    }
                }
            } catch (Exception ignore) { }
            // Analytics run on every click, whatever happened above; this event fires for one
            // specific chatroom id and carries the display name.
            if (cell.chatroom.chatroomId == 17801936) {
                LayoutHelper.logEvent(AnalyticsEvent.conversation_gapCell,
                        cell.chatroom.getDisplayName(accountId));
            }
            // A second event fires for chatrooms of type 1, also tagged with the display name.
            if (cell.chatroom.type == 1) {
                LayoutHelper.logEvent(AnalyticsEvent.conversation_gapTeamCell,
                        cell.chatroom.getDisplayName(accountId));
            }
        }
    };

    /**
     * Static, so the caller passes the adapter for its account and context. If the registry's
     * selected id fails isValidId, a confirmation dialog names the chatroom and the selected item.
     * Otherwise the registry items whose ids fail isValidId are offered as a pick list, or a
     * notice is shown when there are none.
     */
    public static void showConfirmDialog(ConversationAdapter adapter, ChatroomModel chatroomModel) {
        // Kept parallel: the row index of a name in the list dialog is also the index of its id in
        // selectedIds.
        ArrayList<String> selectedNames = new ArrayList<>();
        ArrayList<Long> selectedIds = new ArrayList<>();
        if (!ChatRoomRegistry.isValidId(ChatRoomRegistry.getInstance(adapter.accountId).getSelectedId())) {
            final AlertDialog dialog = new AlertDialog(adapter.context, 0);
            dialog.title = LocaleHelper.getString(R.string.share);
            String displayName = chatroomModel.getDisplayName(adapter.accountId);
            ChatRoomRegistry registry = ChatRoomRegistry.getInstance(adapter.accountId);
            long selectedId = ChatRoomRegistry.getInstance(adapter.accountId).getSelectedId();
            // Stays empty when no registry item carries the selected id, and the message is then
            // formatted with an empty name.
            String selectedName = "";
            // Iterating under a lock on registry.items keeps this loop from interleaving with
            // other code that synchronizes on the same list.
            synchronized (registry.items) {
                for (ChatMessage item : registry.items) {
                    if (item.id == selectedId) {
                        selectedName = item.name;
                        break;
                    }
                }
            }
            dialog.message = LocaleHelper.formatString(R.string.attribution_dialog_message,
                    displayName, selectedName);
            dialog.negativeText = LocaleHelper.getString(R.string.cancel);
            // Cancel has no listener; only OK reaches ConfirmCallback with the adapter and the
            // chatroom.
            dialog.negativeListener = null;
            dialog.positiveText = LocaleHelper.getString(R.string.ok);
            dialog.positiveListener = new ConfirmCallback(adapter, chatroomModel);
            dialog.show();
        } else {
            // Collects, in registry order, the items whose own ids fail isValidId, while holding
            // the same lock on items.
            synchronized (ChatRoomRegistry.getInstance(adapter.accountId).items) {
                for (int i = 0; i < ChatRoomRegistry.getInstance(adapter.accountId).items.size(); i++) {
                    if (!ChatRoomRegistry.isValidId(ChatRoomRegistry.getInstance(adapter.accountId).items.get(i).id)) {
                        selectedNames.add(ChatRoomRegistry.getInstance(adapter.accountId).items.get(i).name);
                        selectedIds.add(ChatRoomRegistry.getInstance(adapter.accountId).items.get(i).id);
                    }
                }
            }
            // With no matching items, an informational dialog with only an OK button is shown
            // instead of an empty list.
            if (selectedNames.size() > 0) {
                AlertDialog dialog = new AlertDialog(adapter.context, 0);
                dialog.title = LocaleHelper.getString(R.string.conversations);
                dialog.items = selectedNames;
                dialog.clickListener = new SelectCallback(adapter, selectedIds, chatroomModel);
                dialog.show();
            } else {
                AlertDialog dialog = new AlertDialog(adapter.context, 0);
                dialog.title = LocaleHelper.getString(R.string.share);
                dialog.message = LocaleHelper.getString(R.string.you_have_no_conversation);
                dialog.positiveText = LocaleHelper.getString(R.string.ok);
                dialog.positiveListener = null;
                dialog.show();
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets a new cell. The null checks below keep any subview the cell already
        // has, and each Added flag makes sure a subview is attached at most once.
        ConversationCell cell = new ConversationCell(accountId, context, this);
        // Every cell shares cellClickListener, which reaches back to this adapter's fragment and
        // accountId.
        cell.listener = cellClickListener;
        // Full parent width and a fixed row height of 75dp.
        cell.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp(75.0F)));
        cell.divider = new View(cell.getContext());
        cell.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
        // Row click and long click go to cell-level listeners; the avatar below gets its own pair.
        cell.setOnClickListener(new ConversationClickListener(cell));
        cell.setOnLongClickListener(new CellLongClickHandler(cell));
        if (cell.avatarView == null) {
            cell.avatarView = new CustomImageView(cell.getContext());
            cell.avatarView.setOnLongClickListener(new ConversationLongClickListener(cell));
            cell.avatarView.setOnClickListener(new AvatarClickListener(cell));
        }
        if (!cell.avatarAdded) {
            cell.avatarAdded = true;
            // The layout mirrors for right-to-left locales: the gravity flips side and the margin
            // of 10 moves from the left to the right. The same pattern applies to each subview
            // below.
            if (LocaleHelper.getInstance().isLtr) {
                cell.addView(cell.avatarView,
                        LayoutHelper.createFrame(cell.getResources().getInteger(2131427346), cell.getResources().getInteger(2131427346), Gravity.LEFT | Gravity.CENTER_VERTICAL,
                        10.0F, 0.0F, 0.0F, 0.0F));
            } else {
                cell.addView(cell.avatarView,
                        LayoutHelper.createFrame(cell.getResources().getInteger(2131427346), cell.getResources().getInteger(2131427346), Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                        0.0F, 0.0F, 10.0F, 0.0F));
            }
        }
        if (cell.titleView == null) {
            // The title is sized to the display width minus 164dp and kept to one line, ellipsized
            // at the end.
            cell.titleView = new CustomeEmojiTextViewFixed(cell.getContext(), AppUtils.displaySize.x - AppUtils.dp(164.0F));
            cell.titleView.setLines(1);
            cell.titleView.setMaxLines(1);
            cell.titleView.setTextColor(ThemeColors.getColor("listTitle"));
            cell.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getResources().getDimension(2131165316));
            cell.titleView.setTypeface(FontManager.getTypeface(3));
            cell.titleView.setEllipsize(TextUtils.TruncateAt.END);
            // The numeric values match View.LAYOUT_DIRECTION_RTL (1) and LTR (0), and
            // View.TEXT_DIRECTION_LTR (3) and RTL (4), the same settings that messageView makes by
            // name further down.
            cell.titleView.setLayoutDirection(!LocaleHelper.getInstance().isLtr ? 1 : 0);
            cell.titleView.setTextDirection(LocaleHelper.getInstance().isLtr ? 3 : 4);
            if (LocaleHelper.getInstance().isLtr) {
                cell.titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                cell.titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        }
        if (!cell.titleAdded) {
            cell.titleAdded = true;
            if (LocaleHelper.getInstance().isLtr) {
                // The title is anchored to the top, 8 from the top edge, with an integer resource
                // as its inset that moves to the other side in RTL.
                cell.addView(cell.titleView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 30.0F, Gravity.LEFT | Gravity.TOP, cell.getResources().getInteger(2131427351), 8.0F, 0.0F, 0.0F));
            } else {
                cell.addView(cell.titleView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 30.0F, Gravity.RIGHT | Gravity.TOP, 0.0F, 8.0F, cell.getResources().getInteger(2131427351), 0.0F));
            }
        }
        // nameView sits at the top on the opposite side from the title, 60 wide; its attach flag
        // is dateAdded.
        if (cell.nameView == null) {
            cell.nameView = new AppCompatTextView(cell.getContext());
            cell.nameView.setLines(1);
            cell.nameView.setTextColor(ThemeColors.getColor("listDate"));
            cell.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getResources().getDimension(2131165313));
            cell.nameView.setGravity(Gravity.CENTER);
            cell.nameView.setTypeface(FontManager.getTypeface(5));
        }
        if (!cell.dateAdded) {
            cell.dateAdded = true;
            if (LocaleHelper.getInstance().isLtr) {
                cell.addView(cell.nameView, LayoutHelper.createFrame(60, 30.0F, Gravity.RIGHT | Gravity.TOP, 0.0F, 8.0F, 10.0F, 0.0F));
            } else {
                cell.addView(cell.nameView, LayoutHelper.createFrame(60, 30.0F, Gravity.LEFT | Gravity.TOP, 10.0F, 8.0F, 0.0F, 0.0F));
            }
        }
        if (cell.statusIcon == null) {
            cell.statusIcon = new ImageView(cell.getContext());
        }
        if (!cell.statusIconAdded) {
            cell.statusIconAdded = true;
            if (LocaleHelper.getInstance().isLtr) {
                // statusIcon is placed 71 from the same edge as nameView: nameView takes 60 plus
                // its margin of 10, so the icon starts just past it.
                cell.addView(cell.statusIcon, LayoutHelper.createFrame(13, 32.0F, Gravity.RIGHT | Gravity.TOP, 0.0F, 8.0F, 71.0F, 0.0F));
            } else {
                cell.addView(cell.statusIcon, LayoutHelper.createFrame(13, 32.0F, Gravity.LEFT | Gravity.TOP, 71.0F, 8.0F, 0.0F, 0.0F));
            }
        }
        if (cell.messageView == null) {
            // Subtitle line: a single ellipsized line with 5dp side padding, aligned and directed
            // by the locale.
            cell.messageView = new EmojiTextViewTyping(cell.getContext());
            cell.messageView.setLines(1);
            cell.messageView.setMaxLines(1);
            cell.messageView.setTextColor(ThemeColors.getColor("listSubTitle"));
            cell.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.getResources().getDimension(2131165314));
            cell.messageView.setPadding(AppUtils.dp(5.0F), 0, AppUtils.dp(5.0F), 0);
            cell.messageView.setTypeface(FontManager.getTypeface(2));
            cell.messageView.setEllipsize(TextUtils.TruncateAt.END);
            if (LocaleHelper.getInstance().isLtr) {
                cell.messageView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                cell.messageView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                cell.messageView.setTextDirection(View.TEXT_DIRECTION_LTR);
            } else {
                cell.messageView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                cell.messageView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                cell.messageView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
        }
        if (!cell.subtitleAdded) {
            cell.subtitleAdded = true;
            if (LocaleHelper.getInstance().isLtr) {
                // The subtitle is anchored to the bottom, 10 above the bottom edge, with side
                // insets from two integer resources that swap sides in RTL.
                cell.addView(cell.messageView,
                        LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 27.0F, Gravity.LEFT | Gravity.BOTTOM, cell.getResources().getInteger(2131427349), 0.0F,
                        cell.getResources().getInteger(2131427350), 10.0F));
            } else {
                cell.addView(cell.messageView,
                        LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 27.0F, Gravity.RIGHT | Gravity.BOTTOM, cell.getResources().getInteger(2131427350), 0.0F,
                        cell.getResources().getInteger(2131427349), 10.0F));
            }
        }
        // The cell keeps its holder in viewHolder, and onBindViewHolder later casts
        // holder.itemView back to ConversationCell.
        return cell.viewHolder = new CellHolder(cell);
    }

    /**
     * A plain holder with no state of its own; as an inner class, each instance also references
     * the adapter.
     */
    public class CellHolder extends RecyclerView.ViewHolder {
        public CellHolder(View v) {
            super(v);
        }

    }

}
