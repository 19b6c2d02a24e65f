/*
 * Mutable holder of MQTT settings; toMqttConnectOptions copies them into a new MqttConnectOptions
 * on each call, so reassigning fields later does not change options already built.
 */
package unnamed;

import javax.net.SocketFactory;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * MQTT connect options as plain fields; toMqttConnectOptions gives paho's form.
 */
public class ConnectOptions {
    public int keepAlive;
    public int connectionTimeout;
    public boolean cleanSession;
    public boolean automaticReconnect;
    public int maxInflight;
    public String userName;
    public char[] password;
    public SocketFactory socketFactory;

    public MqttConnectOptions toMqttConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        // Primitive fields are always copied, so one never set passes 0 or false to paho.
        options.setKeepAliveInterval(keepAlive);
        options.setConnectionTimeout(connectionTimeout);
        options.setCleanSession(cleanSession);
        options.setAutomaticReconnect(automaticReconnect);
        options.setMaxInflight(maxInflight);
        // A null user name, password or socket factory is skipped, and paho keeps its own default
        // for it.
        if (userName != null) {
            options.setUserName(userName);
        }
        if (password != null) {
            options.setPassword(password);
        }
        if (socketFactory != null) {
            options.setSocketFactory(socketFactory);
        }
        return options;
    }
}
