package unnamed;

import android.view.View;

/**
 * Click on a pack title's icon in the sticker picker; the picker shows its titles without an icon.
 */
public final class StickerPackIconClickListener implements View.OnClickListener {
    public static final StickerPackIconClickListener INSTANCE = new StickerPackIconClickListener();

    @Override
    public void onClick(View view) {
    }
}
