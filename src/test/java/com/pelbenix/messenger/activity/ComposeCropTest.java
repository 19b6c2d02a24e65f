/*
 * Opens the device's photo from a chat's attach sheet in MediaPreviewFragment and checks two
 * viewer actions. The crop test maps a rectangle from photo pixels to screen points through the
 * image's matrix and drags it on the CropView. It then confirms the crop, sends the photo and
 * downloads the stored file from the server to check its size. The share test checks that a
 * chooser wrapping a SEND intent with a stream is started, and that the progress popup is shown
 * meanwhile and gone afterwards.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.pelbenix.messenger.components.ChatAttachAlert;
import com.pelbenix.messenger.gallery_picker.components.PickerBottomLayoutViewer;
import com.pelbenix.messenger.gallery_picker.components.crop.CropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import unnamed.ImageCropPage;
import unnamed.MediaPreviewFragment;

/** A photo opened from the chat's attach sheet is cropped on the crop page to the dragged rectangle, and the cropped image is what is sent; shared from the viewer, it is offered to other apps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composecroptest") // own sandbox: ApiConfig loads after the server starts
public class ComposeCropTest extends ComposeTestSupport {
    /**
     * A single move event makes the view see a jump straight from the start point to the end
     * point, with the down, move and up events 50 ms apart.
     */
    static void drag(View v, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Searches depth first in child order and returns the first view of the type, or null if the
     * tree has none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** Opens the device's one photo in the viewer from the chat's attach sheet. */
    MediaPreviewFragment openPhotoViewer() throws Exception {
        ComposeFragment chat = openChatWithGallery();

        chat.binding.clearIcon.performClick(); // the attach button: the attach sheet lists the gallery's photos
        ChatAttachAlert sheet = chat.attachAlert;
        // The recent-photos list puts a camera cell at position 0 when a camera is available,
        // which moves the photo to position 1.
        await("the sheet lists the photo", () -> sheet.mediaData != null && sheet.binding.recentPhotosList.findViewHolderForAdapterPosition(sheet.cameraAvailable ? 1 : 0) != null);
        ((ChatAttachAlert.ComposeLastPicsAdapter.PhotoViewHolder) sheet.binding.recentPhotosList.findViewHolderForAdapterPosition(sheet.cameraAvailable ? 1 : 0)).binding.imageView.performClick();
        // The viewer is reached through its static instance, and a non-null firstButton is taken
        // as the sign that its buttons are ready.
        await("the photo viewer shows", () -> MediaPreviewFragment.instance != null && MediaPreviewFragment.instance.firstButton != null);
        return MediaPreviewFragment.instance;
    }

    @Test
    public void croppedRectangleIsWhatIsSent() throws Exception {
        MediaPreviewFragment viewer = openPhotoViewer();
        viewer.firstButton.performClick(); // crop
        await("the crop page opens", () -> viewer.previewHelper != null && viewer.previewHelper.cropView != null);
        await("the crop page is laid out", () -> viewer.previewHelper.cropView.getWidth() > 0);
        ImageCropPage page = viewer.previewHelper;
        CropView crop = page.cropView;
        // Child 0 holds the photo, and its image matrix maps photo pixels to view coordinates;
        // mapPoints rewrites both corners in place.
        ImageView image = (ImageView) crop.imageView.getChildAt(0);
        float[] corners = {20, 10, 120, 70}; // the rectangle to keep, in the photo's pixels
        image.getImageMatrix().mapPoints(corners);
        drag(crop, corners[0], corners[1], corners[2], corners[3]);
        find(page.fragmentView, PickerBottomLayoutViewer.class).doneButton.performClick();
        // The current item's path changes from the original photo's path once the crop has
        // replaced it.
        await("the viewer holds the crop", () -> !photo.equals(viewer.mediaItems.get(viewer.currentIndex).path));
        viewer.bottomLayout.actionButton.performClick(); // send

        String sid = JsonParser.parseString(peerGets("msgImage").get("data").getAsString()).getAsJsonObject().get("SID").getAsString();
        // The message's data holds an SID, which the server serves as the raw file under /files/.
        byte[] stored = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/files/" + sid)).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
        Bitmap sent = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertTrue("a picture was sent", sent != null);
        // The kept rectangle is 120 − 20 = 100 pixels wide and 70 − 10 = 60 pixels high.
        assertEquals(100, sent.getWidth());
        assertEquals(60, sent.getHeight());
    }

    @Test
    public void sharedPhotoIsOfferedToOtherAppsWhileTheShareButtonShowsProgress() throws Exception {
        MediaPreviewFragment viewer = openPhotoViewer();
        viewer.shareButton.performClick();
        // The popup is checked right after the click, before any looper idling, so it must be
        // shown synchronously.
        assertTrue("the share button shows progress", viewer.popup.isShowing());
        Intent[] chooser = new Intent[1];
        await("the photo is offered to other apps", () -> {
            // Drains every started activity and keeps the last chooser, so other activities
            // started along the way do not break the check.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) chooser[0] = i;
            return chooser[0] != null;
        });
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue("the file is there", send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        assertFalse("the progress is gone", viewer.popup.isShowing());
        // Once the chooser has started, shareState reads 0.
        assertEquals(0, viewer.shareState);
    }
}
