/*
 * Checks that a file shared from another app, along with a caption, reaches the chosen peer with
 * that caption. Two users log in, and Bob greets Ann so that their chat is stored. Bob is then
 * connected as an MQTT client that collects what he receives. A small file is shared through the
 * helper that the plain-text share test also uses. The test waits for a file message and reads its
 * caption.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.activity.MainActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** A file shared from another app with a caption reaches the picked chat's peer with its caption. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat rows precompute their text
@Config(instrumentedPackages = "unnamed.sharefilesocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class ShareFileSocialTest extends SocialStart {
    @Test
    public void sharedFileGoesWithItsCaption() throws Exception {
        String replyA = login("15550911", "Ann");
        JsonObject a = data(replyA), b = data(login("15550912", "Bob"));
        MainActivity activity = start(replyA);
        // Follows the topic layout used in these tests: "u/", then the receiver's id, then the
        // sender's id.
        say(b, "u/" + a.get("userId").getAsInt() + "/" + b.get("userId").getAsInt(), "hi Ann");
        // The chat must be stored before the share, or the share screen would have no chat row to
        // pick.
        await("the chat with Bob is stored", () -> ChatroomManager.getInstance(0).findChatroomByUserId(b.get("userId").getAsInt()).id > 0);
        BlockingQueue<String[]> inboxB = new LinkedBlockingQueue<>();
        MqttClient cb = ChatMessageTest.connect(b, inboxB);
        File doc = new File(activity.getFilesDir(), "notes.pdf");
        // Only the file's presence matters, so a few bytes that begin like a PDF are enough.
        Files.write(doc.toPath(), new byte[]{'%', 'P', 'D', 'F', '-', '1', '.', '4'});

        ShareSocialTest.share(activity, new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(doc)).putExtra(Intent.EXTRA_TEXT, "the minutes"));

        // Other messages may reach Bob first, so the wait looks for a file message rather than
        // taking the first one.
        await("Bob receives the file", () -> inboxB.stream().anyMatch(m -> m[1].contains("msgFile")));
        JsonObject got = JsonParser.parseString(inboxB.stream().filter(m -> m[1].contains("msgFile")).findFirst().get()[1]).getAsJsonObject();
        // The message's "data" field is itself a JSON string, so it is parsed a second time before
        // "desc" is read.
        assertEquals("the minutes", JsonParser.parseString(got.get("data").getAsString()).getAsJsonObject().get("desc").getAsString());
        cb.disconnect();
    }
}
