package unnamed;

/**
 * No-op listener for requests whose outcome is ignored; failures are dropped silently.
 */
public final class EmptyCallback implements RequestListener {
    @Override
    public final void onSuccess(Request2 request) {
    }

    @Override
    public final void onFailure(Request2 request, Throwable error) {
    }
}
