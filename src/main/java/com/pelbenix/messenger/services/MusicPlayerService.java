/*
 * Keeps a foreground media notification and a media session in step with the shared
 * VoiceMessagePlayer singleton for as long as it plays the current audio message. onCreate and
 * onStartCommand stop the service when there is nothing to play; otherwise they build compact and
 * big RemoteViews, bind their buttons to five broadcast PendingIntents and post notification id 5.
 * Later changes arrive as EventBus events on the main thread: play, pause and track changes
 * rebuild or edit the shared views, and cover results swap in artwork loaded through Glide. On
 * MIUI devices a legacy RemoteControlClient is also kept up to date, and transport commands from
 * the session go back to the player through MediaCallback.
 */
package com.pelbenix.messenger.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.session.MediaButtonReceiver;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.io.File;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountPreferences;
import unnamed.AccountSession;
import unnamed.AppUtils;
import unnamed.CoverLoadFailedEvent;
import com.bumptech.glide.Glide;
import unnamed.ImageLoader;
import unnamed.KeyValue;
import com.bumptech.glide.RequestBuilder;
import unnamed.CoverLoadTask;
import unnamed.ResultCallbackTarget;
import unnamed.StringValueHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VoiceMessagePlayer;

/**
 * Every path that posts the notification uses id 5, so startForeground and notify always replace
 * the same entry. contentRemoteViews, bigRemoteViews and notification are shared by the cover
 * callbacks and the event handlers.
 */
public class MusicPlayerService extends Service {

    public MediaSessionCompat mediaSession;
    public MediaCallback mediaCallback;
    /**
     * Holds the state that updatePlaybackState publishes. onCreate, updateNotification and the
     * play event set it to playing, the pause event sets it to paused, and loadCover sets it from
     * the player.
     */
    public int playbackState = PlaybackStateCompat.STATE_PLAYING;
    /**
     * Stays null until onCreate finds a current message. The methods that dereference it without a
     * check assume that step has run.
     */
    public RemoteViews bigRemoteViews = null;
    public RemoteViews contentRemoteViews = null;
    /**
     * Created once in onCreate and reused on every rebuild of the views, so buttons on a rebuilt
     * layout fire the same broadcasts.
     */
    public PendingIntent contentIntent, previousIntent, closeIntent, playIntent, pauseIntent, nextIntent;
    /**
     * Starts at 0. updateMetadata rewrites the full metadata only when the current message id
     * differs from this value, so a track whose id equals the stored value gets only the duration
     * refresh.
     */
    public long lastTrackId = 0L;
    /**
     * When false, the big layout is never attached to the notification and no big cover is
     * requested.
     */
    public static boolean useBigView = true;
    public int currentAccount = 0;
    // stays true below API 21; from API 21 on only when a MIUI version code is present
    public static boolean isMiui = true;
    /**
     * Fetched in onCreate. It is used only to register and unregister the legacy media-button
     * receiver and RemoteControlClient.
     */
    public AudioManager audioManager;
    /**
     * Non-null only after scoreUpdate has run, which happens only on MIUI. updateMetadata and
     * updateRemoteClientState do nothing while it is null.
     */
    public RemoteControlClient remoteClient;
    /**
     * A snapshot of the player position, taken on every StringValueHolder event before the switch
     * and published by updatePlaybackState.
     */
    public long playbackPosition;
    public Notification notification;
    public NotificationManagerCompat notificationManager;
    /**
     * These are built from SmsApp.appContext when the class is initialised, so that context must
     * exist before anything touches this class. Because each string is prefixed with the package
     * name, the broadcasts stay specific to this app.
     */
    public static final String actionPrevious = SmsApp.appContext.getPackageName() + ".musicplayer.previous";
    public static final String actionClose = SmsApp.appContext.getPackageName() + ".musicplayer.close";
    public static final String actionPause = SmsApp.appContext.getPackageName() + ".musicplayer.pause";
    public static final String actionPlay = SmsApp.appContext.getPackageName() + ".musicplayer.play";
    public static final String actionNext = SmsApp.appContext.getPackageName() + ".musicplayer.next";
    /**
     * Pauses the player when the system reports that audio is about to become noisy, for example
     * when headphones are unplugged. It is registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                getPlayer().pausePlayback();
            }
        }
    };

    static {
        // Reads a system property through reflection. If anything fails, version stays null and
        // isMiui becomes false on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String version = null;
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getMethod("get", String.class);
                version = (String) m.invoke(null, "ro.miui.ui.version.code");
            } catch (final Exception e) {
            }
            isMiui = !TextUtils.isEmpty(version);
        }
    }

    @Override
    public void onCreate() {
        // The stop is only scheduled with no delay, not returned from, so the rest of setup still
        // runs. onDestroy can therefore rely on the receiver and the session that are created
        // below.
        if (getCurrentMessage().id == -2 || getPlayer().stopRequested ||
                !getPlayer().isCurrentAudio()) {
            // stopSelf is posted rather than called directly, so it runs after onCreate has
            // finished.
            AppUtils.runDelayed(this::stopSelf, 0);
        }
        SmsApp.getImageLoader().register(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Tapping the notification body opens MainActivity with this action. The flags reuse an
        // existing task and clear any activities above MainActivity.
        Intent intent2 = new Intent(SmsApp.appContext, MainActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.setAction("ir.gap.openPlayer");
        contentIntent = PendingIntent.getActivity(SmsApp.appContext, 0, intent2, 0);
        // All five broadcasts use request code 0. They still stay distinct because their actions
        // differ, and FLAG_UPDATE_CURRENT refreshes any matching PendingIntent that already
        // exists.
        previousIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(actionPrevious), PendingIntent.FLAG_UPDATE_CURRENT);
        closeIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(actionClose), PendingIntent.FLAG_UPDATE_CURRENT);
        pauseIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(actionPause), PendingIntent.FLAG_UPDATE_CURRENT);
        nextIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(actionNext), PendingIntent.FLAG_UPDATE_CURRENT);
        playIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(actionPlay), PendingIntent.FLAG_UPDATE_CURRENT);

        mediaCallback = new MediaCallback();
        mediaSession = new MediaSessionCompat(this, "MusicPlayerService");
        // With these flags the session receives hardware media buttons and transport controls,
        // which go to mediaCallback.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(mediaCallback);
        // The initial state is published at position 0 before the session goes active, so
        // controllers never see a session without a state.
        mediaSession.setPlaybackState(buildPlaybackState(playbackState, 0));
        mediaSession.setActive(true);
        notificationManager = NotificationManagerCompat.from(this);
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, intentFilter);
        // scoreUpdate can throw from the legacy audio APIs. Its exception is swallowed, which
        // leaves remoteClient possibly null, and the later remoteClient checks then skip the
        // legacy path.
        if (isMiui) {
            try {
                scoreUpdate();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        if (getCurrentMessage() != null) {

            boolean cover = getCurrentMessage().hasCover();
            // Both layouts start in the playing look, with pause shown, play hidden, the progress
            // view gone and a placeholder image, to match playbackState being set to playing just
            // below.
            contentRemoteViews = new RemoteViews(this.getApplicationContext().getPackageName(), R.layout.music_player_notification_content);
            contentRemoteViews.setViewVisibility(R.id.music_player_big_progress, View.GONE);
            contentRemoteViews.setViewVisibility(R.id.music_player_big_next, View.VISIBLE);
            contentRemoteViews.setViewVisibility(R.id.music_player_big_previous, View.VISIBLE);
            contentRemoteViews.setViewVisibility(R.id.music_player_big_play, View.GONE);
            contentRemoteViews.setViewVisibility(R.id.music_player_big_pause, View.VISIBLE);
            contentRemoteViews.setTextViewText(R.id.music_player_big_song_title, getTitle(getCurrentMessage()));
            contentRemoteViews.setTextViewText(R.id.music_player_big_song_artist, getSubtitle(getCurrentMessage()));
            contentRemoteViews.setImageViewResource(R.id.music_player_big_image, R.drawable.music_player_white);

            bigRemoteViews = new RemoteViews(this.getApplicationContext().getPackageName(), R.layout.music_player_notification_content_big);
            bigRemoteViews.setViewVisibility(R.id.music_player_big_next, View.VISIBLE);
            bigRemoteViews.setViewVisibility(R.id.music_player_big_previous, View.VISIBLE);
            bigRemoteViews.setViewVisibility(R.id.music_player_big_progress, View.GONE);
            bigRemoteViews.setViewVisibility(R.id.music_player_big_play, View.GONE);
            bigRemoteViews.setViewVisibility(R.id.music_player_big_pause, View.VISIBLE);
            bigRemoteViews.setTextViewText(R.id.music_player_big_song_title, getTitle(getCurrentMessage()));
            bigRemoteViews.setTextViewText(R.id.music_player_big_song_artist, getSubtitle(getCurrentMessage()));
            bigRemoteViews.setImageViewResource(R.id.music_player_big_image, R.drawable.music_player_white);
            bindClickIntents(contentRemoteViews);
            bindClickIntents(bigRemoteViews);
            playbackState = PlaybackStateCompat.STATE_PLAYING;
            // The cover request is asynchronous, so the notification is first posted with the
            // placeholder and updated when the bitmap arrives. updateNotification comes last so
            // that startForeground receives the views already configured above.
            updateCover(cover);
            updateMetadata();
            updatePlaybackState();
            updateNotification();
        }
        super.onCreate();
    }


    /**
     * Picks a cover source in this order: the message's own cover path; then a cached local copy
     * of the file, found by filename; and last, if the media is downloaded, extraction on the
     * player thread. The KeyValue and CoverLoadFailedEvent subscribers below accept results only
     * when they match the current message's media path.
     */
    public final void updateCover(boolean cover) {
        if (cover) {
            // The placeholder goes in first, so the previous track's art does not stay visible
            // while the new cover loads.
            resetCoverImage();
            loadCover(getCurrentMessage().cover);
            if ((useBigView && bigRemoteViews != null)) {
                loadBigCover(getCurrentMessage().cover);
            }
        } else {
            if (getPlayer().hasCachedFile(getCurrentMessage().fileModel.getFilename())) {
                String path = Uri.fromFile(new File(getPlayer().getLocalPath(getCurrentMessage().fileModel.getFilename()))).toString();
                loadCover(path);
                if ((useBigView && bigRemoteViews != null)) {
                    loadBigCover(path);
                }
            } else {
                resetCoverImage();
                if (getCurrentMessage().isDownloaded) {
                    VoiceMessagePlayer player = getPlayer();
                    String mediaPath = getCurrentMessage().getMediaPath();
                    MessageModel message = getCurrentMessage();
                    // The task is queued on the player's own thread with no delay, which keeps the
                    // extraction off the main thread.
                    player.playerThread.postDelayed(new CoverLoadTask(player, message, mediaPath), 0L);
                }
            }

        }
    }

    @SuppressLint("NewApi")
    public void updateNotification() {
        AccountPreferences.getInstance(AccountSession.getSelectedAccountIndex()).getMusicPlayerChannelId();
        // The channel id comes from the preferences of the currently selected account, not from
        // currentAccount. The small icon shows the play drawable while the player is actively
        // playing and the pause drawable otherwise.
        notification = new NotificationCompat.Builder(this.getApplicationContext(), AccountPreferences.getInstance(AccountSession.getSelectedAccountIndex()).getMusicPlayerChannelId())
                .setSmallIcon(getPlayer().isActivelyPlaying() ?
                        R.drawable.ic_player_play : R.drawable.ic_player_pause)
                .setContentIntent(contentIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(getTitle(getCurrentMessage()))
                .build();
        // This resets the field to playing whatever the player's state is. The new value is
        // published only when updatePlaybackState next runs.
        playbackState = PlaybackStateCompat.STATE_PLAYING;
        // Assigning the views directly to contentView and bigContentView makes the notification
        // show them instead of the builder's default layout. Later edits to these same RemoteViews
        // objects therefore appear on the next notify.
        notification.contentView = contentRemoteViews;
        if (useBigView) {
            notification.bigContentView = bigRemoteViews;
        }
        bindClickIntents(notification.contentView);
        bindClickIntents(notification.bigContentView);
        // The ongoing flag keeps the notification from being swiped away while playback continues.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        try {
            // If the system refuses foreground start, the service stops itself instead of running
            // without a notification.
            startForeground(5, notification);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    public final MessageModel getCurrentMessage() {
        return getPlayer().getCurrentMessage();
    }

    /**
     * Falls back from artist to album to an empty string. For example, with no artist tag and
     * album "Live", it returns "Live".
     */
    public final String getSubtitle(MessageModel messageObject) {
        return !TextUtils.isEmpty(messageObject.fileModel.getTags().getArtist()) ?
                messageObject.fileModel.getTags().getArtist() :
                !TextUtils.isEmpty(messageObject.fileModel.getTags().getAlbum()) ?
                        messageObject.fileModel.getTags().getAlbum() : "";
    }

    /**
     * A tag title is used only if it is non-empty and longer than three characters after trimming.
     * For example, "Hi" or " abc " falls back to the filename, and "Song" is kept. If the filename
     * is empty as well, the result is an empty string.
     */
    public final String getTitle(MessageModel messageObject) {
        return !TextUtils.isEmpty(messageObject.fileModel.getTags().getTitle()) &&
                messageObject.fileModel.getTags().getTitle().trim().length() > 3 ?
                messageObject.fileModel.getTags().getTitle() :
                !TextUtils.isEmpty(messageObject.fileModel.getFilename()) ?
                        messageObject.fileModel.getFilename() : "";
    }

    /**
     * Both branches allow play, pause, play/pause and skipping in either direction. Only a
     * non-stopped state adds ACTION_STOP. The speed is always reported as 1.0, even when paused.
     */
    public final PlaybackStateCompat buildPlaybackState(int state, long position) {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(state == PlaybackStateCompat.STATE_STOPPED ?
                PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS :
                PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_STOP);
        stateBuilder.setState(state, position, 1.0f);
        return stateBuilder.build();
    }

    /**
     * An empty path does nothing and leaves whatever image is already set. The request goes
     * through the app's ImageLoader builder and then into Glide, and the result arrives in
     * onBitmapReady.
     */
    public final void loadBigCover(String path) {
        if (!TextUtils.isEmpty(path)) {
            RequestBuilder<Bitmap> bitmapBuilder = Glide.with(SmsApp.appContext).asBitmap();
            ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(bitmapBuilder, null);
            requestBuilder.loadUrlWithToken(path, null);
            requestBuilder.setTimeout(AppUtils.dp(134));
            ImageLoader.ImageRequest request = requestBuilder.build();

            ImageLoader.ResultCallback callback = new ImageLoader.ResultCallback() {
                @Override
                public void onDrawableReady(Drawable drawable) {

                }

                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    try {
                        float scaleX = 113.0f / bitmap.getWidth();
                        float scaleY = 113.0f / bitmap.getHeight();
                        float scale = Math.max(scaleX, scaleY);
                        int width = (int) (scale * bitmap.getWidth());
                        int height = (int) (scale * bitmap.getHeight());
                        // The big layout is rebuilt as a fresh RemoteViews, not edited, so it
                        // carries only the actions set here. Play and pause visibility is taken
                        // from the player at the moment the bitmap arrives.
                        bigRemoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.music_player_notification_content_big);
                        bigRemoteViews.setViewVisibility(R.id.music_player_big_next, View.VISIBLE);
                        bigRemoteViews.setViewVisibility(R.id.music_player_big_previous, View.VISIBLE);
                        bigRemoteViews.setViewVisibility(R.id.music_player_big_progress, View.GONE);
                        boolean playing = getPlayer().isActivelyPlaying();
                        bigRemoteViews.setViewVisibility(R.id.music_player_big_play, playing ? View.GONE : View.VISIBLE);
                        bigRemoteViews.setViewVisibility(R.id.music_player_big_pause, playing ? View.VISIBLE : View.GONE);
                        bigRemoteViews.setTextViewText(R.id.music_player_big_song_title, getTitle(getCurrentMessage()));
                        bigRemoteViews.setTextViewText(R.id.music_player_big_song_artist, getSubtitle(getCurrentMessage()));
                        bigRemoteViews.setImageViewBitmap(R.id.music_player_big_image, bitmap);
                        // If the bitmap arrives before any notification exists, updateNotification
                        // creates one and starts the foreground. The big view is then replaced and
                        // reposted under the same id.
                        if (notification == null) {
                            updateNotification();
                        }
                        notification.bigContentView = bigRemoteViews;
                        bindClickIntents(notification.bigContentView);
                        notificationManager.notify(5, notification);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            RequestBuilder glideRequest = request.builder;
            glideRequest.into(new ResultCallbackTarget(callback));
        }
    }

    /**
     * Same flow as loadBigCover, but for the compact view. It also sets the state to playing or
     * paused, as the player is.
     */
    public final void loadCover(String path) {

        if (!TextUtils.isEmpty(path)) {
            RequestBuilder<Bitmap> bitmapBuilder = Glide.with(SmsApp.appContext).asBitmap();
            ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(bitmapBuilder, null);
            requestBuilder.loadUrlWithToken(path, null);
            requestBuilder.setTimeout(AppUtils.dp(40));
            ImageLoader.ImageRequest request = requestBuilder.build();

            ImageLoader.ResultCallback callback = new ImageLoader.ResultCallback() {
                @Override
                public void onDrawableReady(Drawable drawable) {

                }

                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    try {
                        // The compact layout is rebuilt as a fresh RemoteViews for the same reason
                        // as in loadBigCover, so only the actions set here are on it.
                        contentRemoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.music_player_notification_content);
                        contentRemoteViews.setViewVisibility(R.id.music_player_big_progress, View.GONE);
                        contentRemoteViews.setViewVisibility(R.id.music_player_big_next, View.VISIBLE);
                        contentRemoteViews.setViewVisibility(R.id.music_player_big_previous, View.VISIBLE);
                        boolean playing = getPlayer().isActivelyPlaying();
                        contentRemoteViews.setViewVisibility(R.id.music_player_big_play, playing ? View.GONE : View.VISIBLE);
                        contentRemoteViews.setViewVisibility(R.id.music_player_big_pause, playing ? View.VISIBLE : View.GONE);
                        contentRemoteViews.setTextViewText(R.id.music_player_big_song_title, getTitle(getCurrentMessage()));
                        contentRemoteViews.setTextViewText(R.id.music_player_big_song_artist, getSubtitle(getCurrentMessage()));
                        contentRemoteViews.setImageViewBitmap(R.id.music_player_big_image, bitmap);
                        // playbackState changes here, but the value is not published to the
                        // session until updatePlaybackState next runs.
                        playbackState = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                        if (notification == null) {
                            updateNotification();
                        }
                        notification.contentView = contentRemoteViews;
                        bindClickIntents(notification.contentView);
                        notificationManager.notify(5, notification);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            RequestBuilder glideRequest = request.builder;
            glideRequest.into(new ResultCallbackTarget(callback));
        }
    }

    /**
     * Attaches the same five broadcasts to the matching buttons of any of the layouts. The
     * argument must be non-null.
     */
    public void bindClickIntents(RemoteViews views) {
        views.setOnClickPendingIntent(R.id.music_player_big_previous, previousIntent);
        views.setOnClickPendingIntent(R.id.music_player_big_close, closeIntent);
        views.setOnClickPendingIntent(R.id.music_player_big_pause, pauseIntent);
        views.setOnClickPendingIntent(R.id.music_player_big_next, nextIntent);
        views.setOnClickPendingIntent(R.id.music_player_big_play, playIntent);
    }

    /**
     * Publishes playbackState and the last position snapshot to the session. On MIUI it also
     * mirrors the player's state to the legacy client.
     */
    public final void updatePlaybackState() {
        if (mediaSession != null) {
            mediaSession.setPlaybackState(buildPlaybackState(playbackState, playbackPosition));
        }

        if (isMiui) {
            updateRemoteClientState();
        }
    }

    /**
     * This reads the player directly rather than playbackState. On API 18 and above it also
     * reports the position, with speed 1 while playing and 0 otherwise. Below that, only the play
     * state is sent.
     */
    public final void updateRemoteClientState() {
        if (remoteClient != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                remoteClient.setPlaybackState(!getPlayer().isActivelyPlaying() ? RemoteControlClient.PLAYSTATE_PAUSED : RemoteControlClient.PLAYSTATE_PLAYING, getPlayer().getPosition(), getPlayer().isActivelyPlaying() ? 1.0f : 0.0f);
            } else {
                remoteClient.setPlaybackState(!getPlayer().isActivelyPlaying() ? RemoteControlClient.PLAYSTATE_PAUSED : RemoteControlClient.PLAYSTATE_PLAYING);
            }
        }
    }

    /**
     * Either view may still be null before onCreate has built them, so each is checked. The big
     * view is touched only when the big layout is in use.
     */
    public final void resetCoverImage() {
        if (contentRemoteViews != null) {
            contentRemoteViews.setImageViewResource(R.id.music_player_big_image,
                    R.drawable.music_player_white);
        }
        if (useBigView && bigRemoteViews != null) {
            bigRemoteViews.setImageViewResource(R.id.music_player_big_image, R.drawable.music_player_white);
        }

    }

    @SuppressLint("NewApi")
    public final void updateMetadata() {
        if (remoteClient != null) {
            if (lastTrackId != getCurrentMessage().id) {
                lastTrackId = getCurrentMessage().id;
                // Passing true starts from empty metadata, so no fields from the previous track
                // remain.
                RemoteControlClient.MetadataEditor editor = remoteClient.editMetadata(true);
                editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, getSubtitle(getCurrentMessage()));
                editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, getTitle(getCurrentMessage()));
                editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, getSubtitle(getCurrentMessage()));
                editor.putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, getPlayer().getDuration());
                editor.apply();
                updateRemoteClientState();
                AppUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // the duration is not known yet, try again later
                        if (getPlayer().getDuration() == Long.MIN_VALUE + 1) {
                            // this::run refers to this anonymous Runnable, so it polls again every
                            // 500 ms until the duration becomes known.
                            AppUtils.runDelayed(this::run, 500);
                        } else {
                            RemoteControlClient.MetadataEditor editor = remoteClient.editMetadata(true);
                            editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, getSubtitle(getCurrentMessage()));
                            editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, getTitle(getCurrentMessage()));
                            editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, getSubtitle(getCurrentMessage()));
                            editor.putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, getPlayer().getDuration());
                            editor.apply();
                            updateRemoteClientState();
                        }
                    }
                }, 1000);

            }
            // This runs on every call, not only when the track changes. Passing false keeps the
            // existing fields and refreshes only the duration.
            RemoteControlClient.MetadataEditor editor = remoteClient.editMetadata(false);
            editor.putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, getPlayer().getDuration());
            editor.apply();
            updateRemoteClientState();
        }
    }

    /**
     * Rebuilds and re-promotes the notification first, then edits the same RemoteViews objects
     * that the notification now references, so the notify at the end shows the toggled buttons.
     * The hidden button also loses its click intent.
     */
    public final void updatePlayPauseButton(boolean playing) {
        updateNotification();
        if (playing) {
            contentRemoteViews.setOnClickPendingIntent(R.id.music_player_big_play, null);
            contentRemoteViews.setViewVisibility(R.id.music_player_big_play, View.GONE);
            contentRemoteViews.setOnClickPendingIntent(R.id.music_player_big_pause, pauseIntent);
            contentRemoteViews.setViewVisibility(R.id.music_player_big_pause, View.VISIBLE);

        } else {
            contentRemoteViews.setOnClickPendingIntent(R.id.music_player_big_pause, null);
            contentRemoteViews.setViewVisibility(R.id.music_player_big_pause, View.GONE);
            contentRemoteViews.setOnClickPendingIntent(R.id.music_player_big_play, playIntent);
            contentRemoteViews.setViewVisibility(R.id.music_player_big_play, View.VISIBLE);

        }

        // The big layout is edited only when it is in use. When useBigView is true, this code
        // requires bigRemoteViews to be non-null.
        if (useBigView) {
            if (playing) {
                bigRemoteViews.setOnClickPendingIntent(R.id.music_player_big_play, null);
                bigRemoteViews.setViewVisibility(R.id.music_player_big_play, View.GONE);
                bigRemoteViews.setOnClickPendingIntent(R.id.music_player_big_pause, pauseIntent);
                bigRemoteViews.setViewVisibility(R.id.music_player_big_pause, View.VISIBLE);
            } else {
                bigRemoteViews.setOnClickPendingIntent(R.id.music_player_big_pause, null);
                bigRemoteViews.setViewVisibility(R.id.music_player_big_pause, View.GONE);
                bigRemoteViews.setOnClickPendingIntent(R.id.music_player_big_play, playIntent);
                bigRemoteViews.setViewVisibility(R.id.music_player_big_play, View.VISIBLE);
            }
        }

        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(5, notification);
    }

    @Override
    public @Nullable
    IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind. The service is driven only by start commands and
        // events.
        return null;
    }

    @Override
    @SuppressLint("NewApi")
    public void onDestroy() {
        // Undoes onCreate's registrations. The receiver must be unregistered here because it was
        // registered in every onCreate.
        SmsApp.getImageLoader().unregister(this);
        unregisterReceiver(noisyReceiver);
        if (isMiui) {
            if (remoteClient != null) {
                // Clearing the metadata before unregistering stops a lock screen or remote display
                // from keeping the stale track.
                RemoteControlClient.MetadataEditor editor = remoteClient.editMetadata(true);
                editor.clear();
                editor.apply();
                audioManager.unregisterRemoteControlClient(remoteClient);
                audioManager.unregisterMediaButtonEventReceiver(new ComponentName(getApplicationContext(), MediaButtonReceiver.class.getName()));
            }
        }
        // The session is deactivated before it is released, so controllers stop routing commands
        // to this service.
        mediaSession.setActive(false);
        mediaSession.release();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    private void scoreUpdate() {
        if (remoteClient == null) {
            ComponentName rec = new ComponentName(getApplicationContext(), MediaButtonReceiver.class.getName());

            audioManager.registerMediaButtonEventReceiver(rec);
            Intent mediaButtonIntent = new Intent();
            mediaButtonIntent.setAction(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(rec);
            // The broadcast is sent to the receiver component named in the intent, which hands key
            // events back toward the session.
            PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
            remoteClient = new RemoteControlClient(mediaPendingIntent);
            audioManager.registerRemoteControlClient(remoteClient);
        }
        remoteClient.setTransportControlFlags(
                RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                        RemoteControlClient.FLAG_KEY_MEDIA_REWIND |
                        RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                        RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
    }

    public VoiceMessagePlayer getPlayer() {
        return VoiceMessagePlayer.getInstance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringValueHolder stringValueHolder) {
        String action = stringValueHolder.value;
        // Once the player has moved away from the current audio, no views are touched and a stop
        // is posted instead.
        if (!getPlayer().isCurrentAudio()) {
            AppUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    stopSelf();
                }
            }, 0);
            return;
        }

        playbackPosition = getPlayer().getPosition();
        switch (action) {
            case "play":
                playbackState = PlaybackStateCompat.STATE_PLAYING;
                updatePlaybackState();
                updatePlayPauseButton(true);

                break;
            case "pause":
                playbackState = PlaybackStateCompat.STATE_PAUSED;
                updatePlaybackState();
                updatePlayPauseButton(false);

                break;

            case "trackChanged":
                // The notification is rebuilt first, so the title edits below land on the objects
                // it references. The final notify then shows the new texts, and the cover is
                // loaded asynchronously afterwards.
                updateNotification();
                contentRemoteViews.setTextViewText(R.id.music_player_big_song_title, getTitle(getCurrentMessage()));
                contentRemoteViews.setTextViewText(R.id.music_player_big_song_artist, getSubtitle(getCurrentMessage()));
                boolean cover = getCurrentMessage().hasCover();
                updateMetadata();
                if (useBigView) {
                    bigRemoteViews.setTextViewText(R.id.music_player_big_song_title, getTitle(getCurrentMessage()));
                    bigRemoteViews.setTextViewText(R.id.music_player_big_song_artist, getSubtitle(getCurrentMessage()));
                }

                updateCover(cover);
                notificationManager.notify(5, notification);
                break;
        }
    }

    /**
     * The failure key is compared with the current media path, ignoring case. A late result for an
     * earlier track therefore leaves the views as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMp3CoverFailed(CoverLoadFailedEvent event) {
        String url = event.key;
        if (getCurrentMessage().getMediaPath().equalsIgnoreCase(url)) {
            resetCoverImage();
        }
    }

    /**
     * Here key is the path of the extracted cover file and value is the media path it belongs to.
     * Only a match with the current message loads the cover into both views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMp3CoverSuccessFull(KeyValue keyValue) {
        String url = keyValue.key;
        if (getCurrentMessage().getMediaPath().equalsIgnoreCase(keyValue.value)) {
            String path = Uri.fromFile(new File(url)).toString();
            loadCover(path);
            if (useBigView) {
                loadBigCover(path);
            }
        }
    }

    /**
     * Saves the account passed as an extra. MediaCallback.onPlay uses it. The stop condition is
     * the same one onCreate uses.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.get("currentAccount") != null) {
            currentAccount = (int) bundle.get("currentAccount");
        }
        if (getCurrentMessage().id != -2 && !getPlayer().stopRequested &&
                getPlayer().isCurrentAudio()) {
            if (isMiui) {
                // Hands media button intents delivered to the service to the session, which then
                // calls MediaCallback.
                MediaButtonReceiver.handleIntent(mediaSession, intent);
            }
            updateNotification();
        } else {
            AppUtils.runDelayed(this::stopSelf, 0);
        }
        // With START_NOT_STICKY, a service killed by the system is not recreated until something
        // starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Maps session transport commands to the player: pause, play of the current message for
     * currentAccount, skipping with ">" or "<", and stop. Each command first calls the base
     * implementation.
     */
    public class MediaCallback extends MediaSessionCompat.Callback {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPlayer().pausePlayback();
        }

        @Override
        public void onPlay() {
            super.onPlay();
            getPlayer().play(getPlayer().getCurrentMessage(), currentAccount);
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            getPlayer().skipTrack(">");
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            getPlayer().skipTrack("<");
        }

        @Override
        public void onStop() {
            super.onStop();
            getPlayer().stopPlayback();
        }
    }
}
