/*
 * Creates Android notification channels and posts notifications built from a NotificationInfo.
 * getInstance lazily builds one shared helper whose TextHolder holds the app's cache directory
 * path. createChannel adds a channel to the fixed "other_group" only if its id is new.
 * createOrUpdateChannel places channels in a per-account group and, when an existing channel's
 * settings differ, deletes it and creates one under a fresh random id, which it returns.
 * showNotification loads an optional large icon, picks an inbox or big-text style from the info's
 * style ordinal, posts it and then recycles the bitmap.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

public class NotificationHelper {
    /**
     * Shared helper set by the first getInstance call; later calls return it whatever context they
     * pass.
     */
    public static NotificationHelper instance;
    /**
     * Supplies the random suffix of new channel ids, so each recreated channel gets an id
     * different from the one just deleted.
     */
    public Random random;
    public Context context;
    public NotificationCache cache;
    /**
     * Holds the cache directory path set in getInstance.
     */
    public TextHolder textHolder;

    public NotificationHelper(Context context, TextHolder textHolder, NotificationCache notificationCache) {
        this.random = new Random();
        this.context = context;
        this.textHolder = textHolder;
        this.cache = notificationCache;
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            TextHolder TextHolder = new TextHolder();
            // The directory is created when missing; its path is stored in the TextHolder in both
            // branches.
            String cacheDir = StringHelpers.appendTwo(new StringBuilder(), context.getApplicationInfo().dataDir, "/cache");
            File file = new File(cacheDir);
            if (file.exists()) {
                TextHolder.text = cacheDir;
            } else {
                file.mkdir();
                TextHolder.text = cacheDir;
            }
            instance = new NotificationHelper(context, TextHolder, new NotificationCache());
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel(String channelId, CharSequence name, String description, int lightColor, long[] vibrationPattern, Uri sound, boolean highImportance, AudioAttributes audioAttributes) {
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("other_group", "Other"));
        // An existing channel keeps its settings; none of the arguments are applied to it, and
        // only a new id gets them.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            // 4 and 3 are NotificationManager.IMPORTANCE_HIGH and IMPORTANCE_DEFAULT.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, highImportance ? 4 : 3);
            notificationChannel.setDescription(description);
            boolean lightsEnabled = false;
            // A colour of 0 disables lights; any other value enables them with that colour.
            if (lightColor != 0) {
                lightsEnabled = true;
            }
            notificationChannel.enableLights(lightsEnabled);
            notificationChannel.setLightColor(lightColor);
            Boolean valueOf = Boolean.valueOf(hasVibration(vibrationPattern));
            notificationChannel.enableVibration(hasVibration(vibrationPattern));
            if (valueOf.booleanValue()) {
                notificationChannel.setVibrationPattern(vibrationPattern);
            }
            // Audio attributes apply only with a sound; a null sound gets null attributes.
            notificationChannel.setSound(sound, sound == null ? null : audioAttributes);
            notificationChannel.setGroup("other_group");
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public String createOrUpdateChannel(int account, String groupName, String channelId, CharSequence name, String description, int lightColor, long[] vibrationPattern, Uri sound, boolean enabled, boolean highImportance, AudioAttributes audioAttributes) {
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        // Each account gets its own channel group, created or renamed on every call before the
        // channel check.
        String groupId = StringHelpers.concatInt("group_0", account);
        notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
        // Returns channelId unchanged when the channel still matches; otherwise the caller must
        // keep the returned id, because Android keeps a channel's behaviour fixed once created and
        // the old channel is deleted.
        if (notificationManager.getNotificationChannel(channelId) != null) {
            // the existing channel is replaced unless its settings still match the requested ones
            boolean recreate = true;
            try {
                // Importance must match: enabled with highImportance needs 4, enabled without it
                // needs 3, and disabled needs 0, IMPORTANCE_NONE. A channel that findChannel
                // cannot find also passes, and the null check just below then keeps the id.
                if (findChannel(channelId) == null || (enabled ? (!highImportance || findChannel(channelId).getImportance() == 4) && (highImportance || findChannel(channelId).getImportance() == 3) : findChannel(channelId).getImportance() == 0)) {
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        recreate = false;
                    } else if (notificationManager.getNotificationChannel(channelId).shouldShowLights() == (lightColor != 0) && (!notificationManager.getNotificationChannel(channelId).shouldShowLights() || notificationManager.getNotificationChannel(channelId).getLightColor() == lightColor) && notificationManager.getNotificationChannel(channelId).shouldVibrate() == hasVibration(vibrationPattern) && (!notificationManager.getNotificationChannel(channelId).shouldVibrate() || Arrays.equals(notificationManager.getNotificationChannel(channelId).getVibrationPattern(), vibrationPattern))) {
                        // With attributes on both sides, they must be equal and the sounds must
                        // match, either as case-insensitive strings or by both being null.
                        if (audioAttributes != null && notificationManager.getNotificationChannel(channelId).getAudioAttributes() != null) {
                            if (audioAttributes.equals(notificationManager.getNotificationChannel(channelId).getAudioAttributes()) && (sound != null && notificationManager.getNotificationChannel(channelId).getSound() != null ? sound.toString().equalsIgnoreCase(notificationManager.getNotificationChannel(channelId).getSound().toString()) : sound == null && notificationManager.getNotificationChannel(channelId).getSound() == null)) {
                                recreate = false;
                            }
                        } else if (audioAttributes == null || notificationManager.getNotificationChannel(channelId).getAudioAttributes() != null) {
                            // With attributes on only one side the channel is recreated; with none
                            // on either side it is kept, and the sound is not compared.
                            if (audioAttributes != null) {
                                recreate = false;
                            } else if (notificationManager.getNotificationChannel(channelId).getAudioAttributes() == null) {
                                recreate = false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // On any exception while comparing, the existing channel is kept and its id
                // returned.
                e.printStackTrace();
                recreate = false;
            }
            if (recreate) {
                // The old channel is deleted before the new one is created; account 2 gives an id
                // of "acc_2_channel_" followed by a random long.
                notificationManager.deleteNotificationChannel(channelId);
                String newChannelId = "acc_" + account + "_channel_" + this.random.nextLong();
                NotificationChannel notificationChannel = new NotificationChannel(newChannelId, name, enabled ? (highImportance ? 4 : 3) : 0);
                notificationChannel.setDescription(description);
                notificationChannel.enableLights(lightColor != 0);
                notificationChannel.setLightColor(lightColor);
                Boolean valueOf = Boolean.valueOf(hasVibration(vibrationPattern));
                notificationChannel.enableVibration(valueOf.booleanValue());
                if (valueOf.booleanValue()) {
                    notificationChannel.setVibrationPattern(vibrationPattern);
                }
                notificationChannel.setSound(sound, sound == null ? null : audioAttributes);
                notificationChannel.setGroup(groupId);
                notificationManager.createNotificationChannel(notificationChannel);
                return newChannelId;
            }
            return channelId;
        }
        // No channel with that id exists, so a new one is created under a fresh random id rather
        // than channelId.
        String newChannelId = "acc_" + account + "_channel_" + this.random.nextLong();
        NotificationChannel notificationChannel2 = new NotificationChannel(newChannelId, name, enabled ? (highImportance ? 4 : 3) : 0);
        notificationChannel2.setDescription(description);
        notificationChannel2.enableLights(lightColor != 0);
        notificationChannel2.setLightColor(lightColor);
        Boolean valueOf2 = Boolean.valueOf(hasVibration(vibrationPattern));
        notificationChannel2.enableVibration(valueOf2.booleanValue());
        if (valueOf2.booleanValue()) {
            notificationChannel2.setVibrationPattern(vibrationPattern);
        }
        notificationChannel2.setSound(sound, sound == null ? null : audioAttributes);
        notificationChannel2.setGroup(groupId);
        notificationManager.createNotificationChannel(notificationChannel2);
        return newChannelId;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel findChannel(String channelId) {
        return ((NotificationManager) this.context.getSystemService("notification")).getNotificationChannel(channelId);
    }

    /**
     * True when the pattern has any non-zero entry: {} and {0, 0} give false, {0, 300} gives true.
     * The array must not be null.
     */
    public final boolean hasVibration(long[] jArr) {
        if (jArr.length == 0) {
            return false;
        }
        for (long j : jArr) {
            if (j != 0) {
                return true;
            }
        }
        return false;
    }

    public void showNotification(NotificationInfo notificationInfo) {
        NotificationCompat.Builder builder;
        // subText is read as an image file path; when it names an existing file, it is decoded as
        // ARGB_8888 into largeIcon, replacing any earlier one. Exceptions are printed and leave
        // largeIcon as it was.
        if (notificationInfo.subText != null) {
            File file = new File(notificationInfo.subText);
            if (file.isFile() && file.exists()) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    notificationInfo.largeIcon = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    System.gc();
                }
            }
        } else if (notificationInfo.largeIcon == null && notificationInfo.count != 0) {
            // Without a path, a non-zero count is used as a drawable resource id, but only when no
            // large icon is set yet.
            notificationInfo.largeIcon = BitmapFactory.decodeResource(this.context.getResources(), notificationInfo.count);
        }
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        int i = Build.VERSION.SDK_INT;
        // Ordinal 3 builds an inbox style and 4 a big-text style; any other ordinal posts nothing
        // but still reaches the recycle step below.
        int ordinal = notificationInfo.style.ordinal();
        if (ordinal != 3) {
            if (ordinal == 4) {
                // Ongoing notifications add PRIORITY_HIGH; the two builders are otherwise the
                // same.
                if (notificationInfo.ongoing) {
                    builder = new NotificationCompat.Builder(this.context, notificationInfo.channelId).setTicker(notificationInfo.title).setLights(notificationInfo.extender.lightColor, 1000, 1000).setSound(notificationInfo.extender.sound).setVibrate(notificationInfo.extender.vibration).setContentTitle(notificationInfo.summary).setContentText(notificationInfo.getText()).setSmallIcon(notificationInfo.color).setContentIntent(notificationInfo.contentIntent).setAutoCancel(notificationInfo.silent).setDeleteIntent(notificationInfo.deleteIntent).setPriority(NotificationCompat.PRIORITY_HIGH).setLargeIcon(notificationInfo.largeIcon).setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(notificationInfo.summary).bigText(notificationInfo.getText()).setSummaryText(StringHelpers.newBuilderString("\u2066 ").append(notificationInfo.shortcut).append("  ").append(notificationInfo.sound).toString()));
                } else {
                    builder = new NotificationCompat.Builder(this.context, notificationInfo.channelId).setTicker(notificationInfo.title).setLights(notificationInfo.extender.lightColor, 1000, 1000).setSound(notificationInfo.extender.sound).setVibrate(notificationInfo.extender.vibration).setContentTitle(notificationInfo.summary).setContentText(notificationInfo.getText()).setSmallIcon(notificationInfo.color).setContentIntent(notificationInfo.contentIntent).setAutoCancel(notificationInfo.silent).setDeleteIntent(notificationInfo.deleteIntent).setLargeIcon(notificationInfo.largeIcon).setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(notificationInfo.summary).bigText(notificationInfo.getText()).setSummaryText(StringHelpers.newBuilderString("\u2066 ").append(notificationInfo.shortcut).append("  ").append(notificationInfo.sound).toString()));
                }
                // The reply action is added only when alert is set and the API level is 24 or
                // higher.
                if (notificationInfo.alert && i > 23) {
                    builder.addAction(notificationInfo.buildReplyAction().build());
                }
                // priority is used as the notification id, so a later post with the same value
                // replaces this one.
                notificationManager.notify(notificationInfo.priority, builder.build());
            }
        } else {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setBigContentTitle(notificationInfo.summary);
            // The summary is U+2066 (left-to-right isolate) and a space, then shortcut, two spaces
            // and sound.
            inboxStyle.setSummaryText("\u2066 " + notificationInfo.shortcut + "  " + notificationInfo.sound);
            if (notificationInfo.people != null) {
                // Each entry of people becomes one inbox line; a null list leaves the inbox
                // without lines.
                for (int personIndex = 0; personIndex < notificationInfo.people.size(); personIndex++) {
                    inboxStyle.addLine(notificationInfo.people.get(personIndex));
                }
            }
            if (notificationInfo.ongoing) {
                // Unlike the big-text branch, this sets the channel id again and adds the
                // notification group.
                builder = new NotificationCompat.Builder(this.context, notificationInfo.channelId).setTicker(notificationInfo.title).setLights(notificationInfo.extender.lightColor, 1000, 1000).setSound(notificationInfo.extender.sound).setVibrate(notificationInfo.extender.vibration).setContentTitle(notificationInfo.summary).setContentText(notificationInfo.getText()).setSmallIcon(notificationInfo.color).setContentIntent(notificationInfo.contentIntent).setAutoCancel(notificationInfo.silent).setDeleteIntent(notificationInfo.deleteIntent).setLargeIcon(notificationInfo.largeIcon).setPriority(NotificationCompat.PRIORITY_HIGH).setChannelId(notificationInfo.channelId).setStyle(inboxStyle).setGroup(notificationInfo.group);
            } else {
                builder = new NotificationCompat.Builder(this.context, notificationInfo.channelId).setTicker(notificationInfo.title).setLights(notificationInfo.extender.lightColor, 1000, 1000).setSound(notificationInfo.extender.sound).setVibrate(notificationInfo.extender.vibration).setContentTitle(notificationInfo.summary).setContentText(notificationInfo.getText()).setSmallIcon(notificationInfo.color).setContentIntent(notificationInfo.contentIntent).setAutoCancel(notificationInfo.silent).setDeleteIntent(notificationInfo.deleteIntent).setLargeIcon(notificationInfo.largeIcon).setChannelId(notificationInfo.channelId).setStyle(inboxStyle).setGroup(notificationInfo.group);
            }
            if (notificationInfo.alert && i > 23) {
                builder.addAction(notificationInfo.buildReplyAction().build());
            }
            notificationManager.notify(notificationInfo.priority, builder.build());
        }
        // The large icon is recycled after notify for every style, so the bitmap still held in
        // largeIcon must not be drawn again afterwards.
        try {
            if (notificationInfo.largeIcon != null) {
                notificationInfo.largeIcon.recycle();
            }
            System.gc();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
