package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter with one selected row; a tap on a row selects it (HolderClickListener).
 */
public abstract class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    public int selectedPosition = -1;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final CategoryAdapter adapter = CategoryAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new HolderClickListener(this));
        }
    }
}
