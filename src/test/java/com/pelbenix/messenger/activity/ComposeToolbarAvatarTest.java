/*
 * Checks, against the test server, that a chat opened from the chat list shows the peer's
 * server-side name and avatar in its toolbar header, and that the header opens a profile stacked
 * inside the chat. B gets a blue PNG avatar by an upload and a user update, becomes A's contact,
 * and the A-B chat is saved, all before the app starts. After the drawing checks, two device back
 * presses are traced: the first must remove only the profile child fragment, the second the chat
 * itself.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import unnamed.LayoutRlHeaderBinding;

/** The chat screen's toolbar shows the peer's name and avatar from the server, cut to a circle; its header opens the peer's profile, which the back key closes alone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composetoolbaravatartest") // own sandbox: ApiConfig loads after the server starts
public class ComposeToolbarAvatarTest extends ComposeTestSupport {
    @Test
    public void toolbarShowsThePeersAvatarInACircle() throws Exception {
        accounts();
        Bitmap blue = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        // upload returns the URL under which the server keeps the PNG; the update then stores it
        // in B's avatar field as a form-encoded JSON object with a url key.
        String url = upload(b.get("token").getAsString(), png.toByteArray());
        call("PUT", "/user/update.json", b.get("token").getAsString(), "avatar=" + URLEncoder.encode("{\"url\":\"" + url + "\"}", StandardCharsets.UTF_8));
        call("POST", "/contact.json", a.get("token").getAsString(), "mobile=15550202"); // Bob is Ann's contact
        long room = savedChatWithPeer("hi Ann");
        ActivityController<MainActivity> app = startApp();
        // The chat is tapped only once A's saved chat carries exactly the uploaded URL, so the
        // header binds with an avatar to load.
        await("Bob's avatar is known", () -> url.equals(unnamed.ChatroomManager.getInstance(0).getChatroom(room).getAvatarUrl(0)));
        ComposeFragment chat = tapChat(app, room);
        // The header is the first child of extraContainer3; its existing data binding is fetched
        // from that view instead of inflating a new one.
        LayoutRlHeaderBinding header = androidx.databinding.DataBindingUtil.getBinding(chat.binding.extraContainer3.getChildAt(0));
        assertEquals("Bob", header.titleTextView.getText().toString());
        await("the toolbar shows the avatar", () -> header.customTextView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) header.customTextView.getDrawable()).getBitmap();
        // The source is 64x64 solid blue, so its centre must stay exactly Color.BLUE after
        // decoding and cutting.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Pixel (0,0) lies outside any circle inscribed in the square, so a circular cut leaves
        // its alpha at 0.
        assertEquals("a circle: the corner is clear", 0, Color.alpha(shown.getPixel(0, 0)));

        tap(chat.binding.extraContainer3.getChildAt(0)); // the header opens Bob's profile over the chat
        await("the profile shows", () -> chat.getChildFragmentManager().findFragmentByTag(unnamed.ChatState.TAG) != null
                && shown(chat.getChildFragmentManager().findFragmentByTag(unnamed.ChatState.TAG).getView()));
        // The compose fragment must still be the one under COMPOSE_TAG; only the ChatState child
        // fragment may go.
        back(app); // the device's back key closes the profile alone
        assertEquals("the chat stays", chat, app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG"));
        await("the profile closes", () -> chat.getChildFragmentManager().findFragmentByTag(unnamed.ChatState.TAG) == null);
        assertTrue("the chat shows", shown(chat.listView) && shown(header.titleTextView));
        back(app); // a second back leaves the chat
        await("the chat list shows", () -> app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") == null
                && shown(((unnamed.ChatListFragment) app.get().getSupportFragmentManager().findFragmentByTag(unnamed.ChatListFragment.class.getSimpleName())).chatRecyclerView));
    }
}
