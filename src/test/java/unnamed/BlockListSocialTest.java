package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Issue 15 job 3: A blocks B, B shows in the block list of the privacy settings, and unblocking there lifts the server's block. */
@Config(instrumentedPackages = "unnamed.blocklistsocialtest") // a sandbox of its own, so ApiConfig loads after this class's server starts
public class BlockListSocialTest extends SocialStart {
    @Test
    public void blockedUserIsListedAndUnblockedFromTheList() throws Exception {
        String replyA = login("15550201", "Ann");
        int ida = data(replyA).get("userId").getAsInt(), idb = data(login("15550202", "Bob")).get("userId").getAsInt();
        MainActivity activity = start(replyA);

        ChatBlacklist.getInstance(0).updateBlock(idb, true, true, new SingletonSuccessCallback()); // as a chat's block confirmation does
        await("the server holds A's block of B", () -> server.blocks(ida, idb));

        activity.addFragment(android.R.id.content, new MainSettingsFragment(), MainSettingsFragment.TAG);
        ShadowLooper.idleMainLooper();
        MainSettingsFragment settings = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MainSettingsFragment.TAG);
        settings.binding.rowFour.performClick();
        ShadowLooper.idleMainLooper();
        SearchFragment blockList = (SearchFragment) settings.getChildFragmentManager().findFragmentByTag(SearchFragment.TAG);
        View list = blockList.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ChatListAdapter4.Holder row = (ChatListAdapter4.Holder) blockList.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(1, blockList.adapter.getItemCount());

        row.binding.container.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.positiveListener.onClick(confirm, DialogInterface.BUTTON_POSITIVE);
        await("the server lifts the block", () -> !server.blocks(ida, idb));
        assertEquals(View.VISIBLE, blockList.binding.emptyView.getVisibility());
    }
}
