package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

/** Glide drawable request for a context; message names the expression for the null check. */
public final class GlideHelper {
    private GlideHelper() {
    }

    public static RequestBuilder<Drawable> asDrawable(Context context, String message) {
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
        Intrinsics.checkNotNullExpressionValue(builder, message);
        return builder;
    }
}
