/*
 * Turns service messages about pins, joins, kicks, leaves, and group renames, avatars and creation
 * into localized text with clickable user names. format picks wording from the message type,
 * whether the chat type is nonzero, whether the chatroom has the owner flag, and whether the
 * current account is the actor or target. Along the way it collects UserSpan entries for names
 * that should link. applySpans then wraps the first occurrence of each collected name in a
 * MessageActionSpan. Every title gets a leading direction mark chosen by the locale's text
 * direction, and unknown types or any thrown error yield null.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceMessageFormatter {

    /**
     * Selects which ContactsController and AccountSession instances supply names and the current
     * user id.
     */
    public int accountId;

    /**
     * Constructor for the ServiceMessageFormatter class.
     *
     * @param accountId The account whose contacts and session are used for formatting.
     */
    public ServiceMessageFormatter(int accountId) {
        this.accountId = accountId;
    }

    public SpannableString format(ChatroomModel chatroomModel, MessageModel messageModel, int... peerId) {
        ArrayList<UserSpan> userSpans = new ArrayList<>();
        // U+202A starts a left-to-right embedding and U+200F is a right-to-left mark; groupKick
        // and groupLeave also put this mark inside the title itself.
        String direction = (LocaleHelper.getInstance().isLtr) ? "\u202A" : "\u200F"; //true = left to right
        try {
            String title = null;
            // When the chatroom has the owner flag the actor is shown by a fixed string instead of
            // the sender's contact name; this username is reused by every branch but userJoin.
            String username = (chatroomModel.isOwner) ? LocaleHelper.getString(2131820880) : AppUtils.formatName(ContactsController.getInstance(accountId).getDisplayName(messageModel.from.id));

            switch (messageModel.getMsgType()) {
            case "pinMessage":
                title = (messageModel.from.id == AccountSession.getInstance(accountId).getUserId()) ?
                        String.format(LocaleHelper.getString(2131821823), username) :
                        String.format(LocaleHelper.getString(2131821824), username);
                // msgData is tried as a long id for the span; if it does not parse, the sender's
                // id is used instead.
                try {
                    userSpans.add(new UserSpan(username, Long.valueOf(messageModel.getMsgData())));
                } catch (Exception ex) {
                    userSpans.add(new UserSpan(username, messageModel.from.id));
                }
                return applySpans(userSpans, (LocaleHelper.getInstance().isLtr) ? "\u202A" + title : "\u200F" + title, peerId);
            case "userJoin":
                try {
                    // A negative sender id uses placeholder names and adds no span; any error
                    // while formatting falls back to an empty name.
                    if (messageModel.from.id < 0) {
                        title = String.format(LocaleHelper.getString(2131822040), LocaleHelper.getString(2131821125), SmsApp.appContext.getString(2131820893));
                    } else {
                        title = String.format(LocaleHelper.getString(2131822040), AppUtils.formatName(ContactsController.getInstance(accountId).getDisplayName(messageModel.from.id)), SmsApp.appContext.getString(2131820893));
                        userSpans.add(new UserSpan(AppUtils.formatName(ContactsController.getInstance(accountId).getDisplayName(messageModel.from.id)), messageModel.from.id));
                    }
                } catch (Exception ex) {
                    title = String.format(LocaleHelper.getString(2131822040), "", LocaleHelper.getString(2131820893));
                }
                return applySpans(userSpans, (LocaleHelper.getInstance().isLtr) ? "\u202A" + title : "\u200F" + title, peerId);
            case "groupJoin":
                // A nonzero chat type gets a fixed sentence with no spans.
                if (chatroomModel.type != 0) {
                    title = LocaleHelper.getString(2131821466);
                } else {
                    String userTitle = "";
                    int userId = 0;
                    List<String> chatIdArray = new ArrayList<>();
                    try {
                        // msgData is a comma list of ids; the regex also eats spaces around
                        // commas, so "12 , 34" yields ["12", "34"].
                        chatIdArray = Arrays.asList(messageModel.getMsgData().split("\\s*,\\s*"));
                        if (chatIdArray.size() == 1) {
                            userId = Integer.parseInt(messageModel.getMsgData());
                            userTitle = AppUtils.formatName(ContactsController.getInstance(accountId).getDisplayName(userId));
                            // Whitelisted ids are shown by a placeholder name, yet still get a
                            // span when positive and not the current user.
                            if (ContactsController.getInstance(accountId).isWhiteListed(userId))
                                userTitle = LocaleHelper.getString(2131821125);
                            // A span is added only for other users with a positive id.
                            if (userId > 0 && AccountSession.getInstance(accountId).getUserId() != userId)
                                userSpans.add(new UserSpan(userTitle, userId));
                        } else {
                            StringBuilder usersTitle = new StringBuilder();
                            for (String chatId : chatIdArray) {
                                userId = Integer.parseInt(chatId);
                                userTitle = AppUtils.formatName(ContactsController.getInstance(accountId).getDisplayName(userId));
                                if (ContactsController.getInstance(accountId).isWhiteListed(userId))
                                    userTitle = LocaleHelper.getString(2131821125);
                                usersTitle.append(userTitle).append(" , ");
                                if (userId > 0 && AccountSession.getInstance(accountId).getUserId() != userId)
                                    userSpans.add(new UserSpan(userTitle, userId));
                            }
                            // Each name is followed by " , ", so for names a and b the builder
                            // holds "a , b , " and cutting two characters leaves "a , b ".
                            userTitle = usersTitle.toString().substring(0, usersTitle.length() - 2);
                        }
                    } catch (Exception ignore) {
                        // Any parse failure replaces the whole name list with the placeholder and
                        // drops all spans collected so far; userId keeps its last parsed value, 0
                        // if none parsed.
                        userTitle = LocaleHelper.getString(2131821125);
                        userSpans.clear();
                    }
                    // After a multi-id list userId holds the last id, so the self-join wording
                    // applies when that id equals the sender's by absolute value, for example ids
                    // 12 and 34 sent by user 34.
                    if (Math.abs(userId) == Math.abs(messageModel.from.id)) {
                        title = (userId == AccountSession.getInstance(accountId).getUserId()) ?
                                String.format(LocaleHelper.getString(2131821462), userTitle) :
                                String.format(LocaleHelper.getString(2131821461), userTitle);
                    } else {
                        // Otherwise the target being the current user, a single target, or several
                        // targets each pick a different sentence with the sender as actor.
                        if (userId == AccountSession.getInstance(accountId).getUserId()) {
                            title = String.format(SmsApp.appContext.getString(2131821460), userTitle, username);
                        } else {
                            title = (chatIdArray.size() == 1) ? String.format(LocaleHelper.getString(2131821459), userTitle, username) :
                                    String.format(SmsApp.appContext.getString(2131821467), userTitle, username);
                        }
                    }
                }
                return applySpans(userSpans, (LocaleHelper.getInstance().isLtr) ? "\u202A" + title : "\u200F" + title, peerId);
            case "groupKick":
                // A nonzero chat type returns a fixed sentence early with no spans.
                if (chatroomModel.type != 0) {
                    title = LocaleHelper.getString(2131821569);
                    return applySpans(userSpans, (LocaleHelper.getInstance().isLtr) ? "\u202A" + title : "\u200F" + title, peerId);
                }
                String userTitle = "";
                title = "";
                try {
                    int userId = Integer.parseInt(messageModel.getMsgData());
                    userTitle = AppUtils.formatName(ContactsController.getInstance(accountId).getDisplayName(userId));
                    if (ContactsController.getInstance(accountId).isWhiteListed(userId))
                        userTitle = LocaleHelper.getString(2131821125);
                    // A whitelisted target's id is negated, so it gets no span and no longer
                    // matches the current user id below.
                    if (ContactsController.getInstance(accountId).isWhiteListed(userId))
                        userId = -userId;
                    if (userId > 0 && AccountSession.getInstance(accountId).getUserId() != userId)
                        userSpans.add(new UserSpan(userTitle, userId));
                    // The kicker's name always gets a span on this path.
                    userSpans.add(new UserSpan(username, messageModel.from.id));
                    title = (userId == AccountSession.getInstance(accountId).getUserId()) ?
                            direction + String.format(LocaleHelper.getString(2131821553), userTitle, username) :
                            direction + String.format(LocaleHelper.getString(2131821552), userTitle, username);
                } catch (Exception ignore) {
                    // On a parse failure a placeholder name is used.
                    userTitle = LocaleHelper.getString(2131821125);
                    // The catch does not clear userSpans, so any spans added before the failure
                    // stay.
                    title = String.format(LocaleHelper.getString(2131821552), userTitle, username);
                }
                return applySpans(userSpans, (LocaleHelper.getInstance().isLtr) ? "\u202A" + title : "\u200F" + title, peerId);
            case "groupLeave":
                // The current user leaving gets a fixed sentence with no span; anyone else is
                // named and linked.
                title = (AccountSession.getInstance(accountId).getUserId() == messageModel.from.id) ?
                        LocaleHelper.getString(2131822169) :
                        direction + username + " " + LocaleHelper.getString(2131821568);
                if (AccountSession.getInstance(accountId).getUserId() != messageModel.from.id) {
                    userSpans.add(new UserSpan(username, messageModel.from.id));
                }
                return applySpans(userSpans, (LocaleHelper.getInstance().isLtr) ? "\u202A" + title : "\u200F" + title, peerId);
            case "groupName":
                // For renames and avatar changes a nonzero chat type, then the owner flag, each
                // pick fixed text; otherwise the sender is named and linked.
                if (chatroomModel.type != 0) {
                    title = SmsApp.appContext.getString(2131821913);
                } else if (chatroomModel.isOwner) {
                    title = SmsApp.appContext.getString(2131821911);
                } else {
                    title = String.format(LocaleHelper.getString(2131821912), username, messageModel.getMsgData());
                    userSpans.add(new UserSpan(username, messageModel.from.id));
                }
                return applySpans(userSpans, (LocaleHelper.getInstance().isLtr) ? "\u202A" + title : "\u200F" + title, peerId);
            case "groupAvatar":
                // msgData equal to "0" selects the first set of sentences, any other value the
                // second.
                if ("0".equals(messageModel.getMsgData())) {
                    if (chatroomModel.type != 0) {
                        title = SmsApp.appContext.getString(2131821903);
                    } else if (chatroomModel.isOwner) {
                        title = SmsApp.appContext.getString(2131821901);
                    } else {
                        title = String.format(LocaleHelper.getString(2131821902), username);
                        userSpans.add(new UserSpan(username, messageModel.from.id));
                    }
                } else {
                    if (chatroomModel.type != 0) {
                        title = SmsApp.appContext.getString(2131820967);
                    } else if (chatroomModel.isOwner) {
                        title = SmsApp.appContext.getString(2131820965);
                    } else {
                        title = String.format(LocaleHelper.getString(2131820966), username);
                        userSpans.add(new UserSpan(username, messageModel.from.id));
                    }
                }
                return applySpans(userSpans, (LocaleHelper.getInstance().isLtr) ? "\u202A" + title : "\u200F" + title, peerId);
            case "groupCreate":
                // Creation checks only the owner flag; msgData is inserted as the first format
                // argument, before the sender's name.
                if (chatroomModel.isOwner) {
                    title = SmsApp.appContext.getString(2131821061);
                } else {
                    title = String.format(LocaleHelper.getString(2131821062), messageModel.getMsgData(), username);
                    userSpans.add(new UserSpan(username, messageModel.from.id));
                }
                return applySpans(userSpans, (LocaleHelper.getInstance().isLtr) ? "\u202A" + title : "\u200F" + title, peerId);
            // Unrecognised types return null without formatting.
            default:
                return null;
            }
        } catch (Exception e) {
            try {
                // Exceptions are logged under the tag formatS2c, failures of logging itself are
                // swallowed, and other Throwables are silently dropped; all these paths end in
                // null.
                AppUtils.logException(AppUtils.class, "formatS2c", e);
            } catch (Throwable ignored) {

            }
        } catch (Throwable f) {

        }
        return null;
    }

    /**
     * Helper method to apply spans to the message title based on user spans.
     *
     * @param userSpans The list of UserSpan objects representing the user mentions.
     * @param title The message title without span information.
     * @param peerId Optional values; the first one is set on every span, -1 if none is given.
     * @return A SpannableString with applied spans for user mentions.
     */
    public SpannableString applySpans(List<UserSpan> userSpans, String title, int... peerId) {
        // Each span covers the first occurrence of its name in the title, so a name that appears
        // twice links only its first appearance, and SPAN_INCLUSIVE_INCLUSIVE grows the span over
        // text inserted at either end.
        SpannableString spannableString = new SpannableString(title);
        for (UserSpan userSpan : userSpans) {
            // The listener overrides nothing of its own.
            MessageActionSpan msgActionSpan = new MessageActionSpan(new MessageActionSpan.Listener() {
            });
            msgActionSpan.userId = userSpan.userId;
            msgActionSpan.longUserId = userSpan.longUserId;
            // Only the first peerId value is used; with no varargs every span gets -1.
            msgActionSpan.peerId = (peerId != null && peerId.length > 0) ? peerId[0] : -1;
            String mentionName = userSpan.text;
            int startIndex = title.indexOf(mentionName);
            spannableString.setSpan(msgActionSpan, startIndex, startIndex + mentionName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Holds one name to link and its id; each constructor sets only one of userId and longUserId,
     * leaving the other at 0.
     */
    public class UserSpan {
        public String text;
        public int userId;
        public long longUserId;

        public UserSpan(String text, long longUserId) {
            this.text = text;
            this.longUserId = longUserId;
        }

        public UserSpan(String text, int userId) {
            this.text = text;
            this.userId = userId;
        }
    }
}
