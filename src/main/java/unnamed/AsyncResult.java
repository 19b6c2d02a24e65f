/*
 * Holds an error code, typed response data and any exception, with no logic.
 */
package unnamed;

public final class AsyncResult<T extends BaseResponse> {

    public int errorCode;
    public T data;
    public Exception exception;

}
