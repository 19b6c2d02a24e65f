/*
 * Handles a tap on a recent-media tile in the attach alert. It maps the adapter position to an
 * item index, dismisses the alert and then takes one of two paths. A video opens through the
 * compose fragment. A photo opens a BackStackFragment gallery built from every photo item, with
 * the tapped one selected.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.components.ChatAttachAlert;

import java.util.ArrayList;

public final class ComposePicClick implements View.OnClickListener {
    public final ChatAttachAlert.ComposeLastPicsAdapter.PhotoViewHolder holder;
    
    public ComposePicClick(final ChatAttachAlert.ComposeLastPicsAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        final ChatAttachAlert.ComposeLastPicsAdapter.PhotoViewHolder holder = this.holder;
        // getAdapterPosition() returns -1 when the holder is no longer bound, and such taps are
        // ignored.
        if (holder.getAdapterPosition() > -1) {
            final ChatAttachAlert alert = holder.adapter.alert;
            final int adapterPosition = holder.getAdapterPosition();
            boolean shift = false;
            // the camera tile occupies the first adapter position
            final boolean hasCameraItem = alert.cameraAvailable && adapterPosition > 0;
            if (hasCameraItem) {
				shift = true;
			}
            // Example: with a camera tile and a tap at position 3, the media item is index 2.
            // Without a camera tile, position 3 is index 3.
            final int n = adapterPosition - (shift ? 1 : 0);
            // The alert is dismissed before either the video or the gallery opens.
            alert.onDismiss();
            if (alert.mediaData.items.get(n).isVideo) {
                final ComposeFragment fragment = alert.composeFragment;
				// The video is opened by its path parsed as a Uri, with request value 57.
				fragment.openVideo(Uri.parse(alert.mediaData.items.get(n).path), 57);
			}
            else {
                int selectedIndex = n;
                final ArrayList<BackStackFragment.SerializedPhoto> list = new ArrayList<BackStackFragment.SerializedPhoto>();
                // The gallery list holds photos only, so each video before the tapped item lowers
                // the selected index by one. For example, items [photo, video, photo] with n = 2
                // give list index 1.
                for (int n2 = 0; n2 < alert.mediaData.items.size(); ++n2) {
                	final MediaManager.MediaEntry mediaItem2 = alert.mediaData.items.get(n2);
                	if (mediaItem2.isVideo) {
                		if (n > n2) {
                			--selectedIndex;
                		}
                	}
                    else {
                        // Each photo keeps its size, date, duration and path, plus a selected flag
                        // looked up in lastPicsAdapter.selectedPhotos.
                        list.add(
                        		new BackStackFragment.SerializedPhoto(mediaItem2.width, mediaItem2.height, mediaItem2.dateTaken, mediaItem2.imageDuration,
                                mediaItem2.path, alert.lastPicsAdapter.selectedPhotos.containsKey(Integer.valueOf(mediaItem2.height))));
                    }
                }
                final FragmentTransaction transaction = alert.composeFragment.getChildFragmentManager().beginTransaction();
                // The gallery replaces the child container's content and is added to the back
                // stack under its class name. commitAllowingStateLoss lets the commit go through
                // even after the fragment state has been saved.
                transaction.replace(2131363317, BackStackFragment.newInstance(list, selectedIndex, false, true, 16),
                				BackStackFragment.class.getSimpleName())
                				.addToBackStack(BackStackFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
        }
    }
}
