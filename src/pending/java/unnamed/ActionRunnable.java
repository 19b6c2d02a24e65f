package unnamed;

/**
 * Hands the raw response body to the handler when run, so the handler runs on whatever thread
 * posts this.
 */
public final class ActionRunnable implements Runnable {
    public final ResultHandler handler;
    public final ApiResponse2 response;

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.onResult(this.response.body);
    }

    public ActionRunnable(ResultHandler resultHandler, ApiResponse2 apiResponse) {
        this.handler = resultHandler;
        this.response = apiResponse;
    }
}
