/*
 * RecyclerView adapter that shows each string in items as a checkbox row and keeps the indices of
 * checked rows in selectedIndices. Binding restores each row's checked state from that list, and
 * the checkbox listener then adds or removes the row's index as the user toggles it. Callers read
 * the result from selectedIndices.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomCheckBox;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.Holder> {
    public final List<Integer> selectedIndices;
    public final String[] items;

    public static class Holder extends RecyclerView.ViewHolder {
        public final CustomCheckBox checkBox;

        public Holder(CustomCheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    public ItemListAdapter(List<Integer> selectedIndices, String[] items) {
        // The list is copied, so later edits do not reach the caller's list; null starts with
        // nothing checked.
        this.selectedIndices = selectedIndices != null ? new ArrayList<>(selectedIndices) : new ArrayList<>();
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomCheckBox checkBox = new CustomCheckBox(parent.getContext());
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // 48 dp is converted to pixels by density: at a density of 2.0 the minimum height is 96
        // px.
        checkBox.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(checkBox);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The old listener is removed first, so setChecked on a recycled view does not change
        // another row's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(items[position]);
        holder.checkBox.setChecked(selectedIndices.contains(position));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // Boxed as Integer so that remove below calls remove(Object) and deletes the value,
            // not the element at that index.
            Integer index = holder.getBindingAdapterPosition();
            // The contains check keeps each index in the list at most once.
            if (checked && !selectedIndices.contains(index))
                selectedIndices.add(index);
            else if (!checked)
                selectedIndices.remove(index);
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
