package unnamed;

/**
 * The response to a StreamRequest; an Interceptor hands back its Builder.
 */
public class NetworkResponse {
    public static class Builder {
    }
}
