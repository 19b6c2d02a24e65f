/*
 * Contract for storing and looking up URL values by string key.
 */
package unnamed;

import java.net.URL;

public interface UrlStore
{
    URL get(final String p0);
    
    void put(final String p0, final URL p1);
}
