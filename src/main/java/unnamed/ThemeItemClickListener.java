package unnamed;

import android.view.View;

/**
 * Moves the picker's highlight to the tapped theme; nothing is applied until Apply.
 */
public final class ThemeItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final ThemePickerFragment fragment;

    public ThemeItemClickListener(ThemePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.selectTheme(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
