package unnamed;

/**
 * Closes the preview dialog and then navigates back in the held fragment.
 */
public final class PlayerReleaseTask implements Runnable {
    public final PlayerHolder holder;

    public PlayerReleaseTask(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        MediaPreviewFragment2.dismissDialog(holder.fragment);
        holder.fragment.goBack();
    }
}
