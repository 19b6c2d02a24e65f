package unnamed;

/**
 * Runs on the UI thread once the new sort order is stored, and closes the loading dialog. The
 * rows are bound again, as their menus keep the position they were bound at.
 */
public final class StickerOrderUiUpdater implements Runnable {
    public final StickerPackOrderList orderList;

    public StickerOrderUiUpdater(StickerPackOrderList orderList) {
        this.orderList = orderList;
    }

    @Override
    public void run() {
        orderList.adapter.notifyDataSetChanged();
        if (orderList.loadingDialog != null && orderList.loadingDialog.isShowing()) {
            orderList.loadingDialog.dismiss();
        }
    }
}
