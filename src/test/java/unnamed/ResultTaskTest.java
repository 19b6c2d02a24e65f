/*
 * Loads Lottie compositions through a ResultTask that wraps a StreamLoadTask reading JSON from
 * memory, and checks how outcomes reach the listeners. A well-formed sticker reaches the success
 * listener as a 60-frame, 100-pixel-wide composition that draws at five progress steps. Truncated
 * JSON reaches the failure listener instead. Setting a result on a task that already holds one
 * throws IllegalStateException. STICKER is also used by PathPointEvaluatorTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ResultTaskTest {
    /**
     * One shape layer: a 40 by 40 rectangle filled red, rotating from 0 to 360 degrees over frames
     * 0 to 60, at 30 frames per second on a 100 by 100 canvas.
     */
    static final String STICKER = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"nm\":\"sticker\",\"ddd\":0,\"assets\":[],"
            + "\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":4,\"nm\":\"box\",\"sr\":1,\"ks\":{\"o\":{\"a\":0,\"k\":100},"
            + "\"r\":{\"a\":1,\"k\":[{\"i\":{\"x\":[0.5],\"y\":[0.5]},\"o\":{\"x\":[0.5],\"y\":[0.5]},\"t\":0,\"s\":[0]},{\"t\":60,\"s\":[360]}]},"
            + "\"p\":{\"a\":0,\"k\":[50,50,0]},\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,"
            + "\"shapes\":[{\"ty\":\"rc\",\"d\":1,\"s\":{\"a\":0,\"k\":[40,40]},\"p\":{\"a\":0,\"k\":[0,0]},\"r\":{\"a\":0,\"k\":0},\"nm\":\"r\"},"
            + "{\"ty\":\"fl\",\"c\":{\"a\":0,\"k\":[1,0,0,1]},\"o\":{\"a\":0,\"k\":100},\"r\":1,\"nm\":\"f\"}],\"ip\":0,\"op\":60,\"st\":0,\"bm\":0}]}";

    @SuppressWarnings("unchecked")
    private static ResultTask<LottieComposition> load(String json, String key) {
        // Each test passes its own key, so no two tests share a key.
        return new ResultTask<>(new StreamLoadTask(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), key), true);
    }

    @Test
    public void stickerParsesAndDrawsItsFrames() {
        AtomicReference<LottieComposition> loaded = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        load(STICKER, "sticker_ok").addSuccessListener(loaded::set).addFailureListener(failed::set);
        // The listener calls are seen only after the main looper is idled, so this must come
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failed.get());
        LottieComposition composition = loaded.get();
        assertNotNull(composition);
        assertEquals(60f, composition.getEndFrame(), 0.05f);
        assertEquals(100, composition.getBounds().width());

        LottieDrawable drawable = new LottieDrawable();
        assertTrue(drawable.setComposition(composition));
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The steps 0, 0.25, 0.5, 0.75 and 1 are exact in binary, so p reaches 1 exactly and the
        // loop draws five times.
        for (float p = 0f; p <= 1f; p += 0.25f) {
            drawable.setProgress(p);
            drawable.draw(canvas);
            // The frame follows progress times 60 within one frame; for example, progress 0.5
            // gives frame 30.
            assertEquals(p * 60f, drawable.getFrame(), 1f);
        }
    }

    @Test
    public void brokenStickerReportsFailure() {
        AtomicReference<LottieComposition> loaded = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // The JSON stops right after an opening brace, so parsing fails and only the failure
        // listener fires.
        load("{\"v\":\"5.7.4\",\"layers\":[{", "sticker_broken").addSuccessListener(loaded::set).addFailureListener(failed::set);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loaded.get());
        assertNotNull(failed.get());
    }

    @Test(expected = IllegalStateException.class)
    public void resultIsSetOnlyOnce() {
        ResultTask<LottieComposition> task = load(STICKER, "sticker_twice");
        // No looper idle is needed here, because the task already holds a result when load
        // returns, so setting another throws.
        task.setResult(null);
    }
}
