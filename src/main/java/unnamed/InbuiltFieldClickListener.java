package unnamed;

import android.os.Bundle;
import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.demo.cell.BotCell;

import java.util.List;

/**
 * Click on a bot form's barcode or QR field: opens the scanner in the matching mode for the
 * cell's message.
 */
public final class InbuiltFieldClickListener implements View.OnClickListener {
    public final BotCell cell;
    public final int index;
    public final List<ItemInfo> buttons;

    public InbuiltFieldClickListener(BotCell cell, int index, List<ItemInfo> buttons) {
        this.cell = cell;
        this.index = index;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View v) {
        if (!(cell.activity instanceof MainActivity))
            return;
        Bundle args = new Bundle();
        args.putString("SCAN_MODE", "qrcode".equalsIgnoreCase(buttons.get(index).getValue()) ? "QR_CODE_MODE" : "ONE_D_MODE");
        args.putLong("messageId", cell.message.serverId);
        ((MainActivity) cell.activity).requestCameraPermission(args);
    }
}
