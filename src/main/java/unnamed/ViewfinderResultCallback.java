/*
 * Receives candidate result points from ZXing and adds each to the viewfinder's
 * possibleResultPoints list, locking on that list while it changes.
 */
package unnamed;

import com.pelbenix.messenger.qrcode.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.List;

public final class ViewfinderResultCallback implements ResultPointCallback {

  public final ViewfinderView viewfinder;

  public ViewfinderResultCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    List<ResultPoint> points = viewfinder.possibleResultPoints;
    synchronized (points) {
      points.add(point);
      int size = points.size();
      // Past 20 entries, all but the newest 10 are dropped: at 21 points, indices 0 to 10 are
      // removed.
      if (size > 20) {
          // trim it
        points.subList(0, size - 10).clear();
      }
    }
  }

}
