package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

public final class CellVoicePlayTask implements Runnable {
    public final BaseCell cell;
    public final CellListener owner;

    public CellVoicePlayTask(CellListener cellListener, BaseCell baseCell) {
        this.owner = cellListener;
        this.cell = baseCell;
    }

    /**
     * Plays the cell's message for the owner's account. A null owner throws NullPointerException
     * before playback.
     */
    @Override
    public final void run() {
        CellListener cellListener = this.owner;
        BaseCell baseCell = this.cell;
        cellListener.getClass();
        VoiceMessagePlayer.getInstance().play(baseCell.message, cellListener.adapter.accountId);
    }
}
