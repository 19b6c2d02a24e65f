package unnamed;

/**
 * Result of a "view" action: once the server has it, the message row is marked viewed.
 */
public class ViewResultListener implements BaseListener {
    public final int accountId;
    public final long messageId;
    public final String path;
    public final long chatId;

    public ViewResultListener(int accountId, long messageId, String path, long chatId) {
        this.accountId = accountId;
        this.messageId = messageId;
        this.path = path;
        this.chatId = chatId;
    }

    @Override
    public void onSuccess(MqttActionToken request) {
        AppExecutors.messageDbThread.postDelayed(new ViewUpdateTask(MessageController.getInstance(accountId), chatId, messageId), 0L);
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable error) {
    }
}
