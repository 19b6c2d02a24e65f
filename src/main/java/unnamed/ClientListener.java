package unnamed;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

/**
 * Receives taps on the media viewer's zoomable pages; a tap does nothing unless an implementation
 * overrides it.
 */
public interface ClientListener extends OnPhotoTapListener {
    @Override
    default void onPhotoTap(ImageView view, float x, float y) {
    }
}
