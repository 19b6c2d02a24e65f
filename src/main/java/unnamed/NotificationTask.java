/*
 * Builds one chat notification for an incoming message and passes it to
 * NotificationHelper.showNotification. The constructor captures the account, chatroom, message and
 * extender. run() then fills a NotificationInfo step by step. It creates reply and open-chat
 * PendingIntents keyed by account and chatroom, and reads mute state from ChatroomManager. It then
 * takes one of three branches (group, bot.type != 0, other), each of which sets title, summary,
 * large icon and text from its own account settings. Avatars are fetched synchronously through
 * Glide, first as a circle-cropped bitmap and then as a raw file, with drawn initials as the last
 * resort. Priority, colour, group and a channel id matching the branch are set last, and any
 * exception on the way means nothing is handed over.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.ReplyMessageBroadcastReciever;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * Builds and publishes one chat notification from a background thread. The avatar loads block, so
 * run() must not execute on the thread named "main".
 */
public class NotificationTask implements Runnable {
    /**
     * Selects the ChatroomManager, AccountSettings and AccountPreferences instances read in run().
     * It also goes into the request code, the intent extras and the priority offset.
     */
    public int accountId;
    /**
     * Holds the shortcut argument, later passed to setShortcut rather than shown as text.
     */
    public String subtitle;
    /**
     * Used for string lookups both in the constructor and throughout run().
     */
    public Context context;
    /**
     * Supplies display name and avatar URL only in the last branch of run(), for non-group chats
     * whose bot.type is 0.
     */
    public UserContact chatroomData;
    /**
     * message.to selects the chatroom for the group and channel checks. getMsgType() and
     * getMsgData() decide the notification text, and type 3 is treated as a service message in the
     * group branch.
     */
    public MessageModel message;
    public PendingIntent deleteIntent;
    /**
     * Supplies title, avatar URL, colour, bot type and lastMessage. getColor() is read on every
     * path that draws initials, and bot.type on every non-group path.
     */
    public ChatroomModel chatroom;
    public String title, text;
    /**
     * Keys the reply and open-chat intents, the request code and the mute lookup, while the group
     * check uses message.to instead.
     */
    public Long chatroomId;
    /**
     * Carries LED colour, sound and vibration into setExtender. The channel id itself is chosen
     * separately at the end of run().
     */
    public NotificationExtender channel;



    /**
     * The shortcut goes into subtitle and the name becomes the title with the archived-chat string
     * appended. The deleteIntent, replyIntent and isCall parameters are not stored, and the
     * deleteIntent field is always set to null.
     */
    public NotificationTask(int accountId, String shortcut, Context context, UserContact chatroomData, MessageModel message, String name, String text,
                      PendingIntent deleteIntent, PendingIntent replyIntent, ChatroomModel chatroomModel,
                      Long chatroomId, NotificationExtender extender, boolean isCall) {
        this.accountId = accountId;
        this.subtitle = shortcut;
        this.context = context;
        this.chatroomData = chatroomData;
        this.message = message;
        // The suffix is looked up through the passed context, so context must be non-null when the
        // task is built, not just when it runs.
        this.title = name + " " + context.getString(R.string.archived_chat);
        this.text = text;
        this.deleteIntent = null;
        this.chatroom = chatroomModel;
        this.chatroomId = chatroomId;
        this.channel = extender;
    }

    /**
     * A BitmapDrawable that holds a bitmap is returned as is. Any other drawable is cast to
     * TextDrawable, so a different Drawable type throws ClassCastException.
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {
        // A BitmapDrawable whose bitmap is null does not return here. It falls through to the
        // TextDrawable cast and throws ClassCastException.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;

        // A TextDrawable without a positive width and height is drawn onto a 128 by 128 ARGB_8888
        // bitmap instead.
        if (((TextDrawable) drawable).width > 0 && ((TextDrawable) drawable).height > 0) {
            // The size follows the drawable's own dimensions, for example width 96 and height 64
            // give a 96 by 64 bitmap.
            bitmap = Bitmap.createBitmap(((TextDrawable) drawable).width, ((TextDrawable) drawable).height, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, otherwise the drawable paints at its old bounds and may
        // leave the bitmap partly blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // Drawing goes into the bitmap that backs the canvas, so the returned bitmap holds the
        // rendered drawable.
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Any exception stops the notification from being published; it is only printed. This includes
     * the main-thread checks, a null chatroom, and a color string that Color.parseColor rejects.
     */
    @Override
    public void run() {
        Executor callbackExecutor = com.bumptech.glide.util.Executors.directExecutor();
        try {
            // The image loads below block this thread, so it yields to other work while it waits.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
            // Every setting below accumulates on this object, and nothing reaches
            // NotificationHelper until the final showNotification call.
            NotificationInfo notification = new NotificationInfo();
            // The request code is derived from the account and chatroom, so each chatroom keeps its
            // own reply and open-chat PendingIntents and their own extras.
            int requestCode = java.util.Arrays.hashCode(new Object[]{accountId, chatroomId});
            // A reply intent is attached only above API 23. On older versions the notification has
            // no reply action.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // The request code is Arrays.hashCode of the two boxed ids. For example, account 2
                // and chatroom 5L give 31*(31+2)+5 = 1028, and a null chatroomId counts as 0.
                Intent replyIntent = new Intent(SmsApp.appContext, ReplyMessageBroadcastReciever.class);
                ReceiverManager.getInstance();
                replyIntent.setAction(ReceiverManager.getReplyServiceAction());
                // The chatroom id and account travel as extras, using the same "currentAccount"
                // key as the open-chat intent.
                replyIntent.putExtra("Service.extra.CHATROOMID", chatroomId);
                replyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                replyIntent.putExtra("currentAccount", accountId);
                // FLAG_UPDATE_CURRENT makes a later message in the same chatroom replace the
                // extras of the existing PendingIntent with this request code instead of keeping
                // the old ones.
                notification.setReplyIntent(PendingIntent.getBroadcast(SmsApp.appContext, requestCode, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            }

            // Tapping the notification starts MainActivity with the "openChatroom" action and the
            // chatroom and account as extras.
            Intent intent = new Intent(SmsApp.appContext, MainActivity.class);
            intent.setAction("openChatroom");
            intent.putExtra("chatRoomId", chatroomId);
            intent.putExtra("currentAccount", accountId);
            // NEW_TASK is required because the activity is started from the application context
            // through a PendingIntent rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The same requestCode as the reply broadcast is safe here, because activity and
            // broadcast PendingIntents are distinct kinds and do not overwrite each other.
            PendingIntent contentIntent = PendingIntent.getActivity(SmsApp.appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Silent is set for every notification, separately from the mute state that decides
            // setAlert below.
            notification.setSilent(true);
            notification.setDeleteIntent(deleteIntent);
            notification.setContentIntent(contentIntent);
            // BIGTEXT is used on every path, whatever the branch or message type.
            notification.setStyle(NotificationStyle.BIGTEXT);
            // The label is read from the application instance's resources, not from the context
            // passed to the constructor.
            notification.setReplyLabel(SmsApp.getInstance().getResources().getString(R.string.action_reply));
            // The alert is on only when the chatroom is not muted and muteUntil is 0. Any timed
            // mute silences it.
            notification.setAlert(!ChatroomManager.getInstance(accountId).getChatroom(chatroomId).muted && ChatroomManager.getInstance(accountId).getChatroom(chatroomId).muteUntil == 0);
            // The shortcut comes from the constructor's shortcut argument, stored as subtitle.
            notification.setShortcut(subtitle);
            // The group check looks up message.to, while the alert check uses chatroomId.
            // A null result from getChatroom throws, which the catch block absorbs.
            boolean isGroup = ChatroomManager.getInstance(accountId).getChatroom(message.to).isGroup;

            // The three branches (group, bot.type != 0, and other) repeat the same steps. Each
            // reads a different account setting for ongoing and for message preview, and the last
            // one takes its name and avatar from chatroomData instead of chatroom.
            if (isGroup) {
                // Group chats take the ongoing flag from isPopupNotifyEnabled.
                notification.setOngoing(AccountSettings.getInstance(accountId).isPopupNotifyEnabled());
                Bitmap bitmap = null;
                // When content is hidden, the title and summary use the private placeholder and no
                // avatar load happens. The bitmap stays null, so the fallback below still runs.
                if (LayoutHelper.isContentHidden()) {
                    // The same placeholder fills summary and title here, and later the text too,
                    // so nothing from the chat is shown.
                    notification.setSummary(context.getString(R.string.private_chat_encrypted));
                    notification.setTitle(context.getString(R.string.private_chat_encrypted));
                } else {
                    // Title and summary are both the chatroom's title for this account.
                    notification.setSummary(chatroom.getTitle(accountId));
                    notification.setTitle(chatroom.getTitle(accountId));

                    ImageLoader.ImageRequestBuilder<Bitmap> builder = new ImageLoader.ImageRequestBuilder<>(
                            GlideManager.with(SmsApp.appContext).asBitmap(), null);

                    builder.loadString(chatroom.getAvatarUrl(accountId));
                    builder.setSize(AppUtils.dp(50f), AppUtils.dp(50f));
                    // circleCrop is set on the request options, so a bitmap from this load is
                    // already round. The file load further down crops with getCircleBitmap
                    // instead.
                    builder.request.getOptions().circleCrop();

                    ImageLoader.ImageRequest<Bitmap> request = builder.build();

                    // Blocking load, not allowed on the main thread
                    if ("main".equals(Thread.currentThread().getName())) {
                        // The check runs after the request is built but before submit, so on the
                        // main thread nothing is loaded and the outer catch drops the
                        // notification.
                        throw new IllegalStateException("must be called on a background thread.");
                    }
                    // Integer.MIN_VALUE for both sizes is passed to submit as the target
                    // width and height. get() waits for the load to finish on callbackExecutor.
                    com.bumptech.glide.request.FutureTarget<?> target = request.builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    // Only ExecutionException is absorbed. InterruptedException from get() reaches
                    // the outer catch and the notification is not published.
                    try {
                        bitmap = (Bitmap) target.get();
                    } catch (java.util.concurrent.ExecutionException noAvatar) {
                        // nothing to load: the fallback below runs
                    }

                    // A recycled bitmap is logged and dropped so the fallback can run.
                    if (bitmap != null && bitmap.isRecycled()) {
                        AppUtils.logException(new Exception("ImageLoader -> loadSync -> Bitmap is Recycled"));
                        bitmap = null;
                    }
                }

                // The bitmap is null here when content is hidden, when the load failed, or when
                // the result was recycled.
                if (bitmap != null) {
                    notification.setLargeIcon(bitmap);
                } else {
                    // With no avatar URL, the icon is the title's initials drawn over the chatroom
                    // color.
                    if (TextUtils.isEmpty(chatroom.getAvatarUrl(accountId))) {
                        // The background is chatroom.getColor() parsed by Color.parseColor, for
                        // example "#FF5722". An unparsable string throws and aborts the
                        // notification.
                        TextDrawable.TextDrawableBuilder textDrawableBuilder = TextDrawable.builder();
                        Drawable drawable = textDrawableBuilder.build(AppUtils.getInitials(chatroom.getTitle(accountId)), Color.parseColor(chatroom.getColor()));
                        // drawableToBitmap handles this only because the builder returns a
                        // TextDrawable or a BitmapDrawable with a bitmap.
                        notification.setLargeIcon(drawableToBitmap(drawable));
                    } else {
                        // A second attempt fetches the avatar as a file and decodes it. If it
                        // decodes, it is circle-cropped. If it does not decode, initials are drawn
                        // instead.
                        ImageLoader.ImageRequestBuilder<File> builder = new ImageLoader.ImageRequestBuilder<>(
                                GlideManager.with(SmsApp.appContext).asFile(), null);
                        // The same URL is requested again, this time without size or crop options,
                        // so the file is fetched as stored.
                        builder.loadString(chatroom.getAvatarUrl(accountId));
                        ImageLoader.ImageRequest<File> request = builder.build();

                        if ("main".equals(Thread.currentThread().getName())) {
                            throw new IllegalStateException("must be called on a background thread.");
                        }
                        com.bumptech.glide.request.FutureTarget<?> target = request.builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        // The file starts null, so a failed load leads to the same initials path
                        // as an undecodable file.
                        File file = null;
                        try {
                            file = (File) target.get();
                        } catch (java.util.concurrent.ExecutionException noAvatar) {
                            // nothing to load: the initials are drawn below
                        }
                        // decodeFile is called only for a non-null file, and a null result from it
                        // also falls to the initials.
                        bitmap = file == null ? null : AppUtils.decodeFile(file);
                        if (bitmap != null) {
                            bitmap = AppUtils.getCircleBitmap(bitmap);
                            // If circle-cropping returns null, no large icon is set at all.
                            if (bitmap != null) {
                                notification.setLargeIcon(bitmap);
                            }
                        } else {
                            TextDrawable.TextDrawableBuilder textDrawableBuilder = TextDrawable.builder();
                            Drawable textDrawable = textDrawableBuilder.build(AppUtils.getInitials(chatroom.getTitle(accountId)), Color.parseColor(chatroom.getColor()));
                            notification.setLargeIcon(drawableToBitmap(textDrawable));
                        }
                    }
                }

                // The hidden-content flag is checked again here because the text is chosen
                // independently of the icon and title.
                if (LayoutHelper.isContentHidden()) {
                    notification.setText(context.getString(R.string.private_chat_encrypted));
                } else {
                    // In group chats the preview is gated by isPopupEnabled.
                    if (AccountSettings.getInstance(accountId).isPopupEnabled()) {
                        // typeCode 3 is rendered from chatroom.lastMessage rather than from this
                        // message.
                        if (message.type == 3) {
                            // Service text is built from the last message's type, sender id and
                            // data, plus two flags: whether the chat is muted and whether
                            // muteUntil is above 0. For example, muteUntil 0 passes false.
                            notification.setText(AppUtils.getServiceMessageText(accountId, chatroom.lastMessage.getMsgType(), chatroom.lastMessage.from.id, chatroom.lastMessage.getMsgData(),
                                    chatroom.muted, chatroom.muteUntil > 0));
                        } else if ("msgText".equalsIgnoreCase(message.getMsgType())) {
                            // Only text messages show their content, passed through formatMessage
                            // with false. The media types below map to fixed strings.
                            notification.setText(AppUtils.formatMessage(message.getMsgData(), false));
                        } else if ("msgImage".equalsIgnoreCase(message.getMsgType())) {
                            // The string suffixes do not follow the branch order: image is text_1,
                            // video text_3, sticker text_4, audio text_5, voice text_6, gif
                            // text_7, file text_8 and location text_9.
                            notification.setText(context.getString(R.string.media_message_notification_text_1));
                        } else if ("msgVideo".equalsIgnoreCase(message.getMsgType())) {
                            notification.setText(context.getString(R.string.media_message_notification_text_3));
                        } else if ("msgSticker".equalsIgnoreCase(message.getMsgType())) {
                            notification.setText(context.getString(R.string.media_message_notification_text_4));
                        } else if ("msgVoice".equalsIgnoreCase(message.getMsgType())) {
                            notification.setText(context.getString(R.string.media_message_notification_text_6));
                        } else if ("msgAudio".equalsIgnoreCase(message.getMsgType())) {
                            notification.setText(context.getString(R.string.media_message_notification_text_5));
                        } else if ("msgFile".equalsIgnoreCase(message.getMsgType())) {
                            notification.setText(context.getString(R.string.media_message_notification_text_8));
                        } else if ("msgLocation".equalsIgnoreCase(message.getMsgType())) {
                            notification.setText(context.getString(R.string.media_message_notification_text_9));
                        } else if ("msgGif".equalsIgnoreCase(message.getMsgType())) {
                            notification.setText(context.getString(R.string.media_message_notification_text_7));
                        } else if ("msgPoll".equalsIgnoreCase(message.getMsgType())) {
                            // A message type that matches none of these branches leaves the
                            // message text unset.
                            notification.setText(context.getString(R.string.voting));
                        }
                    } else {
                        // With previews turned off for this kind of chat, the placeholder replaces
                        // the message content.
                        notification.setText(context.getString(R.string.private_chat_encrypted));
                    }
                }

            } else {
                // bot.type is checked only for non-group chats, so a group chat always takes the
                // group branch whatever its bot type.
                if (chatroom.bot.type != 0) {
                    // This branch takes the ongoing flag from isSecretChatEnabled rather than the
                    // popup setting.
                    notification.setOngoing(AccountSettings.getInstance(accountId).isSecretChatEnabled());
                    Bitmap bitmap = null;
                    if (LayoutHelper.isContentHidden()) {
                        notification.setSummary(context.getString(R.string.private_chat_encrypted));
                        notification.setTitle(context.getString(R.string.private_chat_encrypted));
                    } else {
                        notification.setSummary(chatroom.getTitle(accountId));
                        notification.setTitle(chatroom.getTitle(accountId));


                        // Same blocking load as the group branch: circle-cropped, sized with
                        // AppUtils.dp(50f), and refused on the main thread.
                        ImageLoader.ImageRequestBuilder<Bitmap> builder = new ImageLoader.ImageRequestBuilder<>(
                                GlideManager.with(SmsApp.appContext).asBitmap(), null);

                        builder.loadString(chatroom.getAvatarUrl(accountId));
                        builder.setSize(AppUtils.dp(50f), AppUtils.dp(50f));
                        builder.request.getOptions().circleCrop();

                        ImageLoader.ImageRequest<Bitmap> request = builder.build();
                        if ("main".equals(Thread.currentThread().getName())) {
                            throw new IllegalStateException("must be called on a background thread.");
                        }
                        com.bumptech.glide.request.FutureTarget<?> target = request.builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        try {
                            bitmap = (Bitmap) target.get();
                        } catch (java.util.concurrent.ExecutionException noAvatar) {
                            // nothing to load: the initials are drawn below
                        }

                        if (bitmap != null && bitmap.isRecycled()) {
                            AppUtils.logException(new Exception("ImageLoader -> loadSync -> Bitmap is Recycled"));
                            bitmap = null;
                        }
                    }

                    if (bitmap != null) {
                        notification.setLargeIcon(bitmap);
                    } else {
                        // In this branch both the initials and the colour come from chatroom.
                        if (TextUtils.isEmpty(chatroom.getAvatarUrl(accountId))) {
                            TextDrawable.TextDrawableBuilder textDrawableBuilder = TextDrawable.builder();
                            Drawable drawable = textDrawableBuilder.build(AppUtils.getInitials(chatroom.getTitle(accountId)), Color.parseColor(chatroom.getColor()));
                            notification.setLargeIcon(drawableToBitmap(drawable));
                        } else {

                            ImageLoader.ImageRequestBuilder<File> builder = new ImageLoader.ImageRequestBuilder<>(
                                    GlideManager.with(SmsApp.appContext).asFile(), null);
                            builder.loadString(chatroom.getAvatarUrl(accountId));
                            ImageLoader.ImageRequest<File> request = builder.build();

                            if ("main".equals(Thread.currentThread().getName())) {
                                throw new IllegalStateException("must be called on a background thread.");
                            }
                            com.bumptech.glide.request.FutureTarget<?> target = request.builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            File file = null;
                            try {
                                file = (File) target.get();
                            } catch (java.util.concurrent.ExecutionException noAvatar) {
                                // nothing to load: the initials are drawn below
                            }
                            bitmap = file == null ? null : AppUtils.decodeFile(file);

                            if (bitmap != null) {
                                // A null result from getCircleBitmap leaves this notification with
                                // no large icon, as in the group branch.
                                bitmap = AppUtils.getCircleBitmap(bitmap);
                                if (bitmap != null) {
                                    notification.setLargeIcon(bitmap);
                                }
                            } else {
                                TextDrawable.TextDrawableBuilder textDrawableBuilder = TextDrawable.builder();
                                Drawable textDrawable = textDrawableBuilder.build(AppUtils.getInitials(chatroom.getTitle(accountId)), Color.parseColor(chatroom.getColor()));
                                notification.setLargeIcon(drawableToBitmap(textDrawable));
                            }
                        }
                    }

                    if (LayoutHelper.isContentHidden()) {
                        notification.setText(context.getString(R.string.private_chat_encrypted));
                    } else {
                        // Previews here are gated by isGifVisible. There is no message.type 3
                        // case, so a service message falls through to the type-string checks.
                        if (AccountSettings.getInstance(accountId).isGifVisible()) {
                            if ("msgText".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(AppUtils.formatMessage(message.getMsgData(), false));
                            } else if ("msgImage".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_1));
                            } else if ("msgVideo".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_3));
                            } else if ("msgSticker".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_4));
                            } else if ("msgVoice".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_6));
                            } else if ("msgAudio".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_5));
                            } else if ("msgFile".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_8));
                            } else if ("msgLocation".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_9));
                            } else if ("msgGif".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_7));
                            } else if ("msgPoll".equalsIgnoreCase(message.getMsgType())) {
                                // A poll shows the voting string instead of its content.
                                notification.setText(context.getString(R.string.voting));
                            }
                        } else {
                            notification.setText(context.getString(R.string.private_chat_encrypted));
                        }
                    }
                } else {
                    // Private chats take the ongoing flag from isVibrateEnabled.
                    notification.setOngoing(AccountSettings.getInstance(accountId).isVibrateEnabled());
                    Bitmap bitmap = null;
                    if (LayoutHelper.isContentHidden()) {
                        notification.setSummary(context.getString(R.string.private_chat_encrypted));
                        notification.setTitle(context.getString(R.string.private_chat_encrypted));
                    } else {
                        // Name and avatar come from chatroomData in this branch, so chatroomData
                        // must be non-null whenever content is not hidden.
                        notification.setSummary(chatroomData.getDisplayName(accountId));
                        notification.setTitle(chatroomData.getDisplayName(accountId));

                        ImageLoader.ImageRequestBuilder<Bitmap> builder = new ImageLoader.ImageRequestBuilder<>(
                                GlideManager.with(SmsApp.appContext).asBitmap(), null);

                        // The avatar URL is chatroomData's, not the chatroom's.
                        builder.loadString(chatroomData.getAvatarUrl(accountId));
                        builder.setSize(AppUtils.dp(50f), AppUtils.dp(50f));
                        builder.request.getOptions().circleCrop();
                        ImageLoader.ImageRequest<Bitmap> request = builder.build();
                        if ("main".equals(Thread.currentThread().getName())) {
                            throw new IllegalStateException("must be called on a background thread.");
                        }
                        com.bumptech.glide.request.FutureTarget<?> target = request.builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        try {
                            bitmap = (Bitmap) target.get();
                        } catch (java.util.concurrent.ExecutionException noAvatar) {
                            // nothing to load: the initials are drawn below
                        }

                        if (bitmap != null && bitmap.isRecycled()) {
                            AppUtils.logException(new Exception("ImageLoader -> loadSync -> Bitmap is Recycled"));
                            bitmap = null;
                        }
                    }

                    if (bitmap != null) {
                        notification.setLargeIcon(bitmap);
                    } else {
                        if (TextUtils.isEmpty(chatroomData.getAvatarUrl(accountId))) {
                            TextDrawable.TextDrawableBuilder textDrawableBuilder = TextDrawable.builder();
                            // The initials come from chatroomData's display name, but the
                            // background colour still comes from chatroom.getColor(), so both
                            // objects are needed here.
                            Drawable drawable = textDrawableBuilder.build(AppUtils.getInitials(chatroomData.getDisplayName(accountId)), Color.parseColor(chatroom.getColor()));
                            notification.setLargeIcon(drawableToBitmap(drawable));
                        } else {
                            ImageLoader.ImageRequestBuilder<File> builder = new ImageLoader.ImageRequestBuilder<>(
                                    GlideManager.with(SmsApp.appContext).asFile(), null);
                            builder.loadString(chatroomData.getAvatarUrl(accountId));
                            ImageLoader.ImageRequest<File> request = builder.build();

                            if ("main".equals(Thread.currentThread().getName())) {
                                throw new IllegalStateException("must be called on a background thread.");
                            }
                            com.bumptech.glide.request.FutureTarget<?> target = request.builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            File file = null;
                            try {
                                file = (File) target.get();
                            } catch (java.util.concurrent.ExecutionException noAvatar) {
                                // nothing to load: the initials are drawn below
                            }
                            // As in the other branches, a null file or failed decode leads to the
                            // initials in the else below.
                            bitmap = file == null ? null : AppUtils.decodeFile(file);
                            if (bitmap != null) {
                                bitmap = AppUtils.getCircleBitmap(bitmap);
                                if (bitmap != null) {
                                    notification.setLargeIcon(bitmap);
                                }
                            } else {
                                TextDrawable.TextDrawableBuilder textDrawableBuilder = TextDrawable.builder();
                                Drawable textDrawable = textDrawableBuilder.build(AppUtils.getInitials(chatroomData.getDisplayName(accountId)), Color.parseColor(chatroom.getColor()));
                                notification.setLargeIcon(drawableToBitmap(textDrawable));
                            }
                        }
                    }

                    if (LayoutHelper.isContentHidden()) {
                        notification.setText(context.getString(R.string.private_chat_encrypted));
                    } else {
                        // Private chat previews are gated by isPreviewEnabled.
                        if (AccountSettings.getInstance(accountId).isPreviewEnabled()) {
                            if ("msgText".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(AppUtils.formatMessage(message.getMsgData(), false));
                            } else if ("msgImage".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_1));
                            } else if ("msgVideo".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_3));
                            } else if ("msgSticker".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_4));
                            } else if ("msgVoice".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_6));
                            } else if ("msgAudio".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_5));
                            } else if ("msgFile".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_8));
                            } else if ("msgLocation".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_9));
                            } else if ("msgGif".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.media_message_notification_text_7));
                            } else if ("msgPoll".equalsIgnoreCase(message.getMsgType())) {
                                notification.setText(context.getString(R.string.voting));
                            }
                        } else {
                            // Same placeholder as for hidden content, so a disabled preview and
                            // hidden content look alike.
                            notification.setText(context.getString(R.string.private_chat_encrypted));
                        }
                    }
                }
            }
            // The priority is offset by the account id, for example account 2 gives 1369.
            int priority = accountId + 1367;
            // With a non-negative account id the smallest value is 1367, for account 0.
            notification.setPriority(priority);
            // R.color.seed is a resource id, not a resolved ARGB colour value.
            notification.setColor(R.color.seed);
            // The count is set to a drawable resource id.
            notification.setCount(R.drawable.ic_notification_gramophone);
            // The extender chosen by the caller is passed through unchanged.
            notification.setExtender(channel);
            // The group key comes from the global AppConfig, so it does not vary with the account.
            notification.setGroup(AppConfig.getInstance().getNotificationGroup());

            // The channel choice repeats the branch order above: group first, then bot.type != 0,
            // then private. It must stay in step with those branches.
            if (ChatroomManager.getInstance(accountId).getChatroom(message.to).isGroup) {
                // Group chats post to this account's group chat channel.
                notification.setChannelId(AccountPreferences.getInstance(accountId).getGroupChatId());
            } else if (chatroom.bot.type != 0) {
                // Chats with bot.type != 0 post to the service chat channel.
                notification.setChannelId(AccountPreferences.getInstance(accountId).getServiceChatId());
            } else {
                // Every other chat posts to the private chat channel.
                notification.setChannelId(AccountPreferences.getInstance(accountId).getPrivateChatId());
            }
            // This is the only hand-off, so an exception anywhere above means showNotification is
            // never called.
            NotificationHelper.getInstance(context).showNotification(notification);

        } catch (Exception e) {
            // The trace is printed and run() returns normally, so its caller sees no exception.
            e.printStackTrace();
        }
    }
}
