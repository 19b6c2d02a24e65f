package unnamed;

/**
 * Base of the collection helpers facade.
 */
public class CollectionUtilsBaseKt {
}
