package unnamed;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes a ByteBuffer source through ImageDecoder, which needs API 28.
 */
@RequiresApi(api = 28)
public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final ImageDecoderWrapper decoder = new ImageDecoderWrapper();

    @Override
    public boolean handles(@NonNull Object source, @NonNull DecodeOptions decodeOptions) throws IOException {
        // Claims every source; decode casts to ByteBuffer and fails on any other type.
        return true;
    }

    @Override
    @Nullable
    public DecodedResource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions decodeOptions) throws IOException {
        return this.decoder.decode(ImageDecoder.createSource((ByteBuffer) source), width, height, decodeOptions);
    }
}
