/*
 * Runnable that puts a ProgressDownload view in its finished state: the circular progress is
 * hidden, the given drawable becomes the icon and the view is tagged "Downloaded".
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelbenix.messenger.view.ProgressDownload;

public final class DownloadDoneTask implements Runnable {
    @Override
    public final void run() {
        this.view.progressCircular.setVisibility(View.GONE);
        this.view.icon.setImageDrawable(this.drawable);
        this.view.setTag("Downloaded");
    }

    public final ProgressDownload view;
    public final Drawable drawable;

    public DownloadDoneTask(ProgressDownload view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }
}
