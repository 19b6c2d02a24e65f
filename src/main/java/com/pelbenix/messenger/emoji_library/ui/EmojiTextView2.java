/*
 * Replaces emojis in its text through EmojiAdapterHost and shows the result, without link
 * detection. processText does the replacement, and the setFutureText overloads and setSingleEmoji
 * route their text through it before setText. For outgoing text, setFutureText also installs one
 * shared LinkMovementHelper, turns off click and long click, and lifts the line limit.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.demo.cell.BaseCell;

import unnamed.LinkMovementHelper;
import unnamed.AccountSettings;
import unnamed.RunnableClickListener;
import unnamed.EmojiCellRunnable;
import unnamed.AppUtils;
import unnamed.EmojiResult;
import unnamed.EmojiAdapterHost;

public class EmojiTextView2 extends CustomTextView {
    public static final int DEFAULT = 0;
    public EmojiResult lastResult;
    public TextPaint paint;
    public int emojiSize;
    public boolean singleEmoji = false;
    public CharSequence text;

    public EmojiTextView2(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initPaint();
    }

    public EmojiTextView2(Context paramContext) {
        super(paramContext);
        initPaint();
    }

    public EmojiTextView2(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initPaint();
    }

    /**
     * Returns the input unchanged when the result's count is 0, otherwise the processed text. Tag
     * clicks are routed to the listener through RunnableClickListener.
     */
    public final CharSequence processText(CharSequence text, Runnable onTaggedWordClickListener) {
        lastResult = EmojiAdapterHost.process(this, text, paint,
                false, new RunnableClickListener(onTaggedWordClickListener));
        if (lastResult.count > 0)
            text = lastResult.text;
        return text;
    }

    public final void initPaint() {
        emojiSize = AppUtils.dpSize(AccountSettings.getGlobalCount()) + AppUtils.dp(5);
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(emojiSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setEmojiSize(int size) {
        emojiSize = size;
        paint.setTextSize(emojiSize);
    }

    public void setFutureText(CharSequence text) {
        // Passes isOutGoing as false, so this overload never installs the movement method.
        setFutureText(text, false, null);
    }

    /**
     * Shows the cell's message data with emojis at dpSize(30). singleEmoji stays raised until an
     * outgoing setFutureText call clears it.
     */
    public void setSingleEmoji(BaseCell cell) {
        singleEmoji = true;
        setEmojiSize(AppUtils.dpSize(30));
        CharSequence text = processText(cell.message.msgData, new EmojiCellRunnable(cell));
        super.setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public void setFutureText(CharSequence text, boolean isOutGoing, Runnable onTaggedWordClickListener) {
        try {
            if (!TextUtils.isEmpty(text)) {
                setText(this.text = processText(text, onTaggedWordClickListener));
                // The check below tests the original argument, which is already known to be
                // non-empty, so only singleEmoji decides the branch. singleEmoji is cleared only
                // on this outgoing path.
                if (isOutGoing) {
                    if (!TextUtils.isEmpty(text) && !singleEmoji) {
                        // Created once, on first use, and then shared by every view that reaches
                        // this line.
                        if (LinkMovementHelper.instance == null)
                            LinkMovementHelper.instance = new LinkMovementHelper();
                        setMovementMethod(LinkMovementHelper.instance);
                        setClickable(false);
                        setLongClickable(false);
                        setMaxLines(Integer.MAX_VALUE);
                    } else {
                        singleEmoji = false;
                    }
                }
            }
        } catch (Exception e)

        {
            e.printStackTrace();
        }
    }

}
