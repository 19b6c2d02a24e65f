/*
 * Lifecycle operations and state queries for a closeable media player, parameterised by T.
 */
package unnamed;

import java.io.Closeable;

public interface MediaPlayerControl<T> extends Closeable {
    boolean isPrepared();

    void reset();

    void resume();

    boolean isReleased();

    void start();

    void pause();

    void stop();
}
