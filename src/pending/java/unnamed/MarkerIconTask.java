/*
 * Renders a map marker icon for the user of the host's selected cluster cell, intended to run off
 * the main thread. A marker drawable fills a 62x76 dp transparent bitmap, then either a letter
 * avatar or a circular network image is drawn into its upper square. The selection is read when
 * run executes, not when the task is built. The resulting bitmap is posted, with the stored marker
 * options, to the UI thread through MarkerIconTask2.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.pelbenix.messenger.app.SmsApp;
import com.google.android.gms.maps.model.MarkerOptions;

public final class MarkerIconTask implements Runnable {
    @Override
    public final void run() {
        // Draws a 62x76 dp marker with the user's avatar inside and hands the bitmap to the UI
        // thread.
        MapMarkerHost host = this.owner;
        MarkerOptions opts = this.options;
        // Read outside the try, so a missing cluster or selection throws out of run and nothing is
        // posted.
        MapCellCluster.MapCell cell = host.cluster.selectedCell;
        int cellUserId = cell.userId;
        Bitmap bitmap = null;
        try {
            // A null URL chooses the letter-avatar branch below; any later exception is swallowed
            // by the outer catch.
            String address = ContactsController.getInstance(BaseFragment.selectedAccount).getAvatarUrl(cellUserId);
            bitmap =
                    Bitmap.createBitmap(
                            AppUtils.dp(62.0f),
                            AppUtils.dp(76.0f),
                            Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);
            int markerSvg = 2131231699;
            Drawable markerDrawable =
                    AppUtils.getDrawable(
                            host.context,
                            markerSvg);
            // Stretching the drawable over the whole bitmap makes the marker shape match the 62x76
            // dp size.
            markerDrawable.setBounds(
                    0,
                    0,
                    AppUtils.dp(62.0f),
                    AppUtils.dp(76.0f));
            markerDrawable.draw(canvas);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            RectF imageRect = new RectF();
            // Saved so the letter branch's translate is undone by the restore before the canvas is
            // detached.
            canvas.save();
            // Without an avatar URL, a letter avatar of the display name is drawn 5 dp inside the
            // marker.
            if (address == null) {
                TextDrawable avatar =
                        AppUtils.createAvatarDrawable(
                                ContactsController.getInstance(BaseFragment.selectedAccount).getDisplayName(cellUserId),
                                "#74c6d4");
                canvas.translate(
                        AppUtils.dp(5.0f),
                        AppUtils.dp(5.0f));
                // After the 5 dp translate this square spans about 5 to 57.2 dp, close to the 5 to
                // 57 dp circle used for images.
                avatar.setBounds(0, 0, AppUtils.dp(52.2f), AppUtils.dp(52.2f));
                avatar.draw(canvas);
            } else {
                BaseImageRequestBuilder builder2 =
                        GlideManager.with(SmsApp.appContext).asBitmap();
                ValueProvider provider2 = ArgumentChecks.lazy(ImageRequestOptionsInit.INSTANCE);
                builder2.load(address);
                LazyValue opts2 = (LazyValue) provider2;
                builder2.apply((BaseRequestOptions) opts2.getValue());
                Thread check = Thread.currentThread();
                // The avatar is loaded synchronously by blocking on a future, which would stall
                // the UI if run on the main thread.
                if ("main".equals(check.getName())) {
                    throw new IllegalStateException("must be called on a background thread.");
                }
                // The same future is passed as target and listener, and get() blocks until the
                // load finishes; a failed load throws into the outer catch.
                RequestFuture target =
                        new RequestFuture(Integer.MIN_VALUE, Integer.MIN_VALUE);
                builder2.into(target, target, builder2, DirectExecutors.DIRECT);
                Bitmap result2 = (Bitmap) target.get();
                // A recycled bitmap cannot be drawn, so it is logged and dropped, leaving the
                // marker with no avatar.
                if (result2.isRecycled()) {
                    AppUtils.logException(
                            new Exception(
                                    "ImageLoader -> loadSync -> Bitmap is Recycled"));
                    result2 = null;
                }
                if (result2 != null) {
                    BitmapShader shader =
                            new BitmapShader(
                                    result2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    // Scales the avatar width to 52 dp; a 104 px-wide image at 1x density scales
                    // by 0.5.
                    float scale = (float) AppUtils.dp(52.0f) / (float) result2.getWidth();
                    matrix.postScale(scale, scale);
                    // Translating after scaling moves image pixel (0,0) to the 5 dp inset where
                    // imageRect starts.
                    matrix.postTranslate(AppUtils.dp(5.0f), AppUtils.dp(5.0f));
                    paint.setShader(shader);
                    shader.setLocalMatrix(matrix);
                    imageRect.set(
                            AppUtils.dp(5.0f),
                            AppUtils.dp(5.0f),
                            AppUtils.dp(57.0f),
                            AppUtils.dp(57.0f));
                    // A 52 dp square with 26 dp corners yields a circle.
                    canvas.drawRoundRect(
                            imageRect,
                            AppUtils.dp(26.0f),
                            AppUtils.dp(26.0f),
                            paint);
                }
            }

            canvas.restore();
            try {
                // Detaches the bitmap from the canvas; failures here are ignored.
                canvas.setBitmap(null);
            } catch (Exception e) {
            }
        } catch (Throwable ignored) {
        }
        // Any failure inside still posts the partly drawn bitmap if it was created.
        if (bitmap != null) {
            // The finished bitmap travels with the options captured at construction.
            Runnable apply = new MarkerIconTask2(opts, bitmap);
            AppUtils.postOnUiThread(apply, 0L);
        }
    }

    /**
     * Supplies the context and the cluster selection read in run.
     */
    public final MapMarkerHost owner;
    public final MarkerOptions options;

    public MarkerIconTask(MapMarkerHost owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }
}
