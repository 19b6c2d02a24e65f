package com.pelbenix.messenger.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The camera's round shutter button: a white ring around a white disc.
 */
public class ShutterButton extends View {
    /** Told of the button's presses; the camera screen asks nothing of it yet. */
    public interface Delegate {
    }

    public Delegate delegate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShutterButton(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 10f);
        canvas.drawCircle(cx, cy, radius * 0.9f, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius * 0.7f, paint);
    }
}
