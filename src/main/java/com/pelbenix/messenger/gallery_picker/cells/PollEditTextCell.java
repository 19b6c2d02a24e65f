/*
 * Holds one poll editor row made of an EditText, a small counter text at the top right and, only
 * when a delete listener is given, a remove button on the left. The input's left margin depends on
 * whether that button exists, and the divider's start point does too, so they stay lined up.
 * setTextAndHint fills the row and decides the remove button's visibility and whether a bottom
 * divider is drawn.
 */
package com.pelbenix.messenger.gallery_picker.cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.LayoutHelper;

/**
 * Row of the poll editor: an input for the question or one option, a character counter
 * (setText2) and, for options, a remove button that calls the given listener.
 */
public class PollEditTextCell extends FrameLayout {
    public EditText textView;
    public TextView textView2;
    public ImageView deleteImageView;
    /**
     * Set only by setTextAndHint, and read in onDraw.
     */
    private boolean needDivider;
    private final Paint dividerPaint = new Paint();

    public PollEditTextCell(Context context, View.OnClickListener onDelete) {
        super(context);
        textView = new EditText(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setBackground(null);
        textView.setMaxLines(1);
        // OR-ing keeps the EditText's default input type and adds sentence capitalisation.
        textView.setInputType(textView.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        textView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        textView.setPadding(0, LayoutHelper.getSize(14), 0, LayoutHelper.getSize(14));
        // The left margin is 58 dp when a remove button takes the left edge and 21 dp otherwise;
        // the 58 dp right margin keeps the input clear of the 48 dp-wide counter.
        addView(textView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, onDelete != null ? 58 : 21, 0, 58, 0));

        if (onDelete != null) {
            deleteImageView = new ImageView(context);
            deleteImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            deleteImageView.setScaleType(ImageView.ScaleType.CENTER);
            deleteImageView.setOnClickListener(onDelete);
            addView(deleteImageView, LayoutHelper.createFrame(48, 50, Gravity.LEFT | Gravity.TOP, 8, 2, 0, 0));
        }

        textView2 = new TextView(context);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView2.setGravity(Gravity.RIGHT);
        // The counter is placed 43 dp from the top, below the first line of the input, and 20 dp
        // from the right.
        addView(textView2, LayoutHelper.createFrame(48, 24, Gravity.RIGHT | Gravity.TOP, 0, 43, 20, 0));
        // This enables drawing until the first setTextAndHint, which then enables it only when a
        // divider is wanted.
        setWillNotDraw(false);
    }

    /** Whether this option row may be removed; the editor overrides it for the last free slot. */
    public boolean canRemove() {
        return true;
    }

    public EditText getTextView() {
        return textView;
    }

    public TextView getTextView2() {
        return textView2;
    }

    public void setText2(String text) {
        textView2.setText(text);
    }

    public void setShowNextButton(boolean show) {
        textView.setImeOptions(show ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
    }

    public void setTextAndHint(String text, String hint, boolean divider) {
        if (deleteImageView != null) {
            // INVISIBLE keeps the button's space, so the input does not move when removal is not
            // allowed.
            deleteImageView.setVisibility(canRemove() ? View.VISIBLE : View.INVISIBLE);
        }
        textView.setText(text);
        // Moves the cursor to the end of the new text; null text is skipped because it has no
        // length.
        if (text != null) {
            textView.setSelection(text.length());
        }
        textView.setHint(hint);
        needDivider = divider;
        setWillNotDraw(!divider);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            dividerPaint.setColor(0x1f000000);
            // The divider runs along the last pixel row, from 63 dp when there is a remove button
            // or 20 dp otherwise to the right edge.
            canvas.drawLine(LayoutHelper.getSize(deleteImageView != null ? 63 : 20), getMeasuredHeight() - 1,
                    getMeasuredWidth(), getMeasuredHeight() - 1, dividerPaint);
        }
    }
}
