/*
 * Sets a message holder's future text from what its resolver makes of the adapter's item list.
 */
package unnamed;

public final class FutureTextUpdateTask implements Runnable {
    public final MessageAdapter.Holder holder;

    @Override
    public final void run() {
        MessageAdapter.Holder holder = this.holder;
        holder.content.textView.setFutureText(holder.resolver.resolve(holder.adapter.items));
    }

    public FutureTextUpdateTask(MessageAdapter.Holder holder) {
        this.holder = holder;
    }
}
