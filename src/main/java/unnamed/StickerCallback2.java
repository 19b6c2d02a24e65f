package unnamed;

import android.view.View;

/**
 * Click on a pack title's icon in the sticker picker; the picker shows its titles without an icon.
 */
public final class StickerCallback2 implements View.OnClickListener {
    public static final StickerCallback2 INSTANCE = new StickerCallback2();

    @Override
    public void onClick(View view) {
    }
}
