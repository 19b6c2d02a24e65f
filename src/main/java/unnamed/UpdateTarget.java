package unnamed;

/** Something that a delayed task asks to update itself. */
public interface UpdateTarget {
    void update();
}
