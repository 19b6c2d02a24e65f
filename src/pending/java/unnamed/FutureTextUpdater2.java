package unnamed;

/**
 * Posted job that refreshes a dialog row's preview text, reading the holder's state when it runs.
 */
public final class FutureTextUpdater2 implements Runnable {
    public final DialogListAdapter.DialogViewHolder holder;

    @Override
    public final void run() {
        DialogListAdapter.DialogViewHolder dialogViewHolder = this.holder;
        // Uses the adapter's account so the preview resolves in the right account context.
        dialogViewHolder.binding.messagePreview.setFutureText(dialogViewHolder.dialog.getPreviewText(dialogViewHolder.adapter.accountId));
    }

    public FutureTextUpdater2(DialogListAdapter.DialogViewHolder holder) {
        this.holder = holder;
    }
}
