/*
 * Starts MainActivity under Robolectric with no saved account and checks that the registration
 * fragment is attached under its class-name tag. It then measures and lays out the window's decor
 * view at 480 by 800 pixels, draws it into an ARGB bitmap and writes that bitmap as a PNG. The
 * steps run in a fixed order: application check, start-up provider, activity set-up, main looper
 * idle, lookup, then drawing.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** The program's start as Android runs it; also the README's start command (saves target/start-screen.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStartTest {

    @Test
    public void startWithoutAccountShowsRegistration() throws Exception {
        // The application must be the app's own SmsApp, so the start runs the app's real set-up
        // rather than a plain Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmsApp);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main thread, such as fragment transactions, so the registration
        // fragment is attached before the lookup.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RegisterActivity.class.getSimpleName()));

        View root = activity.getWindow().getDecorView();
        // The decor view has no real display in the test, so it is measured and laid out by hand;
        // without this it would have no size and the bitmap would stay empty.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream's constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            assertTrue(screen.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
