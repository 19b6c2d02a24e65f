/*
 * One click handler with two modes, chosen by which constructor was used. The activity-and-dialog
 * constructor leaves fragment null, so onClick shares text. The fragment constructor leaves the
 * activity and dialog null, so onClick goes to shareMedia. shareMedia turns the current media
 * entry into a ShareTask and starts it on the fragment.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.io.File;

/**
 * Shares the configured text and then closes the dialog if one was given; built for a media
 * preview, it shares the shown image instead.
 */
public final class ShareClickListener
implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final MediaPreviewFragment  fragment;

    public ShareClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
        this.fragment = null;
    }

    public ShareClickListener(MediaPreviewFragment  fragment) {
        this.activity = null;
        this.dialog = null;
        this.fragment = fragment ;
    }

    @Override
    public final void onClick(View view) {
        // The check on fragment alone picks the mode. The text branch runs only when it is null.
        if (fragment != null) {
            shareMedia();
            return;
        }
        ShareUtils.share(this.activity, AppConfig.getInstance().shareText);
        // The dialog is optional. It is dismissed only after the share call returns.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void shareMedia() {
        // Sharing media needs API 18 or later. On older devices the click does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }
        try {
            // The entry at the fragment's current index is used. If the index is out of range, the
            // exception is printed.
            MediaManager.MediaEntry mediaItem = fragment.mediaItems.get(fragment.currentIndex);

            File file = new File(mediaItem.path);
            Point point = AppUtils.displaySize;
            // The file is decoded to fit the display size, using the flags true and false. A null
            // bitmap ends the method without starting a share.
            Bitmap bitmap = AppUtils.loadBitmap(file.getAbsolutePath(), null, point.x, point.y, true, false);
            if (bitmap != null) {
                fragment.pendingShare = new ShareTask(bitmap, mediaItem.imageDuration);
                // The task is stored on the fragment and shareState is set to 2 before the
                // callback is attached and the share starts.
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
