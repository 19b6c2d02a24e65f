package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.ArrayList;

/**
 * Opens a sticker pack row's menu: share, copy link, delete.
 */
public final class StickerPackMenuClickListener implements View.OnClickListener {
    public final StickerPackAdapter adapter;
    public final int position;

    public StickerPackMenuClickListener(StickerPackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> items = new ArrayList<>();
        items.add(LocaleHelper.getString(2131822027));
        items.add(LocaleHelper.getString(2131820598));
        items.add(LocaleHelper.getString(2131821096));
        AlertDialog alertDialog = new AlertDialog(view.getContext(), 0);
        alertDialog.items = items;
        alertDialog.clickListener = (dialog, which) -> {
            if (which == 0)
                adapter.callback.sharePack(position);
            else if (which == 1)
                adapter.callback.copyLink(position);
            else
                adapter.callback.confirmDelete(position);
        };
        alertDialog.show();
    }
}
