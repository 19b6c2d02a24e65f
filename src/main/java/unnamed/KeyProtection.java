package unnamed;

import android.content.Context;

import java.security.KeyStore;

/**
 * Wraps and unwraps stored key bytes under a master key, at a given authentication level.
 */
public interface KeyProtection {
    void initialize(KeyStoreManager.Config authenticationLevelConfig, String keyName, Context context);

    byte[] wrapKey(KeyStoreManager.Config authenticationLevelConfig, int authenticationLevel, KeyStore.Entry masterKey, byte[] input);

    byte[] unwrapKey(KeyStoreManager.Config authenticationLevelConfig, int authenticationLevel, KeyStore.Entry masterKey, byte[] input);

    String getAlgorithm();
}
