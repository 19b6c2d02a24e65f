package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Callback that ignores start, stop and failure and only passes success on to the superclass.
 * Also receives either the computed result or the ExecutionException that wraps its failure.
 */
public class ResultCallback<T> extends SingletonSuccessCallback {

    public ResultCallback(ChatroomManager chatroomManager) {
    }

    @Override
    public void onSuccess(MqttActionToken apiCall) {
        super.onSuccess(apiCall);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFailure(MqttActionToken apiCall, Throwable throwable) {

    }

    public void onSuccess(T result) {
    }

    public void onFailure(ExecutionException exception) {
    }
}
