/*
 * Builds a TransportImpl for an account, payload type and response converter, but only for
 * encodings in the set given at construction. The converter factory and the Service2 configuration
 * given at construction are handed to every transport it creates. A request for any other encoding
 * is refused before anything is built.
 */
package unnamed;

import java.util.Set;

public final class TransportFactory2 implements TransportFactory {
    public final Set<EncodingName> encodings;

    public final ConverterFactory converterFactory;

    public final Service2 config;

    public TransportFactory2(
        Set<EncodingName> encodings,
        ConverterFactory converterFactory,
        Service2 config
    ) {
        this.encodings = encodings;
        this.converterFactory = converterFactory;
        this.config = config;
    }

    @Override
    public <T> ResultSender<T> getTransport(
        String account,
        Class<T> payloadType,
        EncodingName encoding,
        ResponseConverter<T, byte[]> responseConverter
    ) {
        // An unsupported encoding throws IllegalArgumentException, and its message lists the
        // encodings this factory accepts.
        if (!encodings.contains(encoding)) {
            throw new IllegalArgumentException(
                String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding,
                    encodings
                )
            );
        }


        return new TransportImpl<>(
            converterFactory,
            account,
            encoding,
            responseConverter,
            config
        );
    }
}
