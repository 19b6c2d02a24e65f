package unnamed;

/**
 * Outcome of a request whose body is handed over as text: onSuccess with the body, onError with
 * the HTTP or envelope code and the body.
 */
public interface ResponseCallback {
    void onSuccess(String data);

    void onError(int code, String data);
}
