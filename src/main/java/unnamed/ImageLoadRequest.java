package unnamed;

/**
 * Playback contract with start and pause, four state queries, clear, and accepts.
 */
public interface ImageLoadRequest {
    void clear();

    boolean accepts(ImageLoadRequest player);

    void start();

    void pause();

    boolean isPrepared();

    boolean isStopped();

    boolean isLoading();

    boolean isRunning();
}
