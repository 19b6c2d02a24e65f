package unnamed;

/**
 * Ignores both outcomes; the constructor argument is not kept.
 */
public class NoOpRequestListener implements RequestListener {

    public NoOpRequestListener(GroupAdminsFragment groupAdminsFragment) {}

    @Override
    public void onSuccess(Request2 request) {
    }

    @Override
    public void onFailure(Request2 request, Throwable error) {
    }
}
