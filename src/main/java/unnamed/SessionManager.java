/*
 * Keeps a history of up to ten app sessions keyed by start time in milliseconds, and persists it
 * as a string set in shared preferences. The constructor loads the stored entries and then records
 * a session for the current launch. startSession adds an entry, trims the oldest and rewrites the
 * whole set, while getSessionAt finds the session active at a given time. The single instance is
 * created on the first getInstance call, which reads preferences and is marked for worker threads.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class SessionManager {
    /**
     * Sorted by start time, so floorEntry and pollFirstEntry work in chronological order; two
     * sessions started in the same millisecond share a key, and the later one replaces the
     * earlier.
     */
    public final NavigableMap<Long, SessionManager.Session> sessions = new TreeMap<>();
    /**
     * Time at which this manager was created; every session added by startSession stores it as its
     * lastSeen value.
     */
    public final long startTime;
    public static SessionManager instance;

    @WorkerThread
    public SessionManager() {
        startTime = System.currentTimeMillis();
        Set<String> set = Preferences.getInstance().prefs.getStringSet("sessions", null);

        if (set != null) {
            for (String s : set) {
                // A limit of -1 keeps empty parts, so "100//100" splits into "100", "" and "100",
                // and the empty id field reads as null.
                String[] parts = s.split("/", -1);

                try {
                    long startMs = Long.parseLong(parts[0]);
                    String idStr = parts[1];
                    UUID id = idStr.isEmpty() ? null : UUID.fromString(idStr);
                    long lastSeen;

                    // An entry with only two parts has no lastSeen and falls back to its start
                    // time.
                    if (parts.length > 2) {
                        lastSeen = Long.parseLong(parts[2]);
                    } else {
                        lastSeen = startMs;
                    }

                    sessions.put(startMs, new SessionManager.Session(startMs, id, lastSeen));
                } catch (RuntimeException e) {
                    continue;
                }
            }
        }

        StringHelpers.newBuilderString("Loaded stored sessions: ").append(sessions).toString();
        startSession(null);
    }

    public synchronized void startSession(UUID sessionId) {
        long now = System.currentTimeMillis();
        sessions.put(now, new SessionManager.Session(now, sessionId, startTime));

        // Keep only the 10 most recent sessions
        if (sessions.size() > 10) {
            // Each call adds one entry, so removing the earliest once brings an eleventh entry
            // back down to ten.
            sessions.pollFirstEntry();
        }

        // Entries are added in ascending start-time order, but order is not needed on load, since
        // each entry is keyed again by its start time.
        LinkedHashSet<String> set = new LinkedHashSet<>();

        for (SessionManager.Session session : sessions.values()) {
            set.add(session.toString());
        }

        SharedPreferences.Editor editor = Preferences.getInstance().prefs.edit();
        editor.putStringSet("sessions", set);
        // apply writes to disk asynchronously; the in-memory map is already up to date for
        // getSessionAt.
        editor.apply();
    }

    public synchronized SessionManager.Session getSessionAt(long timestamp) {
        // Returns the latest session that started at or before the timestamp: with sessions at 100
        // and 200, 150 gives 100, 200 gives 200, and 50 gives null.
        Map.Entry<Long, SessionManager.Session> entry = sessions.floorEntry(timestamp);
        return entry != null ? entry.getValue() : null;
    }

    @WorkerThread
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }

        return instance;
    }

    public static class Session {
        public final long startTime;
        public final UUID id;
        public final long lastSeen;

        public Session(long startTime, UUID id, long lastSeen) {
            this.startTime = startTime;
            this.id = id;
            this.lastSeen = lastSeen;
        }

        /**
         * Format is start/id/lastSeen, with the id left empty when null, such as "100//100"; the
         * constructor parses this same form back.
         */
        @Override
        @NonNull
        public String toString() {
            StringBuilder prefixBuilder = new StringBuilder();
            prefixBuilder.append(startTime);
            prefixBuilder.append("/");
            String prefix = prefixBuilder.toString();
            String withId;

            if (id != null) {
                StringBuilder idBuilder = new StringBuilder();
                idBuilder.append(prefix);
                idBuilder.append(id);
                withId = idBuilder.toString();
            } else {
                withId = prefix;
            }

            StringBuilder builder = new StringBuilder();
            builder.append(withId);
            builder.append("/");
            builder.append(lastSeen);
            return builder.toString();
        }
    }
}
