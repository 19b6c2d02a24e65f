package unnamed;

/**
 * Turns a payload of type T into the U a transport sends (bytes, for TransportFactory); the
 * factories only hand it on.
 */
public interface ResponseConverter<T, U> {
}
