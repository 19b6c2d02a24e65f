package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertArrayEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/** Holding the chat's record button records the microphone, releasing it uploads the recording and the peer gets a voice message naming it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composevoicetest") // own sandbox: ApiConfig loads after the server starts
public class ComposeVoiceTest extends ComposeTestSupport {
    @Test
    public void heldRecordButtonSendsTheRecordedVoice() throws Exception {
        byte[] samples = new byte[32000]; // one second of 16 kHz mono 16-bit sound from a stand-in microphone
        new Random(2).nextBytes(samples);
        int[] given = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public synchronized int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                int n = Math.min(size, samples.length - given[0]);
                System.arraycopy(samples, given[0], buffer, offset, n);
                given[0] += n;
                return n;
            }
        });
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);

        chat.binding.avatarImage.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        await("the microphone is read", () -> given[0] == samples.length);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS); // held for a second and a half
        chat.binding.avatarImage.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));

        String sid = JsonParser.parseString(peerGets("msgVoice").get("data").getAsString()).getAsJsonObject().get("SID").getAsString();
        byte[] stored = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/files/" + sid)).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
        assertArrayEquals("the uploaded file holds the recorded samples after its WAV header", samples, Arrays.copyOfRange(stored, 44, stored.length));
    }
}
