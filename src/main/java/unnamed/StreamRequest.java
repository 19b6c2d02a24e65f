package unnamed;

/**
 * A download request as its interceptors see it: LengthResolver works out its length and an
 * Interceptor turns it into a NetworkResponse.Builder.
 */
public class StreamRequest {
}
