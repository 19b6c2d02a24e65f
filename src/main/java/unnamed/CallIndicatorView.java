package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The call bar's dot: green while the call service runs, grey when it is off.
 */
public class CallIndicatorView extends View {
    public CallIndicatorView(Context context) {
        super(context);
        refresh();
    }

    public void refresh() {
        setBackgroundColor(CallController.getInstance().isActive() ? Color.GREEN : Color.GRAY);
    }
}
