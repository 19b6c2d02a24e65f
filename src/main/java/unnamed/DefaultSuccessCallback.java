/*
 * Hands each success straight to SingletonSuccessCallback's onSuccess, adding nothing.
 */
package unnamed;

public class DefaultSuccessCallback extends SingletonSuccessCallback {

    @Override
    public void onSuccess(MqttActionToken t) {
        super.onSuccess(t);
    }
}
