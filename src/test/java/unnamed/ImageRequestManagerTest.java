/*
 * Drives GlideManager's request builders under Robolectric with a plain Application. The tests
 * load a PNG written to the cache directory, check the error drawable for a missing file and the
 * absence of disk caching for drawable models, and confirm there is one shared manager. A last
 * test fetches an avatar with a token header from a local server through the app's registered
 * loader. Loads run on Glide's threads and report back on the main looper, so each asynchronous
 * test waits in idleUntil.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.FutureTarget;
import com.sun.net.httpserver.HttpServer;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ImageRequestManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the queued main-looper tasks, where results are delivered, until done holds or ten
     * seconds pass; the short sleep lets the background decode make progress. At the deadline it
     * returns quietly, and the following get or assertion then reports the failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loadsAFileThroughTheAppsBuilder() throws Exception {
        File file = new File(context.getCacheDir(), "avatar.png");
        // An 8 by 6 image has a different width and height, so a swapped or resized result would
        // show.
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseImageRequestBuilder<Bitmap> request = GlideManager.with(context).asBitmap();
        assertTrue(request instanceof ImageRequestBuilder);
        // submit with no size asks for the image at its own size, so it must come back as 8 by 6.
        FutureTarget<Bitmap> future = request.loadFile(file).submit();
        idleUntil(future::isDone);
        Bitmap bitmap = future.get();
        assertEquals(8, bitmap.getWidth());
        assertEquals(6, bitmap.getHeight());
    }

    @Test
    public void missingFileShowsTheErrorPlaceholder() throws Exception {
        final ColorDrawable error = new ColorDrawable(Color.BLUE);
        // A one-slot array lets the anonymous target hand its result back to the test; null means
        // nothing has arrived yet.
        final Drawable[] shown = new Drawable[1];
        BaseImageRequestBuilder<Drawable> request = GlideManager.with(context).asDrawable();
        request.loadFile(new File(context.getCacheDir(), "missing.png"));
        request.error(error);
        // A fixed 10 by 10 target needs no view to measure, so the request can start at once.
        request.into(new CustomTarget<Drawable>(10, 10) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        shown[0] = resource;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        shown[0] = errorDrawable;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        idleUntil(() -> shown[0] != null);
        // The very instance passed to error must reach onLoadFailed.
        assertSame(error, shown[0]);
    }

    @Test
    public void drawableModelsAreNotWrittenToDisk() {
        BaseImageRequestBuilder<Drawable> request = GlideManager.with(context).asDrawable();
        request.loadDrawable(new ColorDrawable(Color.GREEN));
        // A drawable model is already held in memory, so the builder must turn disk caching off
        // for it.
        assertSame(CacheStrategy.NONE, request.getDiskCacheStrategy());
    }

    @Test
    public void managerIsSharedAcrossCalls() {
        assertNotNull(GlideManager.with(context));
        // Here the application context is the same Application, so both calls must return the one
        // manager.
        assertSame(GlideManager.with(context), GlideManager.with(context.getApplicationContext()));
    }

    @Test
    public void avatarLoadsFromTheServerThroughTheAppModule() throws Exception {
        Bitmap source = Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // The server's handler thread adds to this list while the test thread reads it, so it
        // needs a concurrent list.
        final List<String> tokens = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/avatar.png", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("token"));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            GlideUrl url = new GlideUrl("http://localhost:" + server.getAddress().getPort() + "/avatar.png",
                    new LazyHeaders.Builder().addHeader("token", "t-1").build());
            BaseImageRequestBuilder<Bitmap> request = GlideManager.with(context).asBitmap();
            // The first loader the registry offers for a GlideUrl must be the app's OkHttpLoader,
            // so the fetch below goes through it.
            assertTrue(Glide.get(context).getRegistry().getModelLoaders(url).get(0) instanceof OkHttpLoader);
            FutureTarget<Bitmap> future = request.loadObject(url).submit();
            idleUntil(future::isDone);
            assertEquals(5, future.get().getWidth());
            // The header set on the GlideUrl must reach the server on the first request.
            assertEquals("t-1", tokens.get(0));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
