package unnamed;

/**
 * Carries a caller-supplied millisecond value alongside a callback whose success handling is
 * entirely the superclass's and whose failure handler does nothing.
 */
public class TimedResultCallback extends SingletonSuccessCallback {
    public long timeMillis;

    @Override
    public void onSuccess(MqttActionToken call) {
        super.onSuccess(call);
    }

    public TimedResultCallback(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public void onFailure(MqttActionToken call, Throwable t) {

    }


}
