package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter with one selected row; a tap on a row selects it (HolderClickListener, which named
 * it CategoryAdapter, the category picker's name).
 */
public abstract class SingleSelectionAdapter extends RecyclerView.Adapter<SingleSelectionAdapter.ViewHolder> {
    public int selectedPosition = -1;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final SingleSelectionAdapter adapter = SingleSelectionAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new HolderClickListener(this));
        }
    }
}
