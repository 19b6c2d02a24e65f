/*
 * Copies an InputStream into a file through a 64 KiB buffer borrowed from the Glide array pool,
 * returning true only when every byte was written and the stream closed without an IOException.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamToFileEncoder implements Encoder
    {
        public final ArrayPool bitmapPool;
        
        public StreamToFileEncoder(final ArrayPool bitmapPool) {
            this.bitmapPool = bitmapPool;
        }
        
        @Override
        public boolean encode(@NonNull final Object data, @NonNull final File file, @NonNull final Options options) {
            final InputStream stream = (InputStream) data;
            // The buffer is borrowed here and must go back to the pool, which the finally block
            // does on every path.
            final byte[] buffer = this.bitmapPool.get(65536, byte[].class);
            boolean success = false;
            OutputStream output = null;
            try {
                output = new FileOutputStream(file);
                int read;
                // read returns -1 at end of stream; only the bytes actually read are written,
                // since the last chunk may be shorter than the buffer.
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                // Closing inside the try makes a failed close count as failure; the close in
                // finally matters only on the error path.
                output.close();
                success = true;
            } catch (IOException e) {
                Log.isLoggable("StreamEncoder", 3);
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                }
                this.bitmapPool.put(buffer);
            }
            return success;
        }
    }
