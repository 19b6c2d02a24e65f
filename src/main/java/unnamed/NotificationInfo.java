/*
 * Mutable bag of notification settings that callers fill through setters or public fields. No
 * setter checks or copies its argument. getText returns the body with anchor tags removed and
 * never returns null. buildReplyAction turns the reply intent and the reply label into a
 * NotificationCompat action that carries a free-text RemoteInput.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import java.util.List;

public class NotificationInfo {
    public PendingIntent deleteIntent;
    public PendingIntent contentIntent;
    public String group;
    public String text;
    public List<String> people;
    public String subText;
    public PendingIntent replyIntent;
    public String actionTitle;
    public NotificationStyle style;
    public int priority;
    public int count;
    public String summary;
    public int color;
    public NotificationExtender extender;
    public Bitmap largeIcon;
    public String title;
    public boolean ongoing;
    public boolean alert;
    public String channelId;
    public int smallIcon;
    public int iconColor;
    /**
     * Unlike the other reference fields, sound and shortcut start non-null.
     */
    public String sound = "";
    public boolean silent = false;
    public String shortcut = "";
    public void setSilent(boolean silent) {
        this.silent = silent;
    }
    public void setDeleteIntent(PendingIntent pendingIntent) {
        deleteIntent = pendingIntent;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    public void setContentIntent(PendingIntent pendingIntent) {
        contentIntent = pendingIntent;
    }
    public void setGroup(String group) {
        this.group = group;
    }
    public void setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
    }
    public void setPeople(List<String> list) {
        people = list;
    }
    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }
    public void setShortcut(String shortcutId){ this.shortcut = shortcutId; }
    public void setCount(int count) {
        this.count = count;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setStyle(NotificationStyle notificationStyle) {
        style = notificationStyle;
    }
    public void setExtender(NotificationExtender notificationExtender) {
        extender = notificationExtender;
    }
    public void setReplyIntent(PendingIntent pendingIntent) {
        replyIntent = pendingIntent;
    }
    /**
     * The label is stored as actionTitle, which buildReplyAction uses as the action's title.
     */
    public void setReplyLabel(String replyLabel) {
        actionTitle = replyLabel;
    }
    public void setAlert(boolean alert) {
        this.alert = alert;
    }
    public void setColor(int color) {
        this.color = color;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Despite its name, setTag writes the sound field.
     */
    public void setTag(String sound) {
        this.sound = sound;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Null or empty text gives "" instead of null. Once the text contains "<a href=", every tag
     * that starts with <a and every </a> is removed. For example, 'see <a href="u">here</a>'
     * becomes 'see here'.
     */
    public String getText() {
        if(TextUtils.isEmpty(text) || (text==null))
            return "";
        if(text.contains("<a href="))
            return text.replaceAll("<a.*?>","").replaceAll("</a>","");
        return text;
    }

    /**
     * Requires API 23 or later, so callers on older releases must not call it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public NotificationCompat.Action.Builder buildReplyAction() {
        // Text the user types comes back in the RemoteInput results under the key
        // "key_text_reply"; the input's label is the fixed string "Reply".
        RemoteInput remoteInput = new RemoteInput.Builder("key_text_reply").setLabel("Reply").build();
        String title = actionTitle;
        // Icon 0 means the action has no icon resource; the title may be null if no label was
        // set.
        return new NotificationCompat.Action.Builder(0, title, replyIntent).addRemoteInput(remoteInput);
    }
}
