/*
 * TextView movement method that reacts only to touches on ClickableSpans. A press selects the
 * span's text and a release calls its onClick. Touches outside any span clear the selection and
 * return false so the view can handle them. Arbitrary selection is turned off.
 */
package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableSpanMovementMethod extends BaseMovementMethod {

  @Override
  public void initialize(TextView widget, Spannable text) {
    // Starts with no selection, so no span looks pressed before it is touched.
    Selection.removeSelection(text);
  }

  @Override
  public boolean onTouchEvent(TextView textView, Spannable textSpan,
      MotionEvent motionEvent) {
    try {
      int action = motionEvent.getActionMasked();

      if (action == MotionEvent.ACTION_UP
              || action == MotionEvent.ACTION_DOWN) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        // Converts view coordinates to layout coordinates by subtracting padding and then adding
        // scroll; for example, a touch at x=50 with 10px left padding and scrollX 0 becomes layout
        // x 40.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int textOffset = layout.getOffsetForHorizontal(line, x);

        // An empty range at the touched offset returns the spans that cover that character; only
        // the first one returned is used.
        ClickableSpan[] clickables = textSpan.getSpans(textOffset, textOffset,
            ClickableSpan.class);

        if (clickables.length > 0) {
          if (action == MotionEvent.ACTION_UP) { //event normal click action
            clickables[0].onClick(textView);
          } else { //tap action - select text only
            Selection.setSelection(textSpan,
                textSpan.getSpanStart(clickables[0]),
                textSpan.getSpanEnd(clickables[0]));
          }
          return true;
        } else {
          Selection.removeSelection(textSpan);
          return false;
        }
      }
    } catch (Exception ex) {
      //ignored cause
    }
    return false;
  }

  public static ClickableSpanMovementMethod INSTANCE;

  @Override
  public boolean canSelectArbitrarily() {
    return false;
  }
}
