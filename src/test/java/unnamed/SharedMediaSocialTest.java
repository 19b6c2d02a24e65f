package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** A chat's shared media lists the chat's photos (not its text, nor the newer file) and a tap on the last, down the list, opens it in the viewer; closed, the list leaves none of its rows registered for events. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // rows precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "unnamed.sharedmediasocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class SharedMediaSocialTest extends SocialStart {
    static long chatOf(String type) {
        try (Cursor c = ChatDatabase.getInstance(0).database.rawQuery("select chatroom_id from message where data_type = ?", new String[]{type})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void chatPhotoIsListedAndOpensInTheViewer() throws Exception {
        String replyA = login("15550601", "Ann");
        JsonObject a = data(replyA), b = data(login("15550602", "Bob"));
        MainActivity activity = start(replyA);
        String topic = "u/" + a.get("userId").getAsInt() + "/" + b.get("userId").getAsInt();
        say(b, topic, "hello");
        for (int i = 1; i <= 18; i++) // more photos than the screen shows
            say(b, topic, "msgImage", "{\"path\":\"" + server.baseUrl() + "/files/p" + i + ".jpg\",\"filename\":\"p" + i + ".jpg\",\"extension\":\"jpg\",\"width\":40,\"height\":30,\"filesize\":900}");
        say(b, topic, "msgFile", "{\"path\":\"" + server.baseUrl() + "/files/f1.pdf\",\"filename\":\"f1.pdf\",\"extension\":\"pdf\",\"filesize\":900}"); // the chat's newest media is a file
        await("A stores the photo and the file", () -> chatOf("msgImage") > 0 && chatOf("msgFile") > 0);

        ChatState profile = profile(openChat(activity, chatOf("msgImage"))); // the chat from the list; its header opens Bob's profile
        ChatMediaFragment media = tapRow(profile, profile.actionRowA, ChatMediaFragment.class.getSimpleName()); // the profile's shared media row
        layout(media.getView());
        MediaListFragment photos = media.pagerAdapter.fragments.get(0);
        await("the photo tab lists the chat's photos", () -> photos.adapter.items.size() > 0);
        assertEquals(18, photos.adapter.items.size());
        assertEquals("msgImage", photos.adapter.items.get(0).msgType);

        layout(photos.binding.recyclerView);
        Finger.dragTo(photos.binding.recyclerView, 17).performClick(); // the last photo, down the list
        ShadowLooper.idleMainLooper();
        assertNotNull("the viewer opens", media.getChildFragmentManager().findFragmentByTag(MediaViewerFragment.TAG));
        assertEquals(18, MessageController.getInstance(0).pendingMessages.size());

        java.util.List<Object> rows = new java.util.ArrayList<>(); // the rows that show as the shared media closes
        for (int i = 0; i < photos.binding.recyclerView.getChildCount(); i++) rows.add(photos.binding.recyclerView.getChildViewHolder(photos.binding.recyclerView.getChildAt(i)));
        activity.getOnBackPressedDispatcher().onBackPressed();
        await("the shared media closes", () -> media.getView() == null);
        for (Object row : rows) assertFalse("a row that showed stays registered for events", com.pelbenix.messenger.app.SmsApp.getImageLoader().isViewTracked(row));
    }

    @Test
    @Config(instrumentedPackages = "unnamed.sharedmediasocialtest.removed") // a sandbox of its own: the app and server start afresh
    public void removedMemberStillSeesTheGroupsStoredPhoto() throws Exception {
        String replyA = login("15550611", "Ann");
        JsonObject a = data(replyA), b = data(login("15550612", "Bob"));
        MainActivity activity = start(replyA);
        long gid = data(call("POST", "/group.json", b.get("token").getAsString(), "name=Team&users=" + a.get("userId"))).get("groupId").getAsLong();
        say(b, "g/" + gid, "msgImage", "{\"path\":\"" + server.baseUrl() + "/files/p1.jpg\",\"filename\":\"p1.jpg\",\"extension\":\"jpg\",\"width\":40,\"height\":30,\"filesize\":900}");
        await("A stores the photo", () -> chatOf("msgImage") == gid);
        say(b, "g/" + gid, "groupKick", "{\"users\":[" + a.get("userId") + "]}"); // the server now refuses A the group's history
        await("A is removed", () -> GroupMembersSocialTest.member(b, gid, a.get("userId").getAsInt()) == null);

        ChatState profile = profile(openChat(activity, gid));
        ChatMediaFragment media = tapRow(profile, profile.actionRowA, ChatMediaFragment.class.getSimpleName());
        layout(media.getView());
        MediaListFragment photos = media.pagerAdapter.fragments.get(0);
        await("the photo tab lists the stored photo", () -> photos.adapter.items.size() == 1);
    }
}
