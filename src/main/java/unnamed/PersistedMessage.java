/*
 * Reads a stored message's version, flags, length, key, Iv and checksum. Any of these reads may
 * fail with PersistenceException.
 */
package unnamed;

public interface PersistedMessage {
    public int readVersion() throws PersistenceException;

    public int readFlags() throws PersistenceException;

    public int readLength() throws PersistenceException;

    public byte[] readKey() throws PersistenceException;

    public byte[] readIv() throws PersistenceException;

    public int readChecksum() throws PersistenceException;
}
