/*
 * Builds and posts the foreground call notification for WebRtcService from an intent, branching on
 * the action string. The "start" action builds a custom RemoteViews notification whose layout and
 * channel depend on whether an incoming call is still ringing. The "answer" and "startOutgoing"
 * actions build a standard notification with a hang-up action. Both paths copy call details from
 * intent extras into fields of the shared service, create the per-account NotificationController
 * on first use, and resolve a round contact avatar. They then post under id 301 for incoming calls
 * or 300 otherwise, keeping the builder on the service.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;
import com.pelbenix.messenger.call.rtc.WebRtcService;

public final class CallNotificationTask implements Runnable {

    public final WebRtcService service;

    public final Intent intent;

    public final String action;

    public CallNotificationTask(WebRtcService service, Intent intent, String action) {
        this.service = service;
        this.intent = intent;
        this.action = action;
    }

    @Override
    public final void run() {
        WebRtcService service = this.service;
        Intent intent = this.intent;
        String action = this.action;
        // Shared per-account controller array, indexed by the account number read below.
        NotificationController[] channels = NotificationController.instances;
        // This runs before the switch, so even an unrecognised action updates the account. A
        // missing extra yields 0, and the value must be a valid index into the controller array or
        // the lookup below throws.
        service.currentAccount = intent.getIntExtra("currentAccount", 0);
        switch (action) {
            case "start": {
                // Missing extras default to false or 0, so such an intent is treated as not
                // incoming, not video, for user 0.
                service.isVideo = intent.getBooleanExtra("isVideo", false);
                service.currentUserId = intent.getIntExtra("currentUserId", 0);
                service.isIncoming = intent.getBooleanExtra("INCOMING", false);
                service.displayName = ContactsController.getInstance(service.currentAccount).getDisplayName(service.currentUserId);
                boolean answered = intent.getBooleanExtra("ANSWERED", false);
                // an incoming call that is still ringing gets the heads-up layout
                boolean ringing = service.isIncoming && !answered;
                int account = service.currentAccount;
                // Double-checked creation: the unlocked read is the fast path, and the second read
                // under the class lock keeps two threads from each creating a controller for the
                // same account.
                NotificationController channel = channels[account];
                if (channel == null) {
                    synchronized (NotificationController.class) {
                        channel = channels[account];
                        if (channel == null) {
                            channel = new NotificationController(account);
                            channels[account] = channel;
                        }
                    }
                }
                // A ringing incoming call uses the heads-up channel; answered or outgoing calls
                // use the ordinary call channel.
                String channelId = channel.getChannelId(ringing ? ChannelType.WebRtcHeadsUp : ChannelType.WebRtc);
                Intent callIntent = new Intent(SmsApp.appContext, WebRtcCallActivity.class);
                // NEW_TASK is needed to start an activity from a service context, and SINGLE_TOP
                // reuses a call screen already on top instead of stacking another.
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                callIntent.putExtra("INCOMING", service.isIncoming);
                callIntent.putExtra("isVideo", service.isVideo);
                callIntent.putExtra("currentUserId", service.currentUserId);
                callIntent.putExtra("currentAccount", service.currentAccount);
                // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent is reused
                // and its extras are replaced, so tapping opens the call screen with the latest
                // call's details.
                PendingIntent contentIntent = PendingIntent.getActivity(service, 0, callIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The layout resource is chosen by ringing, and the views are stored on the
                // service alongside the builder.
                service.notificationViews = new RemoteViews(service.getPackageName(), ringing ? 2131558453 : 2131558476);
                // Taps on the answer and hang-up views send broadcasts carrying the service's
                // answer and hang-up actions rather than opening an activity.
                PendingIntent answerIntent = PendingIntent.getBroadcast(service, 0, new Intent(WebRtcService.ACTION_ANSWER), 0);
                service.notificationViews.setOnClickPendingIntent(2131361960, answerIntent);
                PendingIntent hangupIntent = PendingIntent.getBroadcast(service, 0, new Intent(WebRtcService.ACTION_HANGUP), 0);
                service.notificationViews.setOnClickPendingIntent(2131362536, hangupIntent);
                // Unanswered calls are ongoing with priority 2 (PRIORITY_MAX); once answered, the
                // notification is dismissible with priority 0 (PRIORITY_DEFAULT).
                NotificationCompat.Builder builder = new NotificationCompat.Builder(service, channelId)
                        .setContentTitle(LocaleHelper.getString(2131820892)).setSmallIcon(2131231642).setOngoing(!answered)
                        .setCategory("call").setPriority(answered ? 0 : 2).setContentIntent(contentIntent);
                service.notificationBuilder = builder;
                // Ringing calls get a full-screen intent marked high priority, which lets the
                // system launch the call screen directly, and the custom views serve as heads-up
                // and expanded content; otherwise the views replace the normal content view.
                if (ringing) {
                    builder.setFullScreenIntent(contentIntent, true);
                    service.notificationBuilder.setCustomHeadsUpContentView(service.notificationViews).setCustomBigContentView(service.notificationViews);
                } else {
                    builder.setContent(service.notificationViews);
                }
                service.notificationViews.setTextViewText(2131362537, LocaleHelper.getString(2131821390));
                service.notificationViews.setTextViewText(2131361961, LocaleHelper.getString(2131820890));
                // The status text uses one of two format strings chosen by isVideo, each filled
                // with the same string argument.
                service.notificationViews.setTextViewText(2131363018,
                        service.isVideo ? LocaleHelper.formatString(2131822146, LocaleHelper.getString(2131820893))
                                : LocaleHelper.formatString(2131822150, LocaleHelper.getString(2131820893)));
                service.notificationViews.setTextViewText(2131363015, service.displayName);
                // Visibility 0 is View.VISIBLE: the hang-up view is always shown, the answer view
                // only while ringing, and a different view otherwise.
                service.notificationViews.setViewVisibility(2131362536, 0);
                if (ringing) {
                    service.notificationViews.setViewVisibility(2131361960, 0);
                } else {
                    service.notificationViews.setViewVisibility(2131363464, 0);
                }
                // Avatar fallback chain: with no URL, a text drawable is generated from the
                // display name. Otherwise a 50dp centre-cropped bitmap is requested; if that
                // yields null, the raw file is fetched and decoded, and the text drawable is the
                // last resort. A null contact leaves the avatar null.
                UserContact user = ContactsController.getInstance(service.currentAccount).getContact(service.currentUserId);
                Bitmap avatar;
                if (user != null) {
                    if (TextUtils.isEmpty(user.getAvatarUrl(service.currentAccount))) {
                        avatar = AppUtils.drawableToBitmap(AppUtils.createTextDrawable(user.getDisplayName(service.currentAccount), "#74c6d4"));
                    } else {
                        RequestBuilder<Bitmap> bitmapRequest = Glide.with(SmsApp.appContext).asBitmap();
                        ImageLoader.ImageRequest<Bitmap> bitmapFetch = new ImageLoader.ImageRequest<>(bitmapRequest, null, 2);
                        String avatarUrl = user.getAvatarUrl(service.currentAccount);
                        bitmapFetch.builder.load(avatarUrl);
                        int avatarSize = AppUtils.dp(50.0F);
                        bitmapFetch.getOptions().override(avatarSize);
                        bitmapFetch.builder.centerCrop();
                        bitmapFetch.builder.apply(bitmapFetch.getOptions());
                        avatar = ImageLoader.loadBitmapSync(bitmapFetch);
                        if (avatar == null) {
                            RequestBuilder<File> fileRequest = Glide.with(SmsApp.appContext).asFile();
                            ImageLoader.ImageRequest<File> fileFetch = new ImageLoader.ImageRequest<>(fileRequest, null, 2);
                            String fileUrl = user.getAvatarUrl(service.currentAccount);
                            fileFetch.builder.load(fileUrl);
                            fileFetch.builder.apply(fileFetch.getOptions());
                            avatar = AppUtils.decodeFile(ImageLoader.loadFileSync(fileFetch));
                            if (avatar == null) {
                                avatar = AppUtils.drawableToBitmap(AppUtils.createTextDrawable(user.getDisplayName(service.currentAccount), "#74c6d4"));
                            }
                        }
                    }
                } else {
                    avatar = null;
                }
                // The circle bitmap is applied only when non-null; otherwise the layout keeps its
                // own image.
                Bitmap roundAvatar = AppUtils.getCircleBitmap(avatar);
                if (roundAvatar != null) {
                    service.notificationViews.setImageViewBitmap(2131361991, roundAvatar);
                }
                // startForeground runs only on the first pass, and later passes just notify under
                // the same id, which replaces the posted notification; an incoming call uses 301
                // for both.
                if (!service.foregroundStarted) {
                    service.startForeground(service.isIncoming ? 301 : 300, service.notificationBuilder.build());
                }
                service.notificationManager.notify(service.isIncoming ? 301 : 300, service.notificationBuilder.build());
                // Set after posting so that a repeated start intent skips startForeground.
                service.foregroundStarted = true;
                break;
            }
            // Both actions share one branch; the incoming flag from the intent decides between id
            // 301 and 300.
            case "answer":
            case "startOutgoing": {
                service.isVideo = intent.getBooleanExtra("isVideo", false);
                service.currentUserId = intent.getIntExtra("currentUserId", 0);
                service.isIncoming = intent.getBooleanExtra("INCOMING", false);
                service.displayName = ContactsController.getInstance(service.currentAccount).getDisplayName(service.currentUserId);
                int account = service.currentAccount;
                NotificationController channel = channels[account];
                if (channel == null) {
                    synchronized (NotificationController.class) {
                        channel = channels[account];
                        if (channel == null) {
                            channel = new NotificationController(account);
                            channels[account] = channel;
                        }
                    }
                }
                // Always the ordinary call channel here, regardless of the incoming flag.
                String channelId = channel.getChannelId(ChannelType.WebRtc);
                Intent callIntent = new Intent(service, WebRtcCallActivity.class);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A standard notification with no custom views: the title is chosen by isVideo and
                // the display name is the text. Its content intent carries no extras and no
                // pending-intent flags.
                service.answeredNotificationBuilder = new NotificationCompat.Builder(service, channelId)
                        .setContentTitle(service.isVideo ? LocaleHelper.formatString(2131822146, LocaleHelper.getString(2131820893))
                                : LocaleHelper.formatString(2131822150, LocaleHelper.getString(2131820893)))
                        .setContentText(service.displayName).setSmallIcon(2131231642)
                        .setContentIntent(PendingIntent.getActivity(service, 0, callIntent, 0));
                // The hang-up action opens the call activity with the action "<package>.hangup";
                // FLAG_CANCEL_CURRENT cancels any earlier matching pending intent so only the new
                // one works.
                Intent hangupIntent = new Intent(service, WebRtcCallActivity.class);
                hangupIntent.setAction(service.getPackageName() + ".hangup");
                service.answeredNotificationBuilder.addAction(2131231815, LocaleHelper.getString(2131821390),
                        PendingIntent.getActivity(service, 0, hangupIntent, PendingIntent.FLAG_CANCEL_CURRENT));
                service.answeredNotificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                service.answeredNotificationBuilder.setShowWhen(false);
                UserContact user = ContactsController.getInstance(service.currentAccount).getContact(service.currentUserId);
                Bitmap avatar;
                if (user != null) {
                    if (TextUtils.isEmpty(user.getAvatarUrl(service.currentAccount))) {
                        avatar = AppUtils.drawableToBitmap(AppUtils.createTextDrawable(user.getDisplayName(service.currentAccount), "#74c6d4"));
                    } else {
                        RequestBuilder<Bitmap> bitmapRequest = Glide.with(SmsApp.appContext).asBitmap();
                        ImageLoader.ImageRequest<Bitmap> bitmapFetch = new ImageLoader.ImageRequest<>(bitmapRequest, null, 2);
                        String avatarUrl = user.getAvatarUrl(service.currentAccount);
                        bitmapFetch.builder.load(avatarUrl);
                        int avatarSize = AppUtils.dp(50.0F);
                        bitmapFetch.getOptions().override(avatarSize);
                        bitmapFetch.builder.centerCrop();
                        bitmapFetch.builder.apply(bitmapFetch.getOptions());
                        avatar = ImageLoader.loadBitmapSync(bitmapFetch);
                        if (avatar == null) {
                            RequestBuilder<File> fileRequest = Glide.with(SmsApp.appContext).asFile();
                            ImageLoader.ImageRequest<File> fileFetch = new ImageLoader.ImageRequest<>(fileRequest, null, 2);
                            String fileUrl = user.getAvatarUrl(service.currentAccount);
                            fileFetch.builder.load(fileUrl);
                            fileFetch.builder.apply(fileFetch.getOptions());
                            avatar = AppUtils.decodeFile(ImageLoader.loadFileSync(fileFetch));
                            if (avatar == null) {
                                avatar = AppUtils.drawableToBitmap(AppUtils.createTextDrawable(user.getDisplayName(service.currentAccount), "#74c6d4"));
                            }
                        }
                    }
                } else {
                    avatar = null;
                }
                // Here the circle avatar becomes the large icon, again only when non-null.
                Bitmap roundAvatar = AppUtils.getCircleBitmap(avatar);
                if (roundAvatar != null) {
                    service.answeredNotificationBuilder.setLargeIcon(roundAvatar);
                }
                // Unlike start, this path calls startForeground every time and leaves
                // foregroundStarted unchanged; notify then posts the same content under the same
                // id.
                service.startForeground(service.isIncoming ? 301 : 300, service.answeredNotificationBuilder.build());
                service.notificationManager.notify(service.isIncoming ? 301 : 300, service.answeredNotificationBuilder.build());
                break;
            }
            // Any other action changes only currentAccount.
            default:
                break;
        }
    }
}
