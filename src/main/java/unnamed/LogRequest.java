package unnamed;

import java.util.List;

/**
 * Events of one log source with the client that sent them and when the request was made.
 */
public abstract class LogRequest {
    public abstract long requestTimeMs();

    public abstract long requestUptimeMs();

    public abstract ClientInfo clientInfo();

    public abstract Integer logSource();

    public abstract String logSourceName();

    public abstract List<LogEvent> logEvents();

    public abstract QosTier qosTier();
}
