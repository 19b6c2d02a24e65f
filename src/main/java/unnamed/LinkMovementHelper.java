package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/** Takes a touch of the text only where a link span lies under the finger; any other touch goes on to the row's own handling. */
public class LinkMovementHelper extends LinkMovementMethod {
    public static LinkMovementHelper instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int line = layout.getLineForVertical((int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
        int offset = layout.getOffsetForHorizontal(line, x);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line) || buffer.getSpans(offset, offset, ClickableSpan.class).length == 0)
            return false;
        return super.onTouchEvent(widget, buffer, event);
    }
}
