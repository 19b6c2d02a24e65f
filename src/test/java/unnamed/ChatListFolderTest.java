/*
 * Runs the whole folder flow through the UI against the test server. Two peers each send A a
 * message so two chats are listed, and folders are switched on in settings. A folder is then made
 * from the strip's end button, one chat is moved into it through the row menu, and picking the
 * folder filters the list. The folder is then renamed and removed from the "my folders" screen.
 * The chat_category table, ChatRoomRegistry and the visible list are checked after each step.
 * Helpers call dialog listeners directly and force the strip's layout so its holders exist.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.view.CategorySegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Chat folders, switched on in their settings screen, made and filled from the chat list (the folder then lists that chat alone), renamed and removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "unnamed.chatlistfoldertest") // a sandbox of its own, so ApiConfig loads after the server starts
public class ChatListFolderTest extends ChatListTestBase {

    /** The folder strip's holder at a position, once the strip is laid out. */
    static RecyclerView.ViewHolder strip(CategorySegment segment, int position) {
        // Forces a layout with the sizes 3000 and 100 so holders are bound;
        // findViewHolderForAdapterPosition gives null for a position that still has no holder.
        SettingsAppStart.layOut(segment.recyclerView, 3000, 100);
        return segment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Types into the input dialog shown last and confirms it. */
    static void enter(String text) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.customView.findViewById(R.id.input_field)).setText(text);
        // Calls the positive listener directly rather than clicking the button; the text field
        // must carry the id input_field.
        d.positiveListener.onClick(d, DialogInterface.BUTTON_POSITIVE);
    }

    static String title(long id) {
        // Reads the stored title straight from the database; null when no row has that category
        // id, which the removal wait relies on.
        try (Cursor c = ChatDatabase.getInstance(0).database.rawQuery("select title from chat_category where category_id = ?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Drawer → settings → the folders' settings screen. */
    static OptionsFragment folderSettings(MainActivity activity) {
        // Clicking mobileDownloadRow on the settings screen opens the folder settings, and top
        // returns the fragment now on top.
        SettingsAppStart.openSettings(activity).binding.mobileDownloadRow.performClick();
        return (OptionsFragment) SettingsAppStart.top(activity);
    }

    @Test
    public void makeFillRenameAndRemoveAFolder() throws Exception {
        String replyA = login("15550231", "Ann");
        JsonObject b = data(login("15550232", "Bob")), c = data(login("15550233", "Cid"));
        int ida = data(replyA).get("userId").getAsInt();
        ChatListFragment list = start(replyA);
        MainActivity activity = (MainActivity) list.getActivity();
        await("A is connected", () -> ConnectionManager.getInstance(0).getStatusOf(ida) == ConnectionState.CONNECTED);
        say(connect(b), ida, b, 1, "hi Ann");
        say(connect(c), ida, c, 1, "hello Ann");
        await("two chats", () -> list.chatAdapter.getItemCount() == 2);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // the drawer's footer

        // Folders are switched on in their settings screen.
        OptionsFragment options = folderSettings(activity);
        options.binding.toggle.performClick();
        // The switch's state is read back from AccountSettings as isAutoDownloadMobileEnabled.
        assertTrue(AccountSettings.getInstance(0).isAutoDownloadMobileEnabled());
        options.actionBar.backButtonImageView.performClick();
        ((BaseFragment) SettingsAppStart.top(activity)).actionBar.backButtonImageView.performClick();
        await("the folder strip shows", () -> list.pinBarView != null && list.pinBarView.getParent() == list.rootLayout);

        // The strip's "+" makes a folder; a default one offers no removal.
        CategorySegment segment = list.categorySegment;
        // performLongClick returns false when no handler takes the long click at position 2.
        assertFalse(strip(segment, 2).itemView.performLongClick());
        ChatRoomRegistry registry = ChatRoomRegistry.getInstance(0);
        // before is the registry's size ahead of the new folder, so the new folder lands at index
        // before in registry.items.
        int before = registry.items.size();
        ((CategorySegment.CategoryAdapter.EndButtonHolder) strip(segment, segment.adapter.getItemCount() - 1)).button.performClick();
        enter("Work");
        // The wait needs both the registry entry and the chat_category title, so the folder must
        // exist in memory and in the database.
        await("the folder is made", () -> registry.items.size() == before + 1 && "Work".equals(title(registry.items.get(before).id)));
        ChatMessage work = registry.items.get(before);

        // A chat's row menu puts it into the folder.
        ChatroomModel chat = row(list, 1).chatroom; // the older chat, Bob's
        // Item 4 of the second row's menu opens the dialog that lists the folders.
        ChatListMenuTest.pick(list, 1, 4);
        AlertDialog pickFolder = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the folder by its index in the dialog's items, not by a fixed position.
        pickFolder.clickListener.onClick(pickFolder, pickFolder.items.indexOf("Work"));

        // Picking the folder in the strip lists only its chat.
        CategorySegment.CategoryItemView item = (CategorySegment.CategoryItemView) strip(segment, before + 2).itemView;
        assertEquals("Work", item.titleView.getText().toString());
        item.performClick();
        // One item, the same chatroom object and its title on the row together show that the
        // filter kept exactly the moved chat.
        await("only the folder's chat is listed", () -> list.chatAdapter.getItemCount() == 1 && row(list, 0).chatroom == chat && "Bob".contentEquals(row(list, 0).titleView.getText()));

        // Renamed and removed in "my folders".
        folderSettings(activity).binding.secondCard.performClick();
        // secondCard on the folder settings screen opens "my folders".
        CategoriesFragment mine = (CategoriesFragment) SettingsAppStart.top(activity);
        await("my folders are listed", () -> mine.categories.size() == before + 1);
        // The new folder is the last entry in categories.
        int at = mine.categories.size() - 1;
        CategoriesFragment.ListAdapter adapter = (CategoriesFragment.ListAdapter) mine.adapter;
        // Binds a fresh holder to the last position by hand instead of using a row on screen.
        CategoriesFragment.ListAdapter.Holder row = adapter.onCreateViewHolder(mine.binding.categoriesRecyclerView, 0);
        adapter.onBindViewHolder(row, at);
        // A long click on the row opens the rename input that enter fills in.
        row.itemView.performLongClick();
        enter("Projects");
        // Both the stored title and the title on the registry entry held since creation must
        // change.
        await("renamed", () -> "Projects".equals(title(work.id)) && "Projects".equals(work.title));
        row.binding.container.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).positiveListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
        // Removal must restore the registry's size and drop both the table row and the screen's
        // entry.
        await("removed", () -> registry.items.size() == before && title(work.id) == null && mine.categories.size() == before);
        // With its folder gone, the chat list shows both chats again.
        await("the list is back to all chats", () -> list.chatAdapter.getItemCount() == 2);
    }
}
