package unnamed;

import java.util.List;

/**
 * Log requests sent together in one upload.
 */
public abstract class LogBatch {
    public abstract List<LogRequest> getLogRequests();
}
