package unnamed;

public final class AvatarNameCallback implements Runnable {
    public final ChatListAdapter2.AvatarHolder holder;

    public AvatarNameCallback(ChatListAdapter2.AvatarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.itemView.performClick();
    }
}
