package unnamed;

/**
 * Registers and unregisters callbacks for responses of type T.
 */
public interface ListenerRegistry<T extends BaseResponse> {

    void addListener(AsyncResult<T> asyncResult);

    void removeListener(AsyncResult<T> asyncResult);

}
