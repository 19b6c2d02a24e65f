package unnamed;

/** Base of the collection helper facade; the helpers live in CollectionUtilsKt. */
public class CollectionUtilsBaseKt {
}
