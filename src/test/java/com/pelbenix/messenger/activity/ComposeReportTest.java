package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The peer's message reported through its actions reaches the server with its id, chat and reason; the reasons show on a plain rectangle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composereporttest") // own sandbox: ApiConfig loads after the server starts
public class ComposeReportTest extends ComposeTestSupport {
    @Test
    public void reportReachesServer() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"buy cheap pills\"}");

        act(chat, "buy cheap pills", "Report");
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        View card = ((ViewGroup) reasons.findViewById(android.R.id.content)).getChildAt(0); // the dialog's card, behind its text
        await("the reasons show", () -> card.isShown() && card.getWidth() > 0);
        Bitmap back = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.getBackground().setBounds(0, 0, back.getWidth(), back.getHeight()); // as the card draws it
        card.getBackground().draw(new Canvas(back));
        assertEquals("a plain rectangle: its corner as its middle", back.getPixel(back.getWidth() / 2, back.getHeight() / 2), back.getPixel(1, 1));
        assertEquals(0xff, Color.alpha(back.getPixel(1, 1)));
        tap(reasons.cells.get(reasons.items.indexOf("Spam")));
        await("the server has the report", () -> !server.reports().isEmpty());
        Map<String, String> r = server.reports().get(0);
        assertEquals("message", r.get("entity_type"));
        assertEquals(String.valueOf(cell(chat, "buy cheap pills").message.serverId), r.get("entity_data"));
        assertEquals(String.valueOf(room), r.get("group_id"));
        assertEquals(a.get("userId").getAsString(), r.get("reporter"));
    }
}
