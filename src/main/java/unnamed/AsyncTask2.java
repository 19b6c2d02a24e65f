package unnamed;

/**
 * Completion of a local pin/unpin of one chat: the store reports it through onStart, which runs execute.
 */
public abstract class AsyncTask2 extends SingletonSuccessCallback {
    public final long chatId;

    public AsyncTask2(long chatId) {
        this.chatId = chatId;
    }

    @Override
    public void onStart() {
        execute();
    }

    public abstract void execute();

    public abstract void cancel();
}
