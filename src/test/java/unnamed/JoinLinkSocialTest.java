/*
 * Runs the invite-link flow against the test server. Bob creates a group and reads its hash, Ann's
 * app starts, and Bob sends Ann a text holding the link base URL plus that hash. The test opens
 * the chat as a notification would, finds the message cell, taps its link span, and hands the
 * resulting intent back to MainActivity. It then waits until the server lists Ann as a member, the
 * chatroom is stored locally, and the group's chat fragment is open. The helpers call onNewIntent
 * by reflection, fetch a group as a given account, look up a stored message's chat, and find a
 * visible message cell.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.util.ClickableURLSpan;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** A group's invite link in a peer's text, tapped, makes the user a member on the server; the group lands in the chats and its chat opens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "unnamed.joinlinksocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class JoinLinkSocialTest extends SocialStart {
    @Test
    public void tappedInviteLinkJoinsTheGroup() throws Exception {
        String replyA = login("15550801", "Ann");
        JsonObject a = data(replyA), b = data(login("15550802", "Bob"));
        int ida = a.get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        String tokenB = b.get("token").getAsString();
        // users= is left empty, so Ann is not added when the group is created and can only join
        // through the link.
        long gid = data(call("POST", "/group.json", tokenB, "name=Club&users=")).get("groupId").getAsLong();
        String hash = data(call("GET", "/group/" + gid + ".json", tokenB, null)).get("hash").getAsString();
        MainActivity activity = start(replyA);

        String text = "join us: " + ApiConfig.linkBaseUrl + hash;
        say(b, "u/" + ida + "/" + idb, text);
        // storedChat returns 0 until the message row exists, so this waits for the app to store
        // Bob's text.
        await("Bob's text is stored", () -> storedChat(text) != 0);
        newIntent(activity, new Intent(activity, MainActivity.class).putExtra("chatRoomId", storedChat(text)).putExtra("currentAccount", 0)); // as its notification opens the chat
        await("the chat opens", () -> activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null);
        ComposeFragment chat = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        await("the text shows", () -> cell(chat, text) != null);

        TextView body = cell(chat, text).textBinder.bodyText;
        // Takes the first ClickableURLSpan in the body, which must be the invite link.
        ClickableURLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableURLSpan.class);
        assertEquals("the text's link", ApiConfig.linkBaseUrl + hash, links[0].getURL());
        links[0].onClick(body);
        // Tapping the span starts an activity, which Robolectric records instead of launching; the
        // recorded intent is taken here and delivered by hand.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the link goes to the app", MainActivity.class.getName(), opened.getComponent().getClassName());
        newIntent(activity, opened); // the single-task activity gets it

        // callQuietly is used here because an await condition cannot throw checked exceptions.
        await("Ann is a member on the server", () -> data(callQuietly(a, gid)).get("is_member").getAsBoolean());
        await("the group is among the chats", () -> ChatroomManager.getInstance(0).getChatroom(gid) != null);
        assertEquals("Club", ChatroomManager.getInstance(0).getChatroom(gid).name);
        assertTrue(ChatroomManager.getInstance(0).getChatroom(gid).isGroup);
        // The group's chat is recognized by its chatRoomId argument, since several
        // ComposeFragments may be present.
        await("its chat opens", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ComposeFragment && f.getArguments() != null && f.getArguments().getLong("chatRoomId") == gid));
    }

    /**
     * onNewIntent is protected, so the helper calls it by reflection, the way a running
     * single-task activity would receive a new intent.
     */
    static void newIntent(MainActivity activity, Intent intent) {
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
    }

    /**
     * Fetches the group as the given account and rethrows any failure unchecked, so lambda callers
     * need not catch.
     */
    static String callQuietly(JsonObject account, long gid) {
        try {
            return call("GET", "/group/" + gid + ".json", account.get("token").getAsString(), null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The chat in which the app stored a message with this text, or 0. */
    static long storedChat(String body) {
        // Takes the first matching row, or 0 when none exists; try-with-resources closes the
        // cursor.
        try (android.database.Cursor c = ChatDatabase.getInstance(0).database.rawQuery("select chatroom_id from message where body = ?", new String[]{body})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /** The message cell that shows this text. */
    static BaseCell cell(ComposeFragment chat, String text) {
        // Only laid-out children are scanned, so a cell scrolled out of view is not found; cells
        // are matched on msgData.
        for (int i = 0; i < chat.listView.getChildCount(); i++)
            if (chat.listView.getChildAt(i) instanceof BaseCell && text.equals(((BaseCell) chat.listView.getChildAt(i)).message.msgData))
                return (BaseCell) chat.listView.getChildAt(i);
        return null;
    }
}
