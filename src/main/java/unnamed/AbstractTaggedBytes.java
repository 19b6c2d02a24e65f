/*
 * Adapts the codec base class to the persisted-message read interface. Key and IV bytes come from
 * the codec's own getters. A ClientException from either is rethrown as a PersistenceException
 * built from its cause. Version, flags and length are fixed at zero.
 */
package unnamed;

public abstract class AbstractTaggedBytes extends AbstractCodec implements PersistedMessage {
    public AbstractTaggedBytes(byte byte1) {
        super(byte1);
    }

    @Override
    public byte[] readKey() throws PersistenceException {
        try {
            return this.getKeyBytes();
        }
        catch (ClientException ex) {
            // Only the exception's cause field is handed on; the ClientException itself is not
            // passed to the new exception.
            throw new PersistenceException(ex.cause);
        }
    }

    @Override
    public byte[] readIv() throws PersistenceException {
        try {
            return this.getIvBytes();
        }
        catch (ClientException ex) {
            throw new PersistenceException(ex.cause);
        }
    }

    @Override
    public int readChecksum() throws PersistenceException {
        // This calls readKey again, so a key failure surfaces here as the same
        // PersistenceException; otherwise the result is the key's length in bytes.
        return this.readKey().length;
    }

    @Override
    public int readVersion() throws PersistenceException {
        return 0;
    }

    @Override
    public int readFlags() throws PersistenceException {
        return 0;
    }

    @Override
    public int readLength() throws PersistenceException {
        return 0;
    }
}
