/*
 * Click handler that selects, in the owning CalendarFragment, the adapter item just before the
 * last visible list position. With item 7 last visible it selects item 6; with item 0 last
 * visible, or a result of -1, it does nothing.
 */
package unnamed;

import android.view.View;

public class PreviousItemClickListener implements View.OnClickListener {
    public final CalendarFragment owner;
    public final CalendarAdapter adapter;

    public PreviousItemClickListener(CalendarFragment owner, final CalendarAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = owner.getLayoutManager().findLastVisibleItemPosition() - 1;
        if (position >= 0) {
            owner.selectItem(adapter.getItem(position));
        }
    }
}
