package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * How a stroke is stamped: the spacing between stamps (a part of the stamp size), their alpha,
 * a fixed angle (0 lets stamps follow the stroke), their scale, whether the light shader draws
 * them, and the stamp itself, a round soft white spot.
 */
public class Brush {
    public final float spacing;
    public final float alpha;
    public final float angle;
    public final float scale;
    public final boolean light;
    private Bitmap stamp;

    public Brush() {
        this(0.15f, 0.85f, 0f, 1f, false);
    }

    public Brush(float spacing, float alpha, float angle, float scale, boolean light) {
        this.spacing = spacing;
        this.alpha = alpha;
        this.angle = angle;
        this.scale = scale;
        this.light = light;
    }

    public float getSpacing() {
        return spacing;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getAngle() {
        return angle;
    }

    public float getScale() {
        return scale;
    }

    public boolean isLight() {
        return light;
    }

    /**
     * The stamp, drawn once: white, opaque in the middle and fading out to the edge.
     */
    public Bitmap getStamp() {
        if (stamp == null) {
            int size = 64;
            stamp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new RadialGradient(size / 2f, size / 2f, size / 2f,
                    new int[]{Color.WHITE, Color.WHITE, Color.TRANSPARENT}, new float[]{0f, 0.6f, 1f}, Shader.TileMode.CLAMP));
            new Canvas(stamp).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        }
        return stamp;
    }
}
