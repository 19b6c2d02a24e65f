/*
 * Compiles a vertex and a fragment shader and links them into the GL program created when the
 * field initialises. Each attribute name is bound to its array index, and the location of each
 * uniform name is recorded. On a compile or link failure the constructor deletes the created
 * shaders and the program and returns early. programId then keeps the deleted handle and
 * uniformLocations stays empty. Every GLES20 call here, the field initialiser included, needs a
 * current GL context on the calling thread.
 */
package unnamed;

import android.graphics.Color;
import android.opengl.GLES20;

import java.util.HashMap;
import java.util.Map;

public class ShaderProgram {
    public int programId = GLES20.glCreateProgram();
    public Map<String, Integer> uniformLocations = new HashMap<>();

    public ShaderProgram(String vertexSource, String fragmentSource, String[] attributes, String[] uniforms) {
        ShaderCompileResult vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader.compileStatus == 0) {
            releaseShaders(vertexShader.shaderId, 0, this.programId);
            return;
        }
        ShaderCompileResult fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader.compileStatus == 0) {
            releaseShaders(vertexShader.shaderId, fragmentShader.shaderId, this.programId);
            return;
        }
        int program = this.programId;
        GLES20.glAttachShader(program, vertexShader.shaderId);
        GLES20.glAttachShader(program, fragmentShader.shaderId);
        // Attributes get locations in array order, the first name 0, the second 1. Binding has to
        // happen before glLinkProgram to take effect.
        for (int i = 0; i < attributes.length; i++) {
            GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0) {
            GLES20.glGetProgramInfoLog(program);
        }
        int linked = linkStatus[0] == 0 ? 0 : 1;
        if (linked == 0) {
            releaseShaders(vertexShader.shaderId, fragmentShader.shaderId, this.programId);
            return;
        }
        for (String name : uniforms) {
            // A name the linked program does not use is stored with location -1, which
            // glGetUniformLocation returns for unknown names.
            this.uniformLocations.put(name, Integer.valueOf(GLES20.glGetUniformLocation(this.programId, name)));
        }
        // shaders are no longer needed once the program is linked
        if (vertexShader.shaderId != 0) {
            GLES20.glDeleteShader(vertexShader.shaderId);
        }
        if (fragmentShader.shaderId != 0) {
            GLES20.glDeleteShader(fragmentShader.shaderId);
        }
    }

    public class ShaderCompileResult {
        public int compileStatus;
        public int shaderId;

        public ShaderCompileResult(int shaderId, int compileStatus) {
            this.shaderId = shaderId;
            this.compileStatus = compileStatus;
        }
    }

    /**
     * Converts an ARGB colour int to four floats in 0..1. For example, 0xFF808080 gives about
     * 0.502 for red, green and blue and 1.0 for alpha.
     */
    public static void setColorUniform(int location, int color) {
        GLES20.glUniform4f(location, ((float) Color.red(color)) / 255.0f, ((float) Color.green(color)) / 255.0f, ((float) Color.blue(color)) / 255.0f, ((float) Color.alpha(color)) / 255.0f);
    }

    /**
     * Zero handles are skipped, so callers pass 0 for a shader that was never created.
     */
    public final void releaseShaders(int shaderA, int shaderB, int programId) {
        if (shaderA != 0) {
            GLES20.glDeleteShader(shaderA);
        }
        if (shaderB != 0) {
            GLES20.glDeleteShader(shaderB);
        }
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
        }
    }

    /**
     * Returns the new handle together with the raw GL_COMPILE_STATUS, which is 0 on failure. This
     * method never deletes the handle; the constructor does that through releaseShaders.
     */
    public final ShaderCompileResult compileShader(int shaderType, String shaderSource) {
        int shaderHandle = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shaderHandle, shaderSource);
        GLES20.glCompileShader(shaderHandle);
        int[] success = new int[1];
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, success, 0);
        if (success[0] == 0) {
            String infoLog = GLES20.glGetShaderInfoLog(shaderHandle);
        }
        return new ShaderCompileResult(shaderHandle, success[0]);
    }
}
