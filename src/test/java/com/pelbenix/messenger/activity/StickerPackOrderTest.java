/*
 * Tests the list for ordering sticker packs inside a chat against the local server. Three packs
 * are installed for account A, and the emoji button and the sticker tab open the list. Synthetic
 * touches then drag the first row below the second, and the pack that is then first is deleted
 * through its menu and the confirmation. After the list closes, the server's pack order must match
 * the list. touch sends one event and advances the main looper, title reads a row's title, and
 * serverOrder fetches the server's pack names with A's token.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AccountSyncManager;
import unnamed.StickerPackAdapter;
import unnamed.StickerPackOrderList;
import unnamed.StickerPickerFragment;

/** The sticker panel's sticker tab lists the installed packs; a pack dragged by its handle below the next keeps that place; a pack removed from its row's menu leaves the list and the server; the server stores the order when the list is closed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.stickerpackordertest") // own sandbox: ApiConfig loads after the server starts
public class StickerPackOrderTest extends ComposeTestSupport {
    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is recycled after dispatch, which returns it to the platform's pool.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame or so: while a row is held the list keeps asking for frames
    }

    static String title(RecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // Gives "" when the row is not bound to a view holder, so a comparison fails and the wait
        // retries instead of throwing.
        return holder == null ? "" : ((StickerPackAdapter.StickerPackViewHolder) holder).binding.title.getText().toString();
    }

    /** The names of A's installed packs, in the order the server keeps. */
    String serverOrder() throws Exception {
        StringBuilder names = new StringBuilder();
        // Joins the server's pack names with spaces and trims the last one, for example "dogs
        // owls". These are the names the packs were installed with, not their titles.
        for (com.google.gson.JsonElement pack : JsonParser.parseString(call("GET", "/user/myStickers.json", a.get("token").getAsString(), null)).getAsJsonObject().getAsJsonArray("data"))
            names.append(pack.getAsJsonObject().get("name").getAsString()).append(' ');
        return names.toString().trim();
    }

    @Test
    public void packDraggedDownAndPackRemovedAreStoredOnTheServer() throws Exception {
        accounts();
        server.installStickerPack("15550201", "cats", "Cats", "\uD83D\uDE3A");
        server.installStickerPack("15550201", "dogs", "Dogs", "\uD83D\uDC36");
        server.installStickerPack("15550201", "owls", "Owls", "\uD83E\uDD89");
        long room = savedChatWithPeer("hi Ann");
        ComposeFragment chat = openChat(startApp(), room);
        // The panel lists packs from the sync manager, so the test waits until it knows all three
        // before opening the panel.
        await("the installed packs are synced", () -> AccountSyncManager.getInstance(0).getPacksById().size() == 3);

        chat.binding.menuIcon.performClick(); // the emoji button
        await("the panel lists the packs", () -> chat.getChildFragmentManager().findFragmentByTag("StickerPickerFragment") instanceof StickerPickerFragment
                && ((StickerPickerFragment) chat.getChildFragmentManager().findFragmentByTag("StickerPickerFragment")).stickerPacks.size() == 3);
        StickerPickerFragment panel = (StickerPickerFragment) chat.getChildFragmentManager().findFragmentByTag("StickerPickerFragment");
        panel.tabStrip.tabsContainer.getChildAt(panel.secondIconTabIndex).performClick(); // the sticker tab
        await("the pack list opens", () -> chat.getChildFragmentManager().findFragmentByTag(StickerPackOrderList.TAG) instanceof StickerPackOrderList
                && ((StickerPackOrderList) chat.getChildFragmentManager().findFragmentByTag(StickerPackOrderList.TAG)).packs.size() == 3);
        StickerPackOrderList order = (StickerPackOrderList) chat.getChildFragmentManager().findFragmentByTag(StickerPackOrderList.TAG);
        FrameLayout root = (FrameLayout) order.getView();
        // The list is the second child of the fragment's root frame.
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        // A list taller than four rows means layout is done and the second row's place is on
        // screen for the drop.
        await("the rows show", () -> list.getChildCount() == 3 && list.getHeight() > 4 * list.getChildAt(0).getHeight());
        String first = title(list, 0), second = title(list, 1);

        // the first row's drag handle is held and moved below the second row, then let go
        StickerPackAdapter.StickerPackViewHolder row = (StickerPackAdapter.StickerPackViewHolder) list.findViewHolderForAdapterPosition(0);
        View handle = row.binding.touchArea;
        // The handle's offsets are relative to its row, so the row's top is added to get list
        // coordinates for the handle's centre.
        float x = handle.getLeft() + handle.getWidth() / 2f, y = row.itemView.getTop() + handle.getTop() + handle.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Eight moves of a fifth of a row each add up to 1.6 rows. With 100 px rows the finger
        // ends 160 px lower, past the second row's middle.
        for (int step = 1; step <= 8; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + step * row.itemView.getHeight() / 5f);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + 8 * row.itemView.getHeight() / 5f);
        // Checks both the fragment's pack list and the drawn row, since either could change
        // without the other.
        await("the dragged pack is listed second", () -> order.packs.get(1).getTitle().equals(first) && title(list, 1).equals(first));
        assertEquals(second, title(list, 0));
        // The drop sends the new order to the server, and a progress dialog shows until the reply
        // arrives.
        await("the new order is stored and its progress closes", () -> !order.loadingDialog.isShowing());

        // the pack now listed first is removed: its row's menu, the menu's last item (delete), then the confirmation's positive button
        String third = title(list, 2), removed = order.packs.get(0).getName();
        ((StickerPackAdapter.StickerPackViewHolder) list.findViewHolderForAdapterPosition(0)).binding.menuButton.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.cells.get(2).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation must be a new dialog; finding the menu again would mean the delete item
        // opened nothing.
        assertNotEquals(menu, confirm);
        confirm.buttonLayout.findViewWithTag(-1).performClick();
        // After the removal, the dragged pack stays first and the former third row moves up to
        // second.
        await("the removed pack's row is gone", () -> list.getChildCount() == 2 && order.packs.size() == 2
                && title(list, 0).equals(first) && title(list, 1).equals(third));
        // The removal is already stored on the server before the list closes.
        String before = serverOrder();
        assertFalse(before.contains(removed));

        order.actionBar.backButtonImageView.performClick(); // back to the chat
        await("the list closes", () -> chat.getChildFragmentManager().findFragmentByTag(StickerPackOrderList.TAG) == null);
        String expected = order.packs.get(0).getName() + " " + order.packs.get(1).getName();
        // The server's order must differ before closing, so the later match shows that closing the
        // list stored it.
        assertNotEquals(expected, before);
        await("the server stores the order", () -> {
            try {
                return expected.equals(serverOrder());
            } catch (Exception e) {
                // The condition cannot throw checked exceptions, so a failed request is rethrown
                // as an AssertionError instead of being read as false.
                throw new AssertionError(e);
            }
        });
    }
}
