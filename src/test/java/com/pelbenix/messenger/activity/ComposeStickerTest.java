package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pelbenix.messenger.demo.cell.StickerEmojiCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.StickerPickerFragment;
import unnamed.StickerPickerClickHandler;

/** The chat's emoji button opens the panel, which lists the packs installed on the server as they are added and removed; a sticker picked reaches the peer, an emoji picked goes into the input, the panel's backspace key takes it out again, and a long press on a hand opens the tone picker, whose tone goes into the input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composestickertest") // own sandbox: ApiConfig loads after the server starts
public class ComposeStickerTest extends ComposeTestSupport {
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void panelListsPackSendsStickerAndInsertsEmoji() throws Exception {
        accounts();
        server.installStickerPack("15550201", "cats", "Cats", "\uD83D\uDE3A", "\uD83D\uDE38");
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        await("the installed packs are synced", () -> unnamed.AccountSyncManager.getInstance(0).getPackIdsByName().containsKey("cats")
                && !unnamed.AccountSyncManager.getInstance(0).getPacksById().get(unnamed.AccountSyncManager.getInstance(0).getPackIdsByName().get("cats")).getStickerItems().isEmpty());

        chat.binding.menuIcon.performClick(); // the emoji button
        await("the panel lists the pack", () -> chat.getChildFragmentManager().findFragmentByTag("StickerPickerFragment") instanceof StickerPickerFragment
                && ((StickerPickerFragment) chat.getChildFragmentManager().findFragmentByTag("StickerPickerFragment")).stickerPacks.size() == 1);
        StickerPickerFragment panel = (StickerPickerFragment) chat.getChildFragmentManager().findFragmentByTag("StickerPickerFragment");
        assertEquals("Cats", panel.stickerPacks.get(0).getTitle());

        panel.tabStrip.tabsContainer.getChildAt(1).performClick(); // the pack's tab shows its stickers
        layout(panel.getView());
        await("the sticker shows", () -> panel.recyclerView.getChildCount() > 0 && panel.recyclerView.getChildAt(0) instanceof StickerEmojiCell);
        StickerPickerClickHandler.stickerPickerClickCallback.onItemClick(panel.recyclerView.getChildAt(0), 0);
        com.google.gson.JsonObject sticker = JsonParser.parseString(peerGets("msgSticker").get("data").getAsString()).getAsJsonObject();
        assertEquals("cats_0", sticker.get("sticker_name").getAsString());
        assertEquals("its emoji, as the server lists it", "\uD83D\uDE3A", sticker.get("emoji").getAsString());

        server.installStickerPack("15550201", "dogs", "Dogs", "\uD83D\uDC36"); // bought in the store meanwhile
        await("the panel lists the added pack", () -> panel.stickerPacks.size() == 2);
        call("GET", "/user/removeSticker/cats.json", a.get("token").getAsString(), null); // removed on another device
        await("the panel drops the removed pack", () -> panel.stickerPacks.size() == 1 && "Dogs".equals(panel.stickerPacks.get(0).getTitle()));

        panel.tabStrip.tabsContainer.getChildAt(panel.firstIconTabIndex).performClick(); // the emoji tab
        layout(panel.getView());
        ViewGroup grid = (ViewGroup) panel.emojiView.getChildAt(1);
        await("the emoji show", () -> grid.getChildCount() > 0);
        chat.binding.editText.setText("hi ");
        chat.binding.editText.setSelection(3);
        grid.getChildAt(0).performClick();
        String emoji = ((TextView) grid.getChildAt(0)).getText().toString();
        assertEquals("hi " + emoji, chat.binding.editText.getText().toString());

        View backspace = ((ViewGroup) panel.emojiView.getChildAt(0)).getChildAt(1); // the panel's backspace key, tapped
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("hi ", chat.binding.editText.getText().toString());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) panel.emojiView.getChildAt(0)).getChildAt(0)).getChildAt(0);
        tabs.getChildAt(2).performClick(); // the people page
        layout(panel.getView());
        await("the people show", () -> grid.getChildCount() > 0);
        View hand = null;
        for (int i = 0; hand == null && i < grid.getChildCount(); i++) {
            if (unnamed.EmojiData.emojiColoredSet.contains((String) grid.getChildAt(i).getTag())) hand = grid.getChildAt(i);
        }
        hand.performLongClick(); // opens the tone picker
        assertTrue(panel.emojiView.pickerPopup.isShowing());
        float x = panel.emojiView.popupWidth * 3.5f / 6; // the middle tone
        panel.emojiView.colorPicker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        panel.emojiView.colorPicker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals("hi " + hand.getTag() + "\uD83C\uDFFD", chat.binding.editText.getText().toString());
        assertFalse(panel.emojiView.pickerPopup.isShowing());

        tabs.getChildAt(0).performClick(); // the recents page, listing the toned hand
        layout(panel.getView());
        String toned = hand.getTag() + "\uD83C\uDFFD";
        await("the recents show", () -> grid.getChildCount() > 0);
        View tonedHand = grid.findViewWithTag(toned);
        tonedHand.performLongClick(); // a long press on the toned hand opens the tone picker too
        assertTrue(panel.emojiView.pickerPopup.isShowing());
        assertTrue("the recents are kept", unnamed.EmojiAdapterHost.frequencies.containsKey(toned));
    }
}
