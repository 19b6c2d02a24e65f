/*
 * Checks that a wallpaper picked in the settings is saved, survives a restart and is drawn behind
 * a chat. The test writes a small PNG file and hands it to the wallpaper screen as a gallery
 * result. It confirms the choice with the done item, then builds a new MainActivity. Once
 * connected, it has the peer send a message so that a chat appears in the list. The test opens
 * that chat and expects its background image to have the picture's size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;

/** A wallpaper picked on the wallpaper screen of the settings is kept after a restart and shown behind a chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat list shows rows of precomputed text, which needs real text measurement
@Config(instrumentedPackages = "unnamed.settingswallpapertest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsWallpaperTest extends SettingsAppStart {

    @Test
    public void pickedWallpaperIsKeptAfterRestartAndShownInAChat() throws Exception {
        // Bob is made a peer so that his message can later create the chat; this test never reads
        // his inbox.
        JSONObject bob = peer("5552091", new LinkedBlockingQueue<>());
        MainActivity activity = start("5552090");
        int me = AccountSession.getInstance(0).getUserId();
        openSettings(activity).binding.appearanceRow.performClick();
        ((HostActivity) top(activity)).binding.itemBinding2.getRoot().performClick();
        WallpaperFragment wallpapers = (WallpaperFragment) top(activity);
        File picture = new File(activity.getFilesDir(), "beach.png");
        // Its size of 7 by 5 is unusual, so the size checks at the end can tell this picture apart
        // from any other background.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<MediaManager.MediaEntry> picked = new ArrayList<>();
        picked.add(new MediaManager.MediaEntry(7, 5, 0, picture.getPath(), 0, false));
        // The fragment gets the picked entry as an activity result, under the "MEDIA" extra the
        // wallpaper screen reads.
        wallpapers.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("MEDIA", picked)); // the gallery's answer
        wallpapers.actionBar.actionBarMenuOnItemClick.onItemClick(1); // the done mark
        ShadowLooper.idleMainLooper();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app again
        // The connection must be up before the peer speaks, or the message would have no session
        // to arrive on.
        await("connected", () -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
        peerSays(bob, me, "look at this");
        ChatListFragment list = (ChatListFragment) again.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        // The only chat is the one Bob's message creates.
        await("the chat is listed", () -> list.chatAdapter.getItemCount() == 1);
        ChatListTestBase.row(list, 0).performClick();
        // The tag alone is not enough; the fragment must also be added before its binding is read.
        await("the chat opens", () -> again.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null
                && again.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").isAdded());
        ComposeFragment chat = (ComposeFragment) again.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        BitmapDrawable wallpaper = (BitmapDrawable) chat.binding.logoImage.getDrawable();
        // A width of 7 and a height of 5 match the file written above, so the saved wallpaper was
        // loaded after the restart.
        assertEquals(7, wallpaper.getBitmap().getWidth());
        assertEquals(5, wallpaper.getBitmap().getHeight());
    }
}
