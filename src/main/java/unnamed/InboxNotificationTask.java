/*
 * Builds and posts one inbox-style notification that sums up an account's newest messages, as a
 * Runnable on the thread that runs it. run builds a launch intent for MainActivity and sets a
 * count-based text. It then adds one preview line per sampled message, takes the main text from
 * the first message, and picks a channel from the last message's chatroom before handing the
 * NotificationInfo to NotificationHelper. The chatroom's bot type and group flag, the
 * content-hidden switch and per-account settings decide which preview wording is used. Any
 * exception ends run without posting.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class InboxNotificationTask implements Runnable {
    public int accountId;
    public String chatTitle;
    public Context context;
    /**
     * Set on the notification as its extender before any other field.
     */
    public NotificationExtender person;
    public String tag;
    public List<MessageModel> messages;
    /**
     * Not set by the constructor; each loop pass in run overwrites it with the chatroom of the
     * message being previewed, and only the type-3 branch reads it.
     */
    public ChatroomModel chatroom;

    /**
     * messages must hold at least one entry for anything to be posted, because run reads both its
     * first and its last element.
     */
    public InboxNotificationTask(int accountId, String senderTitle, Context ctx, String noteTag, PendingIntent notificationDeleteIntent, PendingIntent notificationClearIntent, List<MessageModel> messages, NotificationExtender bubblePerson) {
        this.accountId = accountId;
        this.chatTitle = senderTitle;
        this.context = ctx;
        this.tag = noteTag;
        this.messages = messages;
        this.person = bubblePerson;
    }

    @Override
    public void run() {
        try {

            // 19 is Android's lowest thread priority, so building the notification yields to other
            // work.
            android.os.Process.setThreadPriority(19);
            NotificationInfo noteInfo = new NotificationInfo();

            noteInfo.setExtender(person);
            noteInfo.setShortcut(chatTitle);

            Intent chatIntent = new Intent(context, MainActivity.class);
            chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A timestamped action makes each launch intent differ under Intent.filterEquals, so
            // the PendingIntent below is not matched to one made by an earlier run.
            chatIntent.setAction("InboxNotification" + System.currentTimeMillis());
            chatIntent.putExtra("currentAccount", accountId);

            PendingIntent mainIntent = PendingIntent.getActivity(context, 0, chatIntent, 0);

            noteInfo.setSummary(context.getResources().getString(2131820892));
            int count = ChatroomNotifier.getInstance(accountId).getNotificationCount();
            // A zero count is raised to one so the quantity strings below always get a positive
            // number, e.g. 0 is shown as "1".
            count = count == 0 ? 1 : count;

            // Text and tag start as the same count string; the text may be replaced inside the
            // loop or after it.
            noteInfo.setText(context.getResources().getQuantityString(2131689474, count, String.valueOf(count)));
            noteInfo.setTag(context.getResources().getQuantityString(2131689474, count, String.valueOf(count)));

            ArrayList<String> people = new ArrayList();
            // At most seven messages are previewed: 10 messages give 7 lines and 3 give 3. An
            // empty list gives no lines and then throws at messages.get(0) below, which the catch
            // absorbs.
            int sampleSize = this.messages.size() < 7 ? this.messages.size() : 7;

            for (int i = 0; i < sampleSize; i++) {
                String body = "";

                // Stored in the field so the type-3 branch can read this chatroom's last message
                // and title.
                chatroom = ChatroomManager.getInstance(accountId).getChatroom(messages.get(i).to);

                // body is used only by the msgText preview lines; a text message with null data
                // falls back to a fixed string.
                if ("msgText".equalsIgnoreCase(messages.get(i).getMsgType())) {

                    if (messages.get(i).getMsgData() != null) {
                        body = AppUtils.formatMessageText(messages.get(i).getMsgData(), false);

                    } else {
                        body = context.getString(2131821724);

                    }

                } else if (messages.get(i).type == 3) {

                    // Type-3 messages take their text from the chatroom's last message and title,
                    // and pass whether unreadCount is above zero.
                    body = AppUtils.getServiceMessageText(
                                    accountId,
                                    chatroom.lastMessage.getMsgType(),
                                    chatroom.lastMessage.from.id,
                                    chatroom.lastMessage.getMsgData(),
                                    chatroom.title,
                                    chatroom.unreadCount > 0);
                }

                // Defaults to "" so the length checks below always have a string to work on.
                String senderTitle = "";
                // While content is hidden, the title is replaced by the placeholder string, so no
                // chatroom name is shown.
                if (LayoutHelper.isContentHidden()) {
                    senderTitle = context.getString(2131821724);

                } else {
                    senderTitle = ChatroomManager.getInstance(accountId).getChatroom(messages.get(i).to).getTitle(accountId);
                    // A null chatroom title becomes "" so substring and length calls below cannot
                    // throw.
                    senderTitle = senderTitle != null ? senderTitle : "";
                }

                String preview = "";

                // Each message is classified by the chatroom it was sent to, so one notification
                // can mix branches.
                int chatType = ChatroomManager.getInstance(accountId).getChatroom(messages.get(i).to).bot.type;

                // Bot type 0 is handled here, split by the chatroom's group flag; any other type goes
                // to the last branch.
                if (chatType == 0) {

                    if (ChatroomManager.getInstance(accountId).getChatroom(messages.get(i).to).isGroup) {
                        // setOngoing runs again on every pass, so the branch of the last sampled
                        // message decides the final value.
                        noteInfo.setOngoing(AccountSettings.getInstance(accountId).isPopupNotifyEnabled());

                        // Hidden content also replaces the notification text, and the message
                        // still adds an empty line.
                        if (LayoutHelper.isContentHidden()) {
                            noteInfo.setText(context.getString(2131821724));
                            preview = "";

                        } else {

                            // With isPopupEnabled off, the line shows a fixed string instead of
                            // sender and content.
                            if (!AccountSettings.getInstance(accountId).isPopupEnabled()) {
                                preview = context.getResources().getString(2131821391);

                            } else if ("msgText".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                // Titles longer than 21 characters are cut to their first 20 plus
                                // "... ". A 25-character title becomes 20 characters followed by
                                // "... ", while a 21-character title stays whole. Every type below
                                // repeats this cut before joining title and label with " : ".
                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + body;

                            } else if ("msgImage".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + this.context.getString(2131820642);

                            } else if ("msgVideo".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + this.context.getString(2131820799);

                            } else if ("msgSticker".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + this.context.getString(2131820729);

                            } else if ("msgVoice".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + this.context.getString(2131820800);

                            } else if ("msgFile".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + this.context.getString(2131820623);

                            } else if ("msgLocation".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + this.context.getString(2131820656);

                            } else if ("msgAudio".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + this.context.getString(2131820544);

                            } else if ("msgGif".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + this.context.getString(2131820632);

                            } else if ("msgPoll".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                if (senderTitle.length() > 21) {
                                    senderTitle = senderTitle.substring(0, 20) + "... ";
                                }
                                preview = senderTitle + " : " + this.context.getString(2131821836);

                            }

                        }

                    } else {
                        // Non-group chats with bot type 0 take the ongoing flag from
                        // isPreviewEnabled.
                        noteInfo.setOngoing(AccountSettings.getInstance(accountId).isPreviewEnabled());

                        if (LayoutHelper.isContentHidden()) {
                            noteInfo.setText(context.getString(2131821724));
                            preview = "";

                        } else {

                            // In this branch isVibrateEnabled gates the preview; when it is off,
                            // the line gets the same fixed string as the group branch.
                            if (!AccountSettings.getInstance(accountId).isVibrateEnabled()) {
                                preview = this.context.getResources().getString(2131821391);
                            } else {

                                if (TextUtils.isEmpty(senderTitle)) {
                                    // An empty title falls back to the sender's contact display
                                    // name; this runs only when content is visible.
                                    senderTitle = ContactsController.getInstance(this.accountId).getDisplayName(messages.get(i).from.id);
                                }

                                // The same per-type labels as the group branch, in a different
                                // order; the types are distinct, so the order does not change
                                // which label is chosen.
                                if ("msgText".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + body;

                                } else if ("msgImage".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + this.context.getString(2131820642);

                                } else if ("msgVideo".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + this.context.getString(2131820799);

                                } else if ("msgGif".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + this.context.getString(2131820632);

                                } else if ("msgSticker".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + this.context.getString(2131820729);

                                } else if ("msgVoice".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + this.context.getString(2131820800);

                                } else if ("msgFile".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + this.context.getString(2131820623);

                                } else if ("msgLocation".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + this.context.getString(2131820656);

                                } else if ("msgAudio".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + this.context.getString(2131820544);

                                } else if ("msgPoll".equalsIgnoreCase(messages.get(i).getMsgType())) {

                                    if (senderTitle.length() > 21) {
                                        senderTitle = senderTitle.substring(0, 20) + "... ";
                                    }
                                    preview = senderTitle + " : " + this.context.getString(2131821836);

                                }

                            }

                        }

                    }

                } else {
                    // Every non-zero bot type lands here, with the ongoing flag from
                    // isSecretChatEnabled and previews gated by isBadgeEnabled.
                    noteInfo.setOngoing(AccountSettings.getInstance(accountId).isSecretChatEnabled());

                    if (LayoutHelper.isContentHidden()) {
                        noteInfo.setText(context.getString(2131821724));
                        preview = "";

                    } else {

                        if (!AccountSettings.getInstance(accountId).isBadgeEnabled()) {
                            preview = context.getResources().getString(2131821391);

                        } else if ("msgText".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + body;

                        } else if ("msgImage".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + this.context.getString(2131820642);

                        } else if ("msgVideo".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + this.context.getString(2131820799);

                        } else if ("msgSticker".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + this.context.getString(2131820729);

                        } else if ("msgVoice".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + this.context.getString(2131820800);

                        } else if ("msgFile".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + this.context.getString(2131820623);

                        } else if ("msgLocation".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + this.context.getString(2131820656);

                        } else if ("msgAudio".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + this.context.getString(2131820544);

                        } else if ("msgGif".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + this.context.getString(2131820632);

                        } else if ("msgPoll".equalsIgnoreCase(messages.get(i).getMsgType())) {

                            if (senderTitle.length() > 21) {
                                senderTitle = senderTitle.substring(0, 20) + "... ";
                            }
                            preview = senderTitle + " : " + this.context.getString(2131821836);
                        }
                    }
                }
                // One line per sampled message, in list order; an msgType not listed above leaves
                // preview as "", which is still added.
                people.add(preview);
            }

            // The main text follows the first message's chatroom and checks bot type before the
            // group flag. When the matching setting is off and content is visible, the count
            // string set earlier stays as the text.
            if (ChatroomManager.getInstance(accountId).getChatroom(messages.get(0).to).bot.type != 0) {

                if (LayoutHelper.isContentHidden()) {
                    noteInfo.setText(context.getString(2131821724));

                } else if (AccountSettings.getInstance(accountId).isBadgeEnabled()) {
                    // firstMessagePreview returns only the content label, without the sender
                    // prefix that the lines above use.
                    String  preview = firstMessagePreview();

                    noteInfo.setText(preview);
                }

            } else if (ChatroomManager.getInstance(accountId).getChatroom(messages.get(0).to).isGroup) {

                if (LayoutHelper.isContentHidden()) {
                    noteInfo.setText(context.getString(2131821724));

                } else if (AccountSettings.getInstance(accountId).isPopupEnabled()) {
                    String  preview  = firstMessagePreview();

                    noteInfo.setText(preview);
                }

            } else {

                if (LayoutHelper.isContentHidden()) {
                    noteInfo.setText(context.getString(2131821724));

                } else if (AccountSettings.getInstance(accountId).isVibrateEnabled()) {
                    String preview = firstMessagePreview();

                    noteInfo.setText(preview);
                }

            }

            // The notification makes no sound, has no delete intent and opens mainIntent when
            // tapped.
            noteInfo.setSilent(true);
            noteInfo.setDeleteIntent(null);
            noteInfo.setContentIntent(mainIntent);

            noteInfo.setStyle(NotificationStyle.INBOX);
            noteInfo.setPeople(people);
            // Offset by the account id, e.g. account 2 gives 1369.
            noteInfo.setPriority(1367 + this.accountId);
            noteInfo.setColor(2131231642);
            noteInfo.setCount(2131231667);
            // The group value comes from AppConfig with no account id, so it is the same whatever
            // account the messages belong to.
            noteInfo.setGroup(AppConfig.getInstance().getNotificationGroup());

            // The channel follows the last message's chatroom, so a mixed list is classified by
            // its newest entry; a group wins over a non-zero bot type.
            if (ChatroomManager.getInstance(accountId).getChatroom(messages.get(this.messages.size() - 1).to).isGroup) {
                noteInfo.setChannelId(AccountPreferences.getInstance(accountId).getGroupChatId());

            } else if (ChatroomManager.getInstance(accountId).getChatroom(messages.get(this.messages.size() - 1).to).bot.type != 0) {
                noteInfo.setChannelId(AccountPreferences.getInstance(accountId).getServiceChatId());

            } else {
                noteInfo.setChannelId(AccountPreferences.getInstance(accountId).getPrivateChatId());

            }

            // Reached only if every earlier step completed without throwing.
            NotificationHelper.getInstance(context).showNotification(noteInfo);

        } catch (Exception e) {
            // Any failure, including the empty-list case, is only printed; nothing is posted and
            // nothing is retried.
            e.printStackTrace();

        }
    }

    /**
     * Maps the first message's type to one content label by reading its msgType and msgData fields
     * directly. Text uses its formatted data, or the fallback string when the data is null. Any
     * other type without a match gets the same fixed string that the loop uses when previews are
     * off.
     */
    public final String firstMessagePreview() {
        String preview = "";

        if ("msgText".equalsIgnoreCase(this.messages.get(0).msgType)) {
            preview = this.messages.get(0).msgData != null ? AppUtils.formatMessageText(this.messages.get(0).msgData, false) : context.getString(2131821724);

        } else if ("msgImage".equalsIgnoreCase(messages.get(0).msgType)) {
            preview = context.getString(2131820642);

        } else if ("msgVideo".equalsIgnoreCase(messages.get(0).msgType)) {
            preview = context.getString(2131820799);

        } else if ("msgSticker".equalsIgnoreCase(messages.get(0).msgType)) {
            preview = context.getString(2131820729);

        } else if ("msgVoice".equalsIgnoreCase(messages.get(0).msgType)) {
            preview = context.getString(2131820800);

        } else if ("msgAudio".equalsIgnoreCase(messages.get(0).msgType)) {
            preview = this.context.getString(2131820544);

        } else if ("msgFile".equalsIgnoreCase(messages.get(0).msgType)) {
            preview = context.getString(2131820623);

        } else if ("msgLocation".equalsIgnoreCase(messages.get(0).msgType)) {
            preview = context.getString(2131820656);

        } else if ("msgGif".equalsIgnoreCase(messages.get(0).msgType)) {
            preview = context.getString(2131820632);

        } else if ("msgPoll".equalsIgnoreCase(messages.get(0).msgType)) {
            preview = context.getString(2131821836);

        } else {
            preview = context.getResources().getString(2131821391);

        }

        return preview;
    }
}
