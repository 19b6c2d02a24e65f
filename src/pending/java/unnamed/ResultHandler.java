package unnamed;

/**
 * Receives a result with its options and the callback to report to.
 */
public interface ResultHandler {
    void onResult(ResultData resultData, AutoValueOptions autoValueOptions, ResultCallback resultCallback);
}
