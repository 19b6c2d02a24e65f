/*
 * ListenerSet event that passes a stored position-discontinuity reason to each listener it is
 * invoked on; every listener must be a Player.EventListener or the cast fails.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PositionDiscontinuityEvent implements ListenerSet.Event {

    public final int positionReason;

    public PositionDiscontinuityEvent(int positionReason) {
        this.positionReason = positionReason;
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.EventListener) listener).onPositionDiscontinuity(positionReason);
    }
}
