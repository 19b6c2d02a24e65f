/*
 * Holds shared setup for drawing a textured quad with OpenGL ES 2.0: a direct vertex buffer, an
 * identity texture matrix and a shader compile helper. The program and handle fields are plain
 * values that other code fills in. The GL methods need a thread with a current GL context.
 */
package unnamed;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GlRenderer {

    /**
     * Four vertices of five floats each: x, y and z, then texture u and v. They map the clip-space
     * square -1..1 onto texture coordinates 0..1.
     */
    public static final float QUAD_VERTICES[] = {
            -1, -1, 0, 0, 0,
            1, -1, 0, 1, 0,
            -1, 1, 0, 0, 1,
            1, 1, 0, 1, 1
    };
    public float[] projectionMatrix = new float[16];
    public float[] textureMatrix = new float[16];
    public int textureTarget = 0;
    public FloatBuffer vertexBuffer;
    public int secondTextureId = -12345;
    public int program;
    public int mvpHandle;
    public int textureHandle;
    public int positionHandle;
    public int texCoordHandle;

    public GlRenderer(int textureTarget) {
        this.textureTarget = textureTarget;

        // 20 floats at 4 bytes each need 80 bytes. position(0) rewinds the buffer so later reads
        // start at the first vertex.
        vertexBuffer = StringHelpers.toNativeFloatBuffer(ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4));
        vertexBuffer.put(QUAD_VERTICES).position(0);
        Matrix.setIdentityM(textureMatrix, 0);
    }


    public void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            // Throws on the first pending error, so any later queued errors are not reported.
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    public final int compileShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            GLES20.glDeleteShader(shader);
            // Returns 0 after deleting the shader when compilation fails, so callers must check
            // for 0.
            shader = 0;
        }
        return shader;
    }
}
