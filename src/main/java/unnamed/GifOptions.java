/*
 * Declares two Glide memory options looked up by key: the GIF decode format (default
 * PreferredBitmapConfig.DEFAULT) and whether to disable animation (default false).
 */
package unnamed;

import com.bumptech.glide.load.Option;

public final class GifOptions {
  public static final Option<PreferredBitmapConfig> DECODE_FORMAT =
      Option.memory(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          PreferredBitmapConfig.DEFAULT);

  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
