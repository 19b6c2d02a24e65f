/*
 * Lazily created, process-wide registry whose getInstance builds the single instance on first use,
 * and whose getSessionId returns null.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public class ActiveSessionRegistry {

    public static ActiveSessionRegistry instance;

    public ActiveSessionRegistry() {
        Collections.newSetFromMap(new ConcurrentHashMap<>());
    }

    /**
     * Synchronizing on the class means concurrent first calls cannot create two instances.
     */
    public static synchronized ActiveSessionRegistry getInstance() {
        if (instance == null) {
            instance = new ActiveSessionRegistry();
        }
        return instance;
    }

    public synchronized String getSessionId() {
        return null;
    }
}
