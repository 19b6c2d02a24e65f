/*
 * Hands a new load runnable, built around the loader, to the conversation load executor of that
 * loader's account.
 */
package unnamed;

public final class ConversationLoadTask implements Runnable {
    public final ConversationLoader loader;

    @Override
    public final void run() {
        ConversationLoader loader = this.loader;
        ConversationLoadExecutor.getInstance(loader.currentAccount).execute(new ConversationLoadRunnable(loader));
    }

    public ConversationLoadTask(ConversationLoader conversationLoader) {
        this.loader = conversationLoader;
    }
}
