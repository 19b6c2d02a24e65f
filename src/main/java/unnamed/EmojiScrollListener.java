/*
 * Scroll-change listener shared through one static instance; its callback keeps no state and
 * changes nothing on the view it observes.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.pelbenix.messenger.emoji_library.ui.EmojiView;

import java.lang.reflect.Field;

public final class EmojiScrollListener
        implements ViewTreeObserver.OnScrollChangedListener {

    public static final EmojiScrollListener instance = new EmojiScrollListener();

    @Override
    public final void onScrollChanged() {
        // only reads EmojiView's static field
        Field field = EmojiView.scrollListenerField;
    }
}
