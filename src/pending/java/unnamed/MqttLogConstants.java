package unnamed;

/**
 * Shared logging constants for the MQTT client.
 */
public class MqttLogConstants {

	/**
	 * Logger names the comms class so log lines are attributed to it.
	 */
	public static final String className = MqttClientComms.class.getName();

	public static final Logger2 logger =
			MqttLoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", MqttLogConstants.className);

	/**
	 * Falls back to "\n" when the system property is absent.
	 */
	public static final String lineSeparator = System.getProperty("line.separator", "\n");
}
