package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import unnamed.DoodleFragment;

/** The attach sheet's doodle item opens the drawing screen; a stroke drawn there is in the picture the peer gets, and so is a photo taken with the camera as the drawing's ground. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the drawing is rendered and the sent picture decoded
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composedoodletest") // own sandbox: ApiConfig loads after the server starts
public class ComposeDoodleTest extends ComposeTestSupport {
    @Test
    public void drawnDoodleIsSent() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is there, with room
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ComposeFragment chat = openChat(startApp(), room);

        tapAttachItem(chat, com.pelbenix.messenger.R.string.doodle); // the attach button, and the sheet's item
        await("the drawing screen shows", () -> chat.getChildFragmentManager().findFragmentByTag("DoodleFragment") != null
                && chat.getChildFragmentManager().findFragmentByTag("DoodleFragment").getView() != null
                && chat.getChildFragmentManager().findFragmentByTag("DoodleFragment").getView().getWidth() > 0);
        DoodleFragment doodle = (DoodleFragment) chat.getChildFragmentManager().findFragmentByTag("DoodleFragment");
        doodle.binding.drawingView.setSizeBrish(20);
        tap(doodle.binding.brushButton); // the brush, as it is at the start
        int w = doodle.binding.drawingView.getWidth(), h = doodle.binding.drawingView.getHeight();
        ComposeCropTest.drag(doodle.binding.drawingView, 10, h / 2f, w - 10, h / 2f); // a line across the middle
        doodle.binding.brushButton.performLongClick(); // the brush size's dialog: its value in the theme's active colour
        assertEquals(unnamed.ThemeColors.getColor("widgetActivate"), ((android.widget.TextView) doodle.brushSeekBar.getChildAt(0)).getCurrentTextColor());
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(-1)); // Close
        doodle.actionBar.findViewWithTag(1).performClick(); // done

        Bitmap sent = sentPicture();
        assertTrue("a picture was sent", sent != null);
        assertEquals(w, sent.getWidth());
        assertTrue("the line is dark", Color.red(sent.getPixel(w / 2, h / 2)) < 64); // the brush's black, through JPEG
        assertTrue("the ground is white", Color.red(sent.getPixel(w / 2, 5)) > 200);

        // a drawing whose ground is a photo taken with the camera: the peer's picture shows the photo
        tapAttachItem(chat, com.pelbenix.messenger.R.string.doodle);
        await("the drawing screen shows again", () -> chat.getChildFragmentManager().findFragmentByTag("DoodleFragment") != doodle && chat.getChildFragmentManager().findFragmentByTag("DoodleFragment") != null
                && chat.getChildFragmentManager().findFragmentByTag("DoodleFragment").getView() != null && chat.getChildFragmentManager().findFragmentByTag("DoodleFragment").getView().getWidth() > 0);
        DoodleFragment ground = (DoodleFragment) chat.getChildFragmentManager().findFragmentByTag("DoodleFragment");
        tap(ground.binding.imageViewIcImage); // the ground's menu
        tap(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof android.widget.TextView && v.isShown() && "Take photo".contentEquals(((android.widget.TextView) v).getText())));
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = org.robolectric.Shadows.shadowOf(chat.getActivity()).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(ground.filePath)) { // the camera app writes its photo
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.Shadows.shadowOf(chat.getActivity()).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        await("the photo is the drawing's ground", () -> ground.binding.drawingView.getBackground() != null);
        ground.actionBar.findViewWithTag(1).performClick(); // done
        Bitmap grounded = sentPicture();
        assertTrue("the ground is the photo's blue", Color.blue(grounded.getPixel(w / 2, 5)) > 200 && Color.red(grounded.getPixel(w / 2, 5)) < 64);

        // the sheet once more: each of its items shows whole with a size, an action with its word
        // (the first commit hides its padding cells and leaves the close button without a word)
        await("the attach button shows", () -> shown(chat.binding.clearIcon));
        tap(chat.binding.clearIcon);
        androidx.recyclerview.widget.RecyclerView grid = chat.attachAlert.binding.attachGrid;
        await("each item of the sheet shows with its word", () -> {
            for (int i = 0; i < chat.attachAlert.gridAdapter.getItemCount(); i++) {
                com.pelbenix.messenger.model.ChatAttachGridModel item = chat.attachAlert.gridAdapter.items.get(i);
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
                if (item.type == 0) continue;
                if (holder == null) return false;
                unnamed.GridItemBinding b = ((com.pelbenix.messenger.components.ChatAttachAlert.GridAdapter.GridViewHolder) holder).binding;
                if (!onScreen(b.itemLayout) || !onScreen(b.actionButton) || !item.title.isEmpty() && !(item.title.contentEquals(b.titleText.getText()) && onScreen(b.titleText))) return false;
            }
            return true;
        });
    }

    /** The picture of B's next image, as the server stores it. */
    Bitmap sentPicture() throws Exception {
        String sid = JsonParser.parseString(peerGets("msgImage").get("data").getAsString()).getAsJsonObject().get("SID").getAsString();
        byte[] stored = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/files/" + sid)).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
        return BitmapFactory.decodeByteArray(stored, 0, stored.length);
    }
}
