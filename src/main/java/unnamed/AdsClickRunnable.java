package unnamed;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;

/**
 * Passes the account id and ad message to the player's download with false as the last argument.
 */
public final class AdsClickRunnable implements Runnable {
    public final MessageAdapter.AdsCellHandler clickInfo;
    public final AdsBaseCell cell;

    public AdsClickRunnable(MessageAdapter.AdsCellHandler clickInfo, AdsBaseCell cell) {
        this.clickInfo = clickInfo;
        this.cell = cell;
    }

    @Override
    public final void run() {
        MessageAdapter.AdsCellHandler clickInfo = this.clickInfo;
        AdsBaseCell cell = this.cell;
        VoiceMessagePlayer.getInstance().startDownload(clickInfo.owner.accountId, cell.message,  false);
    }
}
