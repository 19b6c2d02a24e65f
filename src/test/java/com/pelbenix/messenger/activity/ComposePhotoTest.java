/*
 * Checks how a photo message shows, from its thumbnail to the full-screen viewer and back. The
 * peer sends a msgImage whose data names a red 400×300 PNG uploaded to the server and carries a
 * green 40×30 PNG thumbnail inline as base64. Because each image is one solid colour, the pixel at
 * a view's centre tells which image it shows: green in the cell means the embedded thumbnail, and
 * red in the viewer means the full file fetched from the server. A tap on the photo must open the
 * MediaViewerFragment and no dialog. The first back closes only the viewer and leaves the compose
 * fragment in place. The second back leaves the chat for the chat list.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.demo.cell.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import unnamed.MediaPagerAdapter;
import unnamed.MediaViewerFragment;

/** A photo message's thumbnail loads from the server into its cell; a tap on it shows the photo in full in the viewer, which the back key closes alone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composephototest") // own sandbox: ApiConfig loads after the server starts
public class ComposePhotoTest extends ComposeTestSupport {
    /**
     * Fills a bitmap of the given size with one colour and encodes it as a lossless PNG, so any
     * decoded pixel keeps the exact colour.
     */
    static byte[] png(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Returns the first laid-out child cell that has an imageBinder, or null while none is laid
     * out yet, so callers poll it inside await.
     */
    static BaseCell photoCell(ComposeFragment chat) {
        for (int i = 0; i < chat.listView.getChildCount(); i++)
            if (chat.listView.getChildAt(i) instanceof BaseCell && ((BaseCell) chat.listView.getChildAt(i)).imageBinder != null)
                return (BaseCell) chat.listView.getChildAt(i);
        return null;
    }

    @Test
    public void photoThumbnailShowsInItsCell() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        String token = b.get("token").getAsString();
        // Red is the full image the server holds; green is the thumbnail the message itself
        // carries.
        String full = upload(token, png(400, 300, Color.RED)), thumb = java.util.Base64.getEncoder().encodeToString(png(40, 30, Color.GREEN)); // the message carries its thumbnail
        org.robolectric.android.controller.ActivityController<MainActivity> app = startApp();
        ComposeFragment chat = tapChat(app, room);
        // The payload is built as JSON text; Gson.toJson below turns it into an escaped JSON
        // string literal, so the message's data field is a string holding JSON.
        String data = "{\"path\":\"" + full + "\",\"screenshots\":{\"128\":\"" + thumb + "\"},\"width\":400,\"height\":300,\"filename\":\"p.png\",\"extension\":\"png\",\"filesize\":1}";
        peerSends("{\"type\":\"msgImage\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":" + new com.google.gson.Gson().toJson(data) + "}");
        // Waits for a BitmapDrawable, since a different drawable or none can show until decoding
        // finishes.
        await("the thumbnail shows", () -> photoCell(chat) != null && photoCell(chat).imageBinder.imageView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) photoCell(chat).imageBinder.imageView.getDrawable()).getBitmap();
        // A green centre proves the cell shows the inline thumbnail and not the full image.
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        tap(photoCell(chat).imageBinder.imageView); // a tap on the photo opens it in full in the viewer, not the message's options
        await("the viewer shows the photo in full", () -> {
            MediaViewerFragment viewer = (MediaViewerFragment) chat.getChildFragmentManager().findFragmentByTag(MediaViewerFragment.TAG);
            // Null-safe lookup of the viewer's current page: ViewPager2 keeps its pages in an
            // inner RecyclerView, its first child, whose holder at the current item holds the
            // image.
            RecyclerView.ViewHolder page = viewer == null || viewer.getView() == null || !viewer.getView().isShown() ? null
                    : ((RecyclerView) viewer.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(viewer.binding.viewPager.getCurrentItem());
            Drawable shownFull = page == null ? null : ((MediaPagerAdapter.ImageViewHolder) page).imageView.getDrawable();
            Bitmap b = shownFull instanceof BitmapDrawable ? ((BitmapDrawable) shownFull).getBitmap() : null;
            // Red means the full image from the server has replaced any thumbnail.
            return b != null && b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == Color.RED;
        });
        // A tap that opened the message's options dialog would fail here.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        back(app); // the device's back key closes the viewer alone
        assertEquals("the chat stays", chat, app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG"));
        await("the viewer closes", () -> chat.getChildFragmentManager().findFragmentByTag(MediaViewerFragment.TAG) == null);
        // After the viewer closes, both the list and the photo in it must be visible again.
        assertTrue("the chat shows its photo", shown(chat.listView) && shown(photoCell(chat).imageBinder.imageView));
        back(app); // a second back leaves the chat
        // The chat list must be visible, not merely present, once the compose fragment is gone.
        await("the chat list shows", () -> app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") == null
                && shown(((unnamed.ChatListFragment) app.get().getSupportFragmentManager().findFragmentByTag(unnamed.ChatListFragment.class.getSimpleName())).chatRecyclerView));
    }
}
