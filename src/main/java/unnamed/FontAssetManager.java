/*
 * Holds an AssetManager and two typeface maps, one keyed by string and one keyed by a MutablePair,
 * both empty at construction; the file extension starts as ".ttf".
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
   public final AssetManager assets;
   public final MutablePair<String> keyHolder = new MutablePair<>();
   public final Map<MutablePair<String>, Typeface> fontsByKey = new HashMap<>();
   public final Map<String, Typeface> fontsByName = new HashMap<>();
   public String extension = ".ttf";

   /**
    * Assets can only be reached through a View's context, so a callback that is not a View logs a
    * warning and leaves assets null.
    */
   public FontAssetManager(Drawable.Callback callback) {
      if (!(callback instanceof View)) {
         Logger.warning("LottieDrawable must be inside of a view for images to work.");
         this.assets = null;
      } else {
         this.assets = ((View)callback).getContext().getAssets();
      }
   }
}
