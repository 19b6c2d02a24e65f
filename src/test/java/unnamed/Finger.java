package unnamed;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/** A user's finger on the screen: its touches go to the window at a point, where whatever shows on top there takes them. */
final class Finger {
    /** Taps the middle of the view, which must show with a size; returns the view. */
    static <T extends View> T tap(T view) {
        ShadowLooper.idleMainLooper(); // the screen as last laid out
        assertTrue(view + " shows with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " is on the screen", x < view.getRootView().getWidth() && y < view.getRootView().getHeight());
        long t = SystemClock.uptimeMillis();
        touch(view.getRootView(), t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(view.getRootView(), t, t + 50, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getDoubleTapTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS); // the finger stays off: a single tap
        return view;
    }

    /** Drags the view's content up (dy < 0) or down from its middle, slowly, so that it stops where the finger leaves it. */
    static void drag(View view, int dy) {
        assertTrue(view + " shows with a size", view.isShown() && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(view.getRootView(), t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) touch(view.getRootView(), t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f);
        touch(view.getRootView(), t, t + 2000, MotionEvent.ACTION_UP, x, y + dy);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the text view under root that shows the text. */
    static void tapText(View root, String text) {
        View found = find(root, text);
        assertTrue(text + " shows", found != null);
        tap(found);
    }

    /** Taps the positive button of the dialog shown last. */
    static void confirm() {
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(-1));
    }

    private static View find(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++)
            if (find(((android.view.ViewGroup) root).getChildAt(i), text) != null) return find(((android.view.ViewGroup) root).getChildAt(i), text);
        return null;
    }

    /** Drags the list until its row at the position shows whole; returns the row's view. */
    static View dragTo(androidx.recyclerview.widget.RecyclerView list, int position) {
        for (int i = 0; i < 20 && !whole(list, position); i++) {
            View first = list.getChildAt(0);
            drag(list, first != null && list.getChildAdapterPosition(first) > position ? list.getHeight() / 3 : -list.getHeight() / 3);
        }
        assertTrue("row " + position + " shows whole", whole(list, position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the list's row at the position shows whole, inside the list and the screen. */
    static boolean whole(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row != null && row.itemView.getTop() >= 0 && row.itemView.getBottom() <= list.getHeight() && onScreen(row.itemView);
    }

    /** Whether the view shows with a size, whole on the screen. */
    static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= view.getRootView().getWidth() && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    private static void touch(View root, long down, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }
}
