/*
 * Registers a new number through the app's screens against a test server to reach the profile
 * form, then feeds that form picker results and checks its avatar image view. A path to a missing
 * file must leave a placeholder drawable created from a fixed resource id. A 64 by 64 red PNG must
 * appear red in the centre and transparent in the corner.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.activity.RegisterActivity;
import com.pelbenix.messenger.activity.RegisterLoginTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.ServerTestBase;

/** The avatar picked on the profile screen loads through the app's image loader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RegisterLoginTest.PhoneSms.class, instrumentedPackages = "unnamed.avatarimageloadtest")
public class AvatarImageLoadTest extends ServerTestBase {
    /**
     * Assigned inside the final await condition of setup, once the form fragment is found and its
     * binding exists.
     */
    InputFormFragment profile;

    /** Registers a new number through the app's screens up to its profile form. */
    @Before
    public void reachProfile() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RegisterActivity register = (RegisterActivity) activity.getSupportFragmentManager().findFragmentByTag(RegisterActivity.class.getSimpleName());
        RegisterActivity.LoginActivity login = register.loginActivity;
        RegisterActivity.LoginActivity.RegNumFragment number = (RegisterActivity.LoginActivity.RegNumFragment) login.getCurrentView();
        number.binding.phoneInput.setText("9127654321");
        number.binding.nextButton.performClick();
        // The server issues the code for the number in its +98-prefixed form; waiting for both the
        // code screen and that code avoids typing a null code.
        await("the code screen", () -> login.getCurrentView() instanceof RegisterActivity.LoginActivity.VerifyCodeFragment && server.codeFor("+989127654321") != null);
        RegisterActivity.LoginActivity.VerifyCodeFragment verify = (RegisterActivity.LoginActivity.VerifyCodeFragment) login.getCurrentView();
        verify.binding.codeInput.setText(server.codeFor("+989127654321"));
        verify.binding.nextButton.performClick();
        // The fragment can be found before its views are bound, so binding is checked too.
        await("the profile form", () -> (profile = (InputFormFragment) activity.getSupportFragmentManager().findFragmentByTag(InputFormFragment.class.getSimpleName())) != null && profile.binding != null);
    }

    /** The photo picker hands the chosen file back as request 101. */
    void pick(String path) {
        MediaItem2 item = new MediaItem2();
        item.path = path;
        ArrayList<MediaItem2> media = new ArrayList<>();
        media.add(item);
        // Calls onActivityResult directly, as the picker would, with the chosen path as the only
        // item in the MEDIA extra.
        profile.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("MEDIA", media));
    }

    @Test
    public void pickedFileShowsCircleCroppedAndMissingOneThePlaceholder() throws Exception {
        pick(new File(profile.getContext().getCacheDir(), "gone.png").getAbsolutePath());
        // A missing file gives no change to wait for, so a fixed half-second sleep and a looper
        // idle let the failed load finish first.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(2131230997, Shadows.shadowOf(profile.binding.imageView.getDrawable()).getCreatedFromResId());

        File file = new File(profile.getContext().getCacheDir(), "avatar.png");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(file.getAbsolutePath());
        // Waits until the drawable no longer comes from the placeholder resource, meaning the
        // decoded file has replaced it.
        await("the picked avatar", () -> Shadows.shadowOf(profile.binding.imageView.getDrawable()).getCreatedFromResId() != 2131230997);
        Bitmap shown = ((BitmapDrawable) profile.binding.imageView.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // A transparent corner with a red centre is what a circle crop of a full red square
        // yields.
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
    }
}
