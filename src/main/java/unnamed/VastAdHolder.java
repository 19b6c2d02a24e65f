/*
 * Keeps one holder per ad id in a shared map, made the first time that id is asked for. Each
 * holder's AdAnalytics sends a named event to App Center Analytics with a single "value" property.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The VAST ad state of one ad id: its tag and the analytics its downloads report to.
 */
public final class VastAdHolder {
    private static final Map<Integer, VastAdHolder> instances = new HashMap<>();

    public final int id;
    public String vastTag;
    public final AdAnalytics analytics = new AdAnalytics();

    private VastAdHolder(int id) {
        this.id = id;
    }

    public static VastAdHolder getInstance(int id) {
        // Locking the map makes the check and the put one step, so two threads asking for the same
        // id get the same holder.
        synchronized (instances) {
            VastAdHolder holder = instances.get(id);
            if (holder == null) {
                holder = new VastAdHolder(id);
                instances.put(id, holder);
            }
            return holder;
        }
    }

    public static final class AdAnalytics {
        public void logEvent(String name, Object value) {
            Map<String, String> properties = new HashMap<>();
            // A null value becomes the string "null".
            properties.put("value", String.valueOf(value));
            com.microsoft.appcenter.analytics.Analytics.trackEvent(name, properties);
        }
    }
}
