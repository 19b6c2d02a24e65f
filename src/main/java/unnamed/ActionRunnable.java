/*
 * Defers a success callback: when run, it hands the stored result's message text to the stored
 * handler's onSuccess.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final ResponseCallback handler;
    public final ApiResult response;

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.onSuccess(this.response.message);
    }

    public ActionRunnable(ResponseCallback resultHandler, ApiResult apiResponse) {
        this.handler = resultHandler;
        this.response = apiResponse;
    }
}
