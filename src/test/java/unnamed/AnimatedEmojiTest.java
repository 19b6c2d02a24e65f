/*
 * Exercises a single-emoji message cell: its Lottie animation file must parse and draw, and a
 * malformed file must end in a logged error rather than an exception. Each test starts the main
 * activity with a local server running and copies the animation into the app's lottie asset
 * directory. It then binds a fresh cell through MessageCellViews and polls the main looper until
 * the composition loads or an error is logged. Frames are checked by rendering the view at a
 * chosen progress into a 100 by 100 bitmap and reading single pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.customView.BalloonLayout;
import com.pelbenix.messenger.model.MessageModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** A single-emoji message's animation parses and draws in the cell's animation view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "unnamed.animatedemojitest")
public class AnimatedEmojiTest {
    /**
     * Started once before both tests and stopped after the last one.
     */
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0, 0); // the app's start talks to its server
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for up to 10 seconds, idling the main looper each round so posted
        // callbacks run. The assertion fails the test once the deadline passes with the condition
        // still false.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Binds a single-emoji message whose animation file (in the app's lottie assets) has this content. */
    static LottieAnimationView bind(MainActivity activity, String file, InputStream content) throws Exception {
        File dir = new File(AssetUtils.getInstance().getAssetsDir(), "lottie");
        // mkdirs creates the directory on first use; REPLACE_EXISTING lets a later run overwrite
        // an earlier copy with the same name.
        dir.mkdirs();
        Files.copy(content, new File(dir, file).toPath(), StandardCopyOption.REPLACE_EXISTING);
        BaseCell cell = new BaseCell(0, activity, null);
        cell.balloon = new BalloonLayout(activity, false, false);
        cell.message = new MessageModel();
        cell.message.isSingleEmoji = true;
        cell.message.lottiePath = file;
        // The returned view may not have its composition yet, so callers wait for it before
        // drawing.
        MessageCellViews views = new MessageCellViews(cell).bindContent();
        return views.animationView;
    }

    static int pixel(LottieAnimationView view, float progress, int x, int y) {
        view.setProgress(progress);
        // The view is measured and laid out at exactly 100 by 100 before drawing, so its
        // coordinates match the bitmap's.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        return frame.getPixel(x, y);
    }

    @Test
    public void stickerParsesAndDrawsItsFrames() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LottieAnimationView view = bind(activity, "red_square.json", getClass().getResourceAsStream("/lottie/red_square.json"));
        await(() -> view.getComposition() != null);
        // The bundled test animation lasts 30 frames; the 0.1 tolerance absorbs float rounding.
        assertEquals(30f, view.getComposition().getDurationFrames(), 0.1f);
        assertEquals(Color.RED, pixel(view, 0f, 50, 50));
        assertEquals(Color.TRANSPARENT, pixel(view, 0f, 5, 5)); // half size at the first frame
        assertEquals(Color.RED, pixel(view, 1f, 5, 5)); // full size at the last
    }

    @Test
    public void brokenFileIsReportedNotThrown() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The JSON text stops inside the layers array, so parsing it must fail.
        LottieAnimationView view = bind(activity, "broken.json", new java.io.ByteArrayInputStream("{\"v\":\"5.7.4\",\"layers\":[{".getBytes()));
        // A failed parse leaves no composition to wait for, so the test waits for an ERROR log
        // entry that carries a throwable.
        await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.ERROR && l.throwable != null));
        assertNull(view.getComposition());
    }
}
