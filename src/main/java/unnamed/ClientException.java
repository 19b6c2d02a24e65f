/*
 * Checked exception carrying an integer reason code and an optional cause. Its message is looked
 * up by that code in a shared StringProvider, which is created on first use, and toString joins
 * the message, code and cause.
 */
package unnamed;

public class ClientException extends Exception {
    public int reasonCode;
    public Throwable cause;

    public ClientException(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public String getMessage() {
        // The message catalog is created on first use, depending on which platform classes exist
        if (StringProvider.instance == null) {
            if (ReflectionUtils.isClassAvailable("java.util.ResourceBundle")) {
                try {
                    // If creation fails the message is empty and instance stays null, so a later
                    // call tries again.
                    StringProvider.instance = (StringProvider) Class.forName("t34").newInstance();
                } catch (Exception e) {
                    return "";
                }
            } else if (ReflectionUtils.isClassAvailable("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog")) {
                try {
                    StringProvider.instance = (StringProvider) Class.forName("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog").newInstance();
                } catch (Exception e) {
                    return "";
                }
            }
        }
        return StringProvider.instance.getString(reasonCode);
    }

    @Override
    public String toString() {
        // For code 5 with message m and a cause c, this gives m (5) - followed by c.toString().
        String result = getMessage() + " (" + reasonCode + ")";
        if (cause != null) {
            result += " - " + cause.toString();
        }
        return result;
    }

    public ClientException(Throwable cause) {
        this.reasonCode = 0;
        this.cause = cause;
    }

    public ClientException(int reasonCode, Throwable cause) {
        this.reasonCode = reasonCode;
        this.cause = cause;
    }
}
