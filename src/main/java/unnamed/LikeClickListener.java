/*
 * Toggles the like on the media item shown in the picker. It calls the gallery manager's
 * toggleLike for the current account, then updates the item's liked flag, like count, heart icon
 * and count label to match.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;

public final class LikeClickListener implements View.OnClickListener {
    public final MediaPickerFragment fragment;

    public LikeClickListener(MediaPickerFragment mediaPickerFragment) {
        this.fragment = mediaPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        MediaPickerFragment mediaPickerFragment = this.fragment;
        // Clicks are ignored while the fragment is hidden or has no current item.
        if (mediaPickerFragment.isVisible() && mediaPickerFragment.currentItem != null) {
            GalleryManager.Companion.getInstance(BaseFragment.accountId).toggleLike(mediaPickerFragment.currentItem);
            // An item that is already liked gets unliked: the heart is switched off and the count
            // is lowered. Once the count reaches zero, the label is emptied instead of showing 0.
            if (mediaPickerFragment.currentItem.liked) {
                mediaPickerFragment.binding.likeIcon.setImageDrawable(AppUtils.getDrawable(mediaPickerFragment.activity, R.drawable.ic_heart_toggle_off));
                mediaPickerFragment.binding.likeIcon.setColorFilter(-1);
                mediaPickerFragment.currentItem.liked = false;
                MediaItem2 currentItem = mediaPickerFragment.currentItem;
                currentItem.likes--;
                if (mediaPickerFragment.currentItem.likes > 0) {
                    mediaPickerFragment.binding.likeCountText.setText(String.valueOf(mediaPickerFragment.currentItem.likes));
                    return;
                } else {
                    mediaPickerFragment.binding.likeCountText.setText("");
                    return;
                }
            }
            // Liking raises the count, always shows it, and then plays the like animation.
            mediaPickerFragment.currentItem.liked = true;
            mediaPickerFragment.currentItem.likes++;
            mediaPickerFragment.binding.likeCountText.setText(String.valueOf(mediaPickerFragment.currentItem.likes));
            mediaPickerFragment.binding.likeIcon.startAnimation(JsonParser.createAnimation(mediaPickerFragment.activity, new LikeAnimationListener(mediaPickerFragment)));
        }
    }
}
