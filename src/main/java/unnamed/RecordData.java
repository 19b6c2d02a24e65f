/*
 * Serializable holder of token, URL, title, timestamp, id and user details; no logic.
 */
package unnamed;

import java.io.Serializable;

public class RecordData implements Serializable {
    public String token;
    public String url;
    public String title;
    public long timestamp;
    public long id;
    public String name;
    public String username;
    public String avatar;
    public String userId;
}
