package unnamed;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageRequestOptions extends OptionsBase<ImageRequestOptions> {

    @Nullable
    public static ImageRequestOptions sharedInstance;

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCacheStrategy(@NonNull CacheStrategy cacheStrategy) {
        return new ImageRequestOptions().set(cacheStrategy);
    }


}
