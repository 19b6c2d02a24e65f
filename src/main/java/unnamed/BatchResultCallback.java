package unnamed;

import java.util.List;

/**
 * Receives a batch of results as an untyped list.
 */
public interface BatchResultCallback {
    void onResult(List<Object> results);
}
