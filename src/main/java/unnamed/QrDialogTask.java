/*
 * Does nothing once the activity is finishing. Otherwise it detaches the content view from any
 * earlier parent, places it in a dialog whose OK button logs an analytics event, and shows that
 * dialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * Shows the own QR code (the view built by ThumbnailPreviewTask, the code above the link) in a
 * dialog; its share button hands the code's bitmap to ShareBitmapTask.
 */
public final class QrDialogTask implements Runnable {
    public final MainActivity activity;
    public final View content;
    public final String link;
    public final Bitmap qrBitmap;
    /**
     * Holds the dialog built by the last run.
     */
    public AlertDialog dialog;

    public QrDialogTask(MainActivity activity, View content, String link, Bitmap qrBitmap) {
        this.activity = activity;
        this.content = content;
        this.link = link;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        // A view can have only one parent, so the content must leave its old container before the
        // dialog can host it; without this, adding it would throw.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog = new AlertDialog(activity, 0);
        dialog.customView = content;
        dialog.positiveText = LocaleHelper.getString(R.string.ok);
        dialog.positiveListener = (d, which) -> LayoutHelper.logEvent(AnalyticsEvent.qr_dialog_ok);
        dialog.neutralText = LocaleHelper.getString(R.string.share);
        // The share task runs directly on the click's thread rather than being posted.
        dialog.neutralListener = (d, which) -> new ShareBitmapTask(activity, qrBitmap).run();
        dialog.show();
    }
}
