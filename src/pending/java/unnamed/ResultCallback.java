package unnamed;

/**
 * Callback that ignores start, stop and failure and only passes success on to the superclass.
 */
public class ResultCallback extends SingletonSuccessCallback {

    public ResultCallback(ChatroomManager chatroomManager) {
    }

    @Override
    public void onSuccess(ApiCall apiCall) {
        super.onSuccess(apiCall);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFailure(ApiCall apiCall, Throwable throwable) {

    }
}
