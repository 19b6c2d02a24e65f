/*
 * Interface that returns a ResultSender by name for a payload type, an encoding and a converter to
 * bytes.
 */
package unnamed;

/**
 * Factory for constructing transports
 */
public interface TransportFactory {
    public abstract <T> ResultSender<T> getTransport(String name, Class<T> payloadType, EncodingName encoding, ResponseConverter<T, byte[]> transformer);
}
