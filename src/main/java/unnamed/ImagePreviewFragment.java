/*
 * Shows the image at a given URI inside a parent fragment's child back stack, decoded to fit the
 * screen and placed in a crop view, with a caption field and crop, close and shape-toggle controls
 * wired to helper listeners. newInstance stores the URL and a flag hiding both option bars;
 * onCreateView builds the views and then loads the image, and a later orientation change reloads
 * it. While the fragment is attached the window resizes for the keyboard, and detaching switches
 * it to hiding the keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

public class ImagePreviewFragment extends BaseFragment {

    public static final String TAG = ImagePreviewFragment.class.getSimpleName();
    public OnImageSaveListener listener;
    /**
     * Set only in onAttach; onCreateView and onDetach dereference it, so the host must be a
     * MainActivity.
     */
    public MainActivity activity;
    public FragmentImagepreviewBinding binding;
    /**
     * Starts at 0, Configuration.ORIENTATION_UNDEFINED, so the first change that reports a real
     * orientation reloads the image.
     */
    public int orientation;

    /**
     * No CAPTION key is stored, so loadImage reads null and the caption field starts empty;
     * shouldHide is always true, which hides both option bars.
     */
    public static ImagePreviewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putBoolean("shouldHide", true);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resolves the URI to a file path, trying getPathFromUri and then resolveFilePath when that is
     * empty; if both give nothing, no image is loaded and the view is left unchanged.
     */
    public final void loadImage() {
        // Requires arguments holding URL, as newInstance provides; without them getArguments() is
        // null and this throws.
        Uri imageUri = Uri.parse(getArguments().getString(("URL")));
        String imagePath = AppUtils.getPathFromUri(imageUri);
        binding.captionInput.setText(getArguments().getString(("CAPTION")));
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = AppUtils.resolveFilePath(imageUri);
        }
        if (!TextUtils.isEmpty(imagePath)) {

            int size;
            // The decode bound is square: 520 dp on tablets, otherwise the longer screen side, so
            // a 1080x2340 phone asks for at most 2340 by 2340.
            if (AppUtils.isTablet())
                size = AppUtils.dp(520.0F);
            else
                size = Math.max(AppUtils.displaySize.x, AppUtils.displaySize.y);
            Bitmap bitmap = AppUtils.loadBitmap(imagePath, null, size, size, true, false);
            // A failed decode shows a toast and pops the parent's child back stack, closing this
            // preview; with no parent only the toast appears.
            if (bitmap == null) {
                AppUtils.showToast(getString(R.string.error_loading_image), 0);
                if (getParentFragment() != null) {
                    getParentFragment().getChildFragmentManager().popBackStack();
                }
            } else {
                // The cast requires the crop view to sit in a LinearLayout; the view is sized to
                // the full screen and centered.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.cropImageView.getLayoutParams();
                Point point = AppUtils.screenSize;
                layoutParams.width = point.x;
                layoutParams.height = point.y;
                layoutParams.gravity = Gravity.CENTER;
                binding.cropImageView.setLayoutParams(layoutParams);
                binding.cropImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Does nothing unless the fragment is visible and nested, so a call after it has left the
     * screen has no effect.
     */
    public void dismiss() {
        if (isVisible() && getParentFragment() != null) {
            getParentFragment().getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a MainActivity throws ClassCastException here; a non-Activity context
        // leaves activity null for onCreateView.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only a real orientation change reloads, so other configuration changes keep the current
        // bitmap.
        if (orientation != configuration.orientation) {
            orientation = configuration.orientation;
            loadImage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resize mode keeps the caption field above the soft keyboard while this preview is
        // attached.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_imagepreview, container, false);
        if (getArguments() != null) {
            // Without the flag, or with it false, both option bars stay visible.
            if (getArguments().getBoolean("shouldHide", false)) {
                binding.topOptions.setVisibility(View.GONE);
                binding.bottomOptions.setVisibility(View.GONE);
            }
        }
        binding.toolbar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        binding.actionButton.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
        binding.cropButton.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
        // Captions are capped at 250 characters.
        binding.captionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
        binding.cropButton.setOnClickListener(new ImagePreviewCropClickListener(this));
        binding.actionButton.setOnClickListener(new ImagePreviewCloseClickListener(this));
        binding.shapeToggle.setOnCheckedChangeListener(new CropShapeToggleListener(this));
        binding.cropImageView.setOnCropImageCompleteListener(new CropCompleteListener(this));
        // Loaded last, once the binding exists, because loadImage writes into the caption field
        // and the crop view.
        loadImage();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onDetach();
    }

    public interface OnImageSaveListener {
        void save(String path, String caption, boolean toCloud);
    }
}
