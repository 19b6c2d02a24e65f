/*
 * A CustomTextView with the three standard view constructors; setFutureText is a plain alias that
 * passes the text to setText right away, unchanged.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbenix.messenger.components.CustomTextView;

public class EmojiTextViewUnparsed extends CustomTextView {
    public EmojiTextViewUnparsed(Context context) {
        super(context);
    }

    public EmojiTextViewUnparsed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextViewUnparsed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFutureText(CharSequence text) {
        setText(text);
    }
}
