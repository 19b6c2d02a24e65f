/*
 * Full-screen page for cropping a bitmap: a CropView fills a black container, and a rotation wheel
 * sits above a 48dp bottom bar holding cancel, done and an aspect label. bitmap and orientation
 * must be set before createView, which loads them into the crop view and resets it and the wheel
 * to freeform on every call. The crop view's listener ties the controls together, passing aspect
 * lock to the wheel and toggling the label. On destroy the host's fragment is taken out of edit
 * mode.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.components.PickerBottomLayoutViewer;
import com.pelbenix.messenger.gallery_picker.components.crop.CropRotationWheel;
import com.pelbenix.messenger.gallery_picker.components.crop.CropView;

public class ImageCropPage extends ActionBarLayoutFragment {

    public CropView cropView;
    public Bitmap bitmap;
    public int orientation;
    public TextView aspectLabel;
    public CropRotationWheel rotationWheel;

    public CropHost host;

    public interface CropHost {

    }

    @Override
    public View createView(Context context)
    {
        actionBar.setVisibility(View.GONE);
        FrameLayout container = new FrameLayout(context);
        fragmentView = container;
        container.setBackgroundColor(0xff000000);

        // Views are built only on the first call; later calls reuse cropView, rotationWheel and
        // aspectLabel and only reload the bitmap below.
        if (cropView == null) {
            cropView = new CropView(context);
            cropView.setListener(new CropView.Listener()
            {
                @Override
                public void onAspectLock(final boolean enabled) {
                    // The wheel mirrors the crop view's aspect-lock state.
                    rotationWheel.setAspectLock(enabled);
                }

                @Override
                public void onChange(final boolean enabled) {
                    // The aspect label is hidden while the flag is true and shown otherwise.
                    aspectLabel.setVisibility(enabled ? View.GONE : View.VISIBLE);
                }
            });
            // Bottom padding keeps the crop area above the wheel and bar stacked along the bottom
            // edge.
            cropView.setBottomPadding(AppUtils.dp(112.0f));
            container.addView(cropView);
            rotationWheel = new CropRotationWheel(context);
            rotationWheel.setListener(new CropRotationWheel.Listener() {});
            // Full width, wrap-content height, bottom-centered with a 48dp bottom margin so it
            // sits directly above the 48dp bottom bar.
            container.addView(rotationWheel, LayoutHelper.createFrameWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, -2.0f, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0.0f, 0.0f, 0.0f, 48.0f));

            PickerBottomLayoutViewer pickerBottomLayoutViewer = new PickerBottomLayoutViewer(context);
            pickerBottomLayoutViewer.setBackgroundColor(2130706432);
            // The count text is not used on this page.
            pickerBottomLayoutViewer.countTextView.setVisibility(View.GONE);
            pickerBottomLayoutViewer.doneButton.setTextColor(pickerBottomLayoutViewer.darkTheme ? -1 : -15095832);
            container.addView(pickerBottomLayoutViewer, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 48, Gravity.LEFT | Gravity.BOTTOM));

            // cancel button
            pickerBottomLayoutViewer.cancelButton.setOnClickListener(new ClickDismissListener(this));

            // done button
            pickerBottomLayoutViewer.doneButton.setOnClickListener(new CropSaveClickListener(this));
            pickerBottomLayoutViewer.doneButton.setText(SmsApp.appContext.getString(2131820600));
            pickerBottomLayoutViewer.doneButton.setTextColor(-11420173);

            aspectLabel = new TextView(context);
            aspectLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            aspectLabel.setTextColor(-1);
            aspectLabel.setGravity(Gravity.CENTER);
            aspectLabel.setBackground(ThemeColors.createRippleDrawable(-12763843, 0));
            aspectLabel.setPadding(AppUtils.dp(20.0f), 0, AppUtils.dp(20.0f), 0);
            aspectLabel.setText(SmsApp.appContext.getString(2131820602).toUpperCase());
            aspectLabel.setTypeface(FontManager.getTypeface(2));
            // The label fills the bar's height and is centered horizontally in it.
            pickerBottomLayoutViewer.addView(aspectLabel, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
            aspectLabel.setOnClickListener(new FreeformClickListener(this));

        }


        // Runs on every createView, so reopening the page starts from a reset crop and a freeform
        // wheel.
        cropView.setBitmap(bitmap, orientation, true);
        cropView.reset();
        rotationWheel.setFreeform(true);
        rotationWheel.reset();
        return fragmentView;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);

        try {
            // Resizes the crop view to the display and reloads it; any exception, such as cropView
            // still being null before createView, is caught and ignored.
            cropView.getLayoutParams().width = AppUtils.displaySize.x;
            cropView.getLayoutParams().height = AppUtils.displaySize.y;
            cropView.setBitmap(bitmap, orientation, true);
            cropView.reset();
            rotationWheel.setFreeform(true);
            rotationWheel.reset();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Only disables swipe-back and returns true, whatever the page's state.
        swipeBackEnabled = false;

        return true;
    }

    /**
     * host must be a MediaPreviewCropHost: its fragment's editMode is reset to 0 before the base
     * teardown, and a null or other host throws.
     */
    @Override
    public void onFragmentDestroy()
    {
        ((MediaPreviewCropHost) host).fragment.editMode = 0;
        super.onFragmentDestroy();
    }
}
