package com.pelbenix.messenger.view.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.FrameLayout;

import unnamed.CameraController;
import unnamed.CameraInfo;
import unnamed.CameraSession;

/**
 * The in-app camera preview: a texture on which the chosen camera (front or back) shows its
 * preview once the texture is available; black until then.
 */
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /** Told of the preview's life; the screens that hold a CameraView ask nothing of it yet. */
    public interface Delegate {
    }

    public boolean isFrontface;
    public boolean initialized;
    public CameraSession cameraSession;
    public Delegate delegate;
    public final TextureView textureView;

    public CameraView(Context context, boolean frontface) {
        super(context);
        this.isFrontface = frontface;
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isFrontface() {
        return isFrontface;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public CameraSession getCameraSession() {
        return cameraSession;
    }

    /**
     * Opens the camera facing as isFrontface says (or the other one when the device has only that)
     * on the preview texture; without a texture yet it opens once the texture is available.
     */
    public void initCamera() {
        CameraController controller = CameraController.getInstance();
        CameraInfo info = controller.findCamera(isFrontface);
        if (info == null) {
            info = controller.findCamera(!isFrontface);
        }
        if (info == null) {
            return;
        }
        cameraSession = new CameraSession(info);
        initialized = true;
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (texture != null) {
            controller.open(cameraSession, texture, null, null);
        }
    }

    public void release(boolean async, Runnable beforeDestroyRunnable) {
        destroy(async, beforeDestroyRunnable);
    }

    public void destroy(boolean async, Runnable beforeDestroyRunnable) {
        if (cameraSession != null) {
            CameraController.getInstance().close(cameraSession, beforeDestroyRunnable, null);
            cameraSession = null;
        } else if (beforeDestroyRunnable != null) {
            beforeDestroyRunnable.run();
        }
        initialized = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (cameraSession == null) {
            initCamera();
        } else {
            CameraController.getInstance().open(cameraSession, surface, null, null);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
