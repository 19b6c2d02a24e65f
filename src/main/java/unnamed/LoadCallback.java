package unnamed;

/**
 * Receives the outcome of a load.
 */
public interface LoadCallback {

    /**
     * Called when the load completed successfully.
     *
     * @param response The loaded response.
     */
    void onSuccess(LoadResponse response);

    /**
     * Called when the load failed.
     *
     * @param e The exception that caused the error.
     */
    void onError(Exception e);
}
