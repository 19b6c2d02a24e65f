/*
 * UrlStore backed by a HashMap from path string to URL. put replaces any earlier URL for the same
 * path, and get returns null for an unknown path.
 */
package unnamed;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UrlCache implements UrlStore {
    public Map<String, URL> urlMap = new HashMap<>();

    @Override
    public void put(String path, URL u) {
        urlMap.put(path, u);
    }

    @Override
    public URL get(String path) {
        return urlMap.get(path);
    }
}
