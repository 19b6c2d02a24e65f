/*
 * Mutable holder of call options, read and written directly through its public fields.
 */
package unnamed;

public class CallSettings {
    public boolean enabled;
    public String token;
    public boolean video;
    public boolean dataSaver;
    public int versionCode;
    public int priority;
}
