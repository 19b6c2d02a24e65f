package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging a row, from its drag handle.
 */
public interface ReorderCallback {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
