/*
 * Builds a 50 dp settings row with a title at the start, an optional value at the end and an
 * optional divider below. Both texts fill the whole cell and overlap, and only their gravity keeps
 * them apart. Each setter decides whether the value shows and whether the divider is drawn.
 */
package com.pelbenix.messenger.gallery_picker.cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextSettingsCell extends FrameLayout {
    public final TextView textView;
    public final TextView valueTextView;
    public final Paint dividerPaint = new Paint();
    public boolean needDivider;

    public TextSettingsCell(Context context) {
        super(context);
        // Title and value are the same size and overlap fully, so a long title and a long value
        // can run into each other.
        textView = makeText(context, Gravity.START | Gravity.CENTER_VERTICAL);
        valueTextView = makeText(context, Gravity.END | Gravity.CENTER_VERTICAL);
        dividerPaint.setColor(0x1f000000);
        setWillNotDraw(false);
    }

    private TextView makeText(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(gravity);
        // 21 dp of side padding, applied inside each TextView and not to the cell.
        int padding = (int) (21 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One extra pixel is added when a divider is drawn, so the divider does not cut into the
        // 50 dp content.
        int height = (int) (50 * getResources().getDisplayMetrics().density) + (needDivider ? 1 : 0);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setText(String text, boolean divider) {
        textView.setText(text);
        // With GONE, only the title shows until setTextAndValue makes the value visible again.
        valueTextView.setVisibility(GONE);
        needDivider = divider;
        // Drawing is enabled only when a divider is needed.
        setWillNotDraw(!divider);
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        valueTextView.setVisibility(VISIBLE);
        needDivider = divider;
        setWillNotDraw(!divider);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // Drawn on the last pixel row, between the cell's own left and right padding.
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, dividerPaint);
        }
    }
}
