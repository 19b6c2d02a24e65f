/*
 * Wraps one crypto primitive, chosen by which constructor was used: a Signature, a Cipher or a
 * Mac. The other two fields are set to null.
 */
package unnamed;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public class CryptoHolder {
    public final Signature signature;
    public final Cipher cipher;
    public final Mac mac;

    public CryptoHolder(Signature signature) {
        this.signature = signature;
        cipher = null;
        mac = null;
    }

    public CryptoHolder(Cipher cipher) {
        this.cipher = cipher;
        signature = null;
        mac = null;
    }

    public CryptoHolder(Mac mac) {
        this.mac = mac;
        cipher = null;
        signature = null;
    }
}
