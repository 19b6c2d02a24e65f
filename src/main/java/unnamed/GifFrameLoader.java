/*
 * Plays an animated GIF by decoding its frames one at a time through a Glide bitmap request and
 * handing each frame over on the main thread once its delay has passed. loadNextFrame advances the
 * decoder, computes when the frame is due and starts a request into a DelayTarget. When the bitmap
 * arrives, the target posts itself to the handler for that time, and the handler callback calls
 * onFrameReady. onFrameReady makes the frame current, notifies the callbacks, queues the previous
 * frame's request for clearing and starts the next load, so the loop keeps going while isRunning
 * is set. isLoadPending keeps at most one load in flight.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public class GifFrameLoader {

    public final List<FrameCallback> callbacks;

    public final GifDecoder frameLoader;

    /**
     * Bound to the main looper, so frame delivery and request clearing both run on the UI thread.
     */
    public final Handler handler;
    public boolean isCleared;
    public boolean isRunning;
    /**
     * Set from the start of a load until onFrameReady receives its target; loadNextFrame returns
     * early while it is true.
     */
    public boolean isLoadPending;

    /**
     * The frame on screen. Its request is queued for clearing only after the callbacks have seen
     * the frame that replaces it.
     */
    public DelayTarget current;

    public DelayTarget next;

    /**
     * A frame that finished while playback was stopped; the next loadNextFrame delivers it instead
     * of decoding a new one.
     */
    public DelayTarget pendingTarget;

    /**
     * Shown before any decoded frame exists, and returned to the bitmap pool as soon as the first
     * real frame arrives.
     */
    public Bitmap firstFrame;

    public Transformation<Bitmap> transformation;

    public int width;

    public int height;

    public GifFrameLoader(
            GlideManager glide,
            GifDecoder gifDecoder,
            int width,
            int height,
            Transformation<Bitmap> transformation,
            Bitmap firstFrame) {

        BitmapPool bitmapPool = glide.bitmapPool;
        Session requestManager = GlideManager.with(glide.glide.getContext());
        // Frames bypass both the disk cache and the memory cache, and are requested at the width
        // and height passed in.
        BaseImageRequestBuilder requestBuilder = GlideManager.with(glide.glide.getContext())
                .asBitmap()
                .applyRequestOptions(
                        RequestOptions.diskCacheStrategyOf(CacheStrategy.NONE)
                                .useAnimationPool(true)
                                .skipMemoryCache(true)
                                .override(width, height));

        this.callbacks = new ArrayList<>();
        // These fields must be set before setFrameTransformation runs, because it reads
        // requestBuilder to add the transformation.
        this.requestManager = requestManager;

        Handler handler =
                new Handler(Looper.getMainLooper(), new FrameHandlerCallback());

        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;

        this.frameLoader = gifDecoder;

        setFrameTransformation(transformation, firstFrame);
    }

    /**
     * Both arguments are required; a null firstFrame throws NullPointerException only after the
     * transformation field has already been replaced.
     */
    public void setFrameTransformation(
            Transformation<Bitmap> transformation, Bitmap firstFrame) {
        if (transformation == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.transformation = transformation;
        if (firstFrame == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.firstFrame = firstFrame;
        requestBuilder =
                requestBuilder.applyRequestOptions(
                        new RequestOptions()
                                .transform(transformation));
        // The byte size and the width and height fields follow the first frame, not the sizes
        // passed to the constructor.
        bitmapSize = Util.getBitmapByteSize(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }

    public int bitmapSize;
    public final Session requestManager;
    public final BitmapPool bitmapPool;
    public BaseImageRequestBuilder<Bitmap> requestBuilder;

    public final void loadNextFrame() {
        // Does nothing while stopped or while a frame is still loading, which keeps requests
        // strictly sequential.
        if (!isRunning || isLoadPending) {
            return;
        }
        if (pendingTarget != null) {
            DelayTarget temp = pendingTarget;
            pendingTarget = null;
            onFrameReady(temp);
            return;
        }
        isLoadPending = true;

        int delay = frameLoader.getNextDelay();
        // The due time is fixed before the decode starts, so decode time is absorbed into the
        // delay rather than added to it. With a delay of 100 and an uptime of 5000, the frame is
        // posted for 5100 however long loading takes.
        long targetTime = SystemClock.uptimeMillis() + (long) delay;

        frameLoader.advance();
        next =
                new DelayTarget(
                        handler,
                        frameLoader.getCurrentFrameIndex(),
                        targetTime);

        BaseImageRequestBuilder<Bitmap> requestBuilder =
                this.requestBuilder
                        .applyRequestOptions(
                                new RequestOptions()
                                        .signature(new ObjectKey(Math.random())))
                        .loadObject(frameLoader);
        requestBuilder.into(next);
    }

    @VisibleForTesting
    public void onFrameReady(DelayTarget delayTarget) {
        isLoadPending = false;
        if (isCleared) {
            // Once cleared, an arriving frame is not shown, and its request is queued for clearing
            // (2 is MSG_CLEAR).
            handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }

        if (!isRunning) {
            pendingTarget = delayTarget;
            return;
        }

        // A target whose bitmap was released by onLoadCleared is skipped, but the next load still
        // starts.
        if (delayTarget.frame != null) {
            if (firstFrame != null) {
                bitmapPool.put(firstFrame);
                firstFrame = null;
            }

            DelayTarget previous = current;
            current = delayTarget;

            // Walking from the end lets a callback remove itself from the list during notification
            // without the others being skipped.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                FrameCallback cb = callbacks.get(i);
                cb.onFrameChanged();
            }

            if (previous != null) {
                // Clearing is posted rather than done inline, so it runs after every callback has
                // switched to the new frame.
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }

        loadNextFrame();
    }

    @VisibleForTesting
    public static class DelayTarget extends CustomTarget {

        public final Handler handler;

        public Bitmap frame;

        public final int index;

        public final long targetTime;

        public DelayTarget(Handler handler, int index, long targetTime) {

            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }


        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            this.frame = (Bitmap) resource;

            Message msg = handler.obtainMessage(
                    FrameHandlerCallback.MSG_DELAY, this
            );
            // sendMessageAtTime uses the uptime clock, the same base that targetTime was computed
            // on.
            handler.sendMessageAtTime(msg, targetTime);
        }


        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            this.frame = null;
        }
    }

    public class FrameHandlerCallback implements Handler.Callback {
        public static final int MSG_DELAY = 1;

        public static final int MSG_CLEAR = 2;

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_DELAY) {
                DelayTarget target = (DelayTarget) msg.obj;
                onFrameReady(target);
                return true;
            }

            if (msg.what == MSG_CLEAR) {
                DelayTarget target = (DelayTarget) msg.obj;
                requestManager.clear(target);
            }
            return false;
        }
    }

    public interface FrameCallback {
        void onFrameChanged();
    }
}
