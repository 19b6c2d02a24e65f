/*
 * AES in CBC mode with PKCS5 padding, with a new Cipher built for every call. transform turns
 * Base64 ciphertext into UTF-8 text using a key and IV given as strings, while encrypt and decrypt
 * work on raw bytes. Wrong key or IV lengths and bad padding surface as exceptions.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public String transform(String cipherText, String key, String iv) throws Exception {
        // Key and IV strings count by their UTF-8 bytes, so non-ASCII characters change the key
        // length.
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8))
                .doFinal(Base64.decode(cipherText, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    public byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data);
    }

    public byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data);
    }
}
