/*
 * Reports when the soft keyboard opens or closes for an activity by listening to global layouts of
 * the first child of its content view. On each layout it compares the root view height with the
 * visible window frame, and a gap of more than 200 dp counts as open. The listener fires on the
 * first layout and afterwards only when the state flips.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    public View mContentView;
    public static HashMap<OnKeyboardVisibilityListener, KeyboardVisibilityDetector> instances =
            new HashMap<>();
    public OnKeyboardVisibilityListener listener;
    /**
     * Null means no state has been reported yet, so the first layout always notifies.
     */
    public Boolean lastKeyboardOpen = null;
    public float density = 1;

    public KeyboardVisibilityDetector(Activity activity, OnKeyboardVisibilityListener listener) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        // Requires the content view to already have a child; otherwise registering the layout
        // listener fails.
        this.mContentView = contentParent.getChildAt(0);
        this.listener = listener;
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        density = activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = mContentView.getRootView().getHeight();
        int keypadHeight = screenHeight - (r.bottom - r.top);
        // Example: at density 3, a 900 px gap is 300 dp and counts as open, while a 450 px gap is
        // 150 dp and counts as closed.
        boolean keyboardOpen = ((float) keypadHeight) / density > 200;
        // With no listener set, the state is not recorded either, so a later listener would still
        // get the first report.
        if (listener != null && (lastKeyboardOpen == null || keyboardOpen != lastKeyboardOpen)) {
            lastKeyboardOpen = keyboardOpen;
            listener.onKeyboardStateChanged(keyboardOpen);
        }
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardStateChanged(boolean state);
    }
}
