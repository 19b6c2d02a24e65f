/*
 * Sends a 300 KiB random file named photo.jpg and a tiny MP4 from a chat's attach sheet, and
 * checks that B receives a msgImage and a msgVideo whose SIDs fetch, from the server's /files
 * path, exactly the local bytes. The test registers itself on the image loader's event bus to
 * collect UploadEvents, then uses the downloadId of A's stored msgImage to pick out that upload's
 * progress events. The receive loop advances the simulated main looper 50 ms per round so that
 * delayed resends can run.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.ChatAttachAlert;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.MediaManager;
import unnamed.UploadEvent;

/** A photo (and a video beside it, which goes as a video) sent from a chat's attach sheet uploads in chunks through the app's upload queue, its progress reaches the chat, and the message that goes out names the uploaded file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat's cells precompute their text
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composeuploadtest") // own sandbox: ApiConfig loads after the server starts
public class ComposeUploadTest extends ComposeTestSupport {
    /**
     * A thread-safe list, so events added while the final assertion streams it cause no
     * ConcurrentModificationException.
     */
    final List<UploadEvent> events = new CopyOnWriteArrayList<>();

    /**
     * Receives UploadEvents only between the register and unregister calls on the image loader's
     * bus.
     */
    @Subscribe
    public void on(UploadEvent e) {
        events.add(e);
    }

    @Test
    public void photoUploadsInChunksAndGoesOutAsTheUploadedFile() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is there, with room
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ActivityController<MainActivity> app = startApp();
        ComposeFragment chat = openChat(app, room);
        SmsApp.getImageLoader().register(this);
        // 300 << 10 is 300 * 1024 = 307200 bytes; the seeded Random(1) gives the same content on
        // each run, and since the bytes are no real JPEG the server copy is compared byte for
        // byte.
        byte[] bytes = new byte[300 << 10];
        new Random(1).nextBytes(bytes);
        File photo = new File(app.get().getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), bytes);

        chat.binding.clearIcon.performClick(); // the attach button: the attach sheet
        ChatAttachAlert sheet = chat.attachAlert;
        File video = new File(app.get().getFilesDir(), "clip.mp4");
        // Eight bytes: a box size of 24 followed by the ftyp tag, the opening of an MP4 file.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // toggleSelection is static and takes the adapter, so the entries are selected without
        // drawing or tapping gallery cells.
        ChatAttachAlert.ComposeLastPicsAdapter.toggleSelection(sheet.lastPicsAdapter, new MediaManager.MediaEntry(0, 1, 0, photo.getPath(), 0, false)); // the photo's check box
        ChatAttachAlert.ComposeLastPicsAdapter.toggleSelection(sheet.lastPicsAdapter, new MediaManager.MediaEntry(0, 2, 0, video.getPath(), 3, true)); // and a video's
        ShadowLooper.idleMainLooper();
        // The sheet's send item is the grid's last adapter position, getItemCount() - 1.
        RecyclerView.ViewHolder send = sheet.binding.attachGrid.findViewHolderForAdapterPosition(sheet.gridAdapter.getItemCount() - 1);
        await("the sheet's send button shows", () -> shown(((ChatAttachAlert.GridAdapter.GridViewHolder) send).binding.itemLayout));
        ((ChatAttachAlert.GridAdapter.GridViewHolder) send).binding.itemLayout.performClick(); // the sheet's send button

        JsonObject got = null, clip = null;
        // The loop ends only when both messages have arrived, in either order; the deadline
        // assertion fails it after 60 seconds.
        for (long end = System.currentTimeMillis() + 60000; got == null || clip == null; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the app's clock runs on: a send that found the connection down retries after a delay
            assertTrue("B got no msgImage and msgVideo", System.currentTimeMillis() < end);
            JsonObject m = inbox.poll(50, TimeUnit.MILLISECONDS);
            if (m != null && "msgImage".equals(m.get("type").getAsString())) got = m;
            if (m != null && "msgVideo".equals(m.get("type").getAsString())) clip = m;
        }
        // data is a JSON string holding an object, so it is parsed a second time to read SID.
        String clipSid = JsonParser.parseString(clip.get("data").getAsString()).getAsJsonObject().get("SID").getAsString();
        assertArrayEquals("the video goes as its uploaded file", Files.readAllBytes(video.toPath()), HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/files/" + clipSid)).build(), HttpResponse.BodyHandlers.ofByteArray()).body());
        String sid = JsonParser.parseString(got.get("data").getAsString()).getAsJsonObject().get("SID").getAsString();
        byte[] stored = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/files/" + sid)).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
        assertArrayEquals("the message names the uploaded file", bytes, stored);
        // The downloadId of A's first stored msgImage is the upload id; String.valueOf makes it
        // comparable with the event's uploadId.
        String upload = String.valueOf(unnamed.MessageController.getInstance(0).messages.stream().filter(m -> "msgImage".equals(m.msgType)).findFirst().get().downloadId);
        // Only status-0 events strictly between 0 and 100 count, so the start and end reports are
        // excluded and at least two intermediate reports are required.
        assertTrue("progress of several chunks reached the chat", events.stream().filter(e -> e.status == 0 && upload.equals(e.uploadId) && e.progress > 0 && e.progress < 100).count() >= 2);
        SmsApp.getImageLoader().unregister(this);
    }
}
