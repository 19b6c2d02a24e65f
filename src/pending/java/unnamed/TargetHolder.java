package unnamed;

/**
 * Mutable holder for one TargetItem.
 */
public class TargetHolder {
    public TargetItem target;

    public TargetHolder(TargetItem value) {
        this.target = value;
    }
}
