package unnamed;

/** Listener an {@link ItemSet} is given; no caller calls it yet. */
public interface ItemSetListener {
}
