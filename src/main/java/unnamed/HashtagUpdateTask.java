package unnamed;

/** Shows the new hashtag text: updates the hashtags row in place when it exists, otherwise rebuilds the rows. */
public final class HashtagUpdateTask implements Runnable {
    public final EditGroupInfoFragment host;

    public HashtagUpdateTask(EditGroupInfoFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.hashtagsRow != -1) {
            host.adapter.notifyItemChanged(host.hashtagsRow);
        } else {
            host.rebuildRows();
        }
    }
}
