/*
 * A GridLayoutManager whose layout pass catches IndexOutOfBoundsException and prints its stack
 * trace, so the pass ends early instead of crashing the app.
 */
package com.pelbenix.messenger.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapGridLayoutManager extends GridLayoutManager {
    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Only IndexOutOfBoundsException is caught here; any other exception from layout still reaches
     * the caller.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
