/*
 * Lazily uploads a Bitmap into an OpenGL ES 2.0 texture and deletes it on request. getTextureId
 * creates the texture on its first call and caches the id in textureId, where 0 means none.
 * release deletes the texture and resets the id, so a later getTextureId uploads again unless the
 * bitmap has since been recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class BitmapTexture
{
    public Bitmap bitmap;
    public int textureId;
    
    public BitmapTexture(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    
    /**
     * Does nothing when no texture exists, so the bitmap is not recycled in that case either; with
     * b true the bitmap is recycled after the texture is deleted.
     */
    public void release(final boolean b) {
        if (this.textureId == 0) {
            return;
        }
        GLES20.glDeleteTextures(1, new int[] { this.textureId }, 0);
        this.textureId = 0;
        if (b) {
            this.bitmap.recycle();
        }
    }
    
    public int getTextureId() {
        if (this.textureId != 0) {
            return this.textureId;
        }
        // A recycled bitmap cannot be uploaded, so 0 is returned and no GL object is created.
        if (this.bitmap.isRecycled()) {
            return 0;
        }
        final int[] array = new int[1];
        GLES20.glGenTextures(1, array, 0);
        GLES20.glBindTexture(3553, this.textureId = array[0]);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        // Uploads level 0 from the bitmap into the texture bound above; like every GLES20 call
        // here, it needs a current GL context on this thread.
        GLUtils.texImage2D(3553, 0, this.bitmap, 0);
        LayoutHelper.checkGlError();
        return this.textureId;
    }
}
