package unnamed;

/**
 * Posted job that refreshes a dialog row's title text, reading the holder's state when it runs.
 */
public final class DialogTitleTextUpdater implements Runnable {
    public final DialogListAdapter.DialogViewHolder holder;

    @Override
    public final void run() {
        DialogListAdapter.DialogViewHolder dialogViewHolder = this.holder;
        // Uses the adapter's account so the name resolves in the right account context.
        dialogViewHolder.binding.title.setFutureText(dialogViewHolder.dialog.getAvatarPath(((DialogListAdapter) dialogViewHolder.getBindingAdapter()).accountId));
    }

    public DialogTitleTextUpdater(DialogListAdapter.DialogViewHolder holder) {
        this.holder = holder;
    }
}
