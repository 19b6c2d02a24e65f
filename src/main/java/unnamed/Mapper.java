package unnamed;

/** Marks a mapping callback. */
public interface Mapper {
}
