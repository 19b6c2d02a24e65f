/*
 * Plays a looping typing animation. showTyping sets the full text and reveals it one character
 * further on each tick, and the tick re-posts itself on the view every characterDelay ms until
 * resetTyping removes it.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiTextViewTyping extends EmojiTextViewUnparsed {
    private long characterDelay = 80L;
    private CharSequence typingText;
    private int typedCount;
    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            if (typingText == null)
                return;
            // After the last character it starts over at one, so "abc" shows a, ab, abc, a, and so
            // on.
            typedCount = typedCount >= typingText.length() ? 1 : typedCount + 1;
            setText(typingText.subSequence(0, typedCount));
            postDelayed(this, characterDelay);
        }
    };

    public EmojiTextViewTyping(Context context) {
        super(context);
    }

    public EmojiTextViewTyping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextViewTyping(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCharacterDelay(long delay) {
        characterDelay = delay;
    }

    public void showTyping(String name, boolean showName, CharSequence text) {
        resetTyping();
        typingText = showName ? name + " " + text : text;
        typedCount = 0;
        // The first character appears at once; later ones follow from the post.
        typeNext.run();
    }

    public void resetTyping() {
        // Nulling the text also turns a tick that is already running into a no-op.
        removeCallbacks(typeNext);
        typingText = null;
    }
}
