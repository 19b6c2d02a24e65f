package unnamed;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewFixed;

/**
 * A message shown in a scroll layout: its binding, the scroll position saved for it, the view
 * that shows its text and the holder of the message itself.
 */
public class ContentHolder {
    public ScrollContentBinding binding;
    public int savedScrollX;
    public int savedScrollY;
    public EmojiTextViewFixed textView;
    public MessageModelHolder source;
}
