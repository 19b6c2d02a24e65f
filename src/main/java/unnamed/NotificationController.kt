/*
 * Keeps one controller per account index that builds, names, resets and deletes that account's
 * Android notification channels. createChannels reads the account's sound, vibration and light
 * choices from AccountSettings and turns them into channel arguments. It writes each id that
 * NotificationHelper returns back into AccountPreferences, so later calls and getChannelId see the
 * same id. resetChannelSettings restores settings and stored ids to fixed values, then deletes the
 * account's channels and may rebuild them on a new thread. The channel-changing methods do nothing
 * below API 26, while getChannelId only reads stored values and works on any level.
 */
package unnamed

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.pelbenix.messenger.R
import com.pelbenix.messenger.app.SmsApp

/**
 * account is the index this controller works for; every AccountPreferences, AccountSettings and
 * ContactsController lookup here uses it, and getInstance also uses it as the slot in instances.
 */
class NotificationController(@JvmField var account: Int) {

    // branches follow the ordinals of ChannelType
    fun getChannelId(type: ChannelType): String {
        // Reordering or inserting ChannelType entries shifts these numbers and maps a type to
        // another channel's id. Ordinals 3, 9 and 10 come from string resources, so they are the
        // same for every account. Ordinals 4, 7, 8 and 11 read the raw preference with the same
        // fallback that createChannels passes when no id is stored yet.
        return when (type.ordinal) {
            0 -> {
                AccountPreferences.getInstance(account).groupChatId
            }
            1 -> {
                AccountPreferences.getInstance(account).privateChatId
            }
            2 -> {
                AccountPreferences.getInstance(account).serviceChatId
            }
            3 -> {
                SmsApp.appContext.getString(R.string.push)
            }
            4 -> {
                AccountPreferences.getInstance(account).prefs.getString("ServiceLinphone_id", "60000000")
            }
            5 -> {
                 AccountPreferences.getInstance(account).generalChannelId
            }
            6 -> {
                AccountPreferences.getInstance(account).musicPlayerChannelId
            }
            7 -> AccountPreferences.getInstance(account).prefs.getString("downloadchannel_id", "50000000")
            8 -> {
                AccountPreferences.getInstance(account).prefs.getString("ServiceLiveStream_id", "70000000")
            }
            9 -> {
                SmsApp.appContext.getString(R.string.webrtc_notification_channel_og)
            }
            10 -> {
                SmsApp.appContext.getString(R.string.webrtc_notification_channel)
            }
            11 -> {
                AccountPreferences.getInstance(account).prefs.getString("DownloadApk_id", "90000000")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
    fun createChannelsAsync(force: Boolean) {
        // With force set, createChannels runs on a new thread that nobody joins, so this returns
        // at once and the channels may not exist yet; otherwise the work runs on the calling
        // thread.
        if (force) Thread { createChannels() }.start() else createChannels()
    }

    companion object {
        /**
         * Holds one controller per account slot; its size of 3 limits account to 0, 1 or 2, and
         * any other index throws ArrayIndexOutOfBoundsException in getInstance.
         */
        @JvmField
        @Volatile
        var instances = arrayOfNulls<NotificationController>(3)

        /**
         * Double-checked lookup: the unlocked read skips the lock once a slot is filled, and the
         * second read inside the lock stops two threads that both saw null from creating two
         * controllers for one account.
         */
        @JvmStatic
        fun getInstance(account: Int): NotificationController {
            var localInstance = instances[account]
            if (localInstance == null) {
                synchronized(NotificationController::class.java) {
                    localInstance = instances[account]
                    if (localInstance == null) {
                        localInstance = NotificationController(account)
                        instances[account] = localInstance
                    }
                }
            }
            // The !! cannot fail, since each path that found null assigns a new controller before
            // reaching here.
            return localInstance!!
        }

    }

    /**
     * Returns the system default notification sound Uri; if reading it throws, it returns
     * Uri.parse of an empty string instead of passing the exception on. createChannels uses the
     * result both as a fallback sound string and directly as the General and push channel sound.
     */
    fun getDefaultSoundUri(): Uri {
        try {
            return Settings.System.DEFAULT_NOTIFICATION_URI
        }catch (e:Exception){
            return Uri.parse("")
        }
    }

    /**
     * Deletes this account's channels, those in its group; other accounts' and the shared channels
     * stay.
     */
    fun deleteChannels() {
        // NotificationChannel and channel groups exist only from API 26, so older devices skip the
        // whole loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = SmsApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channels = nm.notificationChannels
            for (c in channels) {
                // A channel is deleted only when its group equals the name that
                // StringHelpers.concatInt builds from "group_0" and this account; a channel with
                // no group has a null group, which never equals that name, so it stays.
                if (c.group == StringHelpers.concatInt("group_0", account)) nm.deleteNotificationChannel(c.id)
            }
        }
    }

    /**
     * Restores this account's notification settings and stored channel IDs to their defaults. It
     * then drops this account's channels and can rebuild them. Below API 26 it does nothing.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun resetChannelSettings(createChannels: Boolean) {
        // The setting resets and id writes below are skipped too below API 26, not only the
        // channel calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Every flag goes back to true and the three sound names to "default"; clearCache runs
            // last, after all setters inside this block.
            AccountSettings.getInstance(account).apply {
                settings.setPopupFlag(true)
                settings.setPopupNotifyFlag(true)
                settings.setSecretFlag(true)
                settings.setVibrateFlag(true)
                settings.setPreviewFlag(true)
                settings.setPreviewNameFlag(true)
                settings.setWifiDownloadFlagD(true)
                settings.setWifiDownloadFlagC(true)
                settings.setAutoDownloadFlagD(true)
                settings.setEnabledFlag(true)
                settings.setContactsFlag(true)
                settings.setPhotoFlag(true)
                settings.setRingFlag(true)
                settings.setSoundFlag(true)
                settings.setActiveFlag(true)
                settings.setVisibleFlag(true)
                settings.setNotifyFlag(true)
                settings.setNotificationSound("default")
                settings.setGroupNotificationSound("default")
                settings.setPopupSoundName("default")
                // The three LED colors use the same literal that createChannels passes as the
                // General channel's light value.
                settings.setChatLedColor(-1965825)
                settings.setGroupLedColor(-1965825)
                settings.setServiceLedColor(-1965825)
                settings.setPopupLevel(1)
                settings.setColorLevel(1)
                settings.setBubbleStyle(1)
                clearCache()
            }
            // Stored channel ids go back to their starting values, so the next createChannels
            // passes these ids to NotificationHelper rather than the ones it stored last time.
            AccountPreferences.getInstance(account).apply {
                putValue("PrivateChat_id", "1")
                putValue("GroupChat_id", "10000000")
                putValue("ServiceChat_id", "20000000")
                putValue("generalchannel_id", "30000000")
                putValue("musicplayerchannel_id", "40000000")
                putValue("downloadchannel_id", "50000000")
                putValue("DownloadApk_id", "90000000")
            }
            // Deletion runs after the stored ids are reset and before any rebuild, so the rebuild
            // starts with none of this account's grouped channels present.
            deleteChannels()
            if (createChannels) {
                // Passing true sends the rebuild to a new thread, so resetChannelSettings returns
                // before the channels exist again.
                createChannelsAsync(true)
            }

        }
    }

    /**
     * All reads and writes below sit inside this check, so below API 26 nothing is read, created
     * or stored.
     */
    fun createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // This one attribute set, notification usage with sonification content, is passed to
            // every channel that has a sound; silent channels get null instead.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            // The three chat channel sounds are read from these AccountSettings properties as
            // strings; a null falls back to the default notification Uri as a string, and the
            // value "-1" later means no sound.
            var privateSound = AccountSettings.getInstance(account).displayName
            var groupSound = AccountSettings.getInstance(account).ringtone
            var serviceSound = AccountSettings.getInstance(account).accountName


            if (privateSound == null) {
                privateSound =  getDefaultSoundUri().toString()
            }
            if (groupSound == null) {
                groupSound = getDefaultSoundUri().toString()
            }
            if (serviceSound == null) {
                serviceSound = getDefaultSoundUri().toString()
            }

            // These six values give vibration level and light value for the private, group and
            // service channels, in that order.
            val vLalert = AccountSettings.getInstance(account).fontFamilyIndex
            val vGalert = AccountSettings.getInstance(account).volume
            val vSalert = AccountSettings.getInstance(account).passcodeTimeout
            val lal = AccountSettings.getInstance(account).colorIndex
            val gal = AccountSettings.getInstance(account).accentIndex
            val sal = AccountSettings.getInstance(account).languageIndex

            // Vibration level maps 0 to patternNULL, 1 to patternShort and any other value to
            // patternLong; for example a stored 2 or -1 both give patternLong.
            val vLalertArry = if (vLalert == 0) { AppConstant.patternNULL } else if (vLalert == 1) {AppConstant.patternShort }else {AppConstant.patternLong}
            val vGalertArry = if (vGalert == 0) { AppConstant.patternNULL } else if (vGalert == 1) {AppConstant.patternShort   }else {AppConstant.patternLong}
            val vSalertArry = if (vSalert == 0) { AppConstant.patternNULL } else if (vSalert == 1) {AppConstant.patternShort   }else {AppConstant.patternLong}

            // The user id goes into every createOrUpdateChannel call as a string. For the three
            // chat channels the first boolean always needs isShowNameEnabled together with a
            // per-channel flag, and the second boolean is another per-channel AccountSettings
            // flag.
            val currentUserId =  ContactsController.getInstance(account).currentUser.userId

            AppUtils.log("ControllerNotification")

            // Create private channels

             AccountPreferences.getInstance(account).putValue(
                 "PrivateChat_id",
                 NotificationHelper.getInstance(SmsApp.appContext)
                     .createOrUpdateChannel(
                        account,
                        currentUserId.toString(),
                        AccountPreferences.getInstance(account).privateChatId,
                         "PrivateChat",
                         "",
                         lal,
                         vLalertArry,
                         (if (privateSound == "-1") null else Uri.parse(Uri.decode(privateSound))),
                         AccountSettings.getInstance(account).isShowNameEnabled && AccountSettings.getInstance(account).isMessageSoundEnabled,
                         AccountSettings.getInstance(account).isVibrateEnabled,
                         if (privateSound == "-1") null else audioAttributes
                     )
             )
            AccountPreferences.getInstance(account).privateChatId

            // Create Group channels
             AccountPreferences.getInstance(account).putValue(
                 "GroupChat_id",
                 NotificationHelper.getInstance(SmsApp.appContext)
                     .createOrUpdateChannel(
                         account,
                         currentUserId.toString(),
                         AccountPreferences.getInstance(account).groupChatId,
                         "GroupChat",
                         "",
                         gal,
                         vGalertArry,
                         (if (groupSound == "-1") null else Uri.parse(Uri.decode(groupSound))),
                         AccountSettings.getInstance(account).isShowNameEnabled && AccountSettings.getInstance(account).isInAppVibrateEnabled,
                         AccountSettings.getInstance(account).isPopupNotifyEnabled,
                         if (groupSound == "-1") null else audioAttributes
                     )
             )
            AccountPreferences.getInstance(account).groupChatId

            // Create Service channels
             AccountPreferences.getInstance(account).putValue(
                 "ServiceChat_id",
                 NotificationHelper.getInstance(SmsApp.appContext)
                     .createOrUpdateChannel(
                         account,
                         currentUserId.toString(),
                         AccountPreferences.getInstance(account).serviceChatId,
                         "ServiceChat",
                         "",
                         sal,
                         vSalertArry,
                         (if (serviceSound == "-1") null else Uri.parse(Uri.decode(serviceSound))),
                         AccountSettings.getInstance(account).isShowNameEnabled && AccountSettings.getInstance(account).isShowPreviewEnabled,
                         AccountSettings.getInstance(account).isSecretChatEnabled,
                         if (serviceSound == "-1") null else audioAttributes
                     )
             )
            AccountPreferences.getInstance(account).serviceChatId

            //create push channel
             NotificationHelper.getInstance(SmsApp.appContext)
                .createChannel(SmsApp.appContext.getString(R.string.push), "push", "", lal, vLalertArry, getDefaultSoundUri(), false, audioAttributes)

            // Within this block this is the account's AccountPreferences, so putValue and prefs
            // both refer to it. The call, music, download-apk, download and live-stream channels
            // get light value 0, patternNULL, no sound and no attributes, while General gets the
            // default sound, patternShort and -1965825. The push channel above and the two webrtc
            // channels after this block use fixed resource ids through createChannel, so no id is
            // stored for them; push reuses the private channel's light and vibration.
            AccountPreferences.getInstance(account).apply {
                //create call channels
                putValue(
                    "ServiceLinphone_id",
                     NotificationHelper.getInstance(SmsApp.appContext)
                         .createOrUpdateChannel(
                             account,
                             currentUserId.toString(),
                             this.prefs.getString("ServiceLinphone_id", "60000000"),
                             "callService",
                             "",
                                0,
                        AppConstant.patternNULL,
                         null,
                             true,
                             false,
                             null
                         )
                )
                //create General channels
                putValue(
                    "generalchannel_id",
                    NotificationHelper.getInstance(SmsApp.appContext)
                        .createOrUpdateChannel(
                            account,
                            currentUserId.toString(),
                            this.generalChannelId,
                            "General",
                            "",
                            -1965825,
                       AppConstant.patternShort,
                            getDefaultSoundUri(),
                            true,
                            true,
                            audioAttributes

                        )
                )
                //create Music channels
                putValue(
                    "musicplayerchannel_id",
                     NotificationHelper.getInstance(SmsApp.appContext)
                         .createOrUpdateChannel(
                             account,
                             currentUserId.toString(),
                             this.musicPlayerChannelId,
                             "Music",
                             "",
                                 0,
                             AppConstant.patternNULL,

                            null,
                             true,
                             false,
                             null
                        )
                )

                //create DownloadApk channels
                putValue(
                    "DownloadApk_id",
                    NotificationHelper.getInstance(SmsApp.appContext)
                       .createOrUpdateChannel(
                         account,
                           currentUserId.toString(),
                         this.prefs.getString("DownloadApk_id", "90000000"),
                         "DownloadApk",
                         "",
                         0,
                         AppConstant.patternNULL,
                          null,
                         true,
                         false,
                         null
                       )
                )
                //create Download channels
                putValue(
                    "downloadchannel_id",
                    NotificationHelper.getInstance(SmsApp.appContext)
                        .createOrUpdateChannel(
                            account,
                            currentUserId.toString(),
                            this.prefs.getString("downloadchannel_id", "50000000"),
                            "Download",
                            "",
                            0,
                            AppConstant.patternNULL,
                            null,
                            true,
                            false,
                            null
                        )
                )
                //create live stream channels
                putValue(
                    "ServiceLiveStream_id",
                    NotificationHelper.getInstance(SmsApp.appContext)
                        .createOrUpdateChannel(
                            account,
                            currentUserId.toString(),
                            this.prefs.getString("ServiceLiveStream_id", "70000000"),
                            "LiveService",
                            "",
                            0,
                            AppConstant.patternNULL,
                            null,
                            true,
                            false,
                            null
                        )
                )
            }

            //create webrtc channel
            NotificationHelper.getInstance(SmsApp.appContext)
                .createChannel(
                    SmsApp.appContext.getString(R.string.webrtc_notification_channel_og),
                    "webRtcService",
                    "",
                    0,
                    AppConstant.patternNULL,
                    null,
                    false,
                    null
                )
            //create webrtc heads-up channel
            NotificationHelper.getInstance(SmsApp.appContext)
                .createChannel(
                    SmsApp.appContext.getString(R.string.webrtc_notification_channel),
                    "webRtcHeadsUpService",
                    "",
                    0,
                    AppConstant.patternNULL,
                    null,
                    true,
                    null
                )
        }
    }

}
