package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A blocks B from the red row of B's profile (from their chat's header), B shows in the block list of the privacy settings, and unblocking there lifts the server's block. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list's rows and the chat's cells precompute their text, which needs native text measuring
@Config(instrumentedPackages = "unnamed.blocklistsocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class BlockListSocialTest extends SocialStart {
    @Test
    public void blockedUserIsListedAndUnblockedFromTheList() throws Exception {
        String replyA = login("15550201", "Ann");
        JsonObject b = data(login("15550202", "Bob"));
        int ida = data(replyA).get("userId").getAsInt(), idb = b.get("userId").getAsInt();
        MainActivity activity = start(replyA);
        say(b, "u/" + ida + "/" + idb, "hi Ann");
        ChatListFragment chats = (ChatListFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        await("Bob's chat is listed", () -> chats.chatAdapter.getItemCount() == 1);

        // Bob's chat, its header's profile and the profile's red row, confirmed
        ChatState profile = profile(openChat(activity, ChatListTestBase.row(chats, 0).chatroom.id));
        tapRow(profile, profile.dangerRow, ChatState.TAG);
        Finger.confirm();
        await("the server holds A's block of B", () -> server.blocks(ida, idb));

        // back (the device's key) to the chat list; its drawer (swiped open), the drawer's settings, the privacy page and its block list
        for (int i = 0; i < 3 && activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null; i++) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS); // the drawer's footer is built after a second
        activity.drawerLayout.openDrawer(android.view.Gravity.START, false);
        tap(((ViewGroup) activity.drawerContent.getChildAt(activity.drawerContent.getChildCount() - 1)).getChildAt(1));
        tap(((MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.TAG)).binding.privacyRow);
        MainSettingsFragment settings = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MainSettingsFragment.TAG);
        tap(settings.binding.rowFour);
        SearchFragment blockList = (SearchFragment) settings.getChildFragmentManager().findFragmentByTag(SearchFragment.TAG);
        View row = Finger.dragTo(blockList.binding.recyclerView, 0);
        assertEquals(1, blockList.adapter.getItemCount());
        assertTrue("Bob is listed", shows(row, "Bob"));
        assertTrue("the row shows below the title bar", row.getTop() + blockList.binding.recyclerView.getTop() >= blockList.actionBar.getBottom());

        tap(row);
        Finger.confirm();
        await("the server lifts the block", () -> !server.blocks(ida, idb));
        assertTrue(blockList.binding.emptyView.isShown());
    }
}
