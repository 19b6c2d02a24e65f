/*
 * Coordinates a primary image request with a thumb request that the code uses as a fallback. start
 * runs only the primary. When the primary fails, the thumb is started and becomes the request
 * allowed to set the image and send notices. Both states are read and written under one lock
 * object passed in by the caller. When a parent coordinator exists, it is asked before this pair
 * may act, and it is told of each success and of the thumb's failure, but not of the primary's
 * failure.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

public final class RequestPairCoordinator
        implements RequestCoordinator, ImageLoadRequest {
    /**
     * Must be assigned before start, clear, isPrepared or accepts is called, or those calls throw
     * NullPointerException. The same holds for thumbRequest wherever it is used.
     */
    public volatile ImageLoadRequest primaryRequest;
    /**
     * Every state read and write here synchronizes on this caller-supplied object, so this pair
     * and any other holder of the same lock run one at a time.
     */
    public final Object lock;
    @Nullable
    public final RequestCoordinator parentCoordinator;
    @GuardedBy(value="requestLock")
    public RequestCoordinator.State requestState;
    public volatile ImageLoadRequest thumbRequest;
    @GuardedBy(value="requestLock")
    public RequestCoordinator.State thumbState;

    public RequestPairCoordinator(Object lock, @Nullable RequestCoordinator parentCoordinator) {
        super();
        RequestCoordinator.State clearedState = RequestCoordinator.State.CLEARED;
        this.requestState = clearedState;
        this.thumbState = clearedState;
        this.lock = lock;
        this.parentCoordinator = parentCoordinator;
    }

    @Override
    public final void start() {
        synchronized(this.lock) {
            RequestCoordinator.State currentState = this.requestState;
            RequestCoordinator.State runningState = RequestCoordinator.State.RUNNING;
            // A pair already RUNNING is left alone. A PAUSED, CLEARED, SUCCESS or FAILED pair
            // starts the primary again. The thumb is only started from onRequestFailed.
            if(currentState != runningState) {
                this.requestState = runningState;
                this.primaryRequest.start();
            }
        }
    }

    // the primary request, or the thumb request once the primary has failed
    @GuardedBy("requestLock")
    public final boolean isActiveRequest(ImageLoadRequest request) {
        // Example: while the primary is RUNNING, only the primary passes. After onRequestFailed
        // marks it FAILED, the thumb passes as well.
        return request.equals(this.primaryRequest) || this.requestState == RequestCoordinator.State.FAILED && request.equals(this.thumbRequest);
    }

    @Override
    public final void clear() {
        synchronized(this.lock) {
            // The primary is always cleared. The thumb is cleared only when its state is not
            // already CLEARED, so a thumb that never started is not touched.
            this.requestState = RequestCoordinator.State.CLEARED;
            this.primaryRequest.clear();
            if(this.thumbState != RequestCoordinator.State.CLEARED) {
                this.thumbState = RequestCoordinator.State.CLEARED;
                this.thumbRequest.clear();
            }
        }
    }

    @Override
    public final boolean isPrepared() {
        synchronized(this.lock) {
            // The pair counts as prepared when either request is prepared.
            return this.primaryRequest.isPrepared() || this.thumbRequest.isPrepared();
        }
    }

    @Override
    public final boolean canSetImage(ImageLoadRequest request) {
        synchronized(this.lock) {
            // The parent is asked about this pair as a whole, not about the single request. With
            // no parent, only the active-request test decides. The two notify checks below follow
            // the same rule.
            return (this.parentCoordinator == null || this.parentCoordinator.canSetImage(this)) && this.isActiveRequest(request);
        }
    }

    @Override
    public final boolean canNotifyStatusChanged(ImageLoadRequest request) {
        synchronized(this.lock) {
            return (this.parentCoordinator == null || this.parentCoordinator.canNotifyStatusChanged(this)) && this.isActiveRequest(request);
        }
    }

    @Override
    public final boolean canNotifyCleared(ImageLoadRequest request) {
        synchronized(this.lock) {
            return (this.parentCoordinator == null || this.parentCoordinator.canNotifyCleared(this)) && this.isActiveRequest(request);
        }
    }

    @Override
    public final boolean isStopped() {
        synchronized(this.lock) {
            // Stopped only when both states are CLEARED. A pair with a succeeded or failed request
            // is not stopped.
            return this.requestState == RequestCoordinator.State.CLEARED && this.thumbState == RequestCoordinator.State.CLEARED;
        }
    }

    @Override
    public final boolean isRunning() {
        synchronized(this.lock) {
            return this.requestState == RequestCoordinator.State.RUNNING || this.thumbState == RequestCoordinator.State.RUNNING;
        }
    }

    @Override
    public final boolean isLoading() {
        synchronized(this.lock) {
            // True once either request has reached SUCCESS.
            return this.requestState == RequestCoordinator.State.SUCCESS || this.thumbState == RequestCoordinator.State.SUCCESS;
        }
    }

    @Override
    public final void pause() {
        synchronized(this.lock) {
            // Only RUNNING requests are paused. SUCCESS, FAILED and CLEARED states are left as
            // they are.
            if(this.requestState == RequestCoordinator.State.RUNNING) {
                this.requestState = RequestCoordinator.State.PAUSED;
                this.primaryRequest.pause();
            }
            if(this.thumbState == RequestCoordinator.State.RUNNING) {
                this.thumbState = RequestCoordinator.State.PAUSED;
                this.thumbRequest.pause();
            }
        }
    }

    @Override
    public final boolean accepts(ImageLoadRequest request) {
        boolean accepted = false;
        // Runs without the lock. Two pairs match when their primaries accept each other and their
        // thumbs do too. Any other request type never matches.
        if(!(request instanceof RequestPairCoordinator)) {
            return false;
        }
        RequestPairCoordinator other = (RequestPairCoordinator)request;
        if(this.primaryRequest.accepts(other.primaryRequest) && this.thumbRequest.accepts(other.thumbRequest)) {
            accepted = true;
        }
        return accepted;
    }

    @Override
    public final RequestCoordinator getRoot() {
        synchronized(this.lock) {
            // Walks up the parent chain and returns the topmost coordinator, or this pair when
            // there is no parent.
            return this.parentCoordinator == null ? this : this.parentCoordinator.getRoot();
        }
    }

    @Override
    public final void onRequestSuccess(ImageLoadRequest request) {
        synchronized(this.lock) {
            // A request that is neither of the two leaves both states unchanged, but the parent is
            // still told of success.
            if(request.equals(this.primaryRequest)) {
                this.requestState = RequestCoordinator.State.SUCCESS;
            }
            else if(request.equals(this.thumbRequest)) {
                this.thumbState = RequestCoordinator.State.SUCCESS;
            }
            if(this.parentCoordinator != null) {
                this.parentCoordinator.onRequestSuccess(this);
            }
        }
    }

    @Override
    public final void onRequestFailed(ImageLoadRequest request) {
        synchronized(this.lock) {
            // A thumb failure is final and goes up to the parent. Any other request is taken as
            // the primary failing, which starts the thumb unless it is already RUNNING. Example:
            // the primary fails while the thumb is CLEARED, so thumbState becomes RUNNING, the
            // thumb starts, and the parent hears nothing yet.
            if(request.equals(this.thumbRequest)) {
                this.thumbState = RequestCoordinator.State.FAILED;
                if(this.parentCoordinator != null) {
                    this.parentCoordinator.onRequestFailed(this);
                }
            }
            else {
                this.requestState = RequestCoordinator.State.FAILED;
                if(this.thumbState != RequestCoordinator.State.RUNNING) {
                    this.thumbState = RequestCoordinator.State.RUNNING;
                    this.thumbRequest.start();
                }
            }
        }
    }
}
