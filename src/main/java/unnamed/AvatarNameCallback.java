/*
 * Replays a tap on an avatar row's item view, so its click listener runs without a touch.
 */
package unnamed;

public final class AvatarNameCallback implements Runnable {
    public final ProfileRowsAdapter.AvatarHolder holder;

    public AvatarNameCallback(ProfileRowsAdapter.AvatarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.itemView.performClick();
    }
}
