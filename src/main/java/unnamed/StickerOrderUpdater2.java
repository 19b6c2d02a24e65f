package unnamed;

/**
 * Runs on the UI thread once the new sort order is stored, and closes the loading dialog.
 */
public final class StickerOrderUpdater2 implements Runnable {
    public final StickerPackOrderList orderList;

    public StickerOrderUpdater2(StickerPackOrderList orderList) {
        this.orderList = orderList;
    }

    @Override
    public void run() {
        if (orderList.loadingDialog != null && orderList.loadingDialog.isShowing()) {
            orderList.loadingDialog.dismiss();
        }
    }
}
