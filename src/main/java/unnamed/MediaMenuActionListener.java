package unnamed;

import android.content.DialogInterface;

/**
 * Runs the sticker pack row's menu choice: share, copy link, or delete (offered only for packs that
 * are not embedded).
 */
public final class MediaMenuActionListener implements DialogInterface.OnClickListener {
    public final StickerPackAdapter adapter;
    public final int position;

    public MediaMenuActionListener(StickerPackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            adapter.callback.sharePack(position);
        } else if (which == 1) {
            adapter.callback.copyLink(position);
        } else {
            adapter.callback.confirmDelete(position);
        }
    }
}
