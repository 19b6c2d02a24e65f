/*
 * Shows a list dialog of actions for one sticker pack when its menu view is tapped. The dialog
 * gets two or three localized options, and a MediaMenuActionListener bound to the same adapter and
 * position handles the chosen item.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.ArrayList;

public final class ChatMenuClickListener implements View.OnClickListener {
    public final StickerPackAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final StickerPackAdapter mediaAdapter = this.adapter;
        final int i = this.position;
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(LocaleHelper.getString(2131822027));
        arrayList.add(LocaleHelper.getString(2131820598));
        // The third option (delete) is added only for packs that are not embedded in the app, so
        // list indexes differ by pack kind.
        if (!mediaAdapter.stickerPacks.get(i).hasYesEmbed()) {
            arrayList.add(LocaleHelper.getString(2131821096));
        }
        AlertDialog alertDialog = new AlertDialog(view.getContext(), 0);
        MediaMenuActionListener onClickListener = new MediaMenuActionListener(mediaAdapter, i);
        // Items and click listener are set before show(), so the list appears with its handler
        // already in place.
        alertDialog.items = arrayList;
        alertDialog.clickListener = onClickListener;
        alertDialog.show();
    }

    public ChatMenuClickListener(StickerPackAdapter mediaAdapter, int i) {
        this.adapter = mediaAdapter;
        this.position = i;
    }
}
