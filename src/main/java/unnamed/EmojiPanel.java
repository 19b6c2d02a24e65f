package unnamed;

/**
 * The emoji panel's own calls: a long press on an emoji without tones in the recents page clears
 * the recents (EmojiLongClickListener).
 */
public final class EmojiPanel {

    public interface EmojiListener {
        void clearRecentEmoji();
    }

    private EmojiPanel() {
    }
}
