package unnamed;

/**
 * Mutable holder for one MediaItem2.
 */
public class TargetHolder {
    public MediaItem2 target;

    public TargetHolder(MediaItem2 value) {
        this.target = value;
    }
}
