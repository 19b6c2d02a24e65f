/*
 * Forwards touches outside a dialog's content area to the dialog as outside touches. The content
 * bounds come from android.R.id.content, shifted by the inset given at construction. A touch
 * inside returns false, so normal view handling proceeds. A touch outside is copied, rewritten and
 * passed to Dialog.onTouchEvent, whose result is returned.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OutsideTouchListener implements View.OnTouchListener {

    public final int topInset;
    public final int leftInset;
    @NonNull
    public final Dialog dialog;
    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect inset) {
        this.dialog = dialog;
        this.topInset = inset.top;
        this.leftInset = inset.left;
        final ViewConfiguration config = ViewConfiguration.get(dialog.getContext());
        touchSlop = config.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        final View contentView = v.findViewById(android.R.id.content);
        final int left = leftInset + contentView.getLeft();
        final int right = left + contentView.getWidth();
        final int top = topInset + contentView.getTop();
        final int bottom = top + contentView.getHeight();
        // The inset moves the content rectangle into v's coordinates. For example, left inset 16
        // with content left 0 and width 300 gives x from 16 up to 316; RectF.contains includes the
        // left edge but not the right.
        final boolean isInsideContentView = new RectF(left, top, right, bottom).contains(
                event.getX(), event.getY());

        if (isInsideContentView) {
            return false;
        }
        // The copy is edited, so the event delivered to v stays unchanged.
        final MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release outside the content is reported as ACTION_OUTSIDE
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below Android P the copy becomes an ACTION_DOWN at (-touchSlop-1, -touchSlop-1), a point
        // beyond the slop margin, so the dialog's outside check treats it as outside. This
        // overrides the ACTION_OUTSIDE set above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Move the MotionEvent coordinates out of bounds
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick();
        return dialog.onTouchEvent(outsideEvent);
    }
}
