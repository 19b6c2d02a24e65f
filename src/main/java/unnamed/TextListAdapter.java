/*
 * Single-choice list of strings shown as radio buttons. selectedIndex is the only shared state:
 * binding reads it to check one row, and each row's click handler rewrites it.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomRadioButton;

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.Holder> {
    /**
     * Index of the checked row; a value outside 0..items.length-1, such as -1, leaves every row
     * unchecked.
     */
    public int selectedIndex;
    public final String[] items;

    public static class Holder extends RecyclerView.ViewHolder {
        public final CustomRadioButton radioButton;

        public Holder(CustomRadioButton radioButton) {
            super(radioButton);
            this.radioButton = radioButton;
        }
    }

    public TextListAdapter(int selectedIndex, String[] items) {
        this.selectedIndex = selectedIndex;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomRadioButton radioButton = new CustomRadioButton(parent.getContext());
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        radioButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // 48 is scaled by screen density into pixels, for example 96 px at density 2.0.
        radioButton.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
        radioButton.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(radioButton);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.radioButton.setText(items[position]);
        holder.radioButton.setChecked(position == selectedIndex);
        holder.radioButton.setOnClickListener(v -> {
            int previous = selectedIndex;
            // The position is read from the holder at click time instead of being captured when
            // the row was bound.
            selectedIndex = holder.getBindingAdapterPosition();
            // Both rows are refreshed, the old one to drop its check and the new one to show it;
            // tapping the checked row just refreshes it twice.
            notifyItemChanged(previous);
            notifyItemChanged(selectedIndex);
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
