/*
 * Click handler for a color swatch that makes the clicked color the adapter's selection and
 * refreshes both the new row and the previously selected row.
 */
package unnamed;

import android.view.View;

public final class SelectableItemClickListener implements View.OnClickListener {
    public final ColorPickerAdapter.ColorViewHolder holder;

    public SelectableItemClickListener(ColorPickerAdapter.ColorViewHolder colorViewHolder) {
        this.holder = colorViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerAdapter.ColorViewHolder colorViewHolder = this.holder;
        ColorPickerAdapter adapter = colorViewHolder.adapter;
        // This index is read before selectedColor changes, because afterwards the old row can no
        // longer be found; -1 means the old color is not in the list.
        int indexOf = adapter.colors.indexOf(adapter.selectedColor);
        ColorPickerAdapter adapter2 = colorViewHolder.adapter;
        adapter2.selectedColor = adapter2.colors.get(colorViewHolder.getAdapterPosition()).intValue();
        ColorPickerAdapter adapter3 = colorViewHolder.adapter;
        // indexOf returns the first match, so with colors [red, blue, red] a click on row 2
        // refreshes row 0.
        adapter3.notifyItemChanged(adapter3.colors.indexOf(Integer.valueOf(adapter3.selectedColor)));
        if (indexOf != -1) {
            colorViewHolder.adapter.notifyItemChanged(indexOf);
        }
    }
}
