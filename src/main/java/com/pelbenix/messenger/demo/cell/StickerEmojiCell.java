/*
 * Shows one sticker, given either as a Uri or as a StickerItem, with an optional caption in the
 * bottom-right corner. setSticker starts an asynchronous load into imageView. getSticker loads the
 * same source again as a Bitmap on the calling thread, and getStickerJson serializes a
 * StickerItem. setScaled switches between full size and 0.8, and drawChild animates toward that
 * target frame by frame, with the overridden invalidate also repainting the caption.
 */
package com.pelbenix.messenger.demo.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;

import unnamed.AppUtils;
import unnamed.ChatCellLongClickListener;
import unnamed.EmojiAdapterHost;
import com.bumptech.glide.Glide;
import unnamed.GlideManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import unnamed.ImageLoader;
import unnamed.LayoutHelper;
import unnamed.StickerItem;

public class StickerEmojiCell extends FrameLayout {

    public CustomImageView imageView;
    public TextView captionView;
    public boolean scaled;
    public long lastFrameTime;
    public float scale;
    public float baseScale = 1.0f;
    public Object sticker;
    public static AccelerateInterpolator interpolator = new AccelerateInterpolator(0.5f);

    /**
     * The lint suppression covers the hard-coded RIGHT gravity of the caption.
     */
    @SuppressLint("RtlHardcoded")
    public StickerEmojiCell(Context context) {
        super(context);

        imageView = new CustomImageView(context);
        addView(imageView, LayoutHelper.createFrameWithGravity(66, 66, Gravity.CENTER));
        // The long-click listener receives this cell, not the image view.
        imageView.setOnLongClickListener(new ChatCellLongClickListener(this, context));

        captionView = new TextView(context);
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(captionView, LayoutHelper.createFrameWithGravity(28, 28, Gravity.RIGHT | Gravity.BOTTOM));
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Only the image child drives the animation, and the caption is drawn unscaled.
        if (child == imageView) {
            // Because && binds tighter than ||, this runs while scale has not yet reached 0.8 when
            // scaled, or 1.0 when not scaled.
            if (scaled && scale != 0.8f || !scaled && scale != 1.0f) {
                long newTime = System.currentTimeMillis();
                // dt is the time since the previous frame or since setScaled. lastFrameTime starts
                // at 0, so on a first draw with scale still 0, dt spans the whole epoch and scale
                // snaps straight to 1.0.
                long dt = newTime - lastFrameTime;
                lastFrameTime = newTime;

                if (scaled && scale != 0.8f) {
                    // The rate is 1/400 per millisecond, so the 0.2 range takes 80ms and a 16ms
                    // frame moves from 1.0 to 0.96. The clamp stops a long frame from
                    // overshooting.
                    scale -= dt / 400.0f;
                    if (scale < 0.8f) {
                        scale = 0.8f;
                    }
                } else {
                    scale += dt / 400.0f;
                    if (scale > 1.0f) {
                        scale = 1.0f;
                    }
                }

                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                imageView.invalidate();
                // Invalidating the cell requests another drawChild pass, which keeps the animation
                // going until the target scale is reached.
                invalidate();
            }
        }
        return result;
    }

    public Bitmap getSticker(){
        if (sticker instanceof Uri){
            try {
                // The Uri's string is reparsed as a java.net.URI because File(URI) accepts only an
                // absolute URI with the file scheme.
                URI check = URI.create(sticker.toString());
                File file = new File(check);
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    // decodeStream returns null for bytes it cannot decode, and try-with-resources
                    // closes the stream either way.
                    return BitmapFactory.decodeStream(fileInputStream);
                }
            } catch (IOException e) {
                return null;
            }
        }

        try {
            String url;
            // This is the same 256-size WebP choice as setSticker: the animated file for animated
            // stickers and the static one otherwise.
            if (((StickerItem)sticker).isAnimated()) {
                url = ((StickerItem)sticker).getFile().getAnimatedSticker().getSize256().getWebp();
            } else {
                url = ((StickerItem)sticker).getFile().getStaticSticker().getSize256().getWebp();
            }
            RequestBuilder bitmapRequest = GlideManager.with(SmsApp.appContext).asBitmap();
            ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder<>(bitmapRequest, null);
            requestBuilder.loadUrlWithToken(url, null);
            ImageLoader.ImageRequest imageRequest = requestBuilder.build();
            // the bitmap is loaded synchronously, which would block the main thread
            Thread thread = Thread.currentThread();
            if ("main".equals(thread.getName())) {
                throw new IllegalStateException("must be called on a background thread.");
            }
            RequestBuilder glideRequest = imageRequest.builder;
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap keeps its source
            // dimensions. get() blocks until the load finishes or fails.
            FutureTarget target = glideRequest.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            Bitmap bitmap = (Bitmap) target.get();
            // A recycled bitmap cannot be drawn, so it is reported and replaced by null.
            if (bitmap.isRecycled()) {
                AppUtils.reportException(new Exception("ImageLoader -> loadSync -> Bitmap is Recycled"));
                return null;
            }
            return bitmap;
        } catch (Exception e) {
        }
        // Any exception above ends here with null. That includes a sticker that is neither a Uri
        // nor a StickerItem, the main-thread check and a failed load.
        return null;
    }

    public String getStickerJson(){
        // Uri stickers have no JSON form and yield null.
        if (sticker instanceof StickerItem)
            return ((StickerItem) sticker).toJson();
        else
            return null;
    }

    @Override
    public void invalidate() {
        // The caption repaints whenever the cell is invalidated, including on every frame of the
        // scale animation.
        captionView.invalidate();
        super.invalidate();
    }

    public void setScaled(boolean value) {
        scaled = value;
        // Resetting the clock makes the first frame's dt count from this toggle rather than from
        // an older frame.
        lastFrameTime = System.currentTimeMillis();
        invalidate();
    }

    public void setSticker(Object object, boolean emoji) {
        // A null object is ignored, which leaves the previous sticker and images in place.
        if (object != null) {
            sticker = object;
            if (sticker instanceof Uri) {
                ImageLoader.ImageRequestBuilder loader = new ImageLoader.ImageRequestBuilder<>(imageView,
                        Glide.with(SmsApp.appContext).asDrawable(), null);
                // Uri stickers load directly with animation off, while StickerItem stickers go
                // through a tokened URL and are stretched with fitXY.
                loader.request.builder.load((Uri) sticker);
                loader.dontAnimate();
                ImageLoader.load(loader.build());
            } else if (sticker instanceof StickerItem) {
                // If the file lookup throws, url keeps this initial value and the load below still
                // runs.
                String url = "test";
                try {
                    if (((StickerItem)sticker).isAnimated()) {
                        url = ((StickerItem)sticker).getFile().getAnimatedSticker().getSize256().getWebp();
                    } else {
                        url = ((StickerItem)sticker).getFile().getStaticSticker().getSize256().getWebp();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                ImageLoader.ImageRequestBuilder loader = new ImageLoader.ImageRequestBuilder<>(imageView,
                        Glide.with(SmsApp.appContext).asDrawable(), null);
                loader.loadUrlWithToken(url, null);
                loader.fitXY();
                ImageLoader.load(loader.build());
            }

            if (emoji) {
                captionView.setText(EmojiAdapterHost.replaceEmoji("", captionView.getPaint(), false, null).text);
                captionView.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the 28dp caption slot in the layout.
                captionView.setVisibility(INVISIBLE);
            }
        }
    }

    public unnamed.MessageAdapter chatAdapter;
}
