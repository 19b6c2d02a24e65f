package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.model.ChatroomModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A public channel named on the channel screen (reached by taps, its fields shown beside the loaded avatar), with a description and a link, is made by the server and lands in the app's chats, and its chat opens; a post's actions there offer its comments. */
@Config(instrumentedPackages = "unnamed.channelcreatesocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the channel's chat shows cells of precomputed text, which needs real text measurement
public class ChannelCreateSocialTest extends SocialStart {
    @Test
    public void createdChannelIsOnTheServerAndInTheChats() throws Exception {
        String replyA = login("15550701", "Ann");
        JsonObject a = data(replyA);
        MainActivity activity = start(replyA);

        // the main screen's add button, then the new-message screen's channel option
        tap(activity.actionButton);
        Finger.tapText(activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment2.TAG).getView(), activity.getString(R.string.new_channel));
        await("the channel screen shows", () -> activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName()) != null
                && activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName()).isVisible());
        SettingsFragment create = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName());
        await("its avatar loads", () -> create.binding.avatarView.getDrawable() != null);
        Thread.sleep(500); // a moment, as a user takes
        tap(create.binding.nameInput).setText("News");
        tap(create.binding.nameLabel).setText("What happens"); // the description
        tap(create.binding.enableSwitch); // the public link choice
        for (int i = 0; i < 5 && !onScreen(create.binding.aliasInput); i++) drag(create.binding.nameLabel, -100); // the form up, to the link
        // Create without the link asks for it; dismissed, the button takes a tap again once its 15 s timeout is past
        tap(create.binding.saveButton);
        await("the screen asks for the link", () -> Finger.dialogShows(activity.getString(2131821333)));
        Finger.confirm();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.SECONDS); // the user waits
        tap(create.binding.aliasInput).setText("newsroom"); // the public link
        assertTrue("a valid link leaves the button on", create.binding.saveButton.isEnabled());
        tap(create.binding.saveButton);
        await("the new channel's chat opens", () -> activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null);
        ComposeFragment chat = (ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");

        JsonObject channel = null;
        for (JsonElement g : JsonParser.parseString(call("GET", "/group.json", a.get("token").getAsString(), null)).getAsJsonObject().getAsJsonArray("data"))
            if ("channel".equals(g.getAsJsonObject().get("type").getAsString())) channel = g.getAsJsonObject().getAsJsonObject("data");
        assertNotNull("the server made a channel", channel);
        assertEquals("News", channel.get("name").getAsString());
        assertEquals("What happens", channel.get("description").getAsString());
        assertEquals("public", channel.get("access").getAsString());
        assertEquals("newsroom", channel.get("identifier").getAsString());
        ChatroomModel model = ChatroomManager.getInstance(0).getChatroom(channel.get("groupId").getAsLong());
        assertTrue(model.isChannel);
        assertEquals("News", model.name);

        // a post's actions offer its comments, which the server takes on the channel's posts
        await("the channel shows", () -> chat.isVisible() && chat.binding.editText.isShown());
        chat.binding.editText.setText("news");
        tap(chat.binding.icon);
        await("the post is sent", () -> ChannelCommentsSocialTest.post(chat) != null && ChannelCommentsSocialTest.post(chat).message.serverId > 0);
        tap(ChannelCommentsSocialTest.words(chat));
        Finger.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.comments));
        await("the comments open", () -> activity.getSupportFragmentManager().findFragmentByTag(ActivityFragment.TAG) != null);
    }
}
