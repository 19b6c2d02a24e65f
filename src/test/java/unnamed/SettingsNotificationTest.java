package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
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
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A peer's message shows a notification while the app is in the background, and the notification's quick reply reaches the peer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat list shows rows of precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.settingsnotificationtest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsNotificationTest extends SettingsAppStart {
    static ShadowNotificationManager notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void notificationShowsAndItsQuickReplyReachesThePeer() throws Exception {
        BlockingQueue<String> inbox = new LinkedBlockingQueue<>();
        JSONObject bob = peer("5552021", inbox);
        MainActivity activity = start("5552020");
        int me = AccountSession.getInstance(0).getUserId();
        await("connected", () -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
        app.pause().stop(); // the user leaves the app
        peerSays(bob, me, "are you coming?");
        await("a notification", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the notification is posted after a short wait
            return !notifications(activity).getAllNotifications().isEmpty();
        });
        Notification n = notifications(activity).getAllNotifications().get(0);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("are you coming?"));

        app.start().resume(); // back on the chat list, the user answers from the notification shade
        ShadowLooper.idleMainLooper();
        Notification.Action reply = n.actions[0]; // as the system does when the user types a reply
        Intent typed = new Intent();
        Bundle answer = new Bundle();
        answer.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "on my way");
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, answer);
        reply.actionIntent.send(activity, 0, typed);
        await("Bob gets the reply", () -> inbox.stream().anyMatch(m -> m.contains("on my way")));
    }
}
