package unnamed;

public class ToastErrorCallback
        implements RequestListener {
    public ToastErrorCallback(ConversationAdapter conversationAdapter) {
    }

    @Override
    public void onFailure(Request2 request, Throwable throwable) {
        AppUtils.showToast(2131821233);
    }

    @Override
    public void onSuccess(Request2 request) {
    }
}
