/*
 * Ties an InstantCameraView's render thread and camera session to the life of its TextureView
 * surface: a RenderThread starts when a surface appears, and both are shut down when the surface
 * is destroyed.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.pelbenix.messenger.view.camera.InstantCameraView;

public class CameraSurfaceListener implements TextureView.SurfaceTextureListener {

    public final InstantCameraView view;

    public CameraSurfaceListener(InstantCameraView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // No thread is created while one exists or once the view is released, so repeated
        // availability callbacks never start a second renderer.
        if (view.renderThread == null && surfaceTexture != null) {
            if (view.released) {
                return;
            }
            view.renderThread = this.view.new RenderThread(surfaceTexture, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (view.renderThread != null) {
            view.renderThread.shutdown(0);
            // Clearing the field lets the next available surface start a fresh RenderThread.
            view.renderThread = null;
        }
        if (view.cameraSession != null) {
            CameraController.getInstance().close(view.cameraSession, null, null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
