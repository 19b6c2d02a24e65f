package unnamed;

/**
 * Completion of a local pin/unpin of one chat: the store reports it through onStart, which runs execute.
 */
public abstract class PinCompletionTask extends SingletonSuccessCallback {
    public final long chatId;

    public PinCompletionTask(long chatId) {
        this.chatId = chatId;
    }

    @Override
    public void onStart() {
        execute();
    }

    public abstract void execute();

    public abstract void cancel();
}
