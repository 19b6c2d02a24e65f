package unnamed;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

import com.pelbenix.messenger.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A quick reply typed in a notification while the app stays in the background reaches the peer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat list shows rows of precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.settingsbackgroundreplytest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsBackgroundReplyTest extends SettingsAppStart {

    @Test
    public void quickReplyFromTheBackgroundReachesThePeer() throws Exception {
        BlockingQueue<String> inbox = new LinkedBlockingQueue<>();
        JSONObject bob = peer("5552071", inbox);
        MainActivity activity = start("5552070");
        int me = AccountSession.getInstance(0).getUserId();
        await("connected", () -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
        app.pause().stop(); // the user leaves the app and stays away
        peerSays(bob, me, "lunch?");
        await("a notification", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !SettingsNotificationTest.notifications(activity).getAllNotifications().isEmpty();
        });
        Notification.Action reply = SettingsNotificationTest.notifications(activity).getAllNotifications().get(0).actions[0];
        Intent typed = new Intent();
        Bundle answer = new Bundle();
        answer.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "yes, at one");
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, answer);
        reply.actionIntent.send(activity, 0, typed);
        await("Bob gets the reply", () -> inbox.stream().anyMatch(m -> m.contains("yes, at one")));
    }
}
