/*
 * Draws a progress indicator by handing the canvas to a ShapeDrawer, which paints a track and then
 * coloured segments. The segment positions and colours are read from an AnimatorDelegate. The
 * constructor links both helpers back to this drawable, and visibility changes cancel or start
 * that animator.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.NonNull;

public final class CircularIndicatorDrawable<S extends IndicatorSpec> extends DrawableBase {
   public AnimatorDelegate<ObjectAnimator> animatorState;
   public ShapeDrawer<S> drawingDelegate;

   public CircularIndicatorDrawable(@NonNull Context context, @NonNull IndicatorSpec spec, @NonNull ShapeDrawer<S> drawingDelegate, @NonNull AnimatorDelegate<ObjectAnimator> animatorState) {
      super(context, spec);
      this.drawingDelegate = drawingDelegate;
      drawingDelegate.config = this;
      this.animatorState = animatorState;
      animatorState.drawable = this;
   }

   @Override
   public void draw(@NonNull Canvas canvas) {
      Rect clipBounds = new Rect();
      // Drawing is skipped when the bounds are empty, when the drawable is hidden, or when the
      // clip region is empty, since getClipBounds returns false in that case.
      if (!this.getBounds().isEmpty() && this.isVisible() && canvas.getClipBounds(clipBounds)) {
         canvas.save();
         ShapeDrawer<S> delegate = this.drawingDelegate;
         float progress = this.getProgress();
         // The spec is validated and the canvas adjusted for the current progress before the track
         // is filled, and the track is filled before the segments so they paint over it.
         delegate.shape.validate();
         delegate.adjustCanvas(canvas, progress);
         this.drawingDelegate.fillTrack(canvas, this.paint);

         // Segment i spans segmentPositions[2i] to [2i+1]. With two colours, entries 0-1 and 2-3
         // are read, so the positions array needs twice as many entries as there are colours.
         for(int i = 0; i < this.animatorState.segmentColors.length; ++i) {
            this.drawingDelegate.fillIndicator(canvas, this.paint, this.animatorState.segmentPositions[i * 2], this.animatorState.segmentPositions[i * 2 + 1], this.animatorState.segmentColors[i]);
         }

         canvas.restore();
      }
   }

   @Override
   public int getIntrinsicHeight() {
      return this.drawingDelegate.getPreferredHeight();
   }

   @Override
   public int getIntrinsicWidth() {
      return this.drawingDelegate.getPreferredWidth();
   }

   @Override
   public boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
      boolean changed = super.setVisibleInternal(visible, restart, animate);
      // Whatever super decided, a drawable that is not running has its animator cancelled at once.
      if (!this.isRunning()) {
         this.animatorState.cancelImmediately();
      }

      float durationScale = durationScaleProvider.getSystemAnimatorScale(this.context.getContentResolver());
      // The animator starts only when the drawable becomes visible and either animate is set or,
      // on API 21 or lower, the system animator scale is above zero.
      if (visible && (animate || Build.VERSION.SDK_INT <= 21 && durationScale > 0.0F)) {
         this.animatorState.startAnimator();
      }

      return changed;
   }
}
