/*
 * Reads image metadata and decodes bitmaps from one of two sources, a parcel file descriptor or an
 * input stream, using a list of Glide header parsers and a shared byte-array pool. Each reading
 * method rewinds its source before use, so image type, orientation and decode can be requested in
 * any order against the same data. The stream version buffers what it reads through the pool, and
 * fixMarkLimit lets a caller widen that stream's mark before a later rewind. The descriptor
 * version does nothing for that step.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface ImageHeaderReader {
    ImageHeaderParser.ImageType parseHeader()
            throws IOException;

    /**
     * Lets an implementation widen the range its source can be rewound over; an implementation may
     * leave it empty.
     */
    void fixMarkLimit();

    int getOrientation()
            throws IOException;

    @Nullable
    Bitmap decodeBitmap(BitmapFactory.Options options)
            throws IOException;


    /**
     * Usable only on API 21 or above; the descriptor is wrapped once here and handed out again for
     * each read.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    final class ParcelFileDescriptorImageReader implements ImageHeaderReader {
        public final ArrayPool byteArrayPool;
        public final List<ImageHeaderParser> parsers;
        public final ParcelFileDescriptorRewinder dataSource;

        public ParcelFileDescriptorImageReader(
                ParcelFileDescriptor parcelFileDescriptor,
                List<ImageHeaderParser> parsers,
                ArrayPool byteArrayPool) {
            // The pool and the parser list must be non-null, while the descriptor goes to the
            // rewinder without a check here.
            if (byteArrayPool == null) {
                throw new NullPointerException("Argument must not be null");
            }
            this.byteArrayPool = byteArrayPool;
            if (parsers == null) {
                throw new NullPointerException("Argument must not be null");
            }
            this.parsers = parsers;
            this.dataSource = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public ImageHeaderParser.ImageType parseHeader()
                throws IOException {
            // The rewinder itself is handed to the utility here, not a stream that has already
            // been rewound.
            return ImageHeaderParserUtils.getType(parsers, dataSource, byteArrayPool);
        }

        @Override
        public void fixMarkLimit() {
            // Do nothing.
        }

        @Override
        public int getOrientation()
                throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, dataSource, byteArrayPool);
        }

        @Override
        @Nullable
        public Bitmap decodeBitmap(BitmapFactory.Options options)
                throws IOException {
            // Rewinding first means a decode after parseHeader or getOrientation still starts at
            // the beginning of the file; null is passed because no padding output is wanted.
            ParcelFileDescriptor parcelFileDescriptor = dataSource.rewindAndGet();
            return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null /*outPadding*/, options);
        }

    }

    final class StreamImageReader implements ImageHeaderReader {
        public final ArrayPool byteArrayPool;
        public final List<ImageHeaderParser> parsers;
        public final InputStreamRewinder dataSource;

        public StreamImageReader(
                InputStream is,
                List<ImageHeaderParser> parsers,
                ArrayPool byteArrayPool) {
            if (byteArrayPool == null) {
                throw new NullPointerException("Argument must not be null");
            }
            this.byteArrayPool = byteArrayPool;
            if (parsers == null) {
                throw new NullPointerException("Argument must not be null");
            }
            this.parsers = parsers;
            // The rewinder takes its buffer memory from the same pool that the parsers are given.
            this.dataSource = new InputStreamRewinder(is, byteArrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType parseHeader()
                throws IOException {
            // Each call rewinds the buffered stream before parsing, which is what lets parsing,
            // orientation and decode follow one another on one stream.
            return ImageHeaderParserUtils.getType(parsers, dataSource.rewindAndGet(),
                    byteArrayPool);
        }

        @Override
        public void fixMarkLimit() {
            // Let the mark cover the whole current buffer
            dataSource.fixMarkLimits();
        }

        @Override
        public int getOrientation()
                throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, dataSource.rewindAndGet(),
                    byteArrayPool);
        }

        @Override
        @Nullable
        public Bitmap decodeBitmap(BitmapFactory.Options options)
                throws IOException {
            return BitmapFactory.decodeStream(dataSource.rewindAndGet(), null /*outPadding*/, options);
        }

    }
}
