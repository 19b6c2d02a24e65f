/*
 * When run, reports an ad click for the holder's cell to the cell's listener; it does nothing when
 * no listener is set.
 */
package unnamed;

public final class AdsTextLoadedCallback implements Runnable {
    public final AdsTextHolder holder;

    public AdsTextLoadedCallback(AdsTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.cell.listener != null) {
            holder.cell.listener.onAdClick(holder.cell);
        }
    }
}
