package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Narrows each inherited RequestOptions call to this type by casting; every result comes from the
 * superclass or from this.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions transform(@NonNull Transformation transformation) {
        return (ImageRequestOptions) transform(transformation, true);
    }

    @Override
    @NonNull
    public BaseRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // clone delegates to f_3, so both paths return the same kind of copy.
        return (ImageRequestOptions) super.f_3();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions centerCrop() {
        // centerCrop pairs the CENTER_OUTSIDE downsample with a CenterCrop transform.
        return (ImageRequestOptions) transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions decode(@NonNull Class type) {
        return (ImageRequestOptions) super.decode(type);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions fitCenter() {
        BaseRequestOptions options = transform(DownsampleStrategy.FIT_CENTER, new FitCenter());
        // fitCenter only scales and does not crop, so it is marked scale-only.
        options.isScaleOnlyOrNoTransform = true;
        return (ImageRequestOptions) options;
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions override(int size) {
        // Square override: width and height both take size.
        return (ImageRequestOptions) override(size, size);
    }

    @CheckResult
    @NonNull
    public ImageRequestOptions applyRequestOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions n() {
        return (ImageRequestOptions) super.n();
    }

    @Override
    @NonNull
    public BaseRequestOptions lock() {
        // Locks this instance in place and returns it without copying.
        isLocked = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions p() {
        return (ImageRequestOptions) super.p();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions t(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.t(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions u(@Nullable Drawable errorDrawable) {
        return (ImageRequestOptions) super.u(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions v(@NonNull Priority priority) {
        return (ImageRequestOptions) super.v(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions y(@NonNull Key signature) {
        return (ImageRequestOptions) super.y(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions z(boolean isEnabled) {
        return (ImageRequestOptions) super.z(isEnabled);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions apply(@NonNull BaseRequestOptions requestOptions) {
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions h(@NonNull CacheStrategy cacheStrategy) {
        return (ImageRequestOptions) super.h(cacheStrategy);
    }

    @Override
    @CheckResult
    public BaseRequestOptions f_3() {
        return (ImageRequestOptions) super.f_3();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions j(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.j(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions E(boolean b) {
        return (ImageRequestOptions) super.E(b);
    }
}
