/*
 * Holds static logging values for MQTT client code: a Paho logger built from a message-catalog
 * name and the ClientComms class name, plus the platform line separator.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.internal.ClientComms;
import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

/**
 * Shared logging constants for the MQTT client.
 */
public class MqttLogConstants {

	public static final String className = ClientComms.class.getName();

	public static final Logger logger =
			LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", MqttLogConstants.className);

	/**
	 * Falls back to "\n" when the property is not set.
	 */
	public static final String lineSeparator = System.getProperty("line.separator", "\n");
}
