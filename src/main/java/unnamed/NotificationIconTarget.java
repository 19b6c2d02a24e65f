/*
 * Image loader callback that transforms an arriving bitmap, puts it into the small_icon view of
 * the call service's notification layout, and then reposts the notification. It does nothing once
 * the service is destroyed or before its notification views and builder exist. Drawable results
 * are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.call.functions.LinphoneService;

public class NotificationIconTarget implements ImageLoader.ResultCallback {
    public NotificationIconTarget(LinphoneService linphoneService) {
        super();
        this.service = linphoneService;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (this.service.destroyed)
            return;
        if (this.service.notificationViews != null && this.service.notificationBuilder != null) {
            Bitmap bmp = AppUtils.transformBitmap(bitmap);

            // If the transform yields null, the notification is still reposted, with its previous
            // icon.
            if (bmp != null) {
                this.service.notificationViews.setImageViewBitmap(R.id.small_icon, bmp);
            }
            this.service.notificationManager.notify(LinphoneService.NOTIFICATION_ID, this.service.notificationBuilder.build());
        }
    }

    @Override
    public void onDrawableReady(Drawable drawable) {

    }
    public final LinphoneService service;

}
