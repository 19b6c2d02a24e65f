package unnamed;

import com.bumptech.glide.load.model.LazyHeaderFactory;

/** Builds the value of one request header; Glide's LazyHeaderFactory under the app's name. */
public interface HeaderFactory extends LazyHeaderFactory {
}
