/*
 * Shows service categories in a RecyclerView, with data parsed once from JSON in the
 * "CATEGORY_SERVICE" preference when the adapter is created. Each bound row gets the category name
 * as its title and an icon loaded from the URL in the category's icon entry, requested at 24 dp.
 * View holders set theme colors and a click listener once, when they are created.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import kotlin.jvm.internal.Intrinsics;

public class CategoryAdapter extends RecyclerView.Adapter {
    public CategoryListener listener;
    /**
     * Filled only in the constructor and never reloaded, so its length is the fixed item count.
     */
    public ContactInfo[] categories;

    public CategoryAdapter() {
        // A missing preference falls back to "[]", an empty JSON array.
        categories = SmsApp.getJobQueue().fromJson(PrefsManager.getInstance().getString("CATEGORY_SERVICE", "[]"),
                ContactInfo[].class);
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        ContactInfo categoryInfo = categories[position];
        // A null entry skips binding entirely, so the reused holder keeps whatever title and icon
        // it showed before.
        if (categoryInfo != null) {
            categoryViewHolder.binding.title.setText(categoryInfo.getName());
            CustomImageView imageView = categoryViewHolder.binding.icon;
            Intrinsics.checkNotNullParameter(imageView, "view");
            BaseImageRequestBuilder<android.graphics.drawable.Drawable> requestBuilder = StringHelpers.loadDrawableRequest(SmsApp.appContext,
                    "Glide.with(SmsApp.applicationContext).asDrawable()");
            ImageLoader.ImageRequest<android.graphics.drawable.Drawable> request = new ImageLoader.ImageRequest<>(requestBuilder, imageView);
            // The icon's URL is loaded as the image, so getIcon must not be null.
            String iconUrl = categoryInfo.getIcon().getFirstName();
            request.builder.load(iconUrl);
            // The 24 dp size is converted to pixels and given as the override size, so the icon is
            // fetched at display size rather than at source size.
            int size = AppUtils.dp(24.0F);
            request.getOptions().override(size);
            StringHelpers.applyRequestOptions(request, request.builder, request);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryItemBinding binding = (CategoryItemBinding) StringHelpers.inflateBinding(parent, R.layout.category_item, parent, false);
        return new CategoryViewHolder(binding);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final CategoryAdapter adapter = CategoryAdapter.this;
        public CategoryItemBinding binding;

        private CategoryViewHolder(@NonNull CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Colors are read from the theme when the holder is built and not on each bind, so
            // only holders created later pick up a theme change.
            binding.title.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            // Clicks go to a CategoryItemClickListener that holds this holder.
            binding.container.setOnClickListener(new CategoryItemClickListener(this));
        }
    }


    public interface CategoryListener {
    }
}
