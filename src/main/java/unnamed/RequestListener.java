package unnamed;

/**
 * Outcome callbacks for a Request2. onFailure also receives the error.
 */
public interface RequestListener {

    void onFailure(Request2 request, Throwable error);

    void onSuccess(Request2 request);
}
