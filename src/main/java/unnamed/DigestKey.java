/*
 * Contract for keys that feed their identity into a MessageDigest and define equals and hashCode.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestKey {

    public Charset UTF8 = Charset.forName("UTF-8");

    void updateDigest(@NonNull final MessageDigest digest);

    @Override
    public boolean equals(Object o);

    @Override
    public int hashCode();
}
