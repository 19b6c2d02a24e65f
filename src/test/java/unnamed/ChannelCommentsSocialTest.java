/*
 * An end-to-end Robolectric test on SocialStart in which the channel is made through the server's
 * HTTP API before the app starts, so the app learns of it only at connect. The owner posts from
 * the chat screen, and the other member adds two comments through the API. The test then opens the
 * comments from the post's action list, replies to the first comment through an input dialog and
 * deletes the second. Each change is checked both on the server, via server, and on screen, via
 * row. ChannelCreateSocialTest also calls the static helpers post and words.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

/** The owner of a channel (made while the app was off, brought in by the sync at connect) opens a post's comments from the post's action list (the list below the title bar), answers one and deletes another. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "unnamed.channelcommentssocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class ChannelCommentsSocialTest extends SocialStart {
    @Test
    public void commentsOfAPostAreAnsweredAndDeleted() throws Exception {
        String replyA = login("15550201", "Ann");
        JsonObject b = data(login("15550202", "Bob"));
        // The channel is created, with B as member, before start, so only the connect-time sync
        // can bring it into the app.
        long channelId = data(call("POST", "/group.json", data(replyA).get("token").getAsString(), "name=News&type=channel&users=" + b.get("userId"))).get("groupId").getAsLong();
        MainActivity activity = start(replyA);
        // The wait also requires commentEnabled, so the post's action list is checked on a channel
        // whose comments are switched on.
        await("the sync at connect brings the channel made while the app was off, comments on", () -> ChatroomManager.getInstance(0).getChatroom(channelId) != null
                && ChatroomManager.getInstance(0).getChatroom(channelId).isChannel && ChatroomManager.getInstance(0).getChatroom(channelId).commentEnabled);

        activity.handleIntent(new Intent().putExtra("chatRoomId", channelId).putExtra("currentAccount", 0)); // as a notification opens the chat
        await("the channel opens", () -> activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null);
        ComposeFragment chat = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        await("the channel shows", chat::isVisible);
        chat.binding.editText.setText("news");
        // The wait after this needs both a server id and a state above zero before the post counts
        // as sent.
        chat.binding.icon.performClick();
        await("the post is sent", () -> post(chat) != null && post(chat).message.serverId > 0 && post(chat).message.state > 0);
        long postId = post(chat).message.serverId;
        // B writes both comments; where names the channel and the post, and the same query string
        // with B's token later lists the comments from the server.
        String token = b.get("token").getAsString(), where = "chat_id=" + channelId + "&message_id=" + postId;
        call("POST", "/comments.json", token, where + "&content=First");
        call("POST", "/comments.json", token, where + "&content=Second");

        // Tapping the post's text opens its action list as a dialog, which pick then reads.
        tap(words(chat));
        pick(activity.getString(R.string.comments));
        await("the comments open", () -> activity.getSupportFragmentManager().findFragmentByTag(ActivityFragment.TAG) != null);
        ActivityFragment comments = (ActivityFragment) activity.getSupportFragmentManager().findFragmentByTag(ActivityFragment.TAG);
        await("both comments show", () -> row(comments, "First") != null && row(comments, "Second") != null);
        RecyclerView list = comments.getView().findViewById(R.id.comment_recycler_view);
        // The list's top plus its first row's offset is compared with the action bar's bottom, so
        // a first row starting under the bar fails.
        assertTrue("the first comment shows below the title bar", list.getTop() + list.getChildAt(0).getTop() >= comments.actionBar.getBottom());

        // Finger.dragTo takes the adapter position of the row currently on screen that shows
        // First.
        tap(Finger.dragTo(list, list.getChildAdapterPosition(row(comments, "First"))));
        pick(activity.getString(R.string.reply));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reply field is found by a depth-first search of the dialog's custom view.
        field(input.customView).setText("Thanks");
        Finger.confirm();
        // The reply is compared in its JSON form, quotes included, so a missing field (the string
        // null) never matches.
        await("the server holds the answer", () -> "\"Thanks\"".equals(String.valueOf(server(token, where).get(0).getAsJsonObject().get("reply"))));
        await("the answer shows under the comment", () -> row(comments, "First") != null && shows(row(comments, "First"), "Thanks"));
        // Waiting until progress is gone lets the reload finish before the next row is looked up.
        await("the list is loaded again", () -> comments.progress.getVisibility() == View.GONE);

        tap(Finger.dragTo(list, list.getChildAdapterPosition(row(comments, "Second"))));
        pick(activity.getString(R.string.delete));
        Finger.confirm();
        // The count falls from two to one only when Second is removed on the server.
        await("the server drops the comment", () -> server(token, where).size() == 1);
        await("the comment leaves the list", () -> row(comments, "Second") == null);
        assertFalse(row(comments, "First") == null);
        // The comment that remains is First, the one that was answered.
        assertEquals("First", server(token, where).get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The comments the server lists for the post. */
    static JsonArray server(String token, String where) {
        // Wraps any failure in AssertionError, so the method throws no checked exception and can
        // be called from the await conditions.
        try {
            return com.google.gson.JsonParser.parseString(call("GET", "/comments.json?" + where, token, null)).getAsJsonObject().getAsJsonArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the item of the action list just shown. */
    static void pick(String item) {
        // Searches the newest dialog's decor view, so this works only while the action list is the
        // latest dialog shown.
        Finger.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** The cell of the post "news". */
    static BaseCell post(ComposeFragment chat) {
        // Scans only the cells attached to listView and returns the first whose message data is
        // news, or null when none is on screen.
        for (int i = 0; i < chat.listView.getChildCount(); i++)
            if (chat.listView.getChildAt(i) instanceof BaseCell && "news".equals(((BaseCell) chat.listView.getChildAt(i)).message.msgData))
                return (BaseCell) chat.listView.getChildAt(i);
        return null;
    }

    /** The words of the post "news" in its bubble, as the cell was last bound: each bind makes that view anew. */
    static View words(ComposeFragment chat) {
        // Runs pending main-thread work first, so the latest bind has happened and bodyText is the
        // current view.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return post(chat).textBinder.bodyText;
    }

    /** The comment row on screen that shows this text. */
    static View row(ActivityFragment comments, String text) {
        RecyclerView list = comments.getView().findViewById(R.id.comment_recycler_view);
        // Only attached rows are searched, so null means no visible row shows the text; the
        // deletion wait relies on this.
        for (int i = 0; i < list.getChildCount(); i++)
            if (shows(list.getChildAt(i).findViewById(ViewIds.tvComment), text)) return list.getChildAt(i);
        return null;
    }

    /**
     * Depth-first search that returns the first EditText at or under root, and null when there is
     * none.
     */
    static EditText field(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (field(((ViewGroup) root).getChildAt(i)) != null) return field(((ViewGroup) root).getChildAt(i));
        return null;
    }
}
