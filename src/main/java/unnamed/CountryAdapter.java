/*
 * Shows a list of country codes as rows with a name and a flag, with one row binding per view
 * holder. Binding resolves each country's flag drawable by name once and caches the result on the
 * item. It also attaches a click listener that carries the item and this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CountryCode> items;
    public CountryClickListener listener;
    public int textColor;

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public ItemRowBinding binding;

        public CountryViewHolder(ItemRowBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.binding = itemRowBinding;
        }
    }

    public CountryAdapter(Context context, List<CountryCode> items, CountryClickListener listener, int i) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.textColor = i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        CountryCode item = this.items.get(position);
        countryViewHolder.binding.titleView.setText(item.name);
        // A color of 0 means unset and falls back to opaque black, the value of
        // MEASURED_STATE_MASK.
        countryViewHolder.binding.titleView.setTextColor(this.textColor == 0 ? ViewCompat.MEASURED_STATE_MASK : this.textColor);
        // -1 marks a flag not yet looked up. Code "IR" is looked up as drawable "flag_ir", and the
        // id found, or 0 when no such drawable exists, replaces -1 so later binds skip the lookup.
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        if (item.flagRes == -1) {
            try {
                item.flagRes = this.context.getResources().getIdentifier("flag_" + item.code.toLowerCase(Locale.ENGLISH), "drawable", this.context.getPackageName());
            } catch (Exception unused) {
                item.flagRes = -1;
            }
        }
        if (item.flagRes != -1) {
            countryViewHolder.binding.icon.setImageResource(item.flagRes);
        }
        countryViewHolder.binding.container.setOnClickListener(new CountryRowClickListener(this, item));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryViewHolder((ItemRowBinding) StringHelpers.inflateBinding(parent, 2131558587, parent, false));
    }
}
