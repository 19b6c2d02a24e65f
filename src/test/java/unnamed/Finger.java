package unnamed;

import static org.junit.Assert.assertTrue;

import android.view.View;

/** A user's finger finding what shows on the screen: a text, a dialog's button, a list's row; its touches are ServerTestBase's. */
final class Finger {
    /** Taps the text view under root that shows the text. */
    static void tapText(View root, String text) {
        View found = find(root, text);
        assertTrue(text + " shows", found != null);
        server.ServerTestBase.tap(found);
    }

    /** Taps the positive button of the dialog shown last. */
    static void confirm() {
        server.ServerTestBase.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(-1));
    }

    /** Whether the dialog shown last is showing, with the text. */
    static boolean dialogShows(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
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
            server.ServerTestBase.drag(list, first != null && list.getChildAdapterPosition(first) >= position ? list.getHeight() / 3 : -list.getHeight() / 3);
        }
        assertTrue("row " + position + " shows whole", whole(list, position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the list's row at the position shows whole, inside the list and the screen. */
    static boolean whole(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row != null && row.itemView.getTop() >= 0 && row.itemView.getBottom() <= list.getHeight() && server.ServerTestBase.onScreen(row.itemView);
    }
}
