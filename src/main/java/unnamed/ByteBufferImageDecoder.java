/*
 * Decodes ByteBuffer sources into Glide bitmap resources on API 28 and later. Each buffer is
 * wrapped in an ImageDecoder source and handed to the shared BitmapImageDecoderResourceDecoder,
 * along with the requested size and options.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options decodeOptions) throws IOException {
        // Every source is accepted here, but decode casts it to ByteBuffer, so only buffers may be
        // routed to this decoder.
        return true;
    }

    @Override
    @Nullable
    public Resource decode(@NonNull Object source, int width, int height, @NonNull Options decodeOptions) throws IOException {
        return this.decoder.decode(ImageDecoder.createSource((ByteBuffer) source), width, height, decodeOptions);
    }
}
