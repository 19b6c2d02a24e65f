package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences kept encrypted in another SharedPreferences file: each value is stored as
 * Base64 of AES-GCM (a fresh IV ahead of the cipher text), with the key derived from secretKey and
 * the app's package name. With encryptKeys the names are stored as SHA-256 hashes as well, so
 * getAll can only return the entries written through this object since it was made.
 */
public class EncryptedPreferences implements SharedPreferences {
    public static char[] secretKey = new char[0];

    public final SharedPreferences store;
    public final boolean encryptKeys;
    public final String salt;
    public final Map<String, String> names = Collections.synchronizedMap(new HashMap<>());
    private final Map<OnSharedPreferenceChangeListener, OnSharedPreferenceChangeListener> listeners = new HashMap<>();
    public SecretKeySpec key;

    public EncryptedPreferences(Context context, SharedPreferences store, boolean encryptKeys) {
        this.store = store;
        this.encryptKeys = encryptKeys;
        this.salt = context.getPackageName();
    }

    public synchronized SecretKeySpec key() throws Exception {
        if (key == null) {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            byte[] bytes = factory.generateSecret(new PBEKeySpec(secretKey, salt.getBytes(StandardCharsets.UTF_8), 1000, 256)).getEncoded();
            key = new SecretKeySpec(bytes, "AES");
        }
        return key;
    }

    public String storedName(String name) {
        if (!encryptKeys) {
            return name;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((salt + name).getBytes(StandardCharsets.UTF_8));
            String stored = Base64.encodeToString(hash, Base64.NO_WRAP);
            names.put(stored, name);
            return stored;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String value) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] body = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of a stored value, or null when it is missing or can't be read with this key. */
    public String decrypt(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public String read(String name) {
        return decrypt(store.getString(storedName(name), null));
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            String name = encryptKeys ? names.get(entry.getKey()) : entry.getKey();
            if (name != null && entry.getValue() instanceof String) {
                all.put(name, decrypt((String) entry.getValue()));
            }
        }
        return all;
    }

    @Override
    public String getString(String name, String defValue) {
        String value = read(name);
        return value != null ? value : defValue;
    }

    @Override
    public Set<String> getStringSet(String name, Set<String> defValues) {
        String value = read(name);
        if (value == null) {
            return defValues;
        }
        Set<String> set = new HashSet<>();
        for (String item : value.split("\u0000", -1)) {
            if (!item.isEmpty()) {
                set.add(item);
            }
        }
        return set;
    }

    @Override
    public int getInt(String name, int defValue) {
        String value = read(name);
        return value != null ? Integer.parseInt(value) : defValue;
    }

    @Override
    public long getLong(String name, long defValue) {
        String value = read(name);
        return value != null ? Long.parseLong(value) : defValue;
    }

    @Override
    public float getFloat(String name, float defValue) {
        String value = read(name);
        return value != null ? Float.parseFloat(value) : defValue;
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        String value = read(name);
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    @Override
    public boolean contains(String name) {
        return store.contains(storedName(name));
    }

    @Override
    public Editor edit() {
        return new EncryptedEditor(store.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener wrapper = (prefs, stored) -> {
            String name = encryptKeys && stored != null ? names.get(stored) : stored;
            if (name != null || stored == null) {
                listener.onSharedPreferenceChanged(this, name);
            }
        };
        synchronized (listeners) {
            if (listeners.containsKey(listener)) {
                return;
            }
            listeners.put(listener, wrapper);
        }
        store.registerOnSharedPreferenceChangeListener(wrapper);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener wrapper;
        synchronized (listeners) {
            wrapper = listeners.remove(listener);
        }
        if (wrapper != null) {
            store.unregisterOnSharedPreferenceChangeListener(wrapper);
        }
    }

    public class EncryptedEditor implements Editor {
        public final Editor editor;

        public EncryptedEditor(Editor editor) {
            this.editor = editor;
        }

        public Editor write(String name, String value) {
            editor.putString(storedName(name), encrypt(value));
            return this;
        }

        @Override
        public Editor putString(String name, String value) {
            return value == null ? remove(name) : write(name, value);
        }

        @Override
        public Editor putStringSet(String name, Set<String> values) {
            return values == null ? remove(name) : write(name, String.join("\u0000", values));
        }

        @Override
        public Editor putInt(String name, int value) {
            return write(name, String.valueOf(value));
        }

        @Override
        public Editor putLong(String name, long value) {
            return write(name, String.valueOf(value));
        }

        @Override
        public Editor putFloat(String name, float value) {
            return write(name, String.valueOf(value));
        }

        @Override
        public Editor putBoolean(String name, boolean value) {
            return write(name, String.valueOf(value));
        }

        @Override
        public Editor remove(String name) {
            editor.remove(storedName(name));
            return this;
        }

        @Override
        public Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
