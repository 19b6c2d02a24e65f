package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Receives either the computed result or the ExecutionException that wraps its failure.
 */
public interface ResultCallback<T> {
  void onSuccess(T result);

  void onFailure(ExecutionException exception);
}
