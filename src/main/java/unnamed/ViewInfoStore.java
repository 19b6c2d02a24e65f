/*
 * Keeps per-ViewHolder animation data for a RecyclerView in pooled InfoRecords: flag bit 0x1 is
 * the appeared mark, 0x4 means pre-layout info is stored and 0x8 means post-layout info is stored.
 * The mark and record methods create a record on first use and OR in their bit. popFromInfo hands
 * out one info and clears its bit, recycling the record once neither info bit remains, and
 * removeViewHolder drops a holder outright. holdersByItemId is only pruned here.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.core.util.Pools;

import androidx.recyclerview.widget.RecyclerView;

public class ViewInfoStore
    {
        @VisibleForTesting
        public final ArrayMap<RecyclerView.ViewHolder, InfoRecord> infoMap;
        @VisibleForTesting
        public final LongSparseArray<RecyclerView.ViewHolder> holdersByItemId;
        
        public ViewInfoStore() {
            this.infoMap = new ArrayMap<RecyclerView.ViewHolder, InfoRecord>();
            this.holdersByItemId = new LongSparseArray<RecyclerView.ViewHolder>();
        }
        
        public void markAppeared(final RecyclerView.ViewHolder holder) {
            InfoRecord obtain;
            // Get-or-create: a holder has at most one record, so repeated calls add bits to the
            // same record rather than making a new one.
            if ((obtain = this.infoMap.get(holder)) == null) {
                obtain = InfoRecord.obtain();
                this.infoMap.put(holder, obtain);
            }
            obtain.flags |= 0x1;
        }
        
        public void recordPostLayout(final RecyclerView.ViewHolder holder, final RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
            InfoRecord obtain;
            if ((obtain = this.infoMap.get(holder)) == null) {
                obtain = InfoRecord.obtain();
                this.infoMap.put(holder, obtain);
            }
            // A second call replaces the earlier post info; the bit stays set.
            obtain.postInfo = postInfo;
            obtain.flags |= 0x8;
        }
        
        public void recordPreLayout(final RecyclerView.ViewHolder holder, final RecyclerView.ItemAnimator.ItemHolderInfo preInfo) {
            InfoRecord obtain;
            if ((obtain = this.infoMap.get(holder)) == null) {
                obtain = InfoRecord.obtain();
                this.infoMap.put(holder, obtain);
            }
            obtain.preInfo = preInfo;
            obtain.flags |= 0x4;
        }
        
        public boolean isAppeared(final RecyclerView.ViewHolder holder) {
            final InfoRecord infoRecord = this.infoMap.get(holder);
            // False both when the holder has no record and when the bit is clear.
            return infoRecord != null && (infoRecord.flags & 0x1) != 0x0;
        }
        
        /**
         * Returns and clears the info for flag 4 or 8, or null when the holder has no record or
         * that bit is not set. Example: with flags 0xC, popping 4 leaves 0x8 and keeps the record;
         * popping 8 then leaves 0x0, so the record is removed and recycled.
         */
        public final RecyclerView.ItemAnimator.ItemHolderInfo popFromInfo(final RecyclerView.ViewHolder holder, final int flag) {
            final int index = this.infoMap.indexOfKey(holder);
            if (index < 0) {
                return null;
            }
            final InfoRecord infoRecord = this.infoMap.valueAt(index);
            if (infoRecord != null) {
                final int flags = infoRecord.flags;
                if ((flags & flag) != 0x0) {
                    final int flags2 = (infoRecord.flags = (flags & ~flag));
                    RecyclerView.ItemAnimator.ItemHolderInfo info;
                    if (flag == 4) {
                        info = infoRecord.preInfo;
                    }
                    else {
                        // A flag other than 4 or 8 throws only when it shares a bit with the
                        // record's flags; otherwise the method returns null earlier.
                        if (flag != 8) {
                            throw new IllegalArgumentException("Must provide flag PRE or POST");
                        }
                        info = infoRecord.postInfo;
                    }
                    // the record is recycled once neither pre nor post info is left
                    if ((flags2 & 0xC) == 0x0) {
                        // With flags 0x5, popping 4 leaves 0x1, so the record is removed even
                        // though the appeared bit was still set.
                        this.infoMap.removeAt(index);
                        InfoRecord.recycle(infoRecord);
                    }
                    return info;
                }
            }
            return null;
        }
        
        public void unmarkAppeared(final RecyclerView.ViewHolder holder) {
            final InfoRecord infoRecord = this.infoMap.get(holder);
            if (infoRecord == null) {
                return;
            }
            // Clears only bit 0x1; the record stays in the map even if its flags become 0.
            infoRecord.flags &= 0xFFFFFFFE;
        }
        
        public void removeViewHolder(final RecyclerView.ViewHolder holder) {
            // Scans from the end and stops at the first match, so a holder stored under several
            // item ids loses only its highest-index entry.
            for (int i = this.holdersByItemId.size() - 1; i >= 0; --i) {
                if (holder == this.holdersByItemId.valueAt(i)) {
                    this.holdersByItemId.removeAt(i);
                    break;
                }
            }
            final InfoRecord remove = this.infoMap.remove(holder);
            if (remove != null) {
                InfoRecord.recycle(remove);
            }
        }
        
        public interface ProcessCallback
        {
        }
        
        public static class InfoRecord
        {
            public static Pools.Pool<InfoRecord> POOL;
            public int flags;
            @Nullable
            public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
            @Nullable
            public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;
            
            public static InfoRecord obtain() {
                InfoRecord acquire;
                if ((acquire = InfoRecord.POOL.acquire()) == null) {
                    acquire = new InfoRecord();
                }
                return acquire;
            }
            
            public static void recycle(final InfoRecord infoRecord) {
                // Reset before release so a reused record starts with no flags and no infos.
                infoRecord.flags = 0;
                infoRecord.preInfo = null;
                infoRecord.postInfo = null;
                InfoRecord.POOL.release(infoRecord);
            }
            
            static {
                // The pool keeps at most 20 released records; obtain allocates a new one when the
                // pool is empty.
                InfoRecord.POOL = new Pools.SimplePool<InfoRecord>(20);
            }
        }
    }
