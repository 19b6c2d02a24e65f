/*
 * Event carrying one download id in a public field, set after construction.
 */
package unnamed;

public class VoiceResetEvent {
    public int downloadId;
}
