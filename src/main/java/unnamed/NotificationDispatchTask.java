/*
 * Builds and posts a notification for an incoming message. It reads per-account light, vibration
 * and sound settings and picks either a single-message NotificationTask or an
 * InboxNotificationTask built from a reversed copy of the account's message queue. notifyType
 * chooses which settings feed the options; values other than 0, 1 and 2 leave both tasks null. The
 * ChatroomManager's notification-on-screen flag decides when later messages switch to an inbox,
 * and it is set each time a single task is built. Posting happens on
 * AppExecutors.notificationQueue after 100 ms, only for positive message.to, when that chat is not
 * the open one or the manager is not ready, and at least 500 ms after the previous post.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import com.pelbenix.messenger.app.CheckForeground;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

public class NotificationDispatchTask implements Runnable {
    public final MessageModel message;
    /**
     * 0, 1 or 2 selects one of three groups of account settings; any other value skips the switch
     * entirely and no task is built.
     */
    public final int notifyType;
    /**
     * Counts like the app being in the foreground when choosing a single notification. It also
     * keeps sound and vibration even when the account settings turn them off.
     */
    public final boolean forceNotify;
    public final ChatroomModel chatroom;
    /**
     * Supplies the account id, the chatroom lookup, the notification-on-screen flag, the open
     * chatroom id, the ready flag and the time of the last post.
     */
    public final ChatroomManager chatController;

    public NotificationDispatchTask(ChatroomManager chatController, MessageModel message, int notifyType, boolean forceNotify, ChatroomModel chatroom) {
        this.chatController = chatController;
        this.message = message;
        this.notifyType = notifyType;
        this.forceNotify = forceNotify;
        this.chatroom = chatroom;
    }

    @Override
    public void run() {
        // Filled by the chosen case with light colour, vibration and sound; the checks after the
        // switch may clear sound and vibration again.
        NotificationExtender notificationOptions = new NotificationExtender();
        long[] longVibrate = NotificationDefaults.longVibrate;
        long[] shortVibrate = NotificationDefaults.shortVibrate;

        Context appContext = SmsApp.appContext;
        Context appContext1 = SmsApp.appContext;
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        // Used whenever a sound setting is the word default, in any letter case.
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Without an AudioManager the ringer mode stays silent. Sound is only set in
        // RINGER_MODE_NORMAL, so such a notification never gets a sound URI.
        int ringerMode = AudioManager.RINGER_MODE_SILENT;
        if (audioManager != null) {
            ringerMode = audioManager.getRingerMode();
        }

        boolean soundEnabled = AccountSettings.getInstance(chatController.accountId).settings.isSoundEnabled();
        boolean vibrateEnabled = AccountSettings.getInstance(chatController.accountId).settings.isVibrateEnabled();
        // passcodeTimeout, volume and fontFamilyIndex pick the vibration pattern for notifyType 0,
        // 1 and 2 respectively: 1 selects the short pattern, 2 the long one, and any other value
        // leaves vibration unset.
        int passcodeTimeout = AccountSettings.getInstance(chatController.accountId).getPasscodeTimeout();
        int fontFamilyIndex = AccountSettings.getInstance(chatController.accountId).getFontFamilyIndex();
        int volume = AccountSettings.getInstance(chatController.accountId).getVolume();
        // Every NotificationTask receives unreadCount + 1 as a string, so a chatroom with 4 unread
        // messages passes 5.
        int unreadCount = chatController.getChatroom(message.to).unreadCount;
        NotificationTask notificationTask = null;
        InboxNotificationTask inboxTask2Shown = null;
        switch (notifyType) {
            case 0: {
                // Case 0 takes its light colour from getLanguageIndex, its vibration from
                // passcodeTimeout and its sound from getAccountName.
                notificationOptions.lightColor = AccountSettings.getInstance(chatController.accountId).getLanguageIndex();

                switch (passcodeTimeout) {
                    case 1:
                        notificationOptions.vibration = shortVibrate;
                        break;
                    case 2:
                        notificationOptions.vibration = longVibrate;
                        break;
                }

                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {

                    String accountName = AccountSettings.getInstance(chatController.accountId)
                            .getAccountName();
                    // An empty setting leaves sound unset, default uses the system notification
                    // tone, and any other value is URI-decoded and parsed as the sound URI; cases
                    // 1 and 2 follow the same rule.
                    if (! accountName.equalsIgnoreCase("")) {
                        if (accountName.equalsIgnoreCase("default")) {
                            notificationOptions.sound = defaultUri;
                        } else {
                            notificationOptions.sound = Uri.parse(Uri.decode(accountName));
                        }
                    }

                }
                boolean isforeground = CheckForeground.getInstance().isInForeground();
                // In the foreground or when forced, a single notification is built without a
                // sender contact, and the flag is set so the next background message goes to the
                // inbox.
                if (isforeground || forceNotify) {
                    notificationTask = new NotificationTask(this.chatController.accountId, ContactsController
                            .getInstance(this.chatController.accountId).getCurrentUser().getNickname(), SmsApp.appContext, null, this.message,
                            String.valueOf(unreadCount + 1), AppUtils.formatTime(System.currentTimeMillis()), null, null,
                            this.chatroom, this.message.to, notificationOptions,
                            (this.chatroom.isSecretChat && chatController.getChatroom(this.message.to).contactId > 0));
                    chatController.setNotificationOnScreen(true);
                } else {
                    boolean isNotificationOnScreen = chatController.isNotificationOnScreen();
                    // In the background with a notification already shown, messages are grouped
                    // into an inbox; otherwise a first single notification is built and the flag
                    // is set.
                    if (isNotificationOnScreen) {
                        inboxTask2Shown = new InboxNotificationTask(this.chatController.accountId, ContactsController.getInstance(this.chatController.accountId)
                                .getCurrentUser().getNickname(), SmsApp.appContext, AppUtils.formatTime(System.currentTimeMillis()),
                                null, null, SmsApp.instance
                                .getMessageQueue(chatController.accountId).reversedCopy(), notificationOptions);
                    } else {
                        notificationTask = new NotificationTask(this.chatController.accountId, ContactsController
                                .getInstance(this.chatController.accountId).getCurrentUser().getNickname(), SmsApp.appContext, null, this.message,
                                String.valueOf(unreadCount + 1),
                                AppUtils.formatTime(System.currentTimeMillis()),
                                null, null, this.chatroom, this.message.to,
                                notificationOptions,
                                (this.chatroom.isSecretChat && chatroom.contactId > 0));
                        chatController.setNotificationOnScreen(true);
                    }
                }
                break;
            }
            case 1: {

                // Case 1 takes its light colour from getAccentIndex, its vibration from volume and
                // its sound from getRingtone.
                notificationOptions.lightColor = AccountSettings.getInstance(chatController.accountId)
                        .getAccentIndex();
                switch (volume) {
                    case 1:
                        notificationOptions.vibration = shortVibrate;
                        break;
                    case 2:
                        notificationOptions.vibration = longVibrate;
                        break;
                }

                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {

                    String ringtone = AccountSettings.getInstance(chatController.accountId)
                            .getRingtone();
                    if (! ringtone.equalsIgnoreCase("")) {
                        if (ringtone.equalsIgnoreCase("default")) {
                            notificationOptions.sound = defaultUri;
                        } else {
                            notificationOptions.sound = Uri.parse(Uri.decode(ringtone));
                        }
                    }
                }
                boolean isInForeground = CheckForeground.getInstance().isInForeground();

                // Case 1 builds a single notification whenever none is on screen, through this
                // branch or the next. It turns to an inbox only once one is shown.
                if ((isInForeground || forceNotify) && ! chatController.isNotificationOnScreen()) {
                    // Secret chats pass null as the contact; other chats pass the contact looked
                    // up by message.from.id.
                    if (chatroom.isSecretChat) {
                        notificationTask = new NotificationTask(
                                chatController.accountId,
                                ContactsController.getInstance(chatController.accountId).getCurrentUser().getNickname(),
                                SmsApp.appContext,
                                null,
                                message,
                                String.valueOf(unreadCount + 1),
                                AppUtils.formatTime(System.currentTimeMillis()),
                                null,
                                null,
                                chatroom,
                                message.to,
                                notificationOptions,
                                (chatroom.isSecretChat && chatroom.contactId > 0)
                        );
                    } else {
                        notificationTask = new NotificationTask(
                                chatController.accountId,
                                ContactsController.getInstance(chatController.accountId).getCurrentUser().getNickname(),
                                SmsApp.appContext,
                                ContactsController.getInstance(chatController.accountId).getContact(message.from.id),
                                message,
                                String.valueOf(unreadCount + 1),
                                AppUtils.formatTime(System.currentTimeMillis()),
                                null,
                                null,
                                chatroom,
                                message.to,
                                notificationOptions,
                                (chatroom.isSecretChat && chatroom.contactId > 0)
                        );
                    }
                    chatController.setNotificationOnScreen(true);
                } else if (! chatController.isNotificationOnScreen()) {
                    if (chatroom.isSecretChat) {
                        notificationTask = new NotificationTask(
                                chatController.accountId,
                                ContactsController.getInstance(chatController.accountId).getCurrentUser().getNickname(),
                                SmsApp.appContext,
                                null,
                                message,
                                String.valueOf(unreadCount + 1),
                                AppUtils.formatTime(System.currentTimeMillis()),
                                null,
                                null,
                                chatroom,
                                message.to,
                                notificationOptions,
                                (chatroom.isSecretChat && chatroom.contactId > 0)
                        );
                    } else {
                        notificationTask = new NotificationTask(
                                chatController.accountId,
                                ContactsController.getInstance(chatController.accountId).getCurrentUser().getNickname(),
                                SmsApp.appContext,
                                ContactsController.getInstance(chatController.accountId).getContact(message.from.id),
                                message,
                                String.valueOf(unreadCount + 1),
                                AppUtils.formatTime(System.currentTimeMillis()),
                                null,
                                null,
                                chatroom,
                                message.to,
                                notificationOptions,
                                (chatroom.isSecretChat && chatroom.contactId > 0)
                        );
                    }
                    chatController.setNotificationOnScreen(true);
                } else {
                    try {
                        // Before the inbox is built, the notification whose id is accountId + 1367
                        // is cancelled; for account 0 that is id 1367. A failure here is printed
                        // and the inbox is still built.
                        NotificationManager notificationManager = (NotificationManager) SmsApp.appContext
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(chatController.accountId + 1367);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    inboxTask2Shown = new InboxNotificationTask(chatController.accountId,
                            ContactsController.getInstance(chatController.accountId).getCurrentUser().getNickname(), SmsApp.appContext,
                            AppUtils.formatTime(System.currentTimeMillis()),
                            null, null,
                            SmsApp.instance.getMessageQueue(chatController.accountId).reversedCopy(), notificationOptions);
                }
                break;
            }
            case 2: {
                // Case 2 takes its light colour from getColorIndex, its vibration from
                // fontFamilyIndex and its sound from getDisplayName. Unlike case 0, it always
                // passes the sender's contact.
                notificationOptions.lightColor = AccountSettings.getInstance(chatController.accountId).getColorIndex();
                switch(fontFamilyIndex){
                    case 1:
                        notificationOptions.vibration = shortVibrate;
                        break;
                    case 2:
                        notificationOptions.vibration = longVibrate;
                        break;
                }
                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    String msgp = AccountSettings.getInstance(chatController.accountId).getDisplayName();
                    if (! msgp.equalsIgnoreCase("")) {
                        if (msgp.equalsIgnoreCase("default")) {
                            notificationOptions.sound = defaultUri;
                        } else {
                            notificationOptions.sound = Uri.parse(Uri.decode(msgp));
                        }
                    }
                }

                boolean isInForeground = CheckForeground.getInstance().isInForeground();

                // Same choice as case 0: foreground or forced gives a single notification;
                // otherwise the inbox is used if one is shown, else a first single notification.
                if (isInForeground || forceNotify) {
                    notificationTask = new NotificationTask(this.chatController.accountId, ContactsController
                            .getInstance(this.chatController.accountId).getCurrentUser().getNickname(), SmsApp.appContext, ContactsController
                            .getInstance(this.chatController.accountId).getContact(this.message.from.id), this.message,
                            String.valueOf(unreadCount + 1),
                            AppUtils.formatTime(System.currentTimeMillis()), null, null,
                            this.chatroom, this.message.to, notificationOptions,
                            (this.chatroom.isSecretChat && chatroom.contactId > 0));
                    chatController.setNotificationOnScreen(true);
                } else {
                    boolean isNotificationOnScreen = chatController.isNotificationOnScreen();

                    if (isNotificationOnScreen) {
                        inboxTask2Shown = new InboxNotificationTask(this.chatController.accountId, ContactsController
                                .getInstance(this.chatController.accountId).getCurrentUser().getNickname(), SmsApp.appContext, AppUtils
                                .formatTime(System.currentTimeMillis()), null, null,
                                SmsApp.instance.getMessageQueue(chatController.accountId).reversedCopy(),
                                notificationOptions);
                    } else {
                        notificationTask = new NotificationTask(this.chatController.accountId, ContactsController
                                .getInstance(this.chatController.accountId).getCurrentUser().getNickname(), SmsApp.appContext, ContactsController
                                .getInstance(this.chatController.accountId).getContact(this.message.from.id), this.message,
                                String.valueOf(unreadCount + 1),
                                AppUtils.formatTime(System.currentTimeMillis()), null, null,
                                this.chatroom, this.message.to, notificationOptions,
                                (this.chatroom.isSecretChat && chatroom.contactId > 0));
                        chatController.setNotificationOnScreen(true);
                    }
                }
                break;
            }
        }
        // Applied after every case, so the account's vibrate and sound switches clear what the
        // case chose unless forceNotify is set.
        if (! vibrateEnabled && ! forceNotify) {
            notificationOptions.vibration = null;
        }
        if (! soundEnabled && ! forceNotify) {
            notificationOptions.sound = null;
        }
        // skip the open chat and post at most one notification every 500 ms
        if ((this.message.to > 0) &&
                (chatController.currentChatroomId != this.message.to || !chatController.ready)
                &&  (System.currentTimeMillis() - chatController.lastLoadedId) > 500) {
            // The current time is stored before posting. A message 300 ms after the last post is
            // dropped, while one 600 ms later goes through. When ready is false, even the open
            // chat gets a notification.
            chatController.lastLoadedId = System.currentTimeMillis();
            // At most one task is built per run, so at most one is posted. If notifyType was
            // outside 0 to 2, this block only updates lastLoadedId.
            if (notificationTask != null) {
                AppExecutors.notificationQueue.postDelayed(notificationTask, 100);
            } else if (inboxTask2Shown != null) {
                AppExecutors.notificationQueue.postDelayed(inboxTask2Shown, 100);
            }
        }
    }
}
