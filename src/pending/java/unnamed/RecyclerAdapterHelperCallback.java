/*
 * Applies adapter change operations to a RecyclerView's attached holders and its recycler cache.
 * Each method walks the unfiltered children, hidden ones included, and then recycler.cachedViews.
 * findViewHolderAtPosition looks up a visible holder, markItemsUpdated flags a position range as
 * changed, and offsetForInsert and offsetForMove shift stored positions. The two offset methods
 * then request a layout and set itemsAddedOrRemoved, while markItemsUpdated sets itemsChanged and
 * requests no layout.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.ui.RecyclerView;

public class RecyclerAdapterHelperCallback implements AdapterHelper.AdapterHelperCallback {
        public final RecyclerView recyclerView;

        public RecyclerAdapterHelperCallback(final RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public void dispatchUpdate(final AdapterHelper.UpdateOp updateOp) {
            final int cmd = updateOp.cmd;
            if (cmd == 1) {
                this.recyclerView.layout.getClass();
            }
            else if (cmd != 2) {
                if (cmd == 4) {
                    this.recyclerView.layout.getClass();
                }
                else if (cmd == 8) {
                    this.recyclerView.layout.getClass();
                }
            }
            else {
                this.recyclerView.layout.getClass();
            }
        }

        /**
         * Returns the visible holder at the given position that is not removed, or null when there
         * is none, including when the only match is hidden.
         */
        public RecyclerView.ViewHolder findViewHolderAtPosition(final int position) {
            final RecyclerView recyclerView = this.recyclerView;
            final int childCount = recyclerView.childHelper.getUnfilteredChildCount();
            int i = 0;
            RecyclerView.ViewHolder found = null;
            // Example: a hidden holder for position 3 at child 0 and a visible one at child 1;
            // asking for 3 remembers child 0, then child 1 ends the loop and is returned.
            while (i < childCount) {
                final RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.childHelper.getUnfilteredChildAt(i));
                RecyclerView.ViewHolder candidate = found;
                if (holder != null) {
                    candidate = found;
                    if (!holder.isRemoved()) {
                        candidate = found;
                        if (holder.position == position) {
                            // a hidden holder is remembered, a visible one ends the search
                            if (recyclerView.childHelper.isHidden(holder.itemView)) {
                                candidate = holder;
                            }
                            else {
                                found = holder;
                                break;
                            }
                        }
                    }
                }
                ++i;
                // Carries the remembered hidden match, if any, into the next iteration; a later
                // hidden match replaces it.
                found = candidate;
            }
            if (found == null) {
                return null;
            }
            // A hidden holder kept only as a fallback is still rejected here, so callers never get
            // a hidden view.
            if (this.recyclerView.childHelper.isHidden(found.itemView)) {
                return null;
            }
            return found;
        }

        public void markItemsUpdated(final int positionStart, final int itemCount, final Object payload) {
            final RecyclerView recyclerView = this.recyclerView;
            final int childCount = recyclerView.childHelper.getUnfilteredChildCount();
            // The range is half-open: positionStart 4 with itemCount 3 covers positions 4, 5 and
            // 6.
            final int positionEnd = itemCount + positionStart;
            int i = 0;
            while (i < childCount) {
                final View child = recyclerView.childHelper.getUnfilteredChildAt(i);
                final RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(child);
                if (holder != null) {
                    if (!holder.shouldIgnore()) {
                        final int position = holder.position;
                        if (position >= positionStart) {
                            if (position < positionEnd) {
                                // Each attached holder in range gets flag 2 and the payload, and
                                // its layout params are marked insetsDirty; holders for which
                                // shouldIgnore is true are skipped.
                                holder.addFlags(2);
                                holder.addChangePayload(payload);
                                ((RecyclerView.LayoutParams)child.getLayoutParams()).insetsDirty = true;
                            }
                        }
                    }
                }
                ++i;
            }
            final RecyclerView.Recycler recycler = recyclerView.recycler;
            // Walks backwards so that, if recycleCachedViewAt removes the entry from cachedViews,
            // the indexes still to visit stay valid.
            for (int j = recycler.cachedViews.size() - 1; j >= 0; --j) {
                final RecyclerView.ViewHolder cached = recycler.cachedViews.get(j);
                if (cached != null) {
                    final int cachedPosition = cached.position;
                    if (cachedPosition >= positionStart) {
                        if (cachedPosition < positionEnd) {
                            cached.addFlags(2);
                            recycler.recycleCachedViewAt(j);
                        }
                    }
                }
            }
            this.recyclerView.itemsChanged = true;
        }

        public void offsetForInsert(final int positionStart, final int itemCount) {
            final RecyclerView recyclerView = this.recyclerView;
            final int childCount = recyclerView.childHelper.getUnfilteredChildCount();
            for (int i = 0; i < childCount; ++i) {
                final RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.childHelper.getUnfilteredChildAt(i));
                if (holder != null) {
                    if (!holder.shouldIgnore()) {
                        // Every holder at or after positionStart shifts by itemCount: inserting 2
                        // at 5 moves position 5 to 7 and 8 to 10, and leaves 4 alone.
                        if (holder.position >= positionStart) {
                            holder.offsetPosition(itemCount, false);
                            // structureChanged is set only if at least one attached holder
                            // shifted.
                            recyclerView.state.structureChanged = true;
                        }
                    }
                }
            }
            final RecyclerView.Recycler recycler = recyclerView.recycler;
            // Cached holders shift the same way but pass true as offsetPosition's second argument,
            // unlike attached ones.
            for (final RecyclerView.ViewHolder cached : recycler.cachedViews) {
                if (cached != null) {
                    if (cached.position >= positionStart) {
                        cached.offsetPosition(itemCount, true);
                    }
                }
            }
            recyclerView.requestLayout();
            this.recyclerView.itemsAddedOrRemoved = true;
        }

        public void offsetForMove(final int from, final int to) {
            final RecyclerView recyclerView = this.recyclerView;
            final int childCount = recyclerView.childHelper.getUnfilteredChildCount();
            int start;
            int end;
            int inBetweenOffset;
            // For a forward move the in-between holders step back one; for a backward move they
            // step forward one.
            if (from < to) {
                start = from;
                end = to;
                inBetweenOffset = -1;
            }
            else {
                end = from;
                start = to;
                inBetweenOffset = 1;
            }
            // Example, from 2 to 5: position 2 gets +3 and becomes 5, and positions 3 to 5 get -1
            // and become 2 to 4. From 5 to 2: position 5 becomes 2, and 2 to 4 become 3 to 5.
            // Unlike offsetForInsert, holders are not filtered by shouldIgnore.
            for (int i = 0; i < childCount; ++i) {
                final RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.childHelper.getUnfilteredChildAt(i));
                if (holder != null) {
                    final int position = holder.position;
                    if (position >= start) {
                        if (position <= end) {
                            // When from equals to, the only holder in range gets an offset of 0,
                            // yet structureChanged is still set.
                            if (position == from) {
                                holder.offsetPosition(to - from, false);
                            }
                            else {
                                holder.offsetPosition(inBetweenOffset, false);
                            }
                            recyclerView.state.structureChanged = true;
                        }
                    }
                }
            }
            final RecyclerView.Recycler recycler = recyclerView.recycler;
            int cachedStart;
            int cachedEnd;
            // The same range and offsets are recomputed for the cached holders, which are updated
            // without touching structureChanged.
            int cachedInBetweenOffset = -1;
            if (from < to) {
                cachedStart = from;
                cachedEnd = to;
            }
            else {
                cachedEnd = from;
                cachedStart = to;
                cachedInBetweenOffset = 1;
            }
            for (int j = 0, size = recycler.cachedViews.size(); j < size; ++j) {
                final RecyclerView.ViewHolder cached = recycler.cachedViews.get(j);
                if (cached != null) {
                    final int cachedPosition = cached.position;
                    if (cachedPosition >= cachedStart) {
                        if (cachedPosition <= cachedEnd) {
                            if (cachedPosition == from) {
                                cached.offsetPosition(to - from, false);
                            }
                            else {
                                cached.offsetPosition(cachedInBetweenOffset, false);
                            }
                        }
                    }
                }
            }
            recyclerView.requestLayout();
            this.recyclerView.itemsAddedOrRemoved = true;
        }
    }
