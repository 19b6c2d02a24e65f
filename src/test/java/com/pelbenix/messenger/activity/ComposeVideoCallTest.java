/*
 * Places a video call from the chat toolbar and plays B's side of the signalling by hand over
 * MQTT: A's config and offer signals are read from B's inbox, and an answer is built from the
 * offer's data and published back. The call screen is built explicitly from the captured intent,
 * because Robolectric only records started activities. Each call-screen button is then tapped and
 * checked against the WebRtcCallManager singleton's state, ending with the bye signal and the
 * screen finishing.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.call.activity.WebRtcCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.WebRtcCallManager;
import unnamed.CallState;
import unnamed.WebRtcCallTest;

/** A video call from the chat's toolbar to B; the call screen's mute, speaker, camera switch and hang-up, each showing its word, act on the call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat shows B's text, whose cell precomputes its text
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composevideocalltest") // own sandbox: ApiConfig loads after the server starts
public class ComposeVideoCallTest extends ComposeTestSupport {
    /** The data of B's next msgCall in this state. */
    JsonObject signal(String state) throws Exception {
        // Within 20 seconds, each round waits up to 100 ms for a message and advances the
        // simulated clock by 100 ms; messages of other types or states are dropped for good.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            JsonObject m = inbox.poll(100, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // signals other than config leave after a delay on the simulated clock
            if (m != null && "msgCall".equals(m.get("type").getAsString()) && state.equals(m.getAsJsonObject("data").get("state").getAsString()))
                return m.getAsJsonObject("data");
        }
        throw new AssertionError("B got no " + state);
    }

    @Test
    public void videoCallFromTheToolbarAndItsButtons() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ActivityController<MainActivity> app = startApp();
        ComposeFragment chat = openChat(app, room);

        chat.binding.getRoot().findViewById(R.id.rl_call_video).performClick();
        Intent screen = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(WebRtcCallActivity.class.getName(), screen.getComponent().getClassName());
        WebRtcCallActivity call = Robolectric.buildActivity(WebRtcCallActivity.class, screen).setup().get();
        // The first signal carries the call type, rtc_video for a video call.
        assertEquals("rtc_video", signal("config").get("type").getAsString());
        // The offer's data object is reused as the answer, so any fields it carries go back
        // unchanged while the next lines overwrite topic, state, sender and description.
        JsonObject answer = signal("offer");
        // The same A-B chat topic that peerSends publishes on.
        answer.addProperty("topic", "u/" + a.get("userId").getAsString() + "/" + b.get("userId").getAsString());
        answer.addProperty("state", "answer");
        answer.addProperty("deviceIdentifier", b.get("clientId").getAsString());
        // A minimal SDP holding only its version line; the escaped \r\n stays a literal CRLF
        // inside the JSON string.
        answer.addProperty("description", "{\"type\":\"answer\",\"sdp\":\"v=0\\r\\n\"}");
        peerSends("{\"type\":\"msgCall\",\"data\":" + answer + "}");
        // Both the manager's state and the call screen's flag must agree before the media checks
        // run.
        WebRtcCallTest.await("the video call connects", () -> WebRtcCallManager.instance.callState == CallState.CONNECTED && call.callEstablished);
        assertEquals(View.VISIBLE, call.binding.remoteRenderer.getVisibility());
        WebRtcCallTest.await("the camera is on", () -> WebRtcCallManager.instance.videoTrack.enabled());
        // The local camera track must feed the call screen's own preview renderer.
        assertTrue(WebRtcCallManager.instance.videoTrack.sinks.contains(call.binding.localRenderer));

        // Each tap names the word the button is expected to show.
        WebRtcCallTest.tap(call.binding.muteButton, "Mute");
        WebRtcCallTest.await("the microphone is off", () -> !WebRtcCallManager.instance.audioTrack.enabled());
        // The starting speaker state is read first, so only the toggle is asserted, whatever the
        // default.
        boolean speaker = WebRtcCallManager.instance.isSpeakerOn();
        WebRtcCallTest.tap(call.binding.speakerButton, "Speaker");
        assertEquals(!speaker, WebRtcCallManager.instance.isSpeakerOn());
        assertTrue(call.binding.localRenderer.mirror); // the front camera
        WebRtcCallTest.tap(call.binding.switchCameraIcon, "Switch camera");
        WebRtcCallTest.await("the back camera shows", () -> !call.binding.localRenderer.mirror);

        WebRtcCallTest.tap(call.binding.endCallButton, "End call");
        // Hang-up must send B a bye signal whose status is done.
        assertEquals("done", signal("bye").get("status").getAsString());
        WebRtcCallTest.await("the call ends", () -> !WebRtcCallManager.isInCall());
        assertFalse(WebRtcCallManager.isInCall());
        // After hang-up the call screen finishes itself.
        assertTrue(call.isFinishing());
    }
}
