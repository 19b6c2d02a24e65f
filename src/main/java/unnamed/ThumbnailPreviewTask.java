/*
 * Builds a vertical layout holding an image above a caption, renders the current user's link as a
 * QR code into the image, sets the link as the caption, and hands the layout, link and bitmap to
 * QrDialogTask on the UI thread. The user comes from ContactsController for
 * BaseActivity.accountId; if QR creation throws, the error is printed and no dialog task is
 * posted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

public final class ThumbnailPreviewTask implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        LinearLayout container = new LinearLayout(mainActivity);
        container.setOrientation(LinearLayout.VERTICAL);
        // One LayoutParams object serves both children: wrap-content size, centered, and a 5dp
        // margin on every side converted to pixels by AppUtils.dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(AppUtils.dp(5.0f), AppUtils.dp(5.0f), AppUtils.dp(5.0f), AppUtils.dp(5.0f));
        ImageView imageView = new ImageView(mainActivity);
        TextView nameTextView = new TextView(mainActivity);
        nameTextView.setTextColor(ThemeColors.getColor("defaultTitle"));
        container.addView(imageView, layoutParams);
        container.addView(nameTextView, layoutParams);

        String systemTitle = ContactsController.getInstance(BaseActivity.accountId).getCurrentUser().getLink();
        try {
            Bitmap qrBitmap = QrCodeGenerator.createQrCode(mainActivity, systemTitle);
            imageView.setImageBitmap(qrBitmap);
            nameTextView.setText(systemTitle);
            // A delay of 0 posts the dialog task right away onto the UI thread, whichever thread
            // ran this task.
            AppUtils.runOnUIThread(new QrDialogTask(mainActivity, container, systemTitle, qrBitmap), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ThumbnailPreviewTask(MainActivity activity) {
        this.activity = activity;
    }
}
