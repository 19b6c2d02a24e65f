package unnamed;

/**
 * The callback hook that Playback.setCallback takes; nothing in the tree calls it back yet.
 */
public interface Callback {
}
