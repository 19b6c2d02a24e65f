/*
 * Lays out up to four album tiles in a horizontal row. Each tile shows a cover that Glide loads
 * from a file, a name and an item count on a dark strip. setAlbumsCount decides how many tiles are
 * visible and how many share the width, and setAlbum fills or blanks one slot. Each tile's click
 * listener reads the slot's current album when clicked and passes it to the delegate.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

import unnamed.MediaManager;

/**
 * One row of the album grid: up to albumsCount album tiles (cover, name, item count); tapping a
 * tile tells the listener.
 */
public class PhotoPickerAlbumsCell extends LinearLayout {

    public interface Listener {
        void didSelectAlbum(MediaManager.MediaBucket album);
    }

    /**
     * Four fixed slots; albums holds the bucket shown in the slot with the same index.
     */
    private final AlbumView[] albumViews = new AlbumView[4];
    private final MediaManager.MediaBucket[] albums = new MediaManager.MediaBucket[4];
    /**
     * Number of visible tiles, which also divides the width in onMeasure.
     */
    private int albumsCount;
    private Listener delegate;

    private class AlbumView extends FrameLayout {
        final ImageView imageView;
        final TextView nameTextView;
        final TextView countTextView;

        AlbumView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            LinearLayout bottom = new LinearLayout(context);
            bottom.setOrientation(HORIZONTAL);
            // Half-transparent black strip behind the name and count, 28 dp high at the bottom of
            // the tile.
            bottom.setBackgroundColor(0x7f000000);
            int pad = (int) (8 * density);
            bottom.setPadding(pad, 0, pad, 0);
            bottom.setGravity(Gravity.CENTER_VERTICAL);
            addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (28 * density), Gravity.BOTTOM));

            nameTextView = new TextView(context);
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            nameTextView.setTextColor(Color.WHITE);
            nameTextView.setSingleLine(true);
            bottom.addView(nameTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

            countTextView = new TextView(context);
            countTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            countTextView.setTextColor(0xffaaaaaa);
            countTextView.setSingleLine(true);
            bottom.addView(countTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public PhotoPickerAlbumsCell(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (2 * density);
        for (int a = 0; a < albumViews.length; a++) {
            final int index = a;
            AlbumView view = new AlbumView(context);
            view.setPadding(pad, pad, pad, pad);
            view.setVisibility(GONE);
            // The slot index is captured rather than the album, so a click reports whatever
            // setAlbum last put there, and nothing happens with no delegate or an empty slot.
            view.setOnClickListener(v -> {
                if (delegate != null && albums[index] != null) {
                    delegate.didSelectAlbum(albums[index]);
                }
            });
            albumViews[a] = view;
            addView(view);
        }
    }

    public void setDelegate(Listener delegate) {
        this.delegate = delegate;
    }

    public void setAlbumsCount(int count) {
        // Clamped to the four slots; for example 6 becomes 4.
        albumsCount = Math.min(count, albumViews.length);
        for (int a = 0; a < albumViews.length; a++) {
            albumViews[a].setVisibility(a < albumsCount ? VISIBLE : GONE);
        }
    }

    public void setAlbum(int index, MediaManager.MediaBucket album) {
        // The index must be 0 to 3, or the array access throws.
        albums[index] = album;
        AlbumView view = albumViews[index];
        if (album == null) {
            // INVISIBLE keeps the empty slot's width, so the other tiles do not stretch.
            view.setVisibility(INVISIBLE);
            return;
        }
        // This makes the tile visible even when its index is at or past albumsCount.
        view.setVisibility(VISIBLE);
        // The bucketId is shown as the tile's name.
        view.nameTextView.setText(album.bucketId);
        view.countTextView.setText(String.valueOf(album.items.size()));
        if (album.cover != null && album.cover.path != null) {
            Glide.with(getContext()).load(new File(album.cover.path)).centerCrop().into(view.imageView);
        } else {
            // With no cover path the image is cleared, so a reused row does not keep an older
            // cover.
            view.imageView.setImageDrawable(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // At least 1, which avoids dividing by zero when no albums are set.
        int count = Math.max(albumsCount, 1);
        // Tiles are square; for example a width of 1080 with 3 albums gives 360 px each, and the
        // row is 360 px high.
        int size = width / count;
        for (int a = 0; a < albumViews.length; a++) {
            View view = albumViews[a];
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // All four slots get the size, so hidden slots are ready when they become visible, and
            // GONE ones take no space.
            params.width = size;
            params.height = size;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }
}
