package unnamed;

/**
 * Registers and unregisters callbacks for responses of type T.
 */
public interface ListenerRegistry<T extends BaseResponse> {

    /**
     * Kept by a registry's owner while it listens (ListenerOwner).
     */
    interface Callback {
    }

    void addListener(AsyncResult<T> asyncResult);

    void removeListener(AsyncResult<T> asyncResult);

}
