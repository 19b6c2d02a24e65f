/*
 * Request listener for one list position in a SessionsFragment. On success, if the fragment still
 * has a view, it posts an ItemRemoveTask for that position with zero delay. Failures are ignored.
 */
package unnamed;

public class ViewResultCallback implements RequestListener {

    public final SessionsFragment presenter;
    public final int position;

    public ViewResultCallback(SessionsFragment presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(MqttActionToken request) {
        // A null view means the fragment's UI is gone, so no removal is scheduled.
        if (presenter.getView() == null) return;
        // A zero delay still runs the task on a later pass of the posting queue rather than
        // inline.
        AppUtils.postDelayed(new ItemRemoveTask(this, position), 0L);
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable throwable) {
    }
}
