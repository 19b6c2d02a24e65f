package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * An interceptor for network requests.
 */
public interface Interceptor {
    /**
     * Intercepts a request.
     * @param request The StreamRequest.
     * @return The resulting response builder.
     * @throws IOException If the interception fails.
     */
    @NonNull
    NetworkResponse.Builder intercept(StreamRequest request) throws IOException;
}
