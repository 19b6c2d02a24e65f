package unnamed;

/** A described program member; its text comes from the implementation. */
public interface Signature {
}
