/*
 * Shows one checkbox per GalleryItem, labelled with its name and formatted size. A toggle writes
 * the item's selected flag and then tells the ToggleListener the item's current position.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CacheItemAdapter extends RecyclerView.Adapter<CacheItemAdapter.Holder> {
    public interface ToggleListener {
        void onToggled(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        Holder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    public final Context context;
    public final List<GalleryItem> items;
    public final ToggleListener listener;

    public CacheItemAdapter(Context context, List<GalleryItem> items, ToggleListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        checkBox.setTextColor(ThemeColors.getColor("cardviewText"));
        return new Holder(checkBox);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GalleryItem item = items.get(position);
        // The listener is cleared before setChecked; otherwise binding a recycled holder would
        // fire the old item's listener and overwrite its selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.label + " (" + AppUtils.formatFileSize(item.size) + ")");
        holder.checkBox.setChecked(item.selected);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // The position is read at click time, because the bound position may be stale after
            // inserts or removals. NO_POSITION means the holder is no longer in the data, so the
            // click is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION)
                return;
            items.get(pos).selected = checked;
            listener.onToggled(pos);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
