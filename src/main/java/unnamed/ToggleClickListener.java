/*
 * Opens ExoplayerActivity with a file URI built from the entry's path and the current account id
 * as the currentAccount extra. The adapter is used only through getClass, which throws if it is
 * null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelbenix.messenger.activity.ExoplayerActivity;

import java.io.File;

/**
 * On a video item, plays the video in the player; other items are ignored.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final MediaPreviewFragment.PhotoPagerAdapter adapter;
    public final MediaManager.MediaEntry mediaItem;

    public ToggleClickListener(MediaPreviewFragment.PhotoPagerAdapter adapter, MediaManager.MediaEntry mediaItem2) {
        this.adapter = adapter;
        this.mediaItem = mediaItem2;
    }

    @Override
    public final void onClick(View view) {
        adapter.getClass();
        if (mediaItem.isVideo) {
            view.getContext().startActivity(new Intent(view.getContext(), ExoplayerActivity.class).putExtra("currentAccount", BaseFragment.accountId).setData(Uri.fromFile(new File(mediaItem.path))));
        }
    }
}
