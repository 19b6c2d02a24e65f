package unnamed;

/**
 * The MQTT user name, password and clean-session flag read on the calling thread for a connect.
 */
public class ConnectParams {
    public final String userName;
    public final String password;
    public final boolean cleanSession;

    public ConnectParams(String userName, String password, boolean cleanSession) {
        this.userName = userName;
        this.password = password;
        this.cleanSession = cleanSession;
    }
}
