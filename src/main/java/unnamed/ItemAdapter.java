/*
 * Shows a list of ChatItem rows in a RecyclerView, each with a title, a formatted detail and a
 * checkbox. Each holder is inflated through data binding and styled once when it is created.
 * Binding only copies the text and checked state from the item at that position. The list is held
 * by reference, not copied.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {
    public List<ChatItem> items;
    public LayoutInflater inflater;
    public ClearCacheFragmentHolder listener;

    public ItemAdapter(MainActivity activity, List<ChatItem> items, ClearCacheFragmentHolder listener) {
        this.items = items;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.binding.primaryText.setText(items.get(i).title);
        viewHolder.binding.secondaryText.setText(AppUtils.formatValue(items.get(i).detail));
        // setChecked calls the holder's change listener when the state differs, so binding a
        // recycled row also reports that change.
        viewHolder.binding.checkBox.setChecked(items.get(i).checked);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ItemViewHolder(DataBindingUtil.inflate(inflater, 2131558722, viewGroup, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemAdapter adapter = ItemAdapter.this;
        public CheckableItemBinding2 binding;

        public ItemViewHolder(@NonNull CheckableItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.primaryText.setTextColor(ThemeColors.getColor("listTitle"));
            this.binding.secondaryText.setTextColor(ThemeColors.getColor("differentTitle"));
            this.binding.primaryText.setTypeface(FontManager.getTypeface(2));
            this.binding.secondaryText.setTypeface(FontManager.getTypeface(5));
            this.binding.checkBox.setOnCheckedChangeListener(new CacheItemCheckedChangeListener(this));
        }
    }
}
