package unnamed;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class DecoderRegistry
{
    /**
     * Catch-all decoder for Object types with one factory, no decoders of its own, and a plain
     * transformer.
     */
    public static final Decoder<?, ?, ?> DEFAULT_DECODER = new Decoder<>(Object.class, Object.class, Object.class,
            Collections.singletonList(
                    new ResourceFactory<>(
                            Object.class, Object.class, Object.class,
                            Collections.<Object>emptyList(),
                            new ResourceTransformer<>(), null)), null);
    public final ArrayMap<MultiClassKey, Decoder<?, ?, ?>> entryMap = new ArrayMap<>();
    /**
     * A single key held for reuse, which saves building a new MultiClassKey for each lookup in
     * entryMap.
     */
    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();

}
