package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.View;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final MediaPreviewFragment  fragment;

    public ShareClickListener(MediaPreviewFragment  fragment) {
        this.fragment = fragment ;
    }


    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT < 18) {
            return;
        }
        try {
            // Any failure while loading or sharing is caught and logged, so a bad file never
            // crashes the click.
            MediaManager.MediaItem2 mediaItem = fragment.mediaItems.get(fragment.currentIndex);

            File file = new File(mediaItem.path);
            Point point = AppUtils.displaySize;
            // The bitmap is decoded no larger than the screen. A null result means nothing is
            // shared and shareState is left unchanged.
            Bitmap bitmap = AppUtils.loadBitmap(file, point.x, point.y);
            if (bitmap != null) {
                fragment.pendingShare = new ShareTask(bitmap, mediaItem.imageDuration);
                // shareState is set only after the task exists, and the callback is attached
                // before the task is started.
                fragment.shareState = 2;
                ShareTask other = fragment.pendingShare;
                other.callback = new ShareCallback(this);
                fragment.startShare(other);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
