/*
 * Callback whose start, stop and failure hooks do nothing. Only onSuccess acts, by deferring to
 * SingletonSuccessCallback.
 */
package unnamed;

public class DefaultSubscriber extends SingletonSuccessCallback {

  public DefaultSubscriber(ComposeRefreshHolder composeRefreshHolder) {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onSuccess(MqttActionToken item) {
       super.onSuccess(item);
  }

  @Override
  public void onFailure(MqttActionToken request,Throwable throwable) {
  }

  @Override
  public void onStop() {
  }

}
