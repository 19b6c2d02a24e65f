/*
 * Adapts paho's IMqttActionListener to the app's RequestListener. Each success or failure wraps
 * the paho token in a Token and forwards it, along with the exception on failure. The static of
 * returns null for a null listener, so no paho listener is installed in that case.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Hands paho's action results to the app's RequestListener; the token goes along as a MqttActionToken.
 */
public class MqttActionAdapter implements IMqttActionListener {

    public static class Token implements MqttActionToken {
        public final IMqttToken token;

        public Token(IMqttToken token) {
            this.token = token;
        }
    }

    public final RequestListener listener;

    public MqttActionAdapter(RequestListener listener) {
        this.listener = listener;
    }

    public static IMqttActionListener of(RequestListener listener) {
        return listener == null ? null : new MqttActionAdapter(listener);
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        // A new Token is made on every callback, so two calls with one paho token give two
        // distinct wrappers.
        listener.onSuccess(new Token(asyncActionToken));
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        listener.onFailure(new Token(asyncActionToken), exception);
    }
}
