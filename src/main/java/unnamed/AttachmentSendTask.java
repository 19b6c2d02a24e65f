/*
 * Runs the cache-clearing pass for ClearCacheFragment. For each item that is selected and has a
 * positive size, it compares the item's label with five localized strings, empties the matching
 * directory, writes the recomputed size back into the item, and logs a per-account event. The
 * image branch also clears Glide's disk cache, and throws if it runs on a thread named "main". The
 * voice and audio branches also stop playback or clear the player's queue. When the loop ends, an
 * UpdateItemsTask holding the fragment and the dialog is scheduled with zero delay.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class AttachmentSendTask implements Runnable {
    public final ClearCacheFragment fragment;
    public final AlertDialog dialog;

    public AttachmentSendTask(ClearCacheFragment clearCacheFragment, AlertDialog alertDialog) {
        this.fragment = clearCacheFragment;
        this.dialog = alertDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClearCacheFragment clearCacheFragment = this.fragment;
        AlertDialog alertDialog = this.dialog;
        // Items that are unselected or have size 0 are skipped, so a category already measured as
        // empty is not cleared again.
        for (int i = 0; i < clearCacheFragment.items.size(); i++) {
            GalleryItem galleryItem = clearCacheFragment.items.get(i);
            if (galleryItem.selected && galleryItem.size > 0) {
                String label = galleryItem.label;
                // Branches are picked by comparing the displayed label with localized strings, so
                // the item labels must come from those same strings; a label matching none of them
                // is left alone.
                if (LocaleHelper.getString(2131820799).equals(label)) {
                    clearCacheFragment.clearDirectory(clearCacheFragment.videoDir);
                    // The size is recomputed from the directory instead of being set to 0, so any
                    // files left after clearing are still counted.
                    galleryItem.size = clearCacheFragment.computeSize(clearCacheFragment.videoDir);
                    // The video and image branches call logEvent, while the audio and file
                    // branches below call logEventSilent.
                    ChatDatabase.forAccount(BaseFragment.accountId).logEvent("msgVideo");
                } else if (LocaleHelper.getString(2131820642).equals(label)) {
                    clearCacheFragment.clearDirectory(clearCacheFragment.imageDir);
                    galleryItem.size = clearCacheFragment.computeSize(clearCacheFragment.imageDir);
                    ChatDatabase.forAccount(BaseFragment.accountId).logEvent("msgImage");
                    Thread currentThread = Thread.currentThread();
                    Preconditions2.requireNonNull(currentThread, "Thread.currentThread()");
                    // Throws on the main thread. The Glide disk-cache clear below also demands a
                    // background thread, so this task has to run off the UI thread.
                    if (Preconditions2.isEqual("main", currentThread.getName())) {
                        throw new IllegalStateException("must be called on a background thread.");
                    }
                    GlideManager instance = GlideManager.get(SmsApp.appContext);
                    instance.getClass();
                    // Glide checks the thread a second time; after the name check above, this only
                    // throws on a non-main thread that Glide does not treat as a background
                    // thread.
                    if (com.bumptech.glide.util.Util.isOnBackgroundThread()) {
                        instance.glide.clearDiskCache();
                    } else {
                        throw new IllegalArgumentException("You must call this method on a background thread");
                    }
                } else if (LocaleHelper.getString(2131820800).equals(label)) {
                    clearCacheFragment.clearDirectory(clearCacheFragment.voiceDir);
                    galleryItem.size = clearCacheFragment.computeSize(clearCacheFragment.voiceDir);
                    ChatDatabase.forAccount(BaseFragment.accountId).logEvent("msgVoice");
                    // After the voice files are removed, playback on the shared voice player is
                    // stopped.
                    VoiceMessagePlayer.getInstance().stopPlayback();
                } else if (LocaleHelper.getString(2131820544).equals(label)) {
                    clearCacheFragment.clearDirectory(clearCacheFragment.audioDir);
                    galleryItem.size = clearCacheFragment.computeSize(clearCacheFragment.audioDir);
                    ChatDatabase.forAccount(BaseFragment.accountId).logEventSilent("msgAudio");
                    // After the audio files are removed, the shared player's queue is cleared.
                    VoiceMessagePlayer.getInstance().clearQueue();
                } else if (LocaleHelper.getString(2131820623).equals(label)) {
                    clearCacheFragment.clearDirectory(clearCacheFragment.fileDir);
                    galleryItem.size = clearCacheFragment.computeSize(clearCacheFragment.fileDir);
                    ChatDatabase.forAccount(BaseFragment.accountId).logEventSilent("msgFile");
                }
            }
        }
        // The follow-up runs even when nothing was selected, so the fragment and dialog are always
        // handed on.
        AppUtils.runDelayed(new UpdateItemsTask(clearCacheFragment, alertDialog), 0L);
    }
}
