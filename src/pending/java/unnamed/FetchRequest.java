package unnamed;

/**
 * Groups an encoder, its data and the options as one DiskCache.Writer.
 */
public class FetchRequest<DataType> implements DiskCache.Writer {

    public final Encoder<DataType> fetcher;

    public final DataType data;

    public final DecodeOptions options;

    public FetchRequest(Encoder<DataType> fetcher, DataType data, DecodeOptions options) {
        this.fetcher = fetcher;
        this.data = data;
        this.options = options;
    }
}
