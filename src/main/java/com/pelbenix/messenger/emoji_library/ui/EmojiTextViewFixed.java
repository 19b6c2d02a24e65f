/*
 * Replaces emojis through EmojiAdapterHost and cuts the text to a fixed width with an end ellipsis
 * before showing it. setText and setFutureText share the emoji step and ellipsizeText, and the
 * future variant also precomputes layout metrics on SmsApp.taskExecutor. The width is
 * baseEllipSize minus ellipsizeRightMargin passed through dpSize. A main-thread EventBus handler
 * redraws the view when an EmojiAppleDownloadedEvent is delivered.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmojiInvalidator;
import unnamed.AppUtils;
import unnamed.EmojiResult;
import unnamed.EmojiAppleDownloadedEvent;
import unnamed.EmojiAdapterHost;
import org.greenrobot.eventbus.Subscribe;

public class EmojiTextViewFixed extends CustomTextView {
    public static final int DEFAULT = 0;
    public EmojiResult lastResult;
    public TextPaint paint;
    public int emojiSize;

    /**
     * Passed through AppUtils.dpSize before use, so it is not a pixel value.
     */
    public int ellipsizeRightMargin = 175;
    /**
     * Read from AppUtils.screenSize when the view is created. It does not follow later screen size
     * changes unless setBaseEllipSize is called.
     */
    public int baseEllipSize = AppUtils.screenSize.x;


    public EmojiTextViewFixed(Context paramContext) {
        super(paramContext);
        initPaint();
    }

    public EmojiTextViewFixed(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initPaint();
    }

    public EmojiTextViewFixed(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initPaint();
    }

    /**
     * Emoji size is the text size plus dp(3). Text already set during superclass construction is
     * set again, so it goes through emoji processing now that the paint exists.
     */
    public final void initPaint() {
        emojiSize = (int) getTextSize() + AppUtils.dp(3);
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(emojiSize);
        if (!TextUtils.isEmpty(getText())) {
            setText(getText());
        }
    }

    public final CharSequence ellipsizeText(@Nullable CharSequence text,
                                            @NonNull TextView textView) {
        if (TextUtils.isEmpty(text) || textView.getEllipsize() != TextUtils.TruncateAt.END) {
            return text;
        }
        // Ellipsizing happens only when the view's ellipsize mode is END. For example, with
        // baseEllipSize 1080 the available width is 1080 minus dpSize(175).
        return TextUtils.ellipsize(text, textView.getPaint(), baseEllipSize - AppUtils.dpSize(ellipsizeRightMargin), TextUtils.TruncateAt.END);
    }

    /**
     * These setters only store values. They take effect on the next setText or setFutureText call,
     * not on text already shown.
     */
    public void setBaseEllipSize(int baseEllipSize) {
        this.baseEllipSize = baseEllipSize;
    }

    public void setEllipsizeRightMargin(int ellipsizeRightMargin) {
        this.ellipsizeRightMargin = ellipsizeRightMargin;
    }

    public void setEmojiSize(int size) {
        emojiSize = size;
        paint.setTextSize(emojiSize);
        super.setText(getText());
    }

    public void setFutureText(CharSequence paramCharSequence) {
        try {
            // Empty or null text is ignored and the previous text stays shown.
            if (!TextUtils.isEmpty(paramCharSequence)) {
                lastResult = EmojiAdapterHost.process(this, paramCharSequence, paint, false, EmojiInvalidator.INSTANCE);
                if (lastResult.count > 0) {
                    paramCharSequence = lastResult.text;
                }
                setTextFuture(PrecomputedTextCompat.getTextFuture(
                        ellipsizeText(paramCharSequence, this),
                        TextViewCompat.getTextMetricsParams(this), SmsApp.taskExecutor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // setText can be reached before initPaint has created the paint, for example from the
        // superclass constructor. Such text is set raw, and initPaint then sets it again.
        if (paint == null) {
            super.setText(text, type);
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            lastResult = EmojiAdapterHost.process(this, text, paint, false, EmojiInvalidator.INSTANCE);
            if (lastResult.count > 0)
                text = lastResult.text;
        }
        super.setText(ellipsizeText(text, this), type);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEevntMainThread(EmojiAppleDownloadedEvent event) {
        // Runs on the main thread when the event arrives, so the emoji spans in the current text
        // are drawn again.
        invalidate();
    }
}
