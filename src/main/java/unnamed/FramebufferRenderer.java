package unnamed;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.HashMap;
import java.util.Map;

/**
 * The GL form of the painting: strokes are stamped (FramebufferDrawTask) into a texture of the
 * painting's size through a framebuffer. It is made and used on the GL thread, with the context
 * current, since its shader programs are built as it is made.
 */
public class FramebufferRenderer {

    /**
     * Told the part of the painting that a stroke changed (null when nothing was drawn).
     */
    public interface Listener {
        void onDrawn(RectF bounds);
    }

    private static final String VERTEX_SHADER =
            "uniform mat4 mvpMatrix;\n"
                    + "attribute vec4 inPosition;\n"
                    + "attribute vec2 inTexcoord;\n"
                    + "attribute float alpha;\n"
                    + "varying vec2 varTexcoord;\n"
                    + "varying float varIntensity;\n"
                    + "void main() {\n"
                    + "  gl_Position = mvpMatrix * inPosition;\n"
                    + "  varTexcoord = inTexcoord;\n"
                    + "  varIntensity = alpha;\n"
                    + "}\n";

    /** The stamp's alpha times the point's, as premultiplied white. */
    private static final String BRUSH_SHADER =
            "precision highp float;\n"
                    + "varying vec2 varTexcoord;\n"
                    + "varying float varIntensity;\n"
                    + "uniform sampler2D texture;\n"
                    + "void main() {\n"
                    + "  float a = texture2D(texture, varTexcoord).a * varIntensity;\n"
                    + "  gl_FragColor = vec4(a, a, a, a);\n"
                    + "}\n";

    /** The light brush: the stamp's soft edge is pushed up into a brighter, harder spot. */
    private static final String BRUSH_LIGHT_SHADER =
            "precision highp float;\n"
                    + "varying vec2 varTexcoord;\n"
                    + "varying float varIntensity;\n"
                    + "uniform sampler2D texture;\n"
                    + "void main() {\n"
                    + "  float a = smoothstep(0.0, 0.5, texture2D(texture, varTexcoord).a) * varIntensity;\n"
                    + "  gl_FragColor = vec4(a, a, a, a);\n"
                    + "}\n";

    /** Attribute i is bound to location i, as FramebufferDrawTask feeds them. */
    private static final String[] ATTRIBUTES = {"inPosition", "inTexcoord", "alpha"};
    private static final String[] UNIFORMS = {"mvpMatrix", "texture"};

    public final ImageSize size;
    public Brush settings;
    public Map<String, ShaderProgram> shaderPrograms;
    public BitmapTexture textureHolder;
    /** Maps the painting's pixels to clip space. */
    public final float[] mvpMatrix = new float[16];
    public final PointBuffer pointBuffer = new PointBuffer();
    public BrushStroke currentRequest;
    public Listener listener;
    /** The union of what the strokes drew since it was last taken. */
    public RectF bounds;
    private int framebuffer;
    private int texture;

    public FramebufferRenderer(ImageSize size, Brush settings) {
        this.size = size;
        this.settings = settings;
        Matrix.orthoM(mvpMatrix, 0, 0, size.width, 0, size.height, -1, 1);
        shaderPrograms = new HashMap<>();
        shaderPrograms.put("brush", new ShaderProgram(VERTEX_SHADER, BRUSH_SHADER, ATTRIBUTES, UNIFORMS));
        shaderPrograms.put("brushLight", new ShaderProgram(VERTEX_SHADER, BRUSH_LIGHT_SHADER, ATTRIBUTES, UNIFORMS));
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * The framebuffer the strokes are drawn through, made on first use.
     */
    public int getFramebuffer() {
        if (framebuffer == 0) {
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            framebuffer = ids[0];
            LayoutHelper.checkGlError();
        }
        return framebuffer;
    }

    /**
     * The painting's texture, empty and of the painting's size, made on first use.
     */
    public int getTexture() {
        if (texture == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, (int) size.width, (int) size.height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            LayoutHelper.checkGlError();
        }
        return texture;
    }
}
