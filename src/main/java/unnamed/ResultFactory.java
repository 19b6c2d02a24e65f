/*
 * Factory that builds a Matcher2 from a DataSource and a memory-cacheable flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface ResultFactory<R> {
    Matcher2<R> create(DataSource resource, boolean isMemoryCacheable);
}
