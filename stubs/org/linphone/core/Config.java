// Stand-in for linphone's Config: sectioned key/value settings kept in memory (linphone SDK not served).
package org.linphone.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings live only in this in-memory map, read from simple key=value lines; linphone's Config is
 * backed by its config file, which this stub never writes.
 */
public class Config {
    private final Map<String, String> values = new HashMap<>();

    public Config(String initialContent) {
        String section = "";
        if (initialContent == null) {
            return;
        }
        for (String line : initialContent.split("\n")) {
            line = line.trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1);
            } else if (line.contains("=")) {
                int eq = line.indexOf('=');
                values.put(section + "/" + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
    }

    public String getString(String section, String key, String defaultValue) {
        String value = values.get(section + "/" + key);
        return value == null ? defaultValue : value;
    }

    public void setString(String section, String key, String value) {
        values.put(section + "/" + key, value);
    }

    public boolean getBool(String section, String key, boolean defaultValue) {
        String value = values.get(section + "/" + key);
        return value == null ? defaultValue : "1".equals(value) || "true".equals(value);
    }

    public void setBool(String section, String key, boolean value) {
        values.put(section + "/" + key, value ? "1" : "0");
    }
}
