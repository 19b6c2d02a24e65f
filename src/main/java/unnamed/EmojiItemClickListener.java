package unnamed;

import android.view.View;

import com.pelbenix.messenger.emoji_library.ui.EmojiView;

public final class EmojiItemClickListener implements View.OnClickListener {
    public final EmojiView.Listener listener;

    public EmojiItemClickListener(EmojiView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Passes null as the item, so the listener must accept a null item.
        listener.onItemClick(null);
    }
}
