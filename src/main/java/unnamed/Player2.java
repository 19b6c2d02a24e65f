package unnamed;

/**
 * Playback contract with start and pause, four state queries, clear, and accepts.
 */
public interface Player2 {
    void clear();

    boolean accepts(Player2 player);

    void start();

    void pause();

    boolean isPrepared();

    boolean isStopped();

    boolean isLoading();

    boolean isRunning();
}
