/*
 * Declares a string-keyed store of PersistedMessage values with removal, clear, string puts and
 * key enumeration, where any call may throw PersistenceException.
 */
package unnamed;

import java.util.Enumeration;

public interface KeyValueStore {
    void close() throws PersistenceException;

    boolean contains(String key) throws PersistenceException;

    void clear() throws PersistenceException;

    PersistedMessage get(String key) throws PersistenceException;

    void put(String key, PersistedMessage message) throws PersistenceException;

    void remove(String key) throws PersistenceException;

    void putString(String key, String value) throws PersistenceException;

    Enumeration keys() throws PersistenceException;
}
