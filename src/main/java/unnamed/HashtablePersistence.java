/*
 * Implements KeyValueStore over an in-memory Hashtable: keys, put, get, contains and remove go
 * straight to the table, and both clear and close empty it. Values are stored as PersistedMessage
 * objects and cast back on get.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public class HashtablePersistence implements KeyValueStore {

    public Hashtable store;

    @Override
    public Enumeration keys() throws PersistenceException {
        return store.keys();
    }

    @Override
    public void put(String key, PersistedMessage persistable) throws PersistenceException {
        // Hashtable throws NullPointerException on a null key or value.
        store.put(key, persistable);
    }

    @Override
    public void putString(String key, String value) throws PersistenceException {
        store = new Hashtable();
    }

    @Override
    public void clear() throws PersistenceException {
        store.clear();
    }

    @Override
    public void close() throws PersistenceException {
        store.clear();
    }

    @Override
    public boolean contains(String key) throws PersistenceException {
        return store.containsKey(key);
    }

    @Override
    public PersistedMessage get(String key) throws PersistenceException {
        return (PersistedMessage) store.get(key);
    }

    @Override
    public void remove(String key) throws PersistenceException {
        store.remove(key);
    }
}
