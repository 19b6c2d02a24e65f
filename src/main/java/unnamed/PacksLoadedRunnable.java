package unnamed;

import android.view.View;

import com.pelbenix.messenger.components.ProgressCircular;

/**
 * On the UI thread once the packs are loaded: hides the progress and lists them.
 */
public final class PacksLoadedRunnable implements Runnable {
    public final StickerPackOrderList orderList;
    public final ProgressCircular progressBar;

    public PacksLoadedRunnable(StickerPackOrderList orderList, ProgressCircular progressBar) {
        this.orderList = orderList;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        progressBar.setVisibility(View.GONE);
        orderList.adapter.notifyDataSetChanged();
    }
}
