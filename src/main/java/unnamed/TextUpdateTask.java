/*
 * Sets a content holder's future text from its source model's spanned message.
 */
package unnamed;

public final class TextUpdateTask implements Runnable {
    public final ContentHolder holder;

    @Override
    public final void run() {
        ContentHolder contentHolder = holder;
        contentHolder.textView.setFutureText(contentHolder.source.model.getSpannedMessage());
    }

    public TextUpdateTask(ContentHolder contentHolder) {
        this.holder = contentHolder;
    }
}
