package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

/**
 * Groups an encoder, its data and the options as one DiskCache.Entry.
 */
public class FetchRequest<DataType> implements DiskCache.Entry {

    public final Encoder<DataType> fetcher;

    public final DataType data;

    public final Options options;

    public FetchRequest(Encoder<DataType> fetcher, DataType data, Options options) {
        this.fetcher = fetcher;
        this.data = data;
        this.options = options;
    }
}
