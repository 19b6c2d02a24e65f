/*
 * Checks what ImageRequestOptions sets. Center crop must mark a required transformation and
 * downsample so the image covers the target, an explicit transform must be required as well, and
 * the static factory must keep the disk cache strategy it is given.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ImageRequestOptionsTest {
    @Test
    public void centerCropCropsAndDownsamplesToCover() {
        ImageRequestOptions options = new ImageRequestOptions().centerCrop();
        assertTrue(options.isTransformationSet());
        assertTrue(options.isTransformationRequired());
        // CENTER_OUTSIDE scales by the larger of the two target-to-source ratios, so the image
        // covers the target and the crop trims the excess; for example, 100 by 50 into 20 by 20
        // scales by 0.4 to about 40 by 20.
        assertSame(DownsampleStrategy.CENTER_OUTSIDE, options.getOptions().get((Option<DownsampleStrategy>) DownsampleStrategy.OPTION));
    }

    @Test
    public void transformIsRequired() {
        // A transform set directly must be marked required, just like the one centerCrop sets.
        assertTrue(new ImageRequestOptions().transform(new CenterCrop()).isTransformationRequired());
    }

    @Test
    public void cacheStrategyIsKept() {
        assertSame(CacheStrategy.DATA, ImageRequestOptions.withCacheStrategy(CacheStrategy.DATA).getDiskCacheStrategy());
    }
}
