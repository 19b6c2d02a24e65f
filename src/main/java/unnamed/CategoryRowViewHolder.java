package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row holder that knows its adapter and the position of its category row. */
public class CategoryRowViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView.Adapter adapter;
    public int categoryRow;

    public CategoryRowViewHolder(View itemView) {
        super(itemView);
    }
}
