package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are picked and unpicked by a tap (SelectionToggleListener); the picked rows'
 * positions are kept in selectedPositions.
 */
public abstract class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.ViewHolder> {
    public final List<Integer> selectedPositions = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SelectableAdapter owner;

        public ViewHolder(SelectableAdapter owner, @NonNull View itemView) {
            super(itemView);
            this.owner = owner;
            itemView.setOnClickListener(new SelectionToggleListener(this));
        }
    }
}
