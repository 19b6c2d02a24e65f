/*
 * Runnable that shows a stored text in the callback's ChatState, but only if that fragment is
 * visible when the task runs; otherwise the text is dropped without retry.
 */
package unnamed;

public final class ShowTextTask implements Runnable
{
    public final ChatState.TextCallback fragmentRef;
    public final String text;
    
    public ShowTextTask(final ChatState.TextCallback fragmentRef, final String text) {
        this.fragmentRef = fragmentRef;
        this.text = text;
    }
    
    @Override
    public final void run() {
        final ChatState.TextCallback fragmentRef = this.fragmentRef;
        final String text = this.text;
        if (fragmentRef.chatFragment.isVisible()) {
            final ChatState chatFragment = fragmentRef.chatFragment;
            final String tag = ChatState.TAG;
            chatFragment.showText(text);
        }
    }
}
