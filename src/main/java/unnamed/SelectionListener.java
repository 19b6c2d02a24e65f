package unnamed;

/**
 * A listener that a {@link ListenerFragment} keeps for its selections of type S.
 */
public interface SelectionListener<S> {
}
