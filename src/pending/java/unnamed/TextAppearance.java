/*
 * Reads a text appearance style into fields once, then applies it to a TextPaint. The constructor
 * takes size, colors, style, typeface index, font family and shadow from one attribute pass and
 * letter spacing from a second pass on API 21 and later. ensureTypeface builds a fallback Typeface
 * from the family name or the typeface index. fetchFontAsync tries to load the font resource and
 * reports through a TypefaceCallback. updateDrawState combines both with color and shadow.
 * typeface and fontResolved are shared mutable state: once fontResolved is true, later fetches
 * reply at once with the cached typeface.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class TextAppearance {
   // Set true once a font resource has loaded, failed, or turned out to be absent; after that
   // fetchFontAsync answers synchronously.
   public boolean fontResolved = false;
   @FontRes
   public final int fontFamilyResId;
   @Nullable
   public final String fontFamilyName;
   public final boolean hasLetterSpacing;
   public final float letterSpacing;
   @Nullable
   public final ColorStateList shadowColor;
   public final float shadowDx;
   public final float shadowDy;
   public final float shadowRadius;
   @Nullable
   public final ColorStateList textColor;
   // 0 when the style sets no size; the value is a pixel dimension from getDimension.
   public float textSize;
   public final int textStyle;
   // Null until ensureTypeface or a successful font load sets it.
   public Typeface typeface;
   // Read with default 1; ensureTypeface maps 1 to sans serif, 2 to serif, 3 to monospace and
   // anything else to the default typeface.
   public final int typefaceIndex;

   public TextAppearance(@NonNull Context context, @StyleRes int styleResId) {
      // Every read from this TypedArray must come before its recycle call further down.
      TypedArray attributes = context.obtainStyledAttributes(styleResId, Styleable.TextAppearance);
      this.textSize = attributes.getDimension(Styleable.TextAppearance_android_textSize, 0.0F);
      this.textColor = AmfParser.readColorStateList(context, attributes, Styleable.TextAppearance_android_textColor);
      AmfParser.readColorStateList(context, attributes, Styleable.TextAppearance_android_textColorHint);
      AmfParser.readColorStateList(context, attributes, Styleable.TextAppearance_android_textColorLink);
      this.textStyle = attributes.getInt(Styleable.TextAppearance_android_textStyle, 0);
      this.typefaceIndex = attributes.getInt(Styleable.TextAppearance_android_typeface, 1);
      int fontFamilyIndex = Styleable.TextAppearance_fontFamily;
      int fontFamilyAttr = fontFamilyIndex;
      // Fall back to the platform attribute when the app attribute is not set
      if (!attributes.hasValue(fontFamilyIndex)) {
         fontFamilyAttr = Styleable.TextAppearance_android_fontFamily;
      }

      // Both the id and the name come from the same chosen attribute: a resource reference gives a
      // nonzero id, a plain family name gives id 0 and only the string.
      this.fontFamilyResId = attributes.getResourceId(fontFamilyAttr, 0);
      this.fontFamilyName = attributes.getString(fontFamilyAttr);
      attributes.getBoolean(Styleable.TextAppearance_textAllCaps, false);
      this.shadowColor = AmfParser.readColorStateList(context, attributes, Styleable.TextAppearance_android_shadowColor);
      this.shadowDx = attributes.getFloat(Styleable.TextAppearance_android_shadowDx, 0.0F);
      this.shadowDy = attributes.getFloat(Styleable.TextAppearance_android_shadowDy, 0.0F);
      this.shadowRadius = attributes.getFloat(Styleable.TextAppearance_android_shadowRadius, 0.0F);
      // Recycled before the second obtainStyledAttributes so the first array is returned before
      // another is taken.
      attributes.recycle();
      // Letter spacing is read only on API 21 and later, matching the check before
      // setLetterSpacing in applyTypefaceToPaint.
      if (Build.VERSION.SDK_INT >= 21) {
         attributes = context.obtainStyledAttributes(styleResId, Styleable.MaterialTextAppearance);
         int letterSpacingIndex = Styleable.MaterialTextAppearance_android_letterSpacing;
         // Tracked separately so an explicit spacing of 0 is still applied, while an unset value
         // leaves the paint's spacing unchanged.
         this.hasLetterSpacing = attributes.hasValue(letterSpacingIndex);
         this.letterSpacing = attributes.getFloat(letterSpacingIndex, 0.0F);
         attributes.recycle();
      } else {
         this.hasLetterSpacing = false;
         this.letterSpacing = 0.0F;
      }
   }

   // Tries the family name first and only uses the typeface index if that left typeface null; once
   // typeface is set, this does nothing. Example: no family name, index 2, textStyle 1 gives
   // Typeface.create(SERIF, 1), a bold serif.
   public final void ensureTypeface() {
      if (this.typeface == null) {
         String familyName = this.fontFamilyName;
         if (familyName != null) {
            this.typeface = Typeface.create(familyName, this.textStyle);
         }
      }

      if (this.typeface == null) {
         int index = this.typefaceIndex;
         Typeface base;
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  base = Typeface.DEFAULT;
               } else {
                  base = Typeface.MONOSPACE;
               }
            } else {
               base = Typeface.SERIF;
            }
         } else {
            base = Typeface.SANS_SERIF;
         }

         this.typeface = Typeface.create(base, this.textStyle);
      }

   }

   public void applyTypefaceToPaint(@NonNull TextPaint textPaint, @NonNull Typeface font) {
      textPaint.setTypeface(font);
      // Style bits requested but not provided by the typeface are faked
      int fakeStyle = this.textStyle & ~font.getStyle();
      textPaint.setFakeBoldText((fakeStyle & 1) != 0);
      float skewX;
      if ((fakeStyle & 2) != 0) {
         // Negative skew slants glyphs to the right, standing in for a missing italic face.
         skewX = -0.25F;
      } else {
         skewX = 0.0F;
      }

      textPaint.setTextSkewX(skewX);
      textPaint.setTextSize(this.textSize);
      if (Build.VERSION.SDK_INT >= 21 && this.hasLetterSpacing) {
         textPaint.setLetterSpacing(this.letterSpacing);
      }

   }

   // ensureTypeface runs first so every callback path has at least the fallback typeface to hand
   // over.
   public void fetchFontAsync(@NonNull Context context, @NonNull TypefaceCallback callback) {
      this.ensureTypeface();
      int fontResId = this.fontFamilyResId;
      if (fontResId == 0) {
         this.fontResolved = true;
      }

      if (this.fontResolved) {
         // The second argument is true when replying from cached state and false for a freshly
         // loaded font.
         callback.onFontRetrieved(this.typeface, true);
      } else {
         try {
            ResourcesCompat.getFont(context, fontResId, new ResourcesCompat.FontCallback() {
               @Override
               public void onFontRetrievalFailed(int reason) {
                  // Marked resolved before notifying, so a fetch started from within the callback
                  // returns at once instead of loading again.
                  TextAppearance.this.fontResolved = true;
                  callback.onFontFailed(reason);
               }

               @Override
               public void onFontRetrieved(@NonNull Typeface font) {
                  TextAppearance appearance = TextAppearance.this;
                  // The requested style is applied on top of the loaded font before it is cached
                  // and passed on.
                  appearance.typeface = Typeface.create(font, appearance.textStyle);
                  TextAppearance.this.fontResolved = true;
                  callback.onFontRetrieved(TextAppearance.this.typeface, false);
               }
            }, null);
         } catch (Resources.NotFoundException e) {
            // Both error paths mark the font resolved, so later calls stop retrying and keep using
            // the fallback typeface.
            this.fontResolved = true;
            callback.onFontFailed(1);
         } catch (Exception e) {
            this.fontResolved = true;
            callback.onFontFailed(-3);
         }
      }

   }

   public void updateDrawState(@NonNull Context context, @NonNull TextPaint textPaint, @NonNull TypefaceCallback callback) {
      this.ensureTypeface();
      // The fallback typeface is applied now so the paint is usable at once; the fetch below may
      // deliver a loaded font later through PaintTypefaceCallback.
      this.applyTypefaceToPaint(textPaint, this.typeface);
      this.fetchFontAsync(context, new PaintTypefaceCallback(this, textPaint, callback));
      ColorStateList colors = this.textColor;
      // Opaque black (0xFF000000) is used when the style gives no text color.
      int color = -16777216;
      if (colors != null) {
         // The color is chosen for the paint's current drawable state, with the list's default
         // color as the fallback.
         color = colors.getColorForState(textPaint.drawableState, colors.getDefaultColor());
      }

      textPaint.setColor(color);
      float radius = this.shadowRadius;
      float dx = this.shadowDx;
      float dy = this.shadowDy;
      colors = this.shadowColor;
      // With no shadow color the shadow is drawn fully transparent, so setShadowLayer still runs
      // but shows nothing.
      color = 0;
      if (colors != null) {
         color = colors.getColorForState(textPaint.drawableState, colors.getDefaultColor());
      }

      textPaint.setShadowLayer(radius, dx, dy, color);
   }
}
