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

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ImageRequestManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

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
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageRequestBuilder2<Bitmap> request = GlideManager.with(context).asBitmap();
        assertTrue(request instanceof ImageRequestBuilder);
        FutureTarget<Bitmap> future = request.loadFile(file).submit();
        idleUntil(future::isDone);
        Bitmap bitmap = future.get();
        assertEquals(8, bitmap.getWidth());
        assertEquals(6, bitmap.getHeight());
    }

    @Test
    public void missingFileShowsTheErrorPlaceholder() throws Exception {
        final ColorDrawable error = new ColorDrawable(Color.BLUE);
        final Drawable[] shown = new Drawable[1];
        ImageRequestBuilder2<Drawable> request = GlideManager.with(context).asDrawable();
        request.loadFile(new File(context.getCacheDir(), "missing.png"));
        request.error(error);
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
        assertSame(error, shown[0]);
    }

    @Test
    public void drawableModelsAreNotWrittenToDisk() {
        ImageRequestBuilder2<Drawable> request = GlideManager.with(context).asDrawable();
        request.loadDrawable(new ColorDrawable(Color.GREEN));
        assertSame(CacheStrategy.NONE, request.getDiskCacheStrategy());
    }

    @Test
    public void managerIsSharedAcrossCalls() {
        assertNotNull(GlideManager.with(context));
        assertSame(GlideManager.with(context), GlideManager.with(context.getApplicationContext()));
    }
}
