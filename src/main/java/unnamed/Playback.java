/*
 * Declares start, stop, seek and callback registration for a playback controller.
 */
package unnamed;

public interface Playback {

    void start();

    void stop();

    void seekTo(long Position);

    void setCallback(Callback callback);

}
