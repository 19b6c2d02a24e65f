/*
 * Opens a chat with a gallery and taps the attach sheet's send-file item. It goes through the
 * picker's album labelled Camera to its first photo, picks it and presses send. It then fetches
 * the stored file from the server by the SID the peer received, checking its width and that the
 * chat lists a shown image cell.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pelbenix.messenger.demo.cell.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.Predicate;

import unnamed.AlbumFragment;
import unnamed.BackStackFragment;

/** The attach sheet's first item opens the photo picker; a photo picked in its album is sent and listed in the chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composegallerytest") // own sandbox: ApiConfig loads after the server starts
public class ComposeGalleryTest extends ComposeTestSupport {
    @Test
    public void photoPickedWithTheSheetsFirstItemIsSent() throws Exception {
        ComposeFragment chat = openChatWithGallery();
        tapAttachItem(chat, com.pelbenix.messenger.R.string.send_file); // the photo picker, listing the gallery's albums
        // The picker fragment is tagged with its class's simple name, so that is the tag looked up
        // here and below.
        await("the picker opens", () -> chat.getChildFragmentManager().findFragmentByTag(BackStackFragment.class.getSimpleName()) != null);
        BackStackFragment picker = (BackStackFragment) chat.getChildFragmentManager().findFragmentByTag(BackStackFragment.class.getSimpleName());
        Predicate<View> camera = v -> v instanceof TextView && "Camera".contentEquals(((TextView) v).getText()) && shown(v);
        // The picker's view is null until it is created, so the album label is only searched once
        // the view exists.
        await("the picker shows the photo's album", () -> picker.getView() != null && find(picker.getView(), camera) != null);
        ((View) find(picker.getView(), camera).getParent().getParent()).performClick(); // the album
        // The album fragment and its list stay null until the album opens, so each is checked
        // before its first child is.
        await("the album shows its photo", () -> picker.singleViewer.albumFragment != null && picker.singleViewer.albumFragment.listView != null
                && shown(picker.singleViewer.albumFragment.listView.getChildAt(0)));
        AlbumFragment album = picker.singleViewer.albumFragment;
        tap(album.listView.getChildAt(0)); // a tap on the photo picks it
        // The done button is awaited because it only shows once a photo has been picked.
        await("its send button shows", () -> shown(album.bottomLayout.doneButton));
        album.bottomLayout.doneButton.performClick();

        // The image message's data is itself a JSON string, so it is parsed a second time to read
        // the SID.
        String sid = JsonParser.parseString(peerGets("msgImage").get("data").getAsString()).getAsJsonObject().get("SID").getAsString();
        // The stored file is fetched from the server's files path under that SID.
        byte[] stored = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/files/" + sid)).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
        Bitmap sent = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // A width of 200 means the sent file is the picked photo.
        assertEquals("the picked photo was sent", 200, sent.getWidth());
        // The sent photo is matched by its message type among the list's shown cells.
        await("the chat lists the sent photo", () -> find(chat.listView, v -> v instanceof BaseCell && "msgImage".equals(((BaseCell) v).message.msgType) && shown(v)) != null);
    }
}
