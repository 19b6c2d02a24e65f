/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur and returns the same bitmap
 * object. Every RenderScript object created is released in the finally block, whether or not the
 * blur succeeds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class RenderScriptBlur {
    /**
     * ScriptIntrinsicBlur accepts radii greater than 0 and up to 25; other values make setRadius
     * throw.
     */
    public static final Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        int sdkInt = Build.VERSION.SDK_INT;
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            // The input allocation is backed by the bitmap, and the output gets the same type, so
            // both match its size and format.
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // U8_4 expects four bytes per pixel, so the bitmap has to be in ARGB_8888.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            // The result overwrites the source pixels, so the bitmap passed in must be mutable.
            output.copyTo(bitmap);
        } finally {
            // release whatever was created, also when one of the steps above failed
            if (rs != null) {
                // From Android M on, releaseAllContexts releases every RenderScript context in the
                // process, not just this one; earlier versions destroy only this context.
                if (sdkInt >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return bitmap;
    }
}
