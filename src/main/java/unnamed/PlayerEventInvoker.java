package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.ExoFlags;

/**
 * A {@link ListenerSet.IterationFinishedEvent} that notifies a listener of a batched {@link
 * Player.Events} event by passing the player and events.
 */
public final class PlayerEventInvoker implements ListenerSet.IterationFinishedEvent {
    public final Player player;

    public PlayerEventInvoker(Player player) {
        this.player = player;
    }

    @Override
    public final void invoke(Object listener, ExoFlags events) {
        // The cast assumes every listener in the set is a Player.EventListener, and the
        // MutableFlags passed in are Player.Events.
        Player.EventListener typedListener = (Player.EventListener) listener;
        typedListener.onEvents(this.player, new Player.Events(events));
    }
}
