/*
 * Click handler for one color swatch that asks the fragment owning the holder to select the theme
 * at the holder's position.
 */
package unnamed;

import android.view.View;

/**
 * Moves the picker's highlight to the clicked color.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ThemePickerFragment.ColorAdapter.ColorViewHolder holder;

    public ItemClickListener(ThemePickerFragment.ColorAdapter.ColorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it follows moved items. It is -1 when the holder
        // is no longer bound, and selectTheme receives that value unchanged.
        holder.fragment().selectTheme(holder.getAdapterPosition());
    }
}
