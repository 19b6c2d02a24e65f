/*
 * Renders a 62×76 dp avatar thumbnail for a message cell's sender on a background thread, then
 * hands the bitmap to the UI thread. Over a background drawable it draws either the avatar loaded
 * synchronously through Glide and clipped to a circle, or a name-based placeholder when no URL is
 * known. Any failure is swallowed, and the result, possibly partly drawn or null, is still posted
 * through BitmapSetTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BaseCell;

public final class CellThumbnailTask implements Runnable {

    public final CustomCellBubble holder;
    public final ImageView imageView;

    public CellThumbnailTask(CustomCellBubble holder, ImageView imageView) {
        super();
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        CustomCellBubble holder = this.holder;
        ImageView imageView = this.imageView;
        BaseCell cell = holder.cell;
        int userId = cell.message.from.id;
        Bitmap dst = null;
        try {
            // The value from getLastName is used as the avatar URL; null selects the placeholder
            // branch.
            String avatarUrl = ContactsController.getInstance(cell.accountId).getLastName(userId);
            // Cleared to transparent so that only the background and the avatar show.
            dst = Bitmap.createBitmap(AppUtils.dp(62.0f), AppUtils.dp(76.0f), Bitmap.Config.ARGB_8888);
            dst.eraseColor(0);
            Canvas canvas = new Canvas(dst);
            Drawable background = AppUtils.getDrawable(holder.cell.getContext(), 2131231699);
            background.setBounds(0, 0, AppUtils.dp(62.0f), AppUtils.dp(76.0f));
            background.draw(canvas);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded clip edge.
            Paint paint = new Paint(1);
            RectF rect = new RectF();
            canvas.save();

            if (avatarUrl == null) {
                // No avatar: draw a placeholder built from the contact's name.
                Drawable circleDrawable = AppUtils.createAvatarDrawable(ContactsController.getInstance(holder.cell.accountId).getDisplayName(userId), "#74c6d4");
                // Insets the placeholder by 5 dp, so it spans 5 to 57.2 dp.
                canvas.translate(AppUtils.dp(5.0f), AppUtils.dp(5.0f));
                circleDrawable.setBounds(0, 0, AppUtils.dp(52.2f), AppUtils.dp(52.2f));
                circleDrawable.draw(canvas);
            } else {
                RequestBuilder<Bitmap> builder = GlideManager.with(SmsApp.appContext).asBitmap();
                RequestOptions options = ImageRequestOptionsInit.INSTANCE.invoke();
                builder.load(avatarUrl);
                builder.apply(options);

                Thread thread = Thread.currentThread();
                // A blocking get on the main thread is refused here. The exception goes to the
                // outer catch, so only the background is posted.
                if ("main".equals(thread.getName())) {
                    throw new IllegalStateException("must be called on a background thread.");
                }

                // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL: the bitmap is loaded at its full
                // size, and get() blocks until it arrives.
                FutureTarget<Bitmap> target = builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                Bitmap loaded = target.get();
                // A recycled bitmap is logged and not drawn, which leaves just the background.
                if (loaded.isRecycled()) {
                    AppUtils.logException(new Exception("ImageLoader -> loadSync -> Bitmap is Recycled"));
                    loaded = null;
                }

                if (loaded != null) {
                    BitmapShader shader = new BitmapShader(loaded, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    // Scales the bitmap so its width spans 52 dp. At density 3, dp(52) = 156, so a
                    // 312 px wide image gets a scale of 0.5.
                    float scale = ((float) AppUtils.dp(52.0f)) / loaded.getWidth();
                    matrix.postTranslate(AppUtils.dp(5.0f), AppUtils.dp(5.0f));
                    matrix.postScale(scale, scale);
                    paint.setShader(shader);
                    shader.setLocalMatrix(matrix);
                    rect.set(AppUtils.dp(5.0f), AppUtils.dp(5.0f), AppUtils.dp(57.0f), AppUtils.dp(57.0f));
                    // The corner radius of 26 dp is half the 52 dp square, so the rounded rect is
                    // drawn as a circle.
                    canvas.drawRoundRect(rect, AppUtils.dp(26.0f), AppUtils.dp(26.0f), paint);
                }
            }

            canvas.restore();
            try {
                // Detaches the bitmap from the canvas; failures here are ignored.
                canvas.setBitmap(null);
            } catch (Exception ignored) {
            }
        } catch (Throwable ignored) {
        }

        // Runs even after an exception. dst is null if the failure came before createBitmap
        // returned.
        AppUtils.runOnUiThread(new BitmapSetTask(imageView, dst), 0L);
    }
}
