/*
 * A KeyProtection that applies no protection. Initialization does nothing, both wrap and unwrap
 * return the input array as given, and the algorithm name reports "None".
 */
package unnamed;

import android.content.Context;

import java.security.KeyStore;

public class NoOpKeyProtection implements KeyProtection {

  @Override
  public void initialize(KeyStoreManager.Config authenticationLevelConfig,
                         String keyName,
                         Context context) {
  }

  /**
   * The configuration, level and master key are ignored, and the same array reference is returned.
   */
  @Override
  public byte[] wrapKey(KeyStoreManager.Config authenticationLevelConfig, int authenticationLevel, KeyStore.Entry masterKey, byte[] input) {
    return input;
  }

  @Override
  public byte[] unwrapKey(KeyStoreManager.Config authenticationLevelConfig, int authenticationLevel, KeyStore.Entry masterKey, byte[] input) {
    return input;
  }

  @Override
  public String getAlgorithm() {
    return "None";
  }

}
