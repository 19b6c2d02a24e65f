package unnamed;

import com.tonyodev.fetch2.Request;

/**
 * Reports one enqueue result: kind 0 hands the pair's error to the failure callback, kind 1 the
 * pair's request to the success callback; a missing callback is skipped.
 */
public final class EnqueueResultNotifier implements Runnable {
    public final int kind;
    public final EnqueueHolder<?> holder;
    public final PairValue<Request, DownloadEvent> pair;

    public EnqueueResultNotifier(int kind, EnqueueHolder<?> holder, PairValue<Request, DownloadEvent> pair) {
        this.kind = kind;
        this.holder = holder;
        this.pair = pair;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (holder.callback != null) {
                holder.callback.onResult(pair.second);
            }
        } else if (holder.successCallback != null) {
            holder.successCallback.onResult(pair.first);
        }
    }
}
