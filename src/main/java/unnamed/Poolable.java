package unnamed;

import androidx.annotation.NonNull;

/**
 * An object kept in a pool, whose guard tells when it is used after release.
 */
public interface Poolable {
    @NonNull
    ReleasableGuard getVerifier();
}
