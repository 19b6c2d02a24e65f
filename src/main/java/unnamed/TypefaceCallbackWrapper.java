/*
 * Adapts TextAppearanceFontCallback to the one-method Callback. On success the retrieved typeface
 * is passed on, on failure the fallback typeface given at construction is passed on, and neither
 * is passed on once cancelled is true.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

import com.google.android.material.resources.TextAppearanceFontCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TypefaceCallbackWrapper extends TextAppearanceFontCallback {

    public final TypefaceCallbackWrapper.Callback callback;

    public final Typeface typeface;
    public boolean cancelled;

    public interface Callback {

        void apply(Typeface typeface);
    }

    public TypefaceCallbackWrapper(Callback cb, Typeface tf) {
        this.typeface = tf;
        this.callback = cb;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        Typeface tf = this.typeface;
        if (!this.cancelled) {
            this.callback.apply(tf);
        }
    }

    @Override
    public void onFontRetrieved(Typeface tf, boolean fromCache) {
        if (!this.cancelled) {
            this.callback.apply(tf);
        }
    }
}
