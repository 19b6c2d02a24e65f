/*
 * Runs text through EmojiAdapterHost with a paint sized a little above the text size, ellipsizes
 * the result to one line width, and caps the measured width at maxWidth. setText and setFutureText
 * share that pipeline. The future variant also switches the typeface and precomputes layout
 * metrics on SmsApp.taskExecutor. Setting maxWidth to WRAP_CONTENT acts as a flag: measuring falls
 * back to the default, and ellipsizing borrows its width from the parent.
 */
package com.pelbenix.messenger.demo.cell.customView;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.pelbenix.messenger.app.SmsApp;

import unnamed.EmojiResult;
import unnamed.AppUtils;
import unnamed.ViewInvalidator;
import unnamed.FontManager;
import unnamed.EmojiAdapterHost;

public class CustomeEmojiTextViewFixed extends AppCompatTextView {
    public static final int DEFAULT = 0;
    public EmojiResult lastResult;
    /**
     * Holds either a pixel width or ViewGroup.LayoutParams.WRAP_CONTENT; ellipsizeText and
     * onMeasure branch on which.
     */
    public int maxWidth;
    public TextPaint paint;
    /**
     * Set once in the constructor from the default text size plus dp(3). Later text size changes
     * do not update it; only setEmojiSize does.
     */
    public int emojiSize;

    public CustomeEmojiTextViewFixed(Context context, int w) {
        super(context);
        maxWidth = w;
        emojiSize = (int) getTextSize() + AppUtils.dp(3f);
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(emojiSize);
    }

    public final CharSequence ellipsizeText(@Nullable CharSequence text,
                                            @NonNull TextView textView) {
        if (TextUtils.isEmpty(text) || textView.getEllipsize() != TextUtils.TruncateAt.END) {
            return text;
        }
        // Width choice: with WRAP_CONTENT inside a BalloonLayout it is the balloon cap minus 40
        // px, so 540 becomes 500. Inside another View it is that parent's current width. That
        // width is 0 before layout, so the text comes back unellipsized. With no parent, a
        // WRAP_CONTENT value stays negative and also skips ellipsizing.
        int width = maxWidth;
        if (getParent() instanceof BalloonLayout) {
            width = maxWidth == ViewGroup.LayoutParams.WRAP_CONTENT ? ((BalloonLayout) getParent()).getMaxWidth() - 40 : maxWidth;
        } else if (getParent() instanceof View) {
            width = maxWidth == ViewGroup.LayoutParams.WRAP_CONTENT ? ((View) getParent()).getWidth() : maxWidth;
        }
        if (width <= 0) {
            return text;
        }
        return TextUtils.ellipsize(text, textView.getPaint(), width, TextUtils.TruncateAt.END);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // WRAP_CONTENT means no cap of its own, so the parent's spec is used unchanged.
        if (maxWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int measureHeight = MeasureSpec.getSize(widthMeasureSpec);
        int measureMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = maxWidth;

        switch (measureMode) {
            case MeasureSpec.AT_MOST:
                measureWidth = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.AT_MOST);
                break;
            case MeasureSpec.EXACTLY:
                measureWidth = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                measureWidth = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.AT_MOST);
                break;
        }
        super.onMeasure(measureWidth, heightMeasureSpec);
    }

    public void setEmojiSize(int size) {
        emojiSize = size;
        paint.setTextSize(emojiSize);
        // Setting the current text again sends it back through setText, so emojis are processed
        // with the new paint size.
        super.setText(getText());
    }

    public void setFutureText(CharSequence paramCharSequence) {
        try {
            // Empty or null text is ignored and the previous text stays shown.
            if (!TextUtils.isEmpty(paramCharSequence)) {
                lastResult = EmojiAdapterHost.process(this, paramCharSequence, paint, false, ViewInvalidator.INSTANCE);
                // A count of zero means nothing was replaced, so the original text is kept.
                if (lastResult.count > 0) {
                    paramCharSequence = lastResult.text;
                }
                setTypeface(FontManager.getTypeface(2));
                // The ellipsized text is handed over as a future computed on SmsApp.taskExecutor,
                // not set directly.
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
        CharSequence sT = text;
        if (!TextUtils.isEmpty(text)) {
            lastResult = EmojiAdapterHost.process(this, text, paint, false, ViewInvalidator.INSTANCE);
            if (lastResult.count > 0)
                sT = lastResult.text;
        }
        super.setText(ellipsizeText(sT, this), type);
    }

    @Override
    public void setWidth(int w) {
        // Only stores the value and does not call TextView.setWidth. It changes this view's cap
        // and ellipsizing width from the next measure or text update, not the current layout.
        maxWidth = w;
    }
}
