package unnamed;

/** Base of the parsed JSON tree nodes: object, array and null. */
public abstract class JsonElement {
}
