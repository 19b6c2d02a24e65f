package unnamed;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;

/**
 * Passes the item id and ad model to the player update with false as the last argument.
 */
public final class AdsClickRunnable implements Runnable {
    public final AdsAdapter.CellCallback clickInfo;
    public final AdsBaseCell cell;

    public AdsClickRunnable(AdsAdapter.CellCallback clickInfo, AdsBaseCell cell) {
        this.clickInfo = clickInfo;
        this.cell = cell;
    }

    @Override
    public final void run() {
        AdsBaseCell.Callback clickInfo = this.clickInfo;
        AdsBaseCell cell = this.cell;
        VoiceMessagePlayer.getInstance().update(clickInfo.owner.itemId, cell.adModel,  false);
    }
}
