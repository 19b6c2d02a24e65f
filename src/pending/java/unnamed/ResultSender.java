package unnamed;

/**
 * Callback that receives a result event.
 */
public interface ResultSender<T> {
   void send(BaseEvent<T> result);
}
