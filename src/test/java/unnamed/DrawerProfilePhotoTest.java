/*
 * Runs the avatar round trip through the app's screens against the test server, checking each step
 * on the server's user page and in the gallery's current item. No camera runs: the test writes a
 * PNG to the gallery's image path, then hands back RESULT_OK for the intent the gallery started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** The drawer's header opens the own gallery; a photo taken there and marked for the profile becomes the avatar, and unmarking it in its editor removes it again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "unnamed.drawerprofilephototest") // a sandbox of its own, so ApiConfig loads after the server starts
public class DrawerProfilePhotoTest extends SettingsAppStart {

    /**
     * Fetches the user's page without a token and keeps only the content of its og:image meta tag;
     * (?s) lets .* cross line breaks. Without such a tag replaceFirst returns the whole page, so
     * an empty result means an empty content attribute.
     */
    static String avatarOnServer(int userId) throws Exception {
        String page = call("GET", "/page/user/" + userId, null, null);
        return page.replaceFirst("(?s).*og:image\" content=\"([^\"]*)\".*", "$1");
    }

    @Test
    public void photoTakenInOwnGalleryBecomesTheAvatarAndIsRemoved() throws Exception {
        MainActivity activity = start("5552401");
        int me = AccountSession.getInstance(0).getUserId();
        // Lays the list out at 600 by 2000 so its rows exist as children; child 0 is the header.
        layOut(activity.roomList, 600, 2000);
        activity.roomList.getChildAt(0).performClick(); // the drawer's header
        MediaPickerFragment gallery = (MediaPickerFragment) top(activity);
        assertEquals(View.VISIBLE, gallery.binding.actionButton.getVisibility());

        gallery.binding.actionButton.performClick(); // the camera
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo must be at this path before the result arrives, as the result carries no data.
        try (FileOutputStream out = new FileOutputStream(gallery.imagePath)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        ImagePreviewFragment preview = (ImagePreviewFragment) gallery.getChildFragmentManager().findFragmentByTag(ImagePreviewFragment.TAG);
        preview.binding.shapeToggle.performClick(); // for the profile
        preview.binding.cropButton.performClick(); // save
        // A failing request counts as not yet rather than ending the wait.
        await("the server holds the new avatar", () -> { try { return !avatarOnServer(me).isEmpty(); } catch (Exception e) { return false; } });
        // Idles the main looper on each poll so posted updates from the server's reply can run
        // before the item is checked.
        await("the gallery shows it as the profile photo", () -> { ShadowLooper.idleMainLooper(); return gallery.currentItem != null && "yes".equalsIgnoreCase(gallery.currentItem.isAvatar); });

        gallery.binding.previewImage.performClick(); // its editor
        // A one-slot array lets the lambda hand the found fragment out, as captured locals must be
        // effectively final.
        GalleryImagePreviewFragment[] editor = new GalleryImagePreviewFragment[1];
        await("the photo's editor", () -> {
            // Lays out the window on each poll so the newly added editor's views get sizes.
            layOut(activity.getWindow().getDecorView(), 1080, 1920);
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof GalleryImagePreviewFragment && f.isResumed()) editor[0] = (GalleryImagePreviewFragment) f;
            return editor[0] != null;
        });
        assertTrue(editor[0].binding.avatarSwitch.isChecked());
        editor[0].binding.saveButton.performClick(); // edit
        editor[0].binding.avatarSwitch.performClick(); // not the profile photo any more
        editor[0].binding.confirmButton.performClick();
        await("the server's avatar is removed", () -> { try { return avatarOnServer(me).isEmpty(); } catch (Exception e) { return false; } });
        await("the gallery's photo is no longer the profile photo", () -> { ShadowLooper.idleMainLooper(); return gallery.currentItem != null && "no".equals(gallery.currentItem.isAvatar); });
    }
}
