/*
 * Declares shared state only: an empty load path constant, a map from MultiClassKey to Glide
 * LoadPath, and an atomically replaceable current key.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class DecoderRegistry
{
    /**
     * An Object-typed LoadPath with one DecodePath that has no decoders and a UnitTranscoder,
     * which returns its resource unchanged.
     */
    public static final LoadPath<?, ?, ?> DEFAULT_DECODER = new LoadPath<>(Object.class, Object.class, Object.class,
            Collections.singletonList(
                    new DecodePath<>(
                            Object.class, Object.class, Object.class,
                            Collections.<ResourceDecoder<Object, Object>>emptyList(),
                            new UnitTranscoder<>(), null)), null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> entryMap = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();

}
