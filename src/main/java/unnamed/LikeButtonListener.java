/*
 * Click handler for the like button of a gallery preview. It asks the gallery manager to toggle
 * the like on the shown item, then flips the local liked flag and count to match and updates the
 * icon and the count text.
 */
package unnamed;

import android.view.View;

public final class LikeButtonListener implements View.OnClickListener {

  public final GalleryImagePreviewFragment galleryHolder;

  @Override
  public final void onClick(View view) {
    GalleryImagePreviewFragment mediaPreviewFragment = this.galleryHolder;
    mediaPreviewFragment.getClass();
    GalleryManager.Companion.getInstance(BaseFragment.accountId).toggleLike(mediaPreviewFragment.model);
    MediaItem2 model = mediaPreviewFragment.model;
    // Branches on the state from before the toggle. A liked item becomes unliked, its icon is
    // replaced by a drawable resource and tinted with -1 (opaque white in ARGB), and its count is
    // decremented.
    if (model.liked) {
      mediaPreviewFragment.binding.likeIcon.setImageDrawable(AppUtils.getDrawable(mediaPreviewFragment.activity, 2131231501));
      mediaPreviewFragment.binding.likeIcon.setColorFilter(-1);
      MediaItem2 media = mediaPreviewFragment.model;
      media.liked = false;
      int i = media.likes - 1;
      media.likes = i;
      // A count that drops to zero or below shows empty text rather than a number. For example, 1
      // like becomes 0 and the label is cleared.
      if (i > 0) {
        mediaPreviewFragment.binding.likeCountText.setText(String.valueOf(i));
        return;
      } else {
        mediaPreviewFragment.binding.likeCountText.setText("");
        return;
      }
    }
    // Liking increments the count, for example from 4 to 5, and starts an animation on the icon
    // whose listener receives the fragment.
    model.liked = true;
    int count = model.likes + 1;
    model.likes = count;
    mediaPreviewFragment.binding.likeCountText.setText(String.valueOf(count));
    mediaPreviewFragment.binding.likeIcon.startAnimation(JsonParser.createAnimation(mediaPreviewFragment.activity, new ViewAnimationListener(mediaPreviewFragment)));
  }

  public LikeButtonListener(GalleryImagePreviewFragment fragment) {
    this.galleryHolder = fragment;
  }
}
