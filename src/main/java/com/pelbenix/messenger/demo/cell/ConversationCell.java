package com.pelbenix.messenger.demo.cell;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.cell.customView.CustomeEmojiTextViewFixed;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewTyping;
import com.pelbenix.messenger.model.ChatroomModel;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MessageController;
import unnamed.ShareFragment;
import unnamed.MediaEntry;
import unnamed.TimestampedFlag;
import unnamed.ContactsController;
import unnamed.StringHelpers;
import unnamed.ConversationAdapter;
import unnamed.RangeInfo;
import unnamed.ChatroomManager;
import unnamed.ChatroomChangedEvent;
import unnamed.ImageLoader;
import unnamed.FontManager;
import unnamed.ChatListFragment;
import unnamed.TextDrawable;
import unnamed.AppUtils;
import unnamed.DrawableResources;
import unnamed.ChatIdentifier;
import unnamed.LayoutHelper;
import unnamed.ConversationClickListener;
import unnamed.ChatroomReloadEvent;
import unnamed.ThemeColors;
import unnamed.Preconditions2;
import unnamed.Subscribe;
import unnamed.LocaleHelper;
import unnamed.TimestampedIndex;

/**
 * A chat-list row for one ChatroomModel. The badge and mention views are created on first need and
 * then reused.
 */
public class ConversationCell extends FrameLayout {

    public interface ConversationCellListener {
        void onAvatarClick(ConversationCell cell);
    }

    public ChatroomModel chatroom;
    public ConversationAdapter cellManager;
    public CustomeEmojiTextViewFixed titleView;
    public ImageView statusIcon;
    public EmojiTextViewTyping messageView;
    public AppCompatTextView nameView;
    public CustomImageView avatarView;
    public RecyclerView.ViewHolder viewHolder;
    public ConversationCellListener listener;
    public AppCompatTextView badgeView;
    public AppCompatTextView mentionView;
    public View divider;
    public long chatId;
    public boolean muted;
    public boolean typing;
    public boolean pinned;
    public boolean selected;
    public boolean online;
    public int accountIndex;
    public boolean mentionShown;
    public boolean dividerAdded;

    public ConversationCell(int accountIndex, @NonNull Context context, ConversationAdapter cellManager) {
        super(context);
        this.cellManager = cellManager;
        this.accountIndex = accountIndex;
    }

    public ConversationCell bindChatroom(ChatroomModel ChatroomModel) {
        // chatId is set outside the try, so event filters match this room even when the rest of
        // the binding throws.
        this.chatId = ChatroomModel.roomId;
        try {
            this.chatroom = ChatroomModel;
            // setConversationName must run before setLastMessageText. It stores isGroup in
            // titleView's tag, and setLastMessageText reads that tag.
            setConversationName(ChatroomModel);
            setMsgStatus(ChatroomModel);
            nameView.setTextFuture(PrecomputedTextCompat.getTextFuture(ChatroomModel.lastMessage.getDateAsString(), TextViewCompat.getTextMetricsParams(nameView), SmsApp.taskExecutor));
            setLastMessageText(ChatroomModel);
            setAvatar(ChatroomModel);
            // updateBadge creates badgeView, which setMute and updateUnreadCount need. Both of
            // those do nothing while it is null.
            updateBadge();
            setMute();
            if (cellManager.fragment instanceof ChatListFragment) {
                updateMentionBadge();
                updateUnreadCount();
            } else if (cellManager.fragment instanceof ShareFragment) {
                if (badgeView != null) {
                    badgeView.setVisibility(GONE);
                }
            }
            // The flag keeps the divider from being added twice, because addView throws for a
            // child that already has a parent. Rebinds from ChatroomReloadEvent rely on this.
            if (!dividerAdded) {
                dividerAdded = true;
                if (LocaleHelper.getInstance().isLtr)
                    addView(divider, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 0.33F, Gravity.BOTTOM, getResources().getInteger(2131427347), 0.0F, 0.0F, 0.0F));
                else
                    addView(divider, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 0.33F, Gravity.BOTTOM, 0.0F, 0.0F, getResources().getInteger(2131427348), 0.0F));
            }
        } catch (Exception exception) {
            Object shared = AppUtils.sharedObject;
            // The wrapped exception adds recent log lines, but it is neither thrown nor stored.
            Exception ex = new Exception(exception.getMessage() + "->" + TextUtils.join(", ", SmsApp.recentLogs));
        }

        return this;
    }

    public void updateBadge() {
        if (this.chatroom.unreadCount > 0) {
            // The badge is detached first so it can be re-added with the layout params for the
            // current mention state.
            removeView(this.badgeView);
            if (this.badgeView == null) {
                this.badgeView = new AppCompatTextView(this.getContext());
                // 17 is Gravity.CENTER.
                this.badgeView.setGravity(Gravity.CENTER);
                this.badgeView.setTextColor(ThemeColors.getColor("badgeText"));
                // Unit 0 means pixels, which matches getDimension's pixel result.
                this.badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(2131165312));
                this.badgeView.setTypeface(FontManager.getTypeface(6));
                this.badgeView.setMinimumWidth(AppUtils.dp(22.0F));
                this.badgeView.setPadding(AppUtils.dp(4.0F), 0, AppUtils.dp(4.0F), 0);
            }

            // With a mention shown, the badge offset is 35 instead of 25. The mention view sits at
            // 10 with width 22, so it reaches 10 + 22 = 32 and stays clear of 35.
            if (this.chatroom.mentions.getCount() == 0) {
                if (LocaleHelper.getInstance().isRtl)
                    this.addView(badgeView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 22.0F, Gravity.RIGHT | Gravity.BOTTOM, 0.0F, 0.0F, 25.0F, 12.0F));
                else
                    this.addView(badgeView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 22.0F, Gravity.LEFT | Gravity.BOTTOM, 25.0F, 0.0F, 0.0F, 12.0F));
            } else {
                if (LocaleHelper.getInstance().isRtl)
                    this.addView(badgeView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 22.0F, Gravity.RIGHT | Gravity.BOTTOM, 0.0F, 0.0F, 35.0F, 12.0F));
                else
                    this.addView(badgeView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 22.0F, Gravity.LEFT | Gravity.BOTTOM, 35.0F, 0.0F, 0.0F, 12.0F));
            }
        } else {
            TextView badge = this.badgeView;
            if (badge != null) {
                badge.setVisibility(View.GONE);
            }
        }
    }

    public void updateMentionBadge() {
        if (this.chatroom.mentions.getCount() > 0) {
            if (this.mentionView == null) {
                this.mentionView = new AppCompatTextView(this.getContext());
                AppUtils.setRoundedBackground(this.mentionView, ThemeColors.getColor("badge"), 0, 0);
                this.mentionView.setTextColor(ThemeColors.getColor("badgeText"));
                this.mentionView.setGravity(Gravity.CENTER);
                this.mentionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(2131165570));
                this.mentionView.setTypeface(FontManager.getTypeface(6));
                this.mentionView.setMinimumWidth(AppUtils.dp(22.0F));
                this.mentionView.setPadding(AppUtils.dp(4.0F), 0, AppUtils.dp(4.0F), 0);
                this.mentionView.setText("@");
            }
            this.mentionView.setVisibility(View.VISIBLE);
            // The mention view is added only once; after that only its visibility changes.
            if(!mentionShown){
                mentionShown = true;
                if (LocaleHelper.getInstance().isRtl)
                    this.addView(mentionView, LayoutHelper.createFrame(22, 22.0F, Gravity.RIGHT | Gravity.BOTTOM, 0.0F, 0.0F, 10.0F, 12.0F));
                else
                    this.addView(mentionView, LayoutHelper.createFrame(22, 22.0F, Gravity.LEFT | Gravity.BOTTOM, 10.0F, 0.0F, 0.0F, 12.0F));
            }
        } else {
            TextView mention = this.mentionView;
            if (mention != null) {
                mention.setVisibility(View.GONE);
            }
        }
    }

    public final void updateUnreadCount() {
        if (badgeView != null && this.cellManager.fragment instanceof ChatListFragment) {
            // The count shows unless this room is the currently open chatroom and the manager is
            // ready. An open but not-ready room still shows its count.
            if (this.chatroom.unreadCount > 0 && (
                    this.chatroom.roomId != ChatroomManager.getInstance(this.accountIndex).currentChatroomId ||
                            (this.chatroom.roomId == ChatroomManager.getInstance(this.accountIndex).currentChatroomId
                                    && !ChatroomManager.getInstance(this.accountIndex).ready))) {
                badgeView.setText(AppUtils.formatCount(this.chatroom.unreadCount));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);

        try {
            long roomId = this.chatroom.roomId;
            long serverId = this.chatroom.lastMessage.serverId;
        } catch (Exception ignore) {
        }

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        TextView title = this.titleView;
        if (title != null) {
            if (title.getLayoutParams() != null) {
                // The title is reset to the full display width on configuration change. The next
                // setConversationName narrows it by 164 dp again.
                this.titleView.getLayoutParams().width = AppUtils.displaySize.x;
            }

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);

        try {
            // A cell that was never bound has a null chatroom. The exception that follows is
            // swallowed.
            MessageController.getInstance(accountIndex).postMessageUpdate(this.chatroom, this.chatroom.lastMessage);
            if (!this.chatroom.isGroup)
                ContactsController.getInstance(accountIndex).postChatroomRemove(this.chatroom.peerId, null, this.viewHolder.itemView);
            long roomId = this.chatroom.roomId;
            long serverId = this.chatroom.lastMessage.serverId;
        } catch (Exception ignore) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampedIndex timestampedIndex) {
        Object shared = AppUtils.sharedObject;
        if (timestampedIndex.timestamp == this.chatId || this.chatroom.peerId == timestampedIndex.index) {
            setAvatar(this.chatroom);
        }

    }

    public void setAvatar(ChatroomModel chatroomModel) {
        TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
        builder.typeface = FontManager.getTypeface(3);
        // Color.parseColor throws IllegalArgumentException for an unparsable color. Outside
        // bindChatroom, nothing here catches it.
        TextDrawable textDrawable = builder.build(AppUtils.getInitials(chatroomModel.getName(accountIndex)), Color.parseColor(chatroomModel.getAvatarColor()));

        CustomImageView imageView = this.avatarView;
        Preconditions2.checkNotNull(imageView, "view");
        ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(imageView, StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
        request.loadUrlWithToken(chatroomModel.getAvatarUrl(accountIndex), null);
        // The initials drawable is shown while the avatar loads and stays if the load fails. Load
        // errors are otherwise ignored.
        request.request.getOptions().placeholder(textDrawable);
        request.clearCache();
        request.setTimeout(90);
        ImageLoader.loadWithCallback(request.build(), new ImageLoader.LoadCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable != null) {
                    throwable.getMessage();
                }

            }
        });
    }

    public void setConversationName(ChatroomModel chatroomModel) {
        // isGroup is stored as the string "true" or "false". The typing paths read it back with
        // Boolean.parseBoolean or Boolean.valueOf.
        titleView.setTag(String.valueOf(chatroomModel.isGroup));
        titleView.setWidth(AppUtils.displaySize.x - AppUtils.dp(164.0F));

        // An empty name clears the text directly instead of going through setFutureText.
        if (!TextUtils.isEmpty(chatroomModel.getName(accountIndex)))
            titleView.setFutureText(chatroomModel.getName(accountIndex));
        else
            titleView.setText("");


        AppUtils.applyNameStyle(chatroomModel, titleView);

    }

    public void setLastMessageText(ChatroomModel chatroomModel) {
        try {
            // The handler map is keyed by the room id cast to int, so only the low 32 bits are
            // compared. Having no handler means no typing timer is running, so the last message is
            // shown.
            if (ConversationAdapter.getHandlers().get((int) chatroomModel.roomId) == null) {
                messageView.resetTyping();
                messageView.setTag(chatroomModel.roomId);
                if (!TextUtils.isEmpty(chatroomModel.lastMessageText))
                    messageView.setFutureText(chatroomModel.lastMessageText);
                else
                    messageView.setFutureText(LocaleHelper.getString(2131822109));
            } else
                if (!TextUtils.isEmpty(chatroomModel.typingText)) {
                if (Boolean.parseBoolean(this.titleView.getTag().toString())) {
                    String displayName = ContactsController.getInstance(accountIndex).getDisplayName((int) chatroomModel.typingUserId);
                    // Typer names are cut to 15 characters; for example, a 20-character name keeps
                    // its first 15.
                    String shortName = displayName.length() > 15 ? displayName.substring(0, 15) : displayName;
                    messageView.setCharacterDelay(80L);
                    messageView.showTyping(shortName, true, chatroomModel.typingText);
                } else {
                    messageView.setCharacterDelay(80L);
                    messageView.showTyping("", false, chatroomModel.typingText);
                }
            } else if (!TextUtils.isEmpty(chatroomModel.lastMessageText))
                messageView.setFutureText(chatroomModel.lastMessageText);
            else
                messageView.setFutureText(LocaleHelper.getString(2131822109));
        } catch (Exception e) {
            e.getMessage();
        }

    }

    public void setMsgStatus(ChatroomModel chatroomModel) {
        try {
            // Visibility 4 is INVISIBLE, which keeps the icon's space so the row layout does not
            // shift.
            if (chatroomModel.lastMessage.state == -4) {
                this.statusIcon.setVisibility(View.INVISIBLE);
                this.statusIcon.setImageDrawable(DrawableResources.wideIcon);

            } else {
                if (chatroomModel.lastMessage.type == 1 ||
                        "deleted".equalsIgnoreCase(chatroomModel.lastMessage.msgType) ||
                        chatroomModel.lastMessage.type == 11 ||
                        chatroomModel.lastMessage.type == 3 ||
                        chatroomModel.lastMessage.state == -5) {
                    this.statusIcon.setVisibility(View.INVISIBLE);
                    this.statusIcon.setImageDrawable(DrawableResources.wideIcon);
                } else {
                    this.statusIcon.setVisibility(View.VISIBLE);
                    if (chatroomModel.isGroup) {
                        // -1 must be tested before the general negative check. Otherwise it would
                        // get the pending icon.
                        if (chatroomModel.lastMessage.state == -1) {
                            this.statusIcon.setImageDrawable(DrawableResources.tintedIcon);
                        } else if (chatroomModel.lastMessage.state < 0) {
                            this.statusIcon.setImageDrawable(DrawableResources.pendingIcon);
                        } else if (chatroomModel.lastMessage.state <= 1) {
                            this.statusIcon.setImageDrawable(DrawableResources.sentIcon);
                        } else if (chatroomModel.lastMessage.state > 1) {
                            this.statusIcon.setImageDrawable(DrawableResources.listIcon);
                        } else {
                            this.statusIcon.setImageDrawable(DrawableResources.wideIcon);
                        }
                    } else {

                        // In one-to-one chats only states -2, 1, 2, 3 and -1 get their own icon;
                        // every other state gets wideIcon.
                        this.statusIcon.setImageDrawable(
                                chatroomModel.lastMessage.state == -2 ? DrawableResources.pendingIcon :
                                        chatroomModel.lastMessage.state == 1 ? DrawableResources.sentIcon :
                                                chatroomModel.lastMessage.state == 2 ? DrawableResources.listIconAlt :
                                                        chatroomModel.lastMessage.state == 3 ? DrawableResources.listIcon :
                                                                chatroomModel.lastMessage.state == -1 ? DrawableResources.tintedIcon :
                                                                        DrawableResources.wideIcon);
                    }
                }
            }

        } catch (Exception exception) {
            Exception wrapped = new Exception(exception.getMessage());
            Object shared = AppUtils.sharedObject;
        }

    }

    /**
     * This only recolors an existing badge, so it has to run after updateBadge.
     */
    public void setMute() {
        if (this.chatroom.isMuted) {
            if (this.badgeView != null)
                AppUtils.setRoundedBackground(this.badgeView, ThemeColors.getColor("badgeMute"), 0, 0);
        } else {
            if (this.badgeView != null)
                AppUtils.setRoundedBackground(this.badgeView, ThemeColors.getColor("badge"), 0, 0);
        }
    }

    /**
     * An overload of View.setVisibility(int) that hides the row by height: 0 when hidden, 72 dp
     * when shown, with wrap-content width.
     */
    public void setVisibility(boolean visible) {
        FrameLayout.LayoutParams hiddenParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        FrameLayout.LayoutParams shownParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp(72.0F));
        if (visible)
            setLayoutParams(shownParams);
        else
            setLayoutParams(hiddenParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangeInfo rangeInfo) {
        Object shared = AppUtils.sharedObject;
        // Only cells that still have an adapter position react.
        if (this.getViewHolder().getAdapterPosition() > -1) {
            if (rangeInfo.length == this.chatroom.peerId)
                this.setConversationName(this.chatroom);
            if (rangeInfo.length == this.chatroom.lastMessage.from.id)
                setLastMessageText(this.chatroom);
            // relatedUserId may be null or non-numeric. The parse then throws and the check is
            // skipped.
            try {
                if (rangeInfo.length == Integer.parseInt(this.chatroom.lastMessage.msgData))
                    this.setLastMessageText(this.chatroom);

            } catch (Exception ignore) {
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaEntry medias) {
        if (medias.timestamp == this.chatId) {
            // Typing state is kept on the model, so a rebind can show it again.
            this.chatroom.typingText = medias.path;
            this.chatroom.typingUserId = medias.kind;
            String key = String.valueOf(medias.timestamp);
            int userId = medias.kind;
            String text = medias.path;
            // Integer.parseInt throws NumberFormatException for ids outside int range. For ids
            // inside it, the key equals the int cast used by setLastMessageText.
            Handler handler = ConversationAdapter.getHandlers().get(Integer.parseInt(key));
            // If a timer was pending, this event only cancels and removes it. The next event
            // starts a fresh one and redraws the row.
            if (handler != null) {
                handler.toString();
                handler.removeCallbacksAndMessages(null);
                ConversationAdapter.getHandlers().remove(Integer.parseInt(key));
            }

            if (handler == null) {
                // The no-argument Handler binds to the current Looper. MAIN thread mode makes that
                // the main looper.
                handler = new Handler();
                // After 7000 ms with no new typing event, DelayedTextUpdate clears the indicator.
                handler.postDelayed(new ConversationCell.DelayedTextUpdate(this.messageView, key, null), 7000L);
                handler.toString();
                ConversationAdapter.getHandlers().put(Integer.parseInt(key), handler);
                if (Boolean.valueOf(this.titleView.getTag().toString())) {
                    String displayName = ContactsController.getInstance(accountIndex).getDisplayName(userId);
                    String shortName = displayName.length() > 15 ? displayName.substring(0, 15) : displayName;
                    messageView.setCharacterDelay(80L);
                    messageView.showTyping(shortName, true, text);
                } else {
                    messageView.setCharacterDelay(80L);
                    messageView.showTyping("", false, text);
                }
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampedFlag timestampedFlag) {
        // Reacts only while the stored chatroom's last message is still the one this cell shows.
        if (timestampedFlag.timestamp == this.chatId &&
                ChatroomManager.getInstance(accountIndex).getChatroom(this.chatId).lastMessage.serverId == this.chatroom.lastMessage.serverId) {
            this.setMsgStatus(ChatroomManager.getInstance(accountIndex).getChatroom(timestampedFlag.timestamp));
            // enabled stops any typing timer and redraws the last message.
            if (timestampedFlag.enabled) {
                Handler handler = ConversationAdapter.getHandlers().get(Integer.parseInt(String.valueOf(timestampedFlag.timestamp)));

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    ConversationAdapter.getHandlers().remove(Integer.parseInt(String.valueOf(timestampedFlag.timestamp)));
                }

                setLastMessageText(this.chatroom);
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatIdentifier chatIdentifier) {
        // Only "deleted" events are handled, compared case-insensitively. count is matched against
        // user ids.
        if ("deleted".equalsIgnoreCase(chatIdentifier.name)) {
            if (this.getViewHolder().getAdapterPosition() > -1) {
                if (chatIdentifier.count == this.chatroom.lastMessage.from.id)
                    setLastMessageText(this.chatroom);
                try {
                    if (chatIdentifier.count == Integer.parseInt(this.chatroom.lastMessage.msgData))
                        this.setLastMessageText(this.chatroom);

                } catch (Exception ignore) {
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomChangedEvent chatroomDeleted) {
        if (this.chatroom.roomId == chatroomDeleted.chatroomId) {
            this.updateUnreadCount();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomReloadEvent chatroomReload) {
        if (this.chatroom.roomId == chatroomReload.chatroomId) {
            // Rebinding reuses the same model. The dividerAdded and mentionShown flags keep views
            // from being added again.
            this.bindChatroom(this.chatroom);
        }

    }

    // Clears the typing indicator once no typing update has arrived for a while
    public class DelayedTextUpdate implements Runnable {
        public String chatIdKey;
        public EmojiTextViewTyping typingView;

        public DelayedTextUpdate(EmojiTextViewTyping typingView, String chatIdKey, ConversationClickListener clickListener) {
            this.typingView = typingView;
            this.chatIdKey = chatIdKey;
        }

        @Override
        public void run() {

            // Inner class, so it updates the enclosing cell's chatroom. Uses the same int parse of
            // the key as the event handler.
            Handler handler = ConversationAdapter.getHandlers().get(Integer.parseInt(this.chatIdKey));

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            // The map entry is removed before setLastMessageText, so that call takes the no-typing
            // branch.
            ConversationAdapter.getHandlers().remove(Integer.parseInt(this.chatIdKey));
            chatroom.typingText = null;
            chatroom.typingUserId = 0;
            typingView.resetTyping();
            setLastMessageText(chatroom);
        }
    }

    public boolean avatarAdded;
    public boolean titleAdded;
    public boolean dateAdded;
    public boolean statusIconAdded;
    public boolean subtitleAdded;
}
