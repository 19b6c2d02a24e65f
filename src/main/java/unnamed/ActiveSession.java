/*
 * A plain holder for one session's id, title, device, ip and last-access text.
 */
package unnamed;

public class ActiveSession {
    public String id;
    public String title;
    public String device;
    public String ip;
    public String lastAccess;
}
