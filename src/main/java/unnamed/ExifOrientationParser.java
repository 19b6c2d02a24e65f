/*
 * Glide image header parser that reads only the EXIF orientation, through the AndroidX
 * ExifInterface. It never detects the image type, so both getType overloads return UNKNOWN. The
 * buffer overload of getOrientation wraps the bytes as a stream and delegates to the stream
 * overload, so both give the same result.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * An {@link com.bumptech.glide.load.ImageHeaderParser} implementation that can parse the image
 * orientation using Android's {@link ExifInterface}.
 */
@RequiresApi(Build.VERSION_CODES.O_MR1)
@SuppressWarnings("PMD.FinalFieldCouldBeStatic")
public final class ExifOrientationParser
        implements com.bumptech.glide.load.ImageHeaderParser {

    /**
     * The stream is not read here; UNKNOWN is returned for every input.
     */
    @NonNull
    @Override
    public com.bumptech.glide.load.ImageHeaderParser.ImageType getType(@NonNull InputStream is) {
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.ImageHeaderParser.ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * When the orientation tag is missing, the default ORIENTATION_NORMAL is returned, not -1. A
     * failed EXIF read surfaces as IOException.
     */
    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool)
            throws IOException {
        ExifInterface exifInterface = new ExifInterface(is);
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        // An undefined orientation is reported as unknown (-1).
        return orientation == ExifInterface.ORIENTATION_UNDEFINED
            ? -1 : orientation;
    }

    /**
     * The array pool is passed along unused by the stream overload.
     */
    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool)
            throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }
}
