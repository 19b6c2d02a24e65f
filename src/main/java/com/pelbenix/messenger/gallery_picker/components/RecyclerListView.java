/*
 * Extends RecyclerView with two additions. The first is an item tap callback, detected by a touch
 * listener that watches gestures without consuming them. The second is an empty view whose
 * visibility is swapped with the list's. The data observer is moved onto whichever adapter
 * setAdapter receives, so insertions, removals and full changes re-run checkIfEmpty. An adapter
 * extending SelectionAdapter can veto taps per holder through isEnabled.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with an empty view (shown while the adapter has no items) and a tap listener
 * that gets the tapped child and its adapter position.
 */
public class RecyclerListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public abstract static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    }

    /**
     * Taps on holders whose isEnabled returns false are not reported. Adapters of other types have
     * every item tappable.
     */
    public abstract static class SelectionAdapter extends Adapter {
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private View emptyView;
    private OnItemClickListener onItemClickListener;
    /**
     * Only stored; nothing here reads it.
     */
    private int glowColor;

    /**
     * Handles only the callbacks that can change the item count. Range changes and moves keep the
     * count, so they do not need a recheck.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerListView(Context context) {
        super(context);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true on the up event of
                // a single tap, which is what the intercept check below waits for.
                return true;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (onItemClickListener != null && detector.onTouchEvent(e)) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        // NO_POSITION can come back for a child that is being removed or laid out
                        // again, and such taps are skipped.
                        int position = rv.getChildAdapterPosition(child);
                        ViewHolder holder = rv.getChildViewHolder(child);
                        RecyclerView.Adapter<?> adapter = rv.getAdapter();
                        boolean enabled = !(adapter instanceof SelectionAdapter) || ((SelectionAdapter) adapter).isEnabled(holder);
                        if (position != NO_POSITION && enabled) {
                            // The click sound is played here because no view click listener fires
                            // for a tap detected this way.
                            child.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                            onItemClickListener.onItemClick(child, position);
                        }
                    }
                }
                // Never intercepts, so scrolling and the children's own touch handling go on
                // unchanged. The tap is only observed.
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View view) {
        // Setting the same view again skips the recheck.
        if (emptyView == view) {
            return;
        }
        emptyView = view;
        checkIfEmpty();
    }

    public void setGlowColor(int color) {
        glowColor = color;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering from the old adapter before switching means only the current adapter's
        // changes drive the empty state.
        RecyclerView.Adapter<?> old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Runs once at once, so the views are correct even before the new adapter reports any
        // change.
        checkIfEmpty();
    }

    public void checkIfEmpty() {
        // Does nothing until both an empty view and an adapter are set.
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // INVISIBLE keeps the list's size in its parent while the empty view shows. Example: an
        // adapter with 0 items shows the empty view and hides the list.
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }
}
