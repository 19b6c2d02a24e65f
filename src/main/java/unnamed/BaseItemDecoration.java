package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Item decoration whose offsets come from a size callback. */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {
    public final SizeCallbackBase sizeCallback;

    public BaseItemDecoration(SizeCallbackBase sizeCallback) {
        this.sizeCallback = sizeCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, sizeCallback.getItemOffset(position, parent));
        }
    }

    /** Sizes for an item; an implementation overrides the ones it gives. */
    public interface SizeCallbackBase {
        default int getSize(int position, RecyclerView parent) {
            return 0;
        }

        default int getItemOffset(int position, RecyclerView parent) {
            return getSize(position, parent);
        }
    }

    /** Marks a callback of the decoration. */
    public interface Callback {
    }

    /** The view the decoration draws for. */
    public static class Host {
    }

    /** Builds the size provider of a decoration. */
    public static class SizeProviderBuilder {
    }
}
