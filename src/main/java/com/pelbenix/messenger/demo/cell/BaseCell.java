/*
 * Builds and maintains one chat message row as a FrameLayout that holds a "balloon" with the
 * message content, plus an optional date divider, avatar and resend button around it. bind reads
 * chat-level flags from the current chatroom and creates the balloon and footer views, so it must
 * run before bindMessage. bindMessage then fills the balloon for one MessageModel in a fixed
 * order, handing the body to a type-specific helper chosen by msgType. While attached, the cell is
 * registered with the image loader, and its @Subscribe handlers react to upload, download,
 * playback, delivery, seen, like, poll and profile events. Each handler matches the event's ids
 * against the bound message and then updates the model or redraws, often by posting a runnable to
 * the UI thread. The cell, its helpers and the event handlers share state through the public view
 * fields and the bound message model, including cached fields such as sameDay, showAvatar and
 * replyModel.
 */
package com.pelbenix.messenger.demo.cell;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.demo.cell.customView.BalloonLayout;
import com.pelbenix.messenger.demo.cell.customView.CustomTextView;
import com.pelbenix.messenger.demo.cell.customView.CustomeEmojiTextViewFixed;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewFixed;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.io.File;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountSession;
import unnamed.AccountSettings;
import unnamed.ApiConfig;
import unnamed.AppExecutors;
import unnamed.AppUtils;
import unnamed.CellTransferRefreshTask;
import unnamed.ErrorEvent;
import unnamed.SkipEvent;
import unnamed.CallMessageHelper;
import unnamed.CallbackTarget;
import unnamed.CellProgressView;
import unnamed.ChatIdentifier;
import unnamed.ChatroomEvent;
import unnamed.ChatroomInfoEvent;
import unnamed.ChatroomManager;
import unnamed.ChatroomSettingsEvent;
import unnamed.GestureClickHandler;
import unnamed.ContactCellHelper;
import unnamed.EmojiCellRunnable;
import unnamed.ContactsController;
import unnamed.CustomCellBubble;
import unnamed.DetachTask;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import unnamed.DrawableResources;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.CellTextHolder;
import unnamed.FontManager;
import unnamed.CellFooterBuilder;
import com.bumptech.glide.Glide;
import unnamed.FadeInUpdateListener;
import unnamed.ImageCell;
import unnamed.ImageLoader;
import unnamed.InvalidEvent;
import unnamed.LayoutHelper;
import unnamed.FooterTextUpdater;
import unnamed.LikeStatusEvent;
import unnamed.LiveStreamingBadge;
import unnamed.LocaleHelper;
import unnamed.MediaManager;
import unnamed.MediaPathEvent;
import unnamed.PlayEvent;
import unnamed.TimedValue;
import unnamed.StopEvent;
import unnamed.MessageAdapter;
import unnamed.MessageController;
import unnamed.MessageDeliveredEvent;
import unnamed.MessageEntry;
import unnamed.MessageSentEvent;
import unnamed.MessageHolder;
import unnamed.VoiceProgressEvent;
import unnamed.SenderInfo;
import unnamed.BaseCellUpdateRunnable;
import unnamed.MsgPollCell;
import unnamed.MessageSeenEvent;
import unnamed.CellMediaRunnable;
import unnamed.PollUpdateTask;
import unnamed.PositionEvent;
import unnamed.ProgressHolder;
import unnamed.CellProgressRunnable;
import unnamed.ProgressUpdateRunnable;
import unnamed.CellRefreshTask;
import unnamed.ReplyRefreshEvent;
import unnamed.ReplyRunnable;
import unnamed.ReplyUpdateEvent;
import com.bumptech.glide.RequestBuilder;
import unnamed.RetryState;
import unnamed.ServiceMessageFormatter;
import unnamed.StatusUpdateRunnable;
import unnamed.StickerImageLoader;
import unnamed.Subscribe;
import unnamed.VideoCellHelper;
import unnamed.MessageCellViews;
import unnamed.TextDrawable;
import unnamed.ThemeColors;
import unnamed.TimeOffset;
import unnamed.TimedTextEntry;
import unnamed.TimestampedIndex;
import unnamed.IntHolder;
import com.bumptech.glide.TransitionOptions;
import unnamed.UnreadCountEvent;
import unnamed.UploadEvent;
import unnamed.VideoProgressEvent;
import unnamed.ViewCountEvent;
import unnamed.ImageOwner;
import unnamed.VoiceMessagePlayer;
import unnamed.PageHolder;
import unnamed.VoiceResetEvent;

/**
 * This class are base cell and pertinent to choose the special cell
 */

public class BaseCell extends FrameLayout {

    /**
     * Avatar size and margin converted from dp to pixels once, when the class loads; the avatar
     * layout calls in this class pass 45 and 5 dp straight to LayoutHelper instead of using these.
     */
    public static final int AVATAR_SIZE = AppUtils.dpToPx(45);
    public static final int AVATAR_MARGIN = AppUtils.dpToPx(5);

    /**
     * Receives every tap, long press and button action raised by this cell; it is set in bind and
     * called without a null check by the gesture handlers, so bind must run before any touch
     * arrives.
     */
    public CellListener listener;
    /**
     * Screen orientation captured in bind; updateOrientation compares against it and re-lays out
     * the balloon only when it changes.
     */
    public int orientation;

    /**
     * True for an outgoing message outside a channel; setBallonParame uses it to right-align the
     * balloon, and updateOrientation passes it back in when it re-adds the balloon.
     */
    public Boolean showBalloonTail;
    /**
     * Per-type content helpers created in bindMessage's switch. Only the one for the current
     * msgType is assigned on each bind, so the others may be null or left over from an earlier
     * message bound to this cell.
     */
    public MessageCellViews textBinder;
    public ImageCell imageBinder;
    public ProgressHolder audioBinder;
    public ImageOwner voiceBinder;
    public CallMessageHelper callBinder;
    public CellProgressView videoBinder;
    public VideoCellHelper videoPlayerBinder;
    public MsgPollCell pollCell;
    public CellTextHolder fileBinder;

    /**
     * mediaContainer is replaced on every addMediaContainer call and downloadButtonFrame on every
     * setupDownloadButton call; the frame's tag is set to "play" by setPlaying and to "upload" by
     * resetProgressIcon.
     */
    public FrameLayout mediaContainer, downloadButtonFrame;
    public ProgressCircular progressView;
    public ImageView downloadIcon;
    /**
     * Set by setupDownloadButton; every setIcon call in this class checks it first to pick the
     * large icon set before falling back to the own or incoming variants.
     */
    public boolean outgoing;
    /**
     * Holder of this cell in the RecyclerView, assigned outside this class; getAdapterPos and
     * getViewHolder read it, and several methods reach the type binders through
     * getViewHolder().itemView cast back to BaseCell.
     */
    public RecyclerView.ViewHolder viewHolder;

    /**
     * The bound model; every event handler compares ids against it, and methods here write cached
     * values back into it, such as sameDay, showAvatar, showName, avatarColor, replyModel and uri.
     */
    public MessageModel message;
    /**
     * A new balloon is created in each bind call, so views attached to an earlier balloon are not
     * carried over.
     */
    public BalloonLayout balloon;
    public RelativeLayout footerLayout;
    public TextView dateDivider;
    public CustomeEmojiTextViewFixed linkView;
    public CustomeEmojiTextViewFixed nameView;
    public CustomTextView textView;
    public EmojiTextViewFixed replyTextView, replyNameView;
    public AppCompatTextView timeView, statusView, likeView, extraView, signView;
    public ImageView resendButton, starButton;
    public CustomImageView avatarView, replyImageView;
    public LinearLayout replyLayout;
    /**
     * hasBubbleTail holds the current chatroom's isGroup flag, isChannel its channel flag and
     * showSignature its signEnabled flag, all copied in bind; the signature flag is re-read by the
     * settings and view-count handlers.
     */
    public boolean hasBubbleTail, isChannel, showSignature;
    public int chatType;
    public boolean showDateDivider;
    /**
     * Corner radius in pixels for the compact-layout card background, read from an integer
     * resource and converted once per cell when the field is initialised.
     */
    public float balloonIsCompact = AppUtils.dp(SmsApp.appContext.getResources().getInteger(2131427338));
    /**
     * The adapter decides compact mode through refreshEnabled, and provides selection mode, item
     * removal, forward-source opening and the notification sound player used by the event
     * handlers.
     */
    public MessageAdapter chatAdapter;
    public int accountId;


    /**
     * Only stores the account and adapter; no child views exist until bind and bindMessage run.
     */
    public BaseCell(int accountId, @NonNull Context context, MessageAdapter adapter) {
        super(context);
        chatAdapter = adapter;
        this.accountId = accountId;
    }

    private MessageModel getCurrentPlayingMedia() {
        return getMediaController().getCurrentMessage();
    }

    private VoiceMessagePlayer getMediaController() {
        return VoiceMessagePlayer.getInstance();
    }

    /**
     * Attaches the balloon to this cell with layout params for the current mode, so the balloon
     * must not already have a parent (updateOrientation removes it first). Bubble mode aligns
     * right with a 7 dp right margin when the tail flag is set; otherwise it aligns left, with a
     * wider left margin from a resource for incoming messages in a group of chatType 0, which
     * leaves room for the avatar. Compact mode spans the full width, centred.
     */
    private void setBallonParame(Boolean showBalloonTail) {
        int sdk = Build.VERSION.SDK_INT;
        if (!isCompactLayout()) {
            // These elevations replace the value 4 that bind sets before calling this method: 2
            // for bubbles and 6 for compact cards.
            if (sdk >= 21)
                balloon.setElevation(2);
            if (showBalloonTail)
                addView(balloon, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT, 0, getResources().getInteger(2131427333), 7, getResources().getInteger(2131427332)));
            else
                addView(balloon, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT, hasBubbleTail && chatType == 0 && !isChannel ? getResources().getInteger(2131427340) : 7, getResources().getInteger(2131427333), 0, getResources().getInteger(2131427332)));
        } else {
            if (sdk >= 21)
                balloon.setElevation(6);
            addView(balloon, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, getResources().getInteger(2131427333), 0, getResources().getInteger(2131427332)));
        }
    }

    /**
     * Fills the reply preview from replyObj.replyModel, which must be present with a positive
     * serverId; otherwise the reply layout is taken out of the balloon. The author line is set
     * first, then the body is either formatted service text (type 3) or a localized label per
     * msgType, with a thumbnail shown only for images and videos.
     */
    private void setReplyInfo(MessageModel replyObj) {
        // A deleted message keeps whatever reply views it already has; no reply text is written
        // for it.
        if ("deleted".equalsIgnoreCase(message.msgType))
            return;
        if (replyObj != null && replyObj.replyModel != null && replyObj.replyModel.serverId > 0) {
            // Outside channels, in chats whose chatType is 0 or less, the author is the replied
            // sender's display name; channels and other chat types show the chatroom title
            // instead.
            if (!isChannel && ChatroomManager.getInstance(accountId).currentChatroom.chatType <= 0) {
                try {
                    if (replyNameView != null)
                        replyNameView.setFutureText(ContactsController.getInstance(accountId).getDisplayName(replyObj.replyModel.from.id));
                } catch (Exception e) {
                    AppUtils.logException(e);
                    e.printStackTrace();
                }
            } else {
                if (replyNameView != null)
                    replyNameView.setFutureText(ChatroomManager.getInstance(accountId).currentChatroom.getTitle(accountId));
            }
            // The author line can be set even when the preview views are missing, but the body
            // needs both the text and the image view, so the method stops here without them.
            if (replyImageView == null || replyTextView == null)
                return;
            // Service messages (type 3) are formatted once and cached in spannedText, so a later
            // rebind of the same reply skips ServiceMessageFormatter; the text is drawn in
            // semi-transparent black.
            if (3 == replyObj.replyModel.type) {
                if (TextUtils.isEmpty(replyObj.replyModel.spannedText)) {
                    replyObj.replyModel.spannedText = new ServiceMessageFormatter(accountId).format(ChatroomManager.getInstance(accountId).currentChatroom, replyObj.replyModel, Color.parseColor("#7f000000"));
                }
                replyTextView.setFutureText(replyObj.replyModel.spannedText);
                replyImageView.setVisibility(GONE);
                return;
            }
            // Each type shows a localized label from a string resource; any msgType not listed
            // falls through to the generic label in the default branch.
            switch (replyObj.replyModel.msgType) {
                case "msgAudio":
                    replyTextView.setFutureText(LocaleHelper.getString(2131820544));
                    replyImageView.setVisibility(GONE);
                    break;
                case "msgImage":
                    replyTextView.setFutureText(LocaleHelper.getString(2131820642));
                    replyImageView.setVisibility(VISIBLE);
                    // The thumbnail is loaded only when a thumbnail path exists; any failure here,
                    // including a missing fileModel, is swallowed and leaves the label showing
                    // without an image.
                    try {
                        if (!TextUtils.isEmpty(replyObj.replyModel.fileModel.getThumbnail())) {
                            RequestBuilder builder = Glide.with(SmsApp.appContext).asDrawable();
                            ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(replyImageView, builder, null);
                            request.loadUrlWithToken(replyObj.replyModel.fileModel.getThumbnail(), null);
                            request.setTimeout(AppUtils.dpToPx(40));
                            ImageLoader.load(request.build());
                        }
                    } catch (Exception e) {
                    }
                    break;
                case "msgVideo":
                    replyTextView.setFutureText(LocaleHelper.getString(2131820799));
                    replyImageView.setVisibility(VISIBLE);
                    try {
                        if (!TextUtils.isEmpty(replyObj.replyModel.fileModel.getThumbnail())) {
                            RequestBuilder builder = Glide.with(SmsApp.appContext).asDrawable();
                            ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(replyImageView, builder, null);
                            request.loadUrlWithToken(replyObj.replyModel.fileModel.getThumbnail(), null);
                            request.setTimeout(AppUtils.dpToPx(40));
                            if (replyObj.replyModel.isRoundVideo())
                                request.clearCache();
                            ImageLoader.load(request.build());
                        }
                    } catch (Exception e) {
                    }
                    break;
                case "msgVoice":
                    replyTextView.setFutureText(LocaleHelper.getString(2131820800));
                    replyImageView.setVisibility(GONE);
                    break;
                case "msgGif":
                    replyTextView.setFutureText(LocaleHelper.getString(2131820632));
                    replyImageView.setVisibility(GONE);
                    break;
                case "msgContact":
                    replyTextView.setFutureText(LocaleHelper.getString(2131820579));
                    replyImageView.setVisibility(GONE);
                    break;
                case "msgLocation":
                    replyTextView.setFutureText(LocaleHelper.getString(2131820656));
                    replyImageView.setVisibility(GONE);
                    break;
                case "msgCall":
                    replyTextView.setFutureText(LocaleHelper.getString(2131820947));
                    replyImageView.setVisibility(GONE);
                    break;
                case "msgFile":
                    replyTextView.setFutureText(LocaleHelper.getString(2131820623));
                    replyImageView.setVisibility(GONE);
                    break;
                case "msgLive":
                    replyTextView.setFutureText(LocaleHelper.getString(2131821587));
                    replyImageView.setVisibility(GONE);
                    break;
                case "msgPoll":
                    replyTextView.setFutureText(LocaleHelper.getString(2131821836));
                    replyImageView.setVisibility(GONE);
                    break;
                case "msgText":
                    // Text replies are set synchronously, with each line separator replaced by a
                    // space, so the one-line preview shows the start of the text instead of
                    // cutting at the first line break.
                    replyTextView.setText(replyObj.replyModel.msgData.replaceAll((System.getProperty("line.separator")), " "));
                    replyImageView.setVisibility(GONE);
                    break;
                // The sticker's msgData is parsed as JSON for its "emoji" field; with emoji E the
                // preview reads "E label", and if parsing fails or the field is empty only the
                // label is shown.
                case "msgSticker":
                    String emojiTxt = null;
                    try {
                        JSONObject object = new JSONObject(replyObj.replyModel.msgData);
                        emojiTxt = object.getString("emoji");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    replyTextView.setFutureText(TextUtils.isEmpty(emojiTxt) ?
                            LocaleHelper.getString(2131820729) :
                            String.format("%s %s", emojiTxt, LocaleHelper.getString(2131820729)));
                    replyImageView.setVisibility(GONE);
                    break;
                case "deleted":
                    replyTextView.setFutureText(LocaleHelper.getString(2131821126));
                    replyImageView.setVisibility(GONE);
                    break;
                default:
                    replyTextView.setFutureText(LocaleHelper.getString(2131822109));
                    replyImageView.setVisibility(GONE);
                    break;
            }
        } else if (balloon != null && replyLayout != null)
            balloon.removeView(replyLayout);
    }

    /**
     * Abstraction for disjoining different actions for compact and bubble layout
     * @return true if is compact layout otherwise false
     */
    public boolean isCompactLayout() {
        // Every compact-versus-bubble branch in this class goes through here, so they all follow
        // the adapter's refreshEnabled flag.
        return chatAdapter.refreshEnabled();
    }

    /**
     * Channel posts are never treated as own; otherwise the sender id is compared with the
     * signed-in user of this cell's account. This differs from the outgoing field, which only
     * selects button size.
     */
    public boolean isOwnMessage() {
        if (isChannel)
            return false;
        return message.from.id == AccountSession.getInstance(accountId).getUserId();
    }

    /**
     * Picks an image source in three cases. A local uri that is downloaded loads the file itself;
     * a local uri that is not downloaded clears the uri, resets the download record and shows the
     * thumbnail; no uri shows the thumbnail if one exists. Target sizes are 75 percent of the
     * model size, for example height 400 and width 300 give h 300 and w 225, except the gif path,
     * which requests full size.
     */
    public void loadImage(MessageModel message, final CustomImageView view, boolean gif) {
        int h = (int) (message.getHeight() * 0.75);
        int w = (int) (message.getWidth() * 0.75);
        if (!TextUtils.isEmpty(message.uri)) {
            // The gif path uses a drawable request with a 300 ms cross-fade so animated content
            // can play.
            if (message.isDownloaded) {
                if (gif) {
                    RequestBuilder<Drawable> drawableBuilder = Glide.with(SmsApp.appContext).asDrawable();
                    DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                    TransitionOptions options = new DrawableTransitionOptions();
                    options.transition(factory);
                    RequestBuilder builder = drawableBuilder.transition(options);
                    ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(view, builder, null);
                    request.loadUrlWithToken(message.uri, null);
                    request.clearCache();
                    request.setSize(message.getHeight(), message.getWidth());
                    ImageLoader.load(request.build());
                } else {
                    // Still images load as a bitmap overridden to the 75 percent size and are set
                    // on the view from the callback rather than through the view target.
                    RequestBuilder builder = Glide.with(SmsApp.appContext).asBitmap();
                    ImageLoader.ImageRequest request = new ImageLoader.ImageRequest<>(builder, view);
                    request.builder.load(message.uri);
                    request.getOptions().override(w, h);
                    request.builder.apply(request.getOptions());
                    // onLoadCleared does nothing, so the last bitmap stays on the view when the
                    // request is cleared.
                    ImageLoader.Callback callback = new ImageLoader.Callback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            view.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }
                    };
                    RequestBuilder bitmapBuilder = request.builder;
                    bitmapBuilder.into(new CallbackTarget(callback));
                }
            } else {
                // Clearing uri sends later binds of this message to the thumbnail branch until a
                // completed download sets the uri again.
                message.uri = null;
                MessageController.getInstance(accountId).resetDownload(message.id);
                RequestBuilder<Drawable> drawableBuilder = Glide.with(SmsApp.appContext).asDrawable();
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                TransitionOptions options = new DrawableTransitionOptions();
                options.transition(factory);
                RequestBuilder builder = drawableBuilder.transition(options);
                ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(view, builder, null);
                request.loadUrlWithToken(message.fileModel.getThumbnail(), null);
                request.setSize(h, w);
                ImageLoader.load(request.build());
            }
        } else if (!TextUtils.isEmpty(message.fileModel.getThumbnail())) {
            // With no local file, only the server thumbnail is shown, at the 75 percent size.
            RequestBuilder builder = Glide.with(SmsApp.appContext).asDrawable();
            ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(view, builder, null);
            request.loadUrlWithToken(message.fileModel.getThumbnail(), null);
            request.setSize(h, w);
            ImageLoader.load(request.build());
        }
    }

    /**
     * Compact mode draws a rounded card in the theme's card colour instead of a bubble with a
     * tail.
     */
    public final void setCardBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(balloonIsCompact);
        gradientDrawable.setColor(ThemeColors.getColor("cardviewBackground"));
        balloon.setBackground(gradientDrawable);
    }

    /**
     * Resolves the reply target of message and then draws it with setReplyInfo. A reply model
     * already present, or an id of 0 or less, is drawn at once. A reply id older than the
     * chatroom's clearedMessageId becomes a placeholder marked deleted. Anything else is fetched
     * through MessageController and drawn from its callbacks.
     */
    public void loadReplyMessage(long id, final MessageModel message) {
        if (id > 0 && message.replyModel == null) {
            // Messages before the clear point are no longer stored, so a deleted placeholder is
            // shown instead of starting a fetch.
            if (id < ChatroomManager.getInstance(accountId).currentChatroom.clearedMessageId) {
                MessageModel replyObj = new MessageModel();
                replyObj.replyModel = new MessageModel();
                replyObj.replyModel.updateMsgType("deleted");
                // A serverId of 1 satisfies setReplyInfo's positive-serverId check, so the
                // placeholder is drawn as a deleted reply instead of the reply layout being
                // removed.
                replyObj.replyModel.serverId = 1L;
                this.message.replyModel = replyObj.replyModel;
                setReplyInfo(replyObj);
            } else {
                // Both callbacks store the result on the captured message, and redraw only while
                // this cell still holds that same message object, because the cell may have been
                // rebound to another message before the fetch returns.
                MessageController.getInstance(accountId).fetchMessages(ChatroomManager.getInstance(accountId).currentChatroomId, id, true, new MessageController.MessageCallback() {
                    @Override
                    public void onSuccess(MessageModel messageModel) {
                        if ("deleted".equalsIgnoreCase(messageModel.msgType) || messageModel.serverId > 0) { // a found message, whether stored here (id > 0) or only on the server
                            message.replyModel = messageModel;
                            if (BaseCell.this.message == message)
                                setReplyInfo(message);
                        }
                    }

                    @Override
                    public void onComplete(MessageModel messageModel) {
                        // onComplete stores a duplicate of the result with its msgData reformatted
                        // by AppUtils.formatMessageData, so the preview uses formatted text
                        // without changing the fetched model.
                        try {
                            if (messageModel != null) {
                                MessageModel replyObj = messageModel.duplicate();
                                replyObj.setMsgData(AppUtils.formatMessageData(replyObj.msgData, false));
                                message.replyModel = replyObj;
                                if (BaseCell.this.message == message)
                                    setReplyInfo(message);
                            } else {
                                // A null result gets the same deleted placeholder as the
                                // cleared-history case, so the preview never stays blank.
                                MessageModel replyObj = new MessageModel();
                                replyObj.replyModel = new MessageModel();
                                replyObj.replyModel.updateMsgType("deleted");
                                replyObj.replyModel.serverId = 1L;
                                message.replyModel = replyObj.replyModel;
                                if (BaseCell.this.message == message)
                                    setReplyInfo(replyObj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        } else
            setReplyInfo(message);
    }

    /**
     * Adds the avatar at the bottom-left when canShow is true and it is not yet a child; in any
     * other case where it is a child, it is removed.
     */
    public void updateAvatar(boolean canShow) {
        if (canShow && indexOfChild(getAvatarView()) == -1) {
            addView(avatarView, LayoutHelper.createFrame(45, 45, Gravity.BOTTOM | Gravity.LEFT, 5, 0, 0, 3));
        } else if (getAvatarView() != null && indexOfChild(getAvatarView()) != -1) {
            removeView(getAvatarView());
        }
    }

    /**
     * Marks the media as downloaded and idle, tags the button "play" and posts CellMediaRunnable
     * to draw that state on the UI thread.
     */
    public void setPlaying() {
        message.downloading = false;
        message.isDownloaded = true;
        if (downloadButtonFrame != null)
            downloadButtonFrame.setTag("play");
        AppUtils.runOnUIThread(new CellMediaRunnable(this), 0L);
    }

    /**
     * A downloaded, idle message goes to setPlaying. Otherwise a progress redraw is posted, except
     * when the progress view is already a child of the button frame and is either missing or
     * visible, which avoids posting again while progress is on screen.
     */
    public void refreshPlayState() {
        if (message.isDownloaded && !message.downloading)
            setPlaying();
        else {
            if (downloadButtonFrame.indexOfChild(progressView) != -1) {
                if (progressView == null || progressView.getVisibility() == VISIBLE)
                    return;
            }
            AppUtils.runOnUIThread(new ProgressUpdateRunnable(this), 0L);
        }
    }

    /**
     * Only a message that is not downloaded is redrawn here; it uses the same CellMediaRunnable as
     * setPlaying, which draws from the message's current flags.
     */
    public void refreshIdleState() {
        if (!message.isDownloaded)
            AppUtils.runOnUIThread(new CellMediaRunnable(this), 0L);
    }

    /**
     * Runs on the UI thread: hides the progress ring, shows the upload icon (the large one when
     * outgoing is set, otherwise the own or incoming variant) and tags the button "upload". Any
     * exception, such as a button that was never created, is swallowed.
     */
    public void resetProgressIcon() {
        AppUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressView != null)
                        progressView.setVisibility(GONE);
                    setIcon((outgoing) ?
                            DrawableResources.uploadIconLarge : (isOwnMessage()) ? DrawableResources.uploadIconOut : DrawableResources.uploadIconIn);
                    downloadButtonFrame.setTag("upload");
                } catch (Exception e) {
                }
            }
        }, 0L);
    }

    /**
     * Undoes updateResendButton: detaches the button and puts the balloon's right margin back to 7
     * dp. A state below -1 is set to -2 and the status footer is redrawn.
     */
    public void removeResendButton() {
        if (indexOfChild(resendButton) > 0) {
            removeView(resendButton);
            ((FrameLayout.LayoutParams) balloon.getLayoutParams()).rightMargin = AppUtils.dp(7);
            if (message.state < -1) {
                message.state = (-2);
                refreshViewCount();
            }
        }
    }

    /**
     * The progress value is drawn on the UI thread by CellProgressRunnable; setupDownloadButton
     * passes 2 for a download that is already running.
     */
    public void updateProgress(float progress) {
        AppUtils.runOnUIThread(new CellProgressRunnable(this, progress), 0L);
    }

    /**
     * Chat-level setup, run once per cell before bindMessage. It copies the chatroom flags,
     * creates and attaches a fresh balloon, creates the footer and its time, status and signature
     * views the first time, adds them to the footer, and installs the cell-level gesture handler.
     * bindMessage assumes that balloon, footerLayout and timeView exist.
     */
    public BaseCell bind(final Boolean outgoing, CellListener listener) {
        orientation = SmsApp.instance.getResources().getConfiguration().orientation;
        this.listener = listener;
        long chatId = ChatroomManager.getInstance(accountId).currentChatroom.id;
        hasBubbleTail = ChatroomManager.getInstance(accountId).currentChatroom.isGroup;
        isChannel = ChatroomManager.getInstance(accountId).currentChatroom.isChannel;
        chatType = ChatroomManager.getInstance(accountId).currentChatroom.chatType;
        showSignature = ChatroomManager.getInstance(accountId).currentChatroom.signEnabled;
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setHapticFeedbackEnabled(true);
        // Only outgoing messages outside channels get the right-side tail.
        Boolean tail = outgoing && !isChannel;
        showBalloonTail = tail;
        try {
            // The second BalloonLayout argument is true only for incoming messages in a group of
            // chatType 0 outside channels, the same case that gets the avatar margin. An exception
            // while building the balloon is caught, and the method continues with whatever balloon
            // the field holds.
            balloon = new BalloonLayout(getContext(), hasBubbleTail && chatType == 0 && !isChannel && !tail.booleanValue(), isCompactLayout());
            balloon.setOrientation(LinearLayout.VERTICAL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                balloon.setElevation(4);
            balloon.setHapticFeedbackEnabled(true);
            setBallonParame(tail);
        } catch (Exception e) {
            e.getMessage();
        }
        // The footer container and its three text views are created once and reused by later
        // binds; only their layout params are rebuilt here.
        if (footerLayout == null) {
            footerLayout = new RelativeLayout(getContext());
            footerLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
        // For outgoing messages outside channels the footer runs from the right: time at the
        // parent's right edge, status to its left and signature left of status; otherwise time
        // sits at the left with status and signature following to the right.
        int leftView = (outgoing && !isChannel) ? 1 : 0;
        if (timeView == null) {
            timeView = new AppCompatTextView(getContext());
            timeView.setId(R.id.time_view);
            timeView.setTextColor(ThemeColors.getColor((leftView != 0) ? "rightBalloonFooterText" : "leftBalloonFooterText"));
            timeView.setGravity(Gravity.CENTER);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension((isCompactLayout()) ? 2131165829 : 2131165567));
            timeView.setTypeface(FontManager.getTypeface(5));
            if (isCompactLayout())
                timeView.setPadding(AppUtils.dp(5), 0, 0, 0);
        }
        // Footer rows are 25 dp high in compact mode and 16 dp in bubble mode; the side margin
        // comes from an integer resource and goes on whichever side the time is aligned to.
        RelativeLayout.LayoutParams timeParam = LayoutHelper.createRelative(ViewGroup.LayoutParams.WRAP_CONTENT, (isCompactLayout()) ? 25 : 16);
        timeParam.addRule((leftView != 0) ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        timeParam.setMargins((leftView != 0) ? 0 : getResources().getInteger(2131427337), AppUtils.dp(2), (leftView != 0) ? getResources().getInteger(2131427337) : 0, 0);
        footerLayout.addView(timeView, timeParam);

        // The status and signature views use right-to-left layout and text direction, so their
        // compound drawables and text are placed in RTL order.
        leftView = (outgoing && !isChannel) ? 1 : 0;
        if (statusView == null) {
            statusView = new AppCompatTextView(getContext());
            statusView.setId(R.id.status_view);
            statusView.setTextColor(ThemeColors.getColor((leftView != 0) ? "rightBalloonFooterText" : "leftBalloonFooterText"));
            statusView.setGravity(Gravity.CENTER);
            statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension((isCompactLayout()) ? 2131165829 : 2131165571));
            statusView.setCompoundDrawablePadding(AppUtils.dp(1));
            statusView.setTypeface(FontManager.getTypeface(5));
            statusView.setLayoutDirection(LAYOUT_DIRECTION_RTL);
            statusView.setTextDirection(TEXT_DIRECTION_RTL);
        }
        int ml = (leftView != 0) ? 0 : 5;
        int mr = (leftView != 0) ? 5 : 0;
        RelativeLayout.LayoutParams statusParam = LayoutHelper.createRelativeMargins(ViewGroup.LayoutParams.WRAP_CONTENT, (isCompactLayout()) ? 25 : 16, ml, 2, mr, 0);
        statusParam.addRule((leftView != 0) ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, R.id.time_view);
        footerLayout.addView(statusView, statusParam);

        leftView = (outgoing && !isChannel) ? 1 : 0;

        if (signView == null) {
            signView = new AppCompatTextView(getContext());
            signView.setTextColor(ThemeColors.getColor((leftView != 0) ? "rightBalloonFooterText" : "leftBalloonFooterText"));
            signView.setGravity(Gravity.CENTER);
            signView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension((isCompactLayout()) ? 2131165829 : 2131165571));
            signView.setCompoundDrawablePadding(AppUtils.dp(1));
            signView.setLayoutDirection(LAYOUT_DIRECTION_RTL);
            signView.setTextDirection(TEXT_DIRECTION_RTL);
        }
        ml = (leftView != 0) ? 0 : 5;
        mr = (leftView != 0) ? 5 : 0;
        RelativeLayout.LayoutParams signParams = LayoutHelper.createRelativeMargins(ViewGroup.LayoutParams.WRAP_CONTENT, (isCompactLayout()) ? 25 : 16, ml, 2, mr, 0);
        signParams.addRule((leftView != 0) ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, R.id.status_view);
        footerLayout.addView(signView, signParams);

        // The cell-level handler covers touches outside the balloon; double taps are ignored here,
        // while bindMessage gives the balloon its own handler that does forward them.
        setOnTouchListener(new GestureClickHandler(getContext(), new GestureClickHandler.ClickListener() {
            @Override
            public void onDoubleTap() {

            }

            @Override
            public void onLongPress() {
                BaseCell.this.listener.onCellLongPress(BaseCell.this);
            }

            @Override
            public void onSingleTap() {
                BaseCell.this.listener.onCellClick(BaseCell.this);
            }
        }));
        return this;
    }

    /**
     * Prepares the message through AppUtils.prepareMessage and reloads its image, passing the
     * round-video flag as the gif flag; any failure leaves the current image as it is.
     */
    public void refreshImage(final CustomImageView view) {
        try {
            AppUtils.prepareMessage(accountId, message);
            loadImage(message, view, message.isRoundVideo());
        } catch (Exception e) {
        }
    }

    /**
     * getAdapterPosition returns -1 when the holder has no current adapter position, and callers
     * here treat -1 as detached; if that call throws, the layout position is used instead.
     */
    public final int getAdapterPos(RecyclerView.ViewHolder viewHolder) {
        try {
            return viewHolder.getAdapterPosition();
        } catch (Exception e) {
            return viewHolder.getLayoutPosition();
        }
    }

    /**
     * The message reference is captured now, so the posted BaseCellUpdateRunnable redraws the
     * state of this model even if the cell is rebound before it runs.
     */
    public void refreshMessageState() {
        AppUtils.runOnUIThread(new BaseCellUpdateRunnable(this, message), 0L);
    }

    /**
     * Fills the balloon for message. Order matters because later views are inserted at indexes
     * relative to earlier ones: date divider, avatar, resend button and name (bubble mode only),
     * forward line, reply, background, type content, caption, time text, footer, star, contact
     * actions and selection tint. Any exception is caught, so the cell can be left partly built.
     */
    public BaseCell bindMessage(final MessageModel message) {
        try {
            this.message = message;
            String.valueOf(message.serverId);
            // A message marked deleted is not drawn; it is removed from the adapter at this
            // holder's current position.
            if (!"deleted".equalsIgnoreCase(this.message.msgType)) {
                // The second GestureClickHandler argument is true in selection mode, or when the
                // chat is not a group and the message has no forward data.
                balloon.setOnTouchListener(new GestureClickHandler(getContext(), chatAdapter.fragment.selectionMode || !hasBubbleTail && TextUtils.isEmpty(this.message.forwardData), new GestureClickHandler.ClickListener() {
                    @Override
                    public void onDoubleTap() {
                        listener.onCellDoubleTap(BaseCell.this);
                    }

                    @Override
                    public void onLongPress() {
                        listener.onCellLongPress(BaseCell.this);
                    }

                    @Override
                    public void onSingleTap() {
                        listener.onCellClick(BaseCell.this);
                    }
                }));
                // Minimum widths: in a group, 200 dp for channels and 140 dp otherwise, but only
                // in bubble mode; outside groups, 90 dp for plain messages and 140 dp for
                // forwarded ones.
                if (hasBubbleTail) {
                    if (!isCompactLayout()) {
                        if (isChannel)
                            balloon.setMinimumWidth(AppUtils.dp(200));
                        else
                            balloon.setMinimumWidth(AppUtils.dp(140));
                    }
                } else if (TextUtils.isEmpty(this.message.forwardData)) {
                    balloon.setMinimumWidth(AppUtils.dp(90));
                } else
                    balloon.setMinimumWidth(AppUtils.dp(140));
                // Clearing the balloon detaches the reused reply and footer views so they can be
                // added again below without already having a parent.
                balloon.removeAllViews();
                balloon.setTag(message.msgType);
                // The date divider runs before the resend button because both set the balloon's
                // top margin, and updateResendButton re-applies the margin from the sameDay value
                // the divider step caches.
                updateDateDivider();
                if (!isCompactLayout() && 11 != this.message.type)
                    updateAvatarVisibility();
                if (!isCompactLayout()) {
                    updateResendButton();
                    updateNameView();
                }
                updateLinkView();

                // The reply layout is added first so it has a fixed place in the balloon, then
                // filled now or later depending on whether the reply target must be fetched.
                if (this.message.replyId > 0) {
                    addReplyView();
                    loadReplyMessage(this.message.replyId, this.message);
                } else
                    balloon.removeView(replyLayout);
                // Single emoji, stickers and round videos are drawn without a balloon background;
                // bubble mode picks the right or left bubble by isOwnMessage, and compact mode
                // uses the card.
                if (this.message.isSingleEmoji || "msgSticker".equalsIgnoreCase(this.message.msgType) || ("msgVideo".equalsIgnoreCase(this.message.msgType) && this.message.isRoundVideo()))
                    balloon.setBackground(null);
                else {
                    if (!isCompactLayout()) {
                        if (isOwnMessage())
                            setBubbleRight();
                        else
                            setBubbleLeft();
                    } else
                        setCardBackground();
                }
                // Each case builds the type's content through its helper, adding a media container
                // and, for downloadable media, a download button that setupDownloadButton places
                // inside that container.
                switch (this.message.msgType) {
                    case "msgCall": {
                        // Call messages have their state forced to 7 before their views are built.
                        message.state = (7);
                        addMediaContainer(false);
                        callBinder = new CallMessageHelper(this);
                        callBinder.updateCallViews();
                        break;
                    }
                    case "msgText": {
                        textBinder = new MessageCellViews(this);
                        textBinder.bindContent();
                        break;
                    }
                    case "msgImage": {
                        this.addMediaContainer(true);
                        imageBinder = new ImageCell(this);
                        imageBinder.bind();
                        // Images get a download button only when not yet downloaded, still
                        // downloading or in a failed send (-1); videos get one in every case.
                        if (!this.message.isDownloaded || this.message.downloading || message.state == -1)
                            this.setupDownloadButton(true);
                        break;
                    }
                    case "msgVideo": {
                        this.addMediaContainer(true);
                        // Round videos use VideoCellHelper, which the detach and TimeOffset
                        // handlers rely on; other videos use CellProgressView, which the download
                        // event handler refreshes through scheduleUpdate.
                        if (this.message.isRoundVideo()) {
                            videoPlayerBinder = new VideoCellHelper(this);
                        } else {
                            CellProgressView cellProgressView = new CellProgressView(this);
                            cellProgressView.update();
                            videoBinder = cellProgressView;
                        }
                        this.setupDownloadButton(true);
                        break;
                    }
                    case "msgLive": {
                        new LiveStreamingBadge(this);
                        break;
                    }
                    case "msgSticker": {
                        this.setVisibility(VISIBLE);
                        StickerImageLoader stickerImageLoader = new StickerImageLoader(this);
                        stickerImageLoader.show();
                        break;
                    }
                    case "msgLocation": {
                        CustomCellBubble cellBinder = new CustomCellBubble(this);
                        cellBinder.bind();
                        break;
                    }
                    case "msgFile": {
                        addMediaContainer(false);
                        this.fileBinder = new CellTextHolder(this);
                        this.fileBinder.bindText();
                        this.setupDownloadButton(false);
                        break;
                    }
                    case "msgAudio": {
                        addMediaContainer(false);
                        this.audioBinder = new ProgressHolder(this);
                        this.audioBinder.setupViews();
                        this.setupDownloadButton(false);
                        this.updateAudioState();
                        break;
                    }
                    case "msgVoice": {
                        addMediaContainer(false);
                        voiceBinder = new ImageOwner(this);
                        voiceBinder.setupViews();
                        this.setupDownloadButton(false);
                        this.updateAudioState();
                        break;
                    }
                    case "msgContact": {
                        this.addMediaContainer(false);
                        ContactCellHelper contactCellHelper = new ContactCellHelper(this);
                        contactCellHelper.bindViews();
                        break;
                    }
                    case "msgPoll": {
                        this.addMediaContainer(true);
                        this.pollCell = new MsgPollCell(this);
                        break;
                    }
                    default: {
                        CellFooterBuilder builder = new CellFooterBuilder(this);
                        builder.addFooterViews();
                        break;
                    }
                }
                updateCaption();
                // The time text is precomputed on SmsApp.taskExecutor using the time view's own
                // text metrics, so text layout runs off the UI thread and the result is applied
                // when the future completes.
                timeView.setTextFuture(PrecomputedTextCompat.getTextFuture(
                        this.message.getSpannedMessage(), TextViewCompat.getTextMetricsParams(timeView), SmsApp.taskExecutor));
                // In this pass the footer is not yet in the balloon when updateCaption runs, so
                // the caption is appended before the footer; updateCaption's insert-before-footer
                // branch applies when it is called again later from an event handler.
                addFooter();
                updateFavoriteButton();
                // The add-contact row is offered only for contact cards that the user did not
                // send.
                if ("msgContact".equals(this.message.msgType) && !isOwnMessage())
                    addContactActions();
                updateSelectionBackground();
            } else
                chatAdapter.removeItem(message, getViewHolder().getAdapterPosition());
        } catch (Exception e) {
            String cause = (message != null) ? "message serverId : " + message.serverId + " , message groupId : " + message.to
                    : "message model is NULL-->" + e.getMessage();
            new Exception(cause);
        }

        return this;
    }

    /**
     * Snapshots the message's state and view count now and posts StatusUpdateRunnable with those
     * values, so the status footer shows them even if the model changes before the runnable runs.
     */
    public BaseCell refreshViewCount() {
        int status = message.state;
        int readCount = message.viewCount;
        long serverId = message.serverId;
        if (status <= status || readCount <= readCount)
            AppUtils.runOnUIThread(new StatusUpdateRunnable(this, status, readCount), 0L);
        return this;
    }

    /**
     * A checked message gets the theme's selected colour at alpha 130 of 255, about 51 percent;
     * any other message is set to colour 0, which is fully transparent.
     */
    public void updateSelectionBackground() {
        setBackgroundColor(message.checked ? ColorUtils.setAlphaComponent(ThemeColors.getColor("balloonSelectedBackground"), 130) : 0);
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public String getMsgType() {
        return message.msgType;
    }

    public TextView getTvLike() {
        return likeView;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Redraws audio or voice controls only when this cell shows the player's current message. A
     * model without a uri takes the player's uri, and the method returns if the file at the media
     * path does not exist. Binders are reached through getViewHolder().itemView cast to BaseCell,
     * so the holder's item view must be this kind of cell.
     */
    public void updateAudioState() {
        if (VoiceMessagePlayer.getInstance().getCurrentMessage().id == message.id) {
            if (TextUtils.isEmpty(message.uri) && VoiceMessagePlayer.getInstance().getCurrentMessage() != null
                    && !TextUtils.isEmpty(VoiceMessagePlayer.getInstance().getCurrentMessage().uri))
                message.uri = VoiceMessagePlayer.getInstance().getCurrentMessage().uri;
            if (TextUtils.isEmpty(message.uri) || !new File(message.getMediaPath()).exists())
                return;
            // Audio while playing shows the seek bar sized to the player's duration and a pause
            // icon, and enables the bar only if downloaded; when not playing it hides the bar,
            // shows a play or download icon and restores the saved seek position.
            if ("msgAudio".equals(message.msgType)) {
                if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                    ((BaseCell) getViewHolder().itemView).audioBinder.showSeekBar(true);
                    ((BaseCell) getViewHolder().itemView).audioBinder.progressBar.setMax(VoiceMessagePlayer.getInstance().getDuration());
                    if (message.isDownloaded) {
                        setIcon((outgoing) ? DrawableResources.outgoingPauseIcon : (isOwnMessage()) ? DrawableResources.ownPauseIcon : DrawableResources.pauseIcon);
                        ((BaseCell) getViewHolder().itemView).audioBinder.progressBar.setEnabled(true);
                    } else
                        ((BaseCell) getViewHolder().itemView).audioBinder.progressBar.setEnabled(false);
                } else {
                    ((BaseCell) getViewHolder().itemView).audioBinder.showSeekBar(false);
                    if (message.isDownloaded)
                        setIcon((outgoing) ? DrawableResources.outgoingPlayIcon : (isOwnMessage()) ? DrawableResources.ownPlayIcon : DrawableResources.playIcon);
                    else
                        setIcon((outgoing) ? DrawableResources.downloadIconLarge : (isOwnMessage()) ? DrawableResources.downloadIconOut : DrawableResources.downloadIconIn);
                    ((BaseCell) getViewHolder().itemView).audioBinder.updateInfo();
                    if (((BaseCell) getViewHolder().itemView).audioBinder.progressBar != null) {
                        ((BaseCell) getViewHolder().itemView).audioBinder.progressBar.setMax(VoiceMessagePlayer.getInstance().getDuration());
                        ((BaseCell) getViewHolder().itemView).audioBinder.progressBar.setProgress((int) message.mediaSeek);
                    }
                }
            } else if ("msgVoice".equals(message.msgType)) {
                // Voice messages show a pause icon while playing; otherwise a play icon, the total
                // duration text and the saved wave progress from mediaSeek.
                if (VoiceMessagePlayer.getInstance().isActivelyPlaying())
                    setIcon((outgoing) ? DrawableResources.outgoingPauseIcon : (isOwnMessage()) ? DrawableResources.ownPauseIcon : DrawableResources.pauseIcon);
                else {
                    setIcon((outgoing) ? DrawableResources.outgoingPlayIcon : (isOwnMessage()) ? DrawableResources.ownPlayIcon : DrawableResources.playIcon);
                    ((BaseCell) getViewHolder().itemView).voiceBinder.textView.setText(AppUtils.formatDuration(message.mediaDuration));
                    ((BaseCell) getViewHolder().itemView).voiceBinder.waveView.setProgress(message.mediaSeek);
                }
            }
        }
    }

    /**
     * Re-lays out the balloon only when orientation really changed. The balloon is detached first,
     * because setBallonParame adds it again; its wide flag is refreshed from the chatroom's
     * compact setting and its width recomputed with the same tail and forwarded flags.
     */
    public void updateOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            removeView(balloon);
            BalloonLayout layout = balloon;
            boolean compactChat = layout.wide = ChatroomManager.getInstance(accountId).isCompactChat(ChatroomManager.getInstance(accountId).currentChatroomId);
            layout.updateWidth(layout.tail, compactChat, layout.forwarded);
            balloon.setPadding(0, 0, 0, 0);
            setBallonParame(showBalloonTail);
        }
    }

    /**
     * Applies the same backgroundless rule as bindMessage, but otherwise always uses the left
     * bubble; it is called from InvalidEvent, which only handles messages from another user.
     */
    public void resetBubble() {
        if (message.isSingleEmoji || "msgSticker".equalsIgnoreCase(message.msgType) || ("msgVideo".equalsIgnoreCase(message.msgType) && message.isRoundVideo()))
            balloon.setBackground(null);
        else
            setBubbleLeft();
    }

    /**
     * Appends a one-pixel divider in translucent black and a centred label to the balloon; a
     * single tap on the label calls onAddContactClick, other gestures are ignored.
     */
    public final void addContactActions() {
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#22000000"));
        balloon.addView(view, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.CENTER, 2, 0, 2, 0));
        AppCompatTextView tvAddContact = new AppCompatTextView(getContext());
        tvAddContact.setGravity(Gravity.CENTER);
        tvAddContact.setTextColor(ThemeColors.getColor("defaultTitle"));
        tvAddContact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        tvAddContact.setText(LocaleHelper.getString(2131820870));
        tvAddContact.setTypeface(FontManager.getTypeface(2));
        balloon.addView(tvAddContact, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER,
                0, 3, 0, 3));
        tvAddContact.setOnTouchListener(new GestureClickHandler(getContext(), true, new GestureClickHandler.ClickListener() {
            @Override
            public void onDoubleTap() {

            }

            @Override
            public void onLongPress() {

            }

            @Override
            public void onSingleTap() {
                listener.onAddContactClick(BaseCell.this);
            }
        }));
    }

    /**
     * Avatars are only for incoming messages in a non-channel group of chatType 0; showName is set
     * true for them except stickers. Any other message gets showAvatar FALSE and no avatar. The
     * decision is computed once from the message at the next adapter position and cached in
     * showAvatar.
     */
    public final BaseCell updateAvatarVisibility() {
        Boolean hide = Boolean.FALSE;
        removeView(avatarView);
        if (!isOwnMessage() && hasBubbleTail && !isChannel && chatType == 0) {
            message.showName = !"msgSticker".equalsIgnoreCase(message.msgType);
            final int adapterPos = getAdapterPos(viewHolder);
            // Example: this message and the one at the next position both come from sender 5 and
            // share type 0, so showAvatar is false; if that message came from sender 7 or had
            // another type, it is true; a type-11 message from the same sender makes it false.
            if (message.showAvatar == null) {
                MessageModel prevMsg = MessageController.getInstance(accountId).getMessageAt(adapterPos + 1);
                int prevSender = prevMsg.from.id;
                int sender = message.from.id;
                if (prevSender == sender && 11 == prevMsg.type)
                    message.showAvatar = hide;
                else
                    message.showAvatar = message.type != prevMsg.type || sender != prevSender;
                // A missing avatar colour is derived from the sender id, so the name colour and
                // initials avatar stay stable for that sender.
                if (TextUtils.isEmpty(message.avatarColor))
                    message.avatarColor = AppUtils.getAvatarColor(message.from.id);
            }
            if (message.showAvatar) {
                if (avatarView == null) {
                    avatarView = new CustomImageView(getContext());
                    avatarView.setId(R.id.sender_avatar);
                }
                avatarView.setOnTouchListener(new GestureClickHandler(getContext(), true, new GestureClickHandler.ClickListener() {
                    @Override
                    public void onDoubleTap() {

                    }

                    @Override
                    public void onLongPress() {

                    }

                    @Override
                    public void onSingleTap() {
                        listener.onAvatarClick(BaseCell.this, avatarView);
                    }
                }));
                // When the sender id differs from MessageController's retryCount, the avatar is
                // added and loaded directly. When they match, it is added only if the message at
                // the next position has a positive sender id different from this one, or has a
                // type outside ApiConfig.groupableTypes.
                if (message.from.id != MessageController.getInstance(accountId).retryCount) {
                    addView(avatarView, LayoutHelper.createFrame(45, 45, Gravity.BOTTOM | Gravity.LEFT, 5, 0, 0, 3));
                    if (avatarView != null)
                        loadAvatarImage(message.avatarColor);
                } else {
                    MessageController controller = MessageController.getInstance(accountId);
                    int nextPos = adapterPos + 1;
                    if (controller.getMessageAt(nextPos).from.id > 0 && MessageController.getInstance(accountId).getMessageAt(nextPos).from.id != message.from.id
                            || !ApiConfig.groupableTypes.contains(MessageController.getInstance(accountId).getMessageAt(nextPos).msgType)) {
                        addView(avatarView, LayoutHelper.createFrame(45, 45, Gravity.BOTTOM | Gravity.LEFT, 5, 0, 0, 3));
                        if (avatarView != null)
                            loadAvatarImage(message.avatarColor);
                    }
                }
            } else {
                if (avatarView != null)
                    removeView(avatarView);
            }
        } else {
            message.showAvatar = hide;
            removeView(avatarView);
        }
        return this;
    }

    /**
     * Creates a new container and stores it in mediaContainer, which setupDownloadButton then
     * uses. Full-width content is centred: with no margins in compact mode, or with resource
     * margins otherwise, left-aligned for round videos. Other content gets a 45 dp high row, full
     * width in compact mode, with a 5 dp bottom margin.
     */
    public final void addMediaContainer(boolean fullWidth) {
        FrameLayout container = mediaContainer = new FrameLayout(getContext());
        if (fullWidth) {
            if (isCompactLayout() && !message.isRoundVideo()) {
                balloon.addView(mediaContainer, LayoutHelper.createLinearGravity(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else {
                balloon.addView(mediaContainer, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (message.isRoundVideo()) ? Gravity.LEFT : Gravity.CENTER, getResources().getInteger(2131427339), getResources().getInteger(2131427339), getResources().getInteger(2131427339), getResources().getInteger(2131427339)));
            }
        } else {
            balloon.addView(container, LayoutHelper.createLinear((isCompactLayout()) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, 45, Gravity.TOP | Gravity.CENTER_HORIZONTAL, getResources().getInteger(2131427336), getResources().getInteger(2131427336), getResources().getInteger(2131427336), 5));
        }
    }

    /**
     * Decides whether a date divider goes above this message and moves the balloon's top margin to
     * match. The decision is cached in message.sameDay: TRUE when a divider is shown and FALSE
     * when not. Once set it is reused, and PositionEvent clears it to force a recount.
     */
    public final BaseCell updateDateDivider() {
        Boolean sameDayFalse = Boolean.FALSE;
        Boolean sameDayTrue = Boolean.TRUE;
        removeView(dateDivider);
        final int adapterPosition = getAdapterPos(viewHolder);
        showDateDivider = false;
        // The first row in the adapter always gets a divider.
        if (adapterPosition == 0) {
            showDateDivider = true;
            message.sameDay = sameDayTrue;
        } else
            try {
                String debug = "Position : " + getAdapterPos(viewHolder) + " sameDay-Value : " + message.sameDay + " showDatDevider : " + showDateDivider + " ";
                Boolean sameDay = message.sameDay;
                // Scans lower adapter positions one by one, skipping type-9 messages, and compares
                // the day of the first other message found. Example: at position 3, with positions
                // 2 and 1 of type 9 and position 0 on another day, a divider is shown.
                if (sameDay == null) {
                    int pos = adapterPosition - 1;
                    while (pos >= 0) {
                        if (MessageController.getInstance(accountId).getMessageAt(pos).type == 9) {
                            pos--;
                            continue;
                        }
                        if (!AppUtils.isSameDay(message.date, MessageController.getInstance(accountId).getMessageAt(pos).date)) {
                            showDateDivider = true;
                            message.sameDay = sameDayTrue;
                        } else {
                            showDateDivider = false;
                            message.sameDay = sameDayFalse;
                        }
                        break;
                    }
                    // If every earlier message is type 9, no comparison happens and the message is
                    // cached as not needing a divider.
                    if (message.sameDay == null)
                        message.sameDay = sameDayFalse;
                } else
                    showDateDivider = sameDay;
            } catch (Exception e) {
                new Exception("BaseCell->createDateDivider " + e.getMessage());
            }
        // The divider view is created once and reused; it is added above the balloon, which is
        // pushed down by the resource top margin plus 30 dp to make room for it.
        if (showDateDivider) {
            if (dateDivider == null) {
                dateDivider = new TextView(getContext());
                dateDivider.setBackgroundResource(2131230994);
                dateDivider.setPadding(AppUtils.dp(20), 0, AppUtils.dp(20), 0);
                dateDivider.setGravity(Gravity.CENTER);
                dateDivider.setTextColor(Color.WHITE);
                dateDivider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                dateDivider.setTypeface(FontManager.getTypeface(5));
            }
            addView(dateDivider, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, getResources().getInteger(2131427333), 0, getResources().getInteger(2131427332)));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) balloon.getLayoutParams();
            params.topMargin = AppUtils.dp(getContext().getResources().getInteger(2131427333) + 30);
            balloon.setLayoutParams(params);
            dateDivider.setText(AppUtils.formatDate(message.date));
        } else {
            // Without a divider the view is dropped and the balloon's top margin goes back to the
            // plain resource value.
            if (dateDivider != null)
                dateDivider.setVisibility(GONE);
            removeView(dateDivider);
            dateDivider = null;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) balloon.getLayoutParams();
            params.topMargin = AppUtils.dp(getResources().getInteger(2131427333));
            balloon.setLayoutParams(params);
        }
        return this;
    }

    /**
     * Registers with the image loader unless already registered, so repeated attaches do not
     * register twice. For a live message it then starts a text message's Lottie animation once,
     * refreshes the status, like footer and message state, and for media types starts a transfer
     * refresh on SmsApp.taskExecutor. A message marked deleted is removed from the adapter
     * instead.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
        if (message != null) {
            if (!"deleted".equalsIgnoreCase(this.message.msgType)) {
                try {
                    message.currentAccount = accountId;
                    if ("msgText".equalsIgnoreCase(this.message.msgType)) {
                        // animationStarted on the model makes the Lottie animation play only on
                        // the first attach, not every time the row scrolls back into view.
                        if (!TextUtils.isEmpty(textBinder.cell.message.lottiePath) && !textBinder.cell.message.animationStarted) {
                            textBinder.animationView.playAnimation();
                            textBinder.cell.message.animationStarted = true;
                        }
                    }
                    refreshViewCount();
                    int likeCount = message.likeCount;
                    int likeState = message.like;
                    AppUtils.runOnUIThread(new FooterTextUpdater(this, likeState, likeCount), 0L);
                    refreshMessageState();
                    long msgId = message.id, serverId = message.serverId;
                    // Only media types listed in ApiConfig.mediaTypes start a transfer refresh,
                    // and only when the holder's item view is a BaseCell or BotCell.
                    if (ApiConfig.mediaTypes.contains(message.msgType)) {
                        View v = viewHolder.itemView;
                        if (v instanceof BaseCell || v instanceof BotCell) {
                            SmsApp.taskExecutor.execute(new CellTransferRefreshTask(this));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else chatAdapter.removeItem(message, getViewHolder().getAdapterPosition());
        }
    }

    /**
     * Undoes onAttachedToWindow and releases per-cell resources: unregisters from the image
     * loader, updates the chatroom through ChatroomManager.refreshMessage when its last message is
     * a different one, and releases playback and animation state. super.onDetachedFromWindow is
     * called last, after this cleanup.
     */
    @Override
    public void onDetachedFromWindow() {
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
        if (message != null && !"deleted".equalsIgnoreCase(message.msgType)) {
            final ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(message.to);
            if (chatroom.lastMessage.serverId != message.serverId)
                ChatroomManager.getInstance(accountId).refreshMessage(chatroom.id, message);
            // In groups that are not channels, and for forwarded messages, the sender is handed to
            // ContactsController.postChatroomRemove with the view that showed it.
            if (chatroom.isGroup && !chatroom.isChannel)
                ContactsController.getInstance(accountId).postChatroomRemove(message.from.id, chatroom, getViewHolder().itemView);
            if (message.forwardUserId > 0)
                ContactsController.getInstance(accountId).postChatroomRemove(message.forwardUserId, chatroom, linkView);
            try {
                // A round video goes back to its thumbnail: the texture view is hidden, the
                // MediaPlayer is released and cleared so its native resources are freed, and the
                // progress timer is cancelled.
                if ("msgVideo".equalsIgnoreCase(message.msgType) && message.isRoundVideo()) {
                    if (videoPlayerBinder != null) {
                        videoPlayerBinder.thumbnail.setVisibility(VISIBLE);
                        videoPlayerBinder.textureView.setVisibility(GONE);
                        MediaPlayer player = videoPlayerBinder.mediaPlayer;
                        if (player != null) {
                            player.release();
                            videoPlayerBinder.mediaPlayer = null;
                        }
                        Timer timer = videoPlayerBinder.progressTimer;
                        if (timer != null)
                            timer.cancel();
                    }
                }
                if ("msgText".equalsIgnoreCase(message.msgType))
                    if (!TextUtils.isEmpty(textBinder.cell.message.lottiePath))
                        textBinder.animationView.cancelAnimation();
                // The detach task runs on SmsApp.taskExecutor only while the holder still has an
                // adapter position.
                if (getAdapterPos(viewHolder) > -1) {
                    SmsApp.taskExecutor.execute(new DetachTask(this));
                }
            } catch (Exception e) {
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Upload events are delivered on the posting thread. The event's uploadId string is parsed as
     * an int and matched against downloadId; a value that does not parse throws, and the exception
     * is caught and ignored. Status 0 is progress, 1 and 3 show the upload icon again, and 2 marks
     * the media playable.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(UploadEvent event) {
        switch (event.status) {
            case 0:
                try {
                    if (message.downloadId == Integer.parseInt(event.uploadId)) {
                        float progress = event.progress;
                        // Progress is redrawn only when it grows, but the stored value is
                        // overwritten every time; for example, stored 40 and an event of 35 draws
                        // nothing yet stores 35.
                        if (progress > message.progress)
                            AppUtils.runOnUIThread(new CellProgressRunnable(this, progress), 0L);
                        message.progress = event.progress;
                    }
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    if (message.downloadId == Integer.parseInt(event.uploadId))
                        resetProgressIcon();
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            case 2:
                try {
                    if (message.downloadId == Integer.parseInt(event.uploadId))
                        setPlaying();
                } catch (Exception e) {
                    e.getMessage();
                    getAdapterPos(viewHolder);
                }
                break;
            case 3:
                try {
                    if (message.downloadId == Integer.parseInt(event.uploadId))
                        resetProgressIcon();
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
        }
    }

    /**
     * Rebuilds the caption under media for any non-text message that has a description; otherwise
     * the old caption is hidden and dropped. The caption view is recreated each time, with width
     * reduced by a margin: display width minus 25 dp in compact mode, or message.getHeight() minus
     * a resource margin in bubble mode.
     */
    public final BaseCell updateCaption() {
        if (!TextUtils.isEmpty(message.description) && !"msgText".equals(message.msgType)) {
            AppUtils.prepareMessage(accountId, message);
            if (textView != null)
                balloon.removeView(textView);
            int width;
            int margin;
            if (isCompactLayout()) {
                width = AppUtils.displaySize.x;
                margin = AppUtils.dp(25);
            } else {
                width = message.getHeight();
                margin = getContext().getResources().getInteger(2131427335);
            }
            textView = new CustomTextView(getContext(), width - margin);
            textView.setTextColor(ThemeColors.getColor((isOwnMessage()) ? "rightBalloonText" : "leftBalloonText"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AccountSettings.getGlobalCount());
            textView.setSingleLine(false);
            textView.setTextDirection(LocaleHelper.getInstance().isLtr ? TEXT_DIRECTION_LTR : TEXT_DIRECTION_RTL);
            textView.setLayoutDirection((!LocaleHelper.getInstance().isLtr) ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
            // When the footer is already in the balloon, the caption goes above it. In compact
            // mode it goes one index earlier, above the divider addFooter placed: with divider at
            // 3 and footer at 4, the caption is inserted at 3, pushing them to 4 and 5.
            if (balloon.indexOfChild(footerLayout) > -1)
                balloon.addView(textView, (isCompactLayout()) ? balloon.indexOfChild(footerLayout) - 1 : balloon.indexOfChild(footerLayout), LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 3, 3, 3, 3));
            else {
                message.getHeight();
                balloon.addView(textView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 3, 3, 3, 3));
            }
            // Description spans are built once and cached on the model; the text is set
            // asynchronously, with EmojiCellRunnable passed as the callback.
            if (message.spannedDescription == null)
                message.buildDescriptionSpans(message.description);
            textView.setFutureText(message.spannedDescription, true, new EmojiCellRunnable(this));

        } else {
            if (textView != null)
                textView.setVisibility(GONE);
            textView = null;
        }
        return this;
    }

    /**
     * Creates the download or upload button inside mediaContainer, so addMediaContainer must run
     * first. The outgoing flag here means the large 56 dp centred button, not message direction.
     * The initial state is chosen in this order: failed send (-1) shows upload, then downloading
     * shows progress, then downloaded shows play. With no server path, status < 1 shows upload and
     * anything else hides the button. Otherwise the idle state is shown.
     */
    public final void setupDownloadButton(final boolean outgoing) {
        this.outgoing = outgoing;
        downloadButtonFrame = new FrameLayout(getContext());
        downloadIcon = new ImageView(getContext());
        downloadIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The large button is 56 dp, centred, with an 18 dp icon; the small one is 40 dp at the
        // left of the container, with a 15 dp icon and a background chosen by isOwnMessage.
        if (outgoing) {
            downloadButtonFrame.setBackground(DrawableResources.largeButtonBackground);
            downloadButtonFrame.addView(downloadIcon, LayoutHelper.createFrameGravity(18, 18, Gravity.CENTER));
            mediaContainer.addView(downloadButtonFrame, LayoutHelper.createFrameGravity(56, 56, Gravity.CENTER));
        } else {
            downloadButtonFrame.setBackground((isOwnMessage()) ? DrawableResources.smallButtonBackgroundOut : DrawableResources.smallButtonBackgroundIn);
            downloadButtonFrame.addView(downloadIcon, LayoutHelper.createFrameGravity(15, 15, Gravity.CENTER));
            mediaContainer.addView(downloadButtonFrame, LayoutHelper.createFrameGravity(40, 40, Gravity.LEFT));
        }
        downloadButtonFrame.setOnTouchListener(new GestureClickHandler(getContext(), true, new GestureClickHandler.ClickListener() {
            @Override
            public void onDoubleTap() {

            }

            @Override
            public void onLongPress() {

            }

            @Override
            public void onSingleTap() {
                // A manual tap turns off MediaManager.autoPlay before the listener handles the
                // download or play request.
                MediaManager.autoPlay = false;
                listener.onDownloadButtonClick(BaseCell.this, downloadButtonFrame);
            }
        }));
        if (message.state == -1)
            resetProgressIcon();
        else if (message.downloading)
            updateProgress(2f);
        else if (message.isDownloaded)
            setPlaying();
        else if (TextUtils.isEmpty(message.uRL)) {
            if (message.state < 1)
                resetProgressIcon();
            else
                downloadButtonFrame.setVisibility(GONE);
        } else
            refreshIdleState();
    }

    /**
     * The star is removed and added again on every call, so it appears only for channel messages
     * that are not stickers, polls or round videos; the ImageView is created once and reused.
     */
    public final BaseCell updateFavoriteButton() {
        footerLayout.removeView(starButton);
        boolean show = ChatroomManager.getInstance(accountId).currentChatroom.isChannel && !"msgSticker".equalsIgnoreCase(message.msgType) && !"msgPoll".equalsIgnoreCase(message.msgType) && !message.isRoundVideo();
        if (show) {
            if (starButton == null) {
                starButton = new ImageView(getContext());
                starButton.setImageResource(2131231521);
                starButton.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("leftBalloonFooterText"), PorterDuff.Mode.SRC_IN));
            }
            // The star is 47 by 29 dp, centred in the footer, with 14 dp side padding and 5 dp
            // vertical padding in compact mode or 1 dp in bubble mode.
            RelativeLayout.LayoutParams starParams = LayoutHelper.createRelative(47, 29);
            starButton.setPadding(AppUtils.dp(14), (isCompactLayout()) ? AppUtils.dp(5) : AppUtils.dp(1), AppUtils.dp(14), (isCompactLayout()) ? AppUtils.dp(5) : AppUtils.dp(1));
            starParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            footerLayout.addView(starButton, starParams);
            starButton.setOnTouchListener(new GestureClickHandler(getContext(), true, new GestureClickHandler.ClickListener() {
                @Override
                public void onDoubleTap() {

                }

                @Override
                public void onLongPress() {

                }

                @Override
                public void onSingleTap() {
                    listener.onFavoriteClick(BaseCell.this);
                }
            }));
        }
        return this;
    }

    public final BaseCell updateLinkView() {
        if (!"msgSticker".equalsIgnoreCase(message.msgType)) {
            // Forwarded messages get a one-line "forwarded from" line; stickers are skipped and
            // keep the previous linkView value.
            if (!TextUtils.isEmpty(message.forwardData)) {
                linkView = new CustomeEmojiTextViewFixed(getContext(), message.getHeight() > 0 ? message.getHeight() : LayoutParams.WRAP_CONTENT); // a text has no cell size: the line fits the balloon
                linkView.setTextColor(ThemeColors.getColor(isOwnMessage() ? "rightBalloonLinkText" : "leftBalloonLinkText"));
                linkView.setLayoutDirection(LAYOUT_DIRECTION_RTL);
                linkView.setTextDirection(TEXT_DIRECTION_RTL);
                linkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                linkView.setIncludeFontPadding(true);
                linkView.setSingleLine(true);
                linkView.setMaxLines(1);
                linkView.setGravity((isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
                linkView.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams urlParams = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT, 4, 4, 4, 0);
                // The link line is inserted just after the name view, or at index 0 when there is
                // no name view, since indexOfChild then returns -1.
                balloon.addView(linkView, balloon.indexOfChild(nameView) + 1, urlParams);

                // When forwardUserId is still 0, MessageController.parseForwardInfo is called so
                // forwardName is set before it is displayed.
                if (message.forwardUserId == 0)
                    MessageController.getInstance(accountId).parseForwardInfo(message);
                linkView.setFutureText(LocaleHelper.getString(2131821349) + " " + message.forwardName);

                linkView.setOnTouchListener(new GestureClickHandler(getContext(), true, new GestureClickHandler.ClickListener() {
                    @Override
                    public void onDoubleTap() {

                    }

                    @Override
                    public void onLongPress() {

                    }

                    @Override
                    public void onSingleTap() {
                        chatAdapter.openForwardSource(message.forwardData);
                    }
                }));
            } else
                linkView = null;
        }
        return this;
    }

    /**
     * The left bubble drawable with a tail is used when the avatar is shown and the type is not
     * 11. For type 11 the && stops before showAvatar is read, so showAvatar may be null only in
     * that case. The theme colour is applied with MULTIPLY over the drawable.
     */
    public void setBubbleLeft() {
        balloon.setBackground(AppUtils.getDrawable(getContext(), (11 != message.type && message.showAvatar.booleanValue()) ? 2131230941 : 2131230942));
        balloon.getBackground().setColorFilter(ThemeColors.getColor("leftBalloon"), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Own messages always use the right bubble drawable, tinted with the theme's right-balloon
     * colour.
     */
    public void setBubbleRight() {
        getAdapterPos(viewHolder);
        balloon.setBackground(AppUtils.getDrawable(getContext(), 2131230944));
        balloon.getBackground().setColorFilter(ThemeColors.getColor("rightBalloon"), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Sets the selected background, then animates from 0.7 to 1 over 700 ms; FadeInUpdateListener
     * applies each animated value to this cell.
     */
    public void setHighlighted() {
        setBackgroundColor(ThemeColors.getColor("balloonSelectedBackground"));
        ValueAnimator anim = ValueAnimator.ofFloat(0.7f, 1f);
        anim.setDuration(700);
        anim.addUpdateListener(new FadeInUpdateListener(this));
        anim.start();
    }

    /**
     * Calls made before setupDownloadButton has created the icon view are ignored.
     */
    public void setIcon(Drawable drawable) {
        if (downloadIcon != null)
            downloadIcon.setImageDrawable(drawable);
    }

    /**
     * Builds a new name view at index 0 of the balloon when showName is set; otherwise the field
     * is cleared, so later index lookups against it return -1.
     */
    public final BaseCell updateNameView() {
        if (message.showName) {
            nameView = new CustomeEmojiTextViewFixed(getContext(), message.getHeight() > 0 ? message.getHeight() : LayoutParams.WRAP_CONTENT);
            nameView.setTextDirection((LocaleHelper.getInstance().isLtr) ? TEXT_DIRECTION_LTR : TEXT_DIRECTION_RTL);
            nameView.setLayoutDirection((!LocaleHelper.getInstance().isLtr) ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
            nameView.setSingleLine(true);
            nameView.setMaxLines(1);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setIncludeFontPadding(false);
            nameView.setGravity((isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams nameParams = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT, getResources().getInteger(2131427374), 4, getResources().getInteger(2131427374), 0);
            // The sender name uses the avatar colour when it has more than one character, else a
            // fixed colour resource, so name and initials avatar match.
            if (message.avatarColor != null && message.avatarColor.length() > 1)
                nameView.setTextColor(Color.parseColor(message.avatarColor));
            else
                nameView.setTextColor(AppUtils.getColor(2131099843));
            balloon.addView(nameView, 0, nameParams);
            nameView.setFutureText(ContactsController.getInstance(accountId).getDisplayName(message.from.id));
        } else
            nameView = null;
        return this;
    }

    /**
     * Builds the reply layout on first use and keeps it across binds: a 2 dp divider strip, a 40
     * dp thumbnail and a column of author and body text. It is then styled for the current message
     * and inserted into the balloon if it is not already there.
     */
    public final void addReplyView() {
        if (replyLayout == null) {
            replyLayout = new LinearLayout(getContext());
            replyLayout.setId(R.id.reply_layout);
            replyLayout.setGravity(Gravity.CENTER_VERTICAL);
            replyLayout.setOrientation(LinearLayout.HORIZONTAL);
            View view = new View(getContext());
            view.setBackgroundColor(ThemeColors.getColor(isOwnMessage() ? "rightBalloonReplyDivider" : "leftBalloonReplyDivider"));
            replyImageView = new CustomImageView(getContext());
            LinearLayout textLayout = new LinearLayout(getContext());
            textLayout.setGravity(Gravity.CENTER_VERTICAL);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            replyNameView = new EmojiTextViewFixed(getContext());
            replyNameView.setLines(1);
            replyNameView.setMaxLines(1);
            replyNameView.setTextColor(isOwnMessage() ? ThemeColors.getColor("rightBalloonTitle") : ThemeColors.getColor("leftBalloonTitle"));
            replyNameView.setFutureText("");
            replyNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            replyNameView.setTypeface(FontManager.getTypeface(3));
            replyTextView = new EmojiTextViewFixed(getContext());
            replyTextView.setLines(1);
            replyTextView.setMaxLines(1);
            replyTextView.setTextColor(isOwnMessage() ? ThemeColors.getColor("rightBalloonTitle") : ThemeColors.getColor("leftBalloonTitle"));
            replyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AccountSettings.getGlobalCount());
            replyTextView.setEllipsize(TextUtils.TruncateAt.END);
            replyTextView.setTag(Long.valueOf(message.serverId));
            replyTextView.setTypeface(FontManager.getTypeface(2));
            // Text alignment and child order follow LocaleHelper's RTL flag; in RTL the text
            // column comes first and the divider last, the reverse of the LTR order.
            int gravity = (LocaleHelper.getInstance().isRtl) ? Gravity.RIGHT : Gravity.LEFT;
            textLayout.addView(replyNameView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity, 8, 0, 8, 0));
            textLayout.addView(replyTextView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity, 8, 0, 8, 0));
            if (LocaleHelper.getInstance().isRtl) {
                replyLayout.addView(textLayout, LayoutHelper.createLinearWeight(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                replyLayout.addView(replyImageView, LayoutHelper.createLinearMargins(40, 40, 0, 0, 8, 0));
                replyLayout.addView(view, LayoutHelper.createLinearMargins(2, 40, 0, 0, 8, 0));
            } else {
                replyLayout.addView(view, LayoutHelper.createLinearMargins(2, 40, 8, 0, 0, 0));
                replyLayout.addView(replyImageView, LayoutHelper.createLinearMargins(40, 40, 8, 0, 0, 0));
                replyLayout.addView(textLayout, LayoutHelper.createLinearWeight(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            replyLayout.setOnTouchListener(new GestureClickHandler(getContext(), true, new GestureClickHandler.ClickListener() {
                @Override
                public void onDoubleTap() {

                }

                @Override
                public void onLongPress() {

                }

                @Override
                public void onSingleTap() {
                    listener.onReplyClick(BaseCell.this, replyLayout);
                }
            }));

        }
        // Stickers and round videos have no balloon background, so the reply gets its own tinted
        // bubble with 10 px padding; all other types draw it flat inside the balloon.
        if (!message.isRoundVideo() && !"msgSticker".equalsIgnoreCase(message.msgType)) {
            replyLayout.setPadding(0, 0, 0, 0);
            replyLayout.setBackground(null);
        } else {
            replyLayout.setPadding(10, 10, 10, 10);
            replyLayout.setBackground(AppUtils.getTintedDrawable(getContext(), (isOwnMessage() ? 2131230944 : 2131230942), ThemeColors.getColor(isOwnMessage() ? "rightBalloon" : "leftBalloon")));
        }
        // The reply is inserted right after the name view. Because bindMessage adds the forward
        // line first, it lands above that line: with name at 0 and link at 1, the reply goes to 1
        // and the link moves to 2.
        if (balloon.indexOfChild(replyLayout) == -1) {
            int indexPosition = (nameView != null) ? balloon.indexOfChild(nameView) + 1 : 0;
            balloon.addView(replyLayout, indexPosition, LayoutHelper.createLinearMargins(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 8, 8, 8, 3));
        }
    }

    /**
     * For a failed send (state -1) a resend button is shown at the top right, and the balloon's
     * right margin is widened to 30 dp. Otherwise the button is removed, the right margin set to 6
     * dp and the top margin set again from the divider decision.
     */
    public final BaseCell updateResendButton() {
        if (message.state == -1) {
            if (resendButton == null) {
                resendButton = new ImageView(getContext());
                resendButton.setImageDrawable(DrawableResources.resendIcon);
            }
            try {
                // The button sits 25 dp from the top when sameDay is TRUE, meaning a date divider
                // is shown above, otherwise 3 dp.
                if (indexOfChild(resendButton) == -1)
                    addView(resendButton, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT, 3, message.sameDay.booleanValue() ? 25 : 3, 3, 0));
            } catch (Exception e) {
                new Exception("BaseCell -> createResendButton " + ((resendButton == null) ? "null == ivResend" : "null != ivResend") + ((message == null) ? "null == messageObject" : "null != messageObject") + ((message.sameDay == null) ? "null == sameDay" : "null != sameDay") + e.getMessage());
            }
            ((FrameLayout.LayoutParams) balloon.getLayoutParams()).rightMargin = AppUtils.dp(30);
            // A tap reports the resend and immediately removes the button through
            // removeResendButton, which restores the margins.
            resendButton.setOnTouchListener(new GestureClickHandler(getContext(), true, new GestureClickHandler.ClickListener() {
                @Override
                public void onDoubleTap() {

                }

                @Override
                public void onLongPress() {

                }

                @Override
                public void onSingleTap() {
                    listener.onResendClick(BaseCell.this);
                    removeResendButton();
                }
            }));
        } else {
            if (resendButton != null)
                resendButton.setVisibility(GONE);
            removeView(resendButton);
            resendButton = null;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) balloon.getLayoutParams();
            // The first row, or a cached sameDay of TRUE, means a divider is above, so the top
            // margin gets the extra 30 dp; when sameDay is null the top margin is left unchanged.
            if (getAdapterPos(viewHolder) == 0)
                params.topMargin = AppUtils.dp(getContext().getResources().getInteger(2131427333) + 30);
            else {
                Boolean sameDay = message.sameDay;
                if (sameDay != null) {
                    if (sameDay)
                        params.topMargin = AppUtils.dp(getContext().getResources().getInteger(2131427333) + 30);
                    else
                        params.topMargin = AppUtils.dp(getResources().getInteger(2131427333));
                }
            }
            params.rightMargin = AppUtils.dp(6);
        }
        return this;
    }

    /**
     * Shows the sender's initials on a coloured drawable as a placeholder, then loads the picture
     * URL that ContactsController.getLastName returns for the sender, with the request cache
     * cleared.
     */
    public void loadAvatarImage(String avatarColor) {
        TextDrawable drawable;
        // An avatar colour longer than one character is parsed as a colour string; otherwise the
        // theme's primary colour is used.
        if (avatarColor.length() > 1) {
            TextDrawable.TextDrawableBuilder builder = TextDrawable.builder();
            String initials = AppUtils.getInitials(ContactsController.getInstance(accountId).getDisplayName(message.from.id));
            int color = Color.parseColor(avatarColor);
            drawable = ((TextDrawable.Builder) builder).build(initials, color);
        } else {
            TextDrawable.TextDrawableBuilder builder = TextDrawable.builder();
            String initials = AppUtils.getInitials(ContactsController.getInstance(accountId).getDisplayName(message.from.id));
            int color = ThemeColors.getColor("primaryColor");
            drawable = ((TextDrawable.Builder) builder).build(initials, color);
        }
        ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(avatarView, Glide.with(SmsApp.appContext).asDrawable(), null);
        request.loadUrlWithToken(ContactsController.getInstance(accountId).getLastName(message.from.id), null);
        request.request.getOptions().placeholder(drawable);
        request.clearCache();
        ImageLoader.load(request.build());
    }

    /**
     * Loads avatarUrl into the given view without animation; an empty URL does nothing, and the
     * message is prepared first through AppUtils.prepareMessage.
     */
    public void loadImageUrl(CustomImageView cardView, String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            AppUtils.prepareMessage(accountId, message);
            ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(cardView, Glide.with(SmsApp.appContext).asDrawable(), null);
            request.loadUrlWithToken(avatarUrl, null);
            request.dontAnimate();
            ImageLoader.load(request.build());
        }
    }

    /**
     * Turns player notifications into redraws of this cell. Play, stop and pause redraw only when
     * this cell shows the player's current message. A track change resets any audio or voice cell,
     * and every other name does nothing.
     */
    public final void handleMediaEvent(String eventType) {
        switch (eventType) {
            case "OnMediaPlay":
            case "OnMediaStop":
            case "OnMediaPause": {
                final long localId = message.id;
                final int fileId = getCurrentPlayingMedia().downloadId;
                final int downloadId = message.downloadId;
                if (getCurrentPlayingMedia().id == localId)
                    updateAudioState();
                break;
            }
            // On a track change, audio cells hide the seek bar, voice cells reset their wave to 0
            // and disable it, and downloaded media shows the play icon.
            case "OnMediaTrackChange":
                if (!"msgAudio".equalsIgnoreCase(message.msgType) && !"msgVoice".equalsIgnoreCase(message.msgType))
                    break;
                if ("msgAudio".equalsIgnoreCase(message.msgType)) {
                    if (((BaseCell) getViewHolder().itemView).audioBinder.progressBar != null)
                        ((BaseCell) getViewHolder().itemView).audioBinder.showSeekBar(false);
                } else if ("msgVoice".equalsIgnoreCase(message.msgType) && ((BaseCell) getViewHolder().itemView).voiceBinder.waveView != null) {
                    ((BaseCell) getViewHolder().itemView).voiceBinder.waveView.setProgress(0.0f);
                    ((BaseCell) getViewHolder().itemView).voiceBinder.waveView.setEnabled(false);
                }
                if (message.isDownloaded)
                    setIcon((outgoing) ? DrawableResources.outgoingPlayIcon : (isOwnMessage()) ? DrawableResources.ownPlayIcon : DrawableResources.playIcon);
                break;
            default:
                break;
        }
    }

    /**
     * Appends the footer as the balloon's last child. Compact mode puts a hairline divider above a
     * full-width 29 dp footer, except for stickers and round videos, which get no divider and a
     * footer as wide as message.getHeight(). Bubble footers are full width, 20 dp high in channels
     * and 16 dp elsewhere.
     */
    public final void addFooter() {
        if (isCompactLayout()) {
            if (!"msgSticker".equalsIgnoreCase(message.msgType) && !message.isRoundVideo()) {
                View divider = new View(getContext());
                divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
                balloon.addView(divider, balloon.getChildCount(), new LinearLayout.LayoutParams(LayoutHelper.getSize(ViewGroup.LayoutParams.MATCH_PARENT), LayoutHelper.getDpSize(0.33F)));
                balloon.addView(footerLayout, balloon.getChildCount(),
                        LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, isCompactLayout() ? 29 : 16, Gravity.LEFT, getResources().getInteger(2131427342), 0, getResources().getInteger(2131427342),
                                getResources().getInteger(2131427341)));
            } else {
                balloon.addView(footerLayout, balloon.getChildCount(),
                        LayoutHelper.createLinear(message.getHeight(), isCompactLayout() ? 29 : 16, Gravity.LEFT, getResources().getInteger(2131427342), 0, getResources().getInteger(2131427342),
                                getResources().getInteger(2131427341)));
            }
        } else if (ChatroomManager.getInstance(accountId).currentChatroom.isChannel) {
            balloon.addView(footerLayout, balloon.getChildCount(),
                    LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 20, Gravity.CENTER_HORIZONTAL, getResources().getInteger(2131427342), 0, getResources().getInteger(2131427342), getResources().getInteger(2131427341)));
        } else {
            balloon.addView(footerLayout, balloon.getChildCount(),
                    LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 16, Gravity.CENTER_HORIZONTAL, getResources().getInteger(2131427342), 0, getResources().getInteger(2131427342), getResources().getInteger(2131427341)));
        }
    }

    /**
     * Download state events. A cell matches by its positive downloadId, or by serverId for a sent
     * message, and it must have a server path. Branching uses the state's ordinal, so reordering
     * that enum changes behaviour. States 6 and 7 are completion and refresh the type binder,
     * which must have been created by bindMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEntry holder) {
        // The matching rules follow the existing description above; for the serverId match the
        // message must also have a positive state.
        int downloadId = message.downloadId;
        if (((downloadId > 0 && holder.index == downloadId) || (holder.timestamp == message.serverId && message.state > 0)) && !TextUtils.isEmpty(message.uRL)) {
            // state ordinal of the download event
            switch (holder.target.ordinal()) {
                // Cases 0 and 2 clear isDownloaded so refreshPlayState takes its progress branch
                // instead of drawing the play state.
                case 0: {
                    int result = message.downloadId;
                    if (message.isDownloaded)
                        message.isDownloaded = false;
                    refreshPlayState();
                    break;
                }
                case 1: {
                    int result = message.downloadId;
                    break;
                }
                case 2: {
                    if (message.isDownloaded)
                        message.isDownloaded = false;
                    refreshPlayState();
                    break;
                }
                // The event's weight becomes the stored progress, and a redraw is posted with that
                // value.
                case 3: {
                    message.progress = holder.weight;
                    refreshPlayState();
                    AppUtils.runOnUIThread(new CellProgressRunnable(this, message.progress), 0L);
                    long msgId = message.serverId;
                    break;
                }
                // Unlike case 5, this only applies when the match was by downloadId, not by
                // serverId.
                case 4: {
                    if (holder.index == message.downloadId)
                        refreshIdleState();
                    break;
                }
                case 5:
                    refreshIdleState();
                    break;
                // On completion the media is marked playable and the type's helper is refreshed;
                // for voice a PageHolder is installed as the wave view's progress listener, and
                // the helper must already exist from bindMessage.
                case 6: {
                    setPlaying();
                    if ("msgAudio".equals(message.msgType))
                        updateAudioState();
                    else if ("msgVoice".equals(message.msgType)) {
                        ImageOwner voiceCell = voiceBinder;
                        voiceCell.waveView.setOnProgressListener(new PageHolder(voiceCell));
                    } else if ("msgVideo".equals(message.msgType)) {
                        if (videoBinder != null)
                            videoBinder.scheduleUpdate();
                    } else if ("msgImage".equals(message.msgType)) {
                        imageBinder.refresh();
                    }
                    break;
                }
                case 7: {
                    setPlaying();
                    if ("msgImage".equals(message.msgType))
                        imageBinder.refresh();
                    else if ("msgVideo".equals(message.msgType)) {
                        if (videoBinder != null)
                            videoBinder.scheduleUpdate();
                    }
                    break;
                }
                case 8:
                    refreshIdleState();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * PlayEvent, TimedValue and StopEvent map to play, pause and stop in handleMediaEvent, which
     * redraws only the cell of the current message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayEvent event) {
        handleMediaEvent("OnMediaPlay");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimedValue event) {
        handleMediaEvent("OnMediaPause");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopEvent event) {
        handleMediaEvent("OnMediaStop");
    }

    /**
     * Both ids must be non-zero and equal, so a cell without a download never reacts to a playback
     * error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent event) {
        if (message.downloadId != 0 && event.downloadId != 0 && event.downloadId == message.downloadId)
            updateAudioState();
    }

    /**
     * Resets a voice cell to its full duration text and an empty wave, but only while the holder
     * has an adapter position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceResetEvent event) {
        if (message.downloadId != 0 && event.downloadId != 0 && event.downloadId == message.downloadId)
            if (getAdapterPos(viewHolder) > -1) {
                ((BaseCell) getViewHolder().itemView).voiceBinder.textView.setFutureText(AppUtils.formatDuration(message.mediaDuration));
                ((BaseCell) getViewHolder().itemView).voiceBinder.waveView.setProgress(0.0f);
            }
    }

    /**
     * IntHolder maps to a track change, which resets audio and voice cells; SkipEvent's name has
     * no case in handleMediaEvent, so it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntHolder event) {
        handleMediaEvent("OnMediaTrackChange");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkipEvent event) {
        handleMediaEvent("OnMediaBeforeTrackChanged");
    }

    /**
     * Matches by a non-zero serverId and then requires this message to be the player's current
     * one. Audio cells update the progress bar and elapsed time; voice cells update the elapsed
     * time and advance the wave.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceProgressEvent event) {
        if (event.timestamp != 0 && event.timestamp == message.serverId) {
            final long lId = VoiceMessagePlayer.getInstance().getCurrentMessage().id;
            if (lId == message.id) {
                if ("msgAudio".equalsIgnoreCase(message.msgType)) {
                    if (((BaseCell) getViewHolder().itemView).audioBinder.progressBar != null)
                        ((BaseCell) getViewHolder().itemView).audioBinder.progressBar.setProgress(VoiceMessagePlayer.getInstance().getPosition());
                    ((BaseCell) getViewHolder().itemView).audioBinder.durationView.setText(AppUtils.formatDuration(
                            VoiceMessagePlayer.getInstance().getPosition()));
                } else {
                    // The wave only moves forward, so a late event cannot pull it back; for
                    // example, progress 0.6 and an event at 0.55 leaves it at 0.6.
                    float percent = VoiceMessagePlayer.getInstance().getProgressPercent();
                    if (percent > ((BaseCell) getViewHolder().itemView).voiceBinder.waveView.getProgress())
                        ((BaseCell) getViewHolder().itemView).voiceBinder.waveView.setProgress(percent);
                    ((BaseCell) getViewHolder().itemView).voiceBinder.textView.setText(AppUtils.formatDuration(VoiceMessagePlayer.getInstance().getPosition()));
                }
            }
        }
    }

    /**
     * Posting-thread handlers touch only model fields and post view work to the UI thread.
     * seenReported makes the adapter's sound play at most once per message.
     */
    /** The link preview of this cell's message arrived: the cell is rebuilt to show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(unnamed.LinkPreviewEvent event) {
        // CellRefreshTask is run directly here, while the sent handler below posts the same task
        // to the UI thread.
        if (message != null && event.localId == message.id) new CellRefreshTask(this).run();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(MessageSentEvent event) {
        // Matched by local id in the current chatroom, unlike the delivered and seen handlers,
        // which match by serverId. The chat is told about the new message through notifyNewMessage
        // before the cell is refreshed.
        if (ChatroomManager.getInstance(accountId).currentChatroomId == event.chatroomId && message != null && event.localId == message.id) {
            if (AccountSettings.getInstance(accountId).isGifVisible())
                if (!message.seenReported) {
                    message.seenReported = true;
                    chatAdapter.soundPlayer.playNotify();
                }
            MessageController.getInstance(accountId).notifyNewMessage(ChatroomManager.getInstance(accountId).currentChatroom, message, Boolean.TRUE);
            AppUtils.runOnUIThread(new CellRefreshTask(this), 0L);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(MessageDeliveredEvent event) {
        // Matched by serverId alone, without a chatroom check; ReplyRunnable is posted to the UI
        // thread.
        if (message != null && event.serverId == message.serverId) {
            if (AccountSettings.getInstance(accountId).isGifVisible())
                if (!message.seenReported) {
                    message.seenReported = true;
                    chatAdapter.soundPlayer.playNotify();
                }
            AppUtils.runOnUIThread(new ReplyRunnable(this), 0L);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(MessageSeenEvent event) {
        // Requires a positive serverId, so a model whose serverId is 0 or less never matches; the
        // status redraw is posted to the UI thread.
        if (ChatroomManager.getInstance(accountId).currentChatroomId == event.chatroomId && message != null && event.serverId > 0 && event.serverId == message.serverId) {
            if (AccountSettings.getInstance(accountId).isGifVisible())
                if (!message.seenReported) {
                    message.seenReported = true;
                    chatAdapter.soundPlayer.playNotify();
                }
            AppUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    refreshViewCount();
                }
            }, 0L);
        }
    }

    /**
     * Only sent polls (state above 0) in the current chat take the new poll data; the poll view is
     * redrawn only when its helper exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomEvent event) {
        if ("msgPoll".equalsIgnoreCase(message.msgType) && message.state > 0 && event.chatId == ChatroomManager.getInstance(accountId).currentChatroomId)
            if (message.serverId == event.serverId) {
                message.poll = event.pollData;
                if (pollCell != null)
                    AppUtils.runOnUIThread(new PollUpdateTask(pollCell, true), 0L);
            }
    }

    /**
     * A view count above 0 redraws the status. A like count of -1 leaves the like text unchanged,
     * 0 clears it, and a positive count shows it formatted; all view changes run on the UI thread
     * and require likeView.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(final UnreadCountEvent event) {
        if (ChatroomManager.getInstance(accountId).currentChatroomId == event.chatId && message != null)
            try {
                if (message.serverId == event.serverId && message.state > 0) {
                    AppUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (likeView != null) {
                                int views = event.views;
                                int likes = event.likes;
                                if (views > 0)
                                    refreshViewCount();
                                if (likes != -1) {
                                    if (likes > 0) {
                                        likeView.setText(AppUtils.formatCount(likes));
                                    } else {
                                        likeView.setText("");
                                    }
                                }
                            }
                        }
                    }, 0L);
                }
            } catch (Exception e) {
                e.getMessage();
            }
    }

    /**
     * The like flag is written to the model on the posting thread; the icon change runs on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(final LikeStatusEvent event) {
        if (ChatroomManager.getInstance(accountId).currentChatroomId == event.chatId && message != null && message.serverId == event.serverId) {
            if (event.liked)
                message.like = 1;
            else
                message.like = 0;
            AppUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    boolean like = event.liked;
                    try {
                        if (likeView != null) {
                            // Own messages place the like icon on the start side and others on the
                            // end side, using the filled icon when liked and the outline icon
                            // otherwise.
                            if (like) {
                                likeView.setCompoundDrawablesRelativeWithIntrinsicBounds((isOwnMessage()) ? DrawableResources.likedIconOut : null, null, (isOwnMessage()) ? null : DrawableResources.likedIconIn, null);
                            } else
                                likeView.setCompoundDrawablesRelativeWithIntrinsicBounds((isOwnMessage()) ? DrawableResources.likeIconOut : null, null, (isOwnMessage()) ? null : DrawableResources.likeIconIn, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0L);

        }
    }

    /**
     * Matches a sent message in the current chat, comparing the event's timestamp with the
     * chatroom id and its id with serverId. Call, live and location messages are fully rebound;
     * text messages get their background reapplied and content rebound; other types only rebuild
     * the caption. Each match ends with a status redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimedTextEntry textEvent) {
        if (message.state > 0 && textEvent.timestamp == ChatroomManager.getInstance(accountId).currentChatroomId && message.serverId == textEvent.id) {
            if (!"msgCall".equalsIgnoreCase(message.msgType) && !"msgLive".equalsIgnoreCase(message.msgType) && !"msgLocation".equalsIgnoreCase(message.msgType)) {
                if ("msgText".equalsIgnoreCase(message.msgType)) {
                    if (!message.isSingleEmoji && !"msgSticker".equalsIgnoreCase(message.msgType) && (!"msgVideo".equalsIgnoreCase(message.msgType) || !message.isRoundVideo())) {
                        if (!isCompactLayout()) {
                            if (isOwnMessage())
                                setBubbleRight();
                            else
                                setBubbleLeft();
                        } else {
                            setCardBackground();
                        }
                    } else {
                        balloon.setBackground(null);
                    }
                    textBinder.bindContent();
                } else
                    updateCaption();
            } else
                bindMessage(message);
            refreshViewCount();
        }
    }

    /**
     * A full rebind happens when the event's lastAttemptTime equals the current chatroom id, its
     * retryCount equals this message's non-zero downloadId, and maxRetries is -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RetryState event) {
        if (ChatroomManager.getInstance(accountId).currentChatroomId == event.lastAttemptTime) {
            if (message.downloadId != 0 && event.retryCount > 0 && message.downloadId == event.retryCount && event.maxRetries == -1)
                try {
                    bindMessage(message);
                    refreshViewCount();
                } catch (Exception e) {
                }
        }
    }

    /**
     * Reloads the avatar when the event's index equals the sender id and the avatar view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampedIndex event) {
        if (event.index == message.from.id && avatarView != null)
            loadAvatarImage(message.avatarColor);
    }

    /**
     * Clearing the cached sameDay makes updateDateDivider scan the neighbouring messages again
     * instead of reusing the old decision.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(PositionEvent event) {
        if (getAdapterPos(viewHolder) != -1 && event.position == getAdapterPos(viewHolder)) {
            message.sameDay = null;
            updateDateDivider();
        }
    }

    /**
     * The new reply model is stored before the rebind, so loadReplyMessage sees it and draws it
     * without fetching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReplyUpdateEvent event) {
        if (message.id == event.localMessageId) {
            message.replyModel = event.content;
            bindMessage(message);
        }
    }

    /**
     * A changed user name refreshes the sender line and, when the user is the forward source, the
     * stored forward name and the forward line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomInfoEvent event) {
        if (event.userId == message.from.id && nameView != null)
            nameView.setFutureText(ContactsController.getInstance(accountId).getDisplayName(message.from.id));
        if (event.userId == message.forwardUserId) {
            message.forwardName = ContactsController.getInstance(accountId).getDisplayName(event.userId);
            linkView.setFutureText(LocaleHelper.getString(2131821349) + " " + message.forwardName);
        }
    }

    /**
     * For round videos other than the one whose id equals the event's offset: at volume 1 this one
     * pauses if playing; at any other volume it starts if stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeOffset event) {
        if (event.offset != message.id && "msgVideo".equalsIgnoreCase(message.msgType) && message.isRoundVideo()) {
            if (videoPlayerBinder.volume == 1f) {
                if (videoPlayerBinder.isPlaying())
                    videoPlayerBinder.setPlaying(false);
            } else if (!videoPlayerBinder.isPlaying())
                videoPlayerBinder.setPlaying(true);
        }
    }

    /**
     * For a deleted account matching the sender, the sender id is negated and a new colour is
     * derived from the negated id; for example, user 42 becomes -42. A matching forward source is
     * negated too and renamed with a localized label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatIdentifier event) {
        if ("deleted".equalsIgnoreCase(event.name)) {
            int userId = event.count;
            SenderInfo sender = message.from;
            if (userId == sender.id) {
                message.avatarColor = AppUtils.getAvatarColor(sender.id = -userId);
                if (nameView != null)
                    nameView.setFutureText(ContactsController.getInstance(accountId).getDisplayName(message.from.id));
                if (avatarView != null)
                    loadAvatarImage(message.avatarColor);
            }
            int forwardSenderId = message.forwardUserId;
            if (event.count == forwardSenderId) {
                message.forwardUserId = forwardSenderId * -1;
                message.forwardName = LocaleHelper.getString(2131821125);
                linkView.setFutureText(LocaleHelper.getString(2131821349) + " " + message.forwardName);
            }
        }
    }

    /**
     * Applies only to incoming messages of types other than 11 from the event's user; the avatar
     * and left bubble are recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvalidEvent event) {
        if (11 != message.type && event.userId != AccountSession.getInstance(accountId).getUserId() && event.userId == message.from.id) {
            updateAvatarVisibility();
            resetBubble();
        }
    }

    /**
     * Redraws the reply preview from the message's current reply model, without fetching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReplyRefreshEvent event) {
        if (event.serverId == message.serverId)
            setReplyInfo(message);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(MediaPathEvent event) {
        int downloadId = message.downloadId;
        throw null;
    }

    /**
     * Re-reads the chatroom's signature flag and posts a state redraw so the footer matches the
     * new setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatroomSettingsEvent event) {
        if (event.chatId == ChatroomManager.getInstance(accountId).currentChatroomId) {
            showSignature = ChatroomManager.getInstance(accountId).currentChatroom.signEnabled;
            refreshMessageState();
        }
    }

    /**
     * Delivered on the posting thread: the signature flag is re-read, and a matching sent message
     * stores the new view count before a state redraw is posted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ViewCountEvent event) {
        if (event.chatId == ChatroomManager.getInstance(accountId).currentChatroomId) {
            showSignature = ChatroomManager.getInstance(accountId).currentChatroom.signEnabled;
            if (message != null)
                try {
                    if (message.serverId == event.serverId && message.state > 0) {
                        message.viewCount = event.count;
                        refreshMessageState();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
        }
    }

    /**
     * A sent message in the current chat with a matching serverId is fully rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoProgressEvent event) {
        if (event.chatId == ChatroomManager.getInstance(accountId).currentChatroomId && message != null)
            try {
                if (message.serverId == event.serverId && message.state > 0)
                    bindMessage(message);
            } catch (Exception e) {
                e.getMessage();
            }
    }

    /**
     * Delivered in order on the main thread; a sent message with the same recipient and serverId
     * that still has an adapter position is removed from the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(MessageHolder holder) {
        final MessageModel result = holder.message;
        if (result.to == message.to && result.serverId == message.serverId && message.state > 0 && getViewHolder().getAdapterPosition() > -1) {
            MessageController.getInstance(accountId).messages.size();
            final String text = message.msgData;
            chatAdapter.removeItem(message, getViewHolder().getAdapterPosition());
        }
    }

    /**
     * Callbacks for the user actions this cell detects; each passes this cell, and some also pass
     * the view that was tapped: the avatar, the download button frame or the reply layout.
     */
    public interface CellListener {

        void onCellClick(BaseCell baseCell);

        void onAvatarClick(BaseCell baseCell, CustomImageView cardView);

        void onCellLongPress(BaseCell baseCell);

        void onCellDoubleTap(BaseCell baseCell);

        void onAddContactClick(BaseCell baseCell);

        void onDownloadButtonClick(BaseCell baseCell, View downloadButton);

        void onFavoriteClick(BaseCell baseCell);

        void onReplyClick(BaseCell baseCell, LinearLayout replyLayout);

        void onResendClick(BaseCell baseCell);
    }
}
