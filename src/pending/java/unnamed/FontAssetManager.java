package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds font lookup state for drawables; typefaces are cached by key and by name.
 */
public class FontAssetManager {
   public final AssetManager assets;
   public final StringKey<String> keyHolder = new StringKey<>();
   public final Map<StringKey<String>, Typeface> fontsByKey = new HashMap<>();
   public final Map<String, Typeface> fontsByName = new HashMap<>();
   /**
    * Suffix appended to font names when the file name is built.
    */
   public String extension = ".ttf";

   public FontAssetManager(Drawable.Callback callback) {
      // Assets are reachable only through a view's context; otherwise assets stays null and a
      // warning is logged.
      if (!(callback instanceof View)) {
         a6.b("LottieDrawable must be inside of a view for images to work.");
         this.assets = null;
      } else {
         this.assets = ((View)callback).getContext().getAssets();
      }
   }
}
