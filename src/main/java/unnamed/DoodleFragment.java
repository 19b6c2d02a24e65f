package unnamed;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.DrawingView;
import com.pelbenix.messenger.view.DrawingView.Stroke;
import com.pelbenix.messenger.view.bubbleSeekBar.BubbleSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoodleFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {


    /**
     * This holds the path of the picture that request code 2 in onActivityResult loads, so it must
     * contain the photo's path before that result arrives.
     */
    public String filePath;
    public boolean imageLoaded;
    /**
     * Each seek bar is created on the first long click of its button and reused afterwards, so its
     * listener and settings are configured only once.
     */
    public BubbleSeekBar eraserSeekBar, brushSeekBar;
    /**
     * Set in onAttach; it serves as the context for dialogs, seek bars and the action bar.
     */
    public MainActivity activity;
    public DoodleBinding binding;
    public Callback2 callback;

    // Maps a stored size to its seek bar step (1..5), or a step back to its size
    public static int toProgress(int position) {
        // Sizes are listed in ascending order, and a size's step is its index + 1. For example,
        // toProgress(30) finds 30 at index 2 and returns step 3, while toProgress(3) is not a
        // size, so it returns list.get(2) = 30.
        List<Integer> list = Arrays.asList(10, 20, 30, 50, 80);

        // Sizes (10..80) and steps (1..5) never overlap, so membership alone decides the direction
        // of the conversion.
        if (list.contains(position))
            return list.indexOf(position) + 1;

        // A value that is neither a size nor a step in 1..5, such as 0 or 7, makes get throw, and
        // the method then falls back to 20, the second size.
        try {
            return list.get(position - 1);

        } catch (Exception e) {
            return list.get(1);
        }
    }


    public void goBack() {
        // With entries on the child back stack, the back press goes to the BackStackFragment in
        // R.id.content through its action bar layout. Otherwise the parent fragment pops its own
        // back stack. With no parent fragment, nothing happens.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            if (getChildFragmentManager().findFragmentById(R.id.content) instanceof BackStackFragment)
                ((BackStackFragment) getChildFragmentManager().findFragmentById(R.id.content)).actionBarLayout.onBackPressed();

        } else if (getParentFragment() != null)
            getParentFragment().getChildFragmentManager().popBackStack();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Canceled or failed results return here without reaching the super call.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request 1 reads the path of the first MediaEntry in the MEDIA list extra. A missing
            // extra or an empty list throws, and the exception is only logged.
            case 1:
                try {
                    String path = ((MediaManager.MediaEntry) ((List) data.getSerializableExtra("MEDIA")).get(0)).path;
                    File file = new File(path);
                    if (file.exists()) {
                        // The picture is loaded as a Drawable sized to the drawing view. If the
                        // view has not been laid out yet, both dimensions are 0.
                        ImageLoader.ImageRequestBuilder imageRequestBuilder = new ImageLoader.ImageRequestBuilder<>(Glide.with(SmsApp.appContext).asDrawable(), null);
                        imageRequestBuilder.loadUrlWithToken("file://" + file.getAbsolutePath(), null);
                        imageRequestBuilder.setSize(binding.drawingView.getHeight(), binding.drawingView.getWidth());
                        imageRequestBuilder.build().builder.into(new ResultCallbackTarget<>(new ImageLoader.ResultCallback() {
                            @Override
                            public void onDrawableReady(Drawable drawable) {
                                // The image becomes the drawing's background; the flag adds the
                                // delete entry to the background menu in onClick.
                                binding.drawingView.setBackground(drawable);
                                imageLoaded = true;
                            }

                            @Override
                            public void onBitmapReady(Bitmap bitmap) {

                            }
                        }));
                    } else {
                        // When the file is not on disk, a toast is shown and the method returns,
                        // skipping the super call.
                        AppUtils.showToast(R.string.File_NotFound);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Request 2 runs AppUtils.prepareImageFile on filePath before loading that
                    // file. Any exception is only logged.
                    AppUtils.prepareImageFile(filePath);
                    ImageLoader.ImageRequestBuilder imageRequestBuilder = new ImageLoader.ImageRequestBuilder<>(Glide.with(SmsApp.appContext).asDrawable(), null);
                    imageRequestBuilder.loadUrlWithToken("file://" + filePath, null);
                    imageRequestBuilder.setSize(binding.drawingView.getHeight(), binding.drawingView.getWidth());
                    imageRequestBuilder.build().builder.into(new ResultCallbackTarget<>(new ImageLoader.ResultCallback() {
                        @Override
                        public void onDrawableReady(Drawable drawable) {
                            binding.drawingView.setBackground(drawable);
                            imageLoaded = true;
                        }

                        @Override
                        public void onBitmapReady(Bitmap bitmap) {

                        }
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reached for both handled request codes and for any other successful code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Any Activity context is cast to MainActivity. A context that is not an Activity
            // leaves activity unset.
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog;
        // Each case matches a view that onCreateView registers; any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.Layout_icColor:
                // true selects painting, as the brush button does, and false selects erasing, as
                // the eraser button does. Opening the color picker therefore leaves eraser mode.
                binding.drawingView.setPaintWithEraser(true);
                AlertDialog.ColorBuilder colorBuilder = new AlertDialog.ColorBuilder(activity);
                // The stored default color is preselected, falling back to the view's current
                // color when none is stored. ColorPickedListener receives the picked color.
                colorBuilder.selectedColor = PrefsManager.getInstance().getInt("DOODLE_DEFAULT_COLOR", binding.drawingView.getColor());
                colorBuilder.setColors(R.array.doodles, new ColorPickedListener(this));
                String strTitle=LocaleHelper.getString(R.string.ColorPicker_Theme);
                colorBuilder.dialog.title = strTitle;
                // Both buttons have null listeners; the choice itself goes through the listener
                // passed to setColors.
                colorBuilder.setPositiveButton(LocaleHelper.getString(R.string.OK),null);
                colorBuilder.setNegativeButton(LocaleHelper.getString(R.string.Cancel),null);
                colorBuilder.dialog.show();
                break;
            case R.id.imageView_icEraser:
                binding.drawingView.setPaintWithEraser(false);
                binding.eraserButton.setColorFilter(ThemeColors.getColor("widgetActivate"));
                binding.brushButton.setColorFilter(ThemeColors.getColor("widgetNormal"));
                break;
            case R.id.imageView_icBrush:
                binding.drawingView.setPaintWithEraser(true);
                binding.brushButton.setColorFilter(ThemeColors.getColor("widgetActivate"));
                binding.eraserButton.setColorFilter(ThemeColors.getColor("widgetNormal"));
                break;
            case R.id.imageView_icClear:
                // Clearing asks first; only the positive button runs ClearDrawingListener.
                dialog = new AlertDialog(activity, 0);
                dialog.title = LocaleHelper.getString(R.string.ActionBarClearDrawing);
                dialog.message = LocaleHelper.getString(R.string.areYouSureClearBoard);
                dialog.negativeText = LocaleHelper.getString(R.string.Cancel);
                dialog.negativeListener = null;
                dialog.positiveText = LocaleHelper.getString(R.string.OK);
                dialog.positiveListener = new ClearDrawingListener(this);
                dialog.show();
                break;
            case R.id.imageView_icImage:
                // Eraser mode is left before the background menu opens.
                binding.drawingView.setPaintWithEraser(true);

                final ArrayList<String> stringList = new ArrayList<>();
                dialog = new AlertDialog(activity, 0);
                // The delete entry is added third, so the first two entries keep the same
                // positions in both lists.
                if (imageLoaded) {
                    dialog.title = LocaleHelper.getString(R.string.Back);
                    stringList.add(LocaleHelper.getString(R.string.TakePhoto));
                    stringList.add(LocaleHelper.getString(R.string.ChangeFromGallery));
                    stringList.add(LocaleHelper.getString(R.string.DeleteFromChat));

                } else {
                    dialog.title = LocaleHelper.getString((R.string.BackgroundMsg));
                    stringList.add(LocaleHelper.getString(R.string.TakePhoto));
                    stringList.add(LocaleHelper.getString(R.string.ChangeFromGallery));
                }
                dialog.items = stringList;
                // ClearConfirmListener receives the picked item from either list.
                dialog.clickListener = new ClearConfirmListener(this);
                dialog.show();

                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // binding is created here. Every other method reads it, so they must run after
        // onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_doodle, container, false);
        // createActionBar uses activity, which onAttach sets earlier in the fragment lifecycle.
        createActionBar(activity);
        ActionBarMenu menu = actionBar.createMenu();

        // These ids match the cases in onItemClick below: 3 runs redo, 2 runs undo and 1 saves,
        // while -1 is the back button.
        menu.addItem(3, R.drawable.ic_send_white_24dp);
        menu.addItem(2, R.drawable.ic_undo_white_24dp);
        menu.addItem(1, R.drawable.ic_check_white_24dp);

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case -1:
                        goBack();
                        break;
                    case 1:
                        // Without a background, the saved bitmap would keep transparent pixels, so
                        // white is set first.
                        if (binding.drawingView.getBackground() == null)
                            binding.drawingView.setBackgroundColor(Color.WHITE);
                        // getDrawingCache relies on the drawing cache that onCreateView enabled.
                        // The finally block turns the cache off after the save attempt, whether it
                        // succeeded or not.
                        Bitmap bitmap = binding.drawingView.getDrawingCache();
                        String filename = null;
                        try {
                            filename = AppUtils.saveBitmap(bitmap);
                            binding.drawingView.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed save returns here after the finally block runs, so the
                            // screen stays open and the callback is not called.
                            return;
                        } finally {
                            binding.drawingView.setDrawingCacheEnabled(false);
                        }
                        // A null file name also stops the method before the callback and goBack.
                        if (filename == null)
                            return;
                        String path = "file://" + filename;
                        if (callback != null)
                            callback.onDraved(path);
                        // The doodle screen closes only after the path has been handed over.
                        goBack();
                        break;
                    case 2: {
                        // undo: move the last drawn path to the undone list
                        DrawingView drawingView = binding.drawingView;
                        if (drawingView.paths.size() > 0) {
                            // changed marks the drawing as edited. With no strokes, undo does
                            // nothing.
                            drawingView.changed = true;
                            List<Stroke> paths = drawingView.paths;
                            drawingView.undonePaths.add(paths.remove(paths.size() - 1));
                            drawingView.invalidate();
                        }
                        break;
                    }
                    case 3: {
                        // redo: move the last undone path back to the drawn list
                        DrawingView drawingView = binding.drawingView;
                        // Redo is possible only while undonePaths holds strokes that undo has
                        // taken off.
                        if (drawingView.undonePaths.size() > 0) {
                            drawingView.changed = true;
                            List<Stroke> undonePaths = drawingView.undonePaths;
                            drawingView.paths.add(undonePaths.remove(undonePaths.size() - 1));
                            drawingView.invalidate();
                        }
                        break;
                    }
                }
            }
        });
        // Index 0 places the action bar above the drawing area in the root layout.
        binding.rootLayout.addView(actionBar, 0);

        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        // The brush starts with the active tint and the eraser with the normal one; both are later
        // switched by onClick and onLongClick.
        binding.brushButton.setColorFilter(ThemeColors.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN);
        binding.eraserButton.setColorFilter(ThemeColors.getColor("widgetNormal"), PorterDuff.Mode.SRC_IN);
        binding.clearButton.setColorFilter(ThemeColors.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN);
        binding.imageViewIcImage.setColorFilter(ThemeColors.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN);

        // The save item needs this, because it reads getDrawingCache.
        binding.drawingView.setDrawingCacheEnabled(true);

        // On these SDK versions, the color swatch gets a ring drawable whose stroke is 3dp wide in
        // the active widget color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            LayerDrawable drawable = (LayerDrawable) AppUtils.getDrawable(activity, R.drawable.oval_success);
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.findDrawableByLayerId(R.id.oval_stroke);
            gradientDrawable.setStroke(AppUtils.dpToPx(3.0F), ThemeColors.getColor("widgetActivate"));
            binding.colorView.setImageDrawable(drawable);
        }
        ImageView colorView = binding.colorView;
        // The swatch fill shows the stored default color, or the view's current color when none is
        // stored.
        int color = PrefsManager.getInstance().getInt("DOODLE_DEFAULT_COLOR", binding.drawingView.getColor());
        ShapeDrawable colorDrawable = new ShapeDrawable(new OvalShape());
        colorDrawable.getPaint().setColor(color);
        colorView.setBackground(colorDrawable);

        // All five tool views send taps to onClick, but only the brush and the eraser also send
        // long clicks to onLongClick.
        binding.brushButton.setOnClickListener(this);
        binding.eraserButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.imageViewIcImage.setOnClickListener(this);
        binding.layoutIcColor.setOnClickListener(this);
        binding.eraserButton.setOnLongClickListener(this);
        binding.brushButton.setOnLongClickListener(this);

        return binding.getRoot();
    }

    @Override
    public boolean onLongClick(View p1) {
        AlertDialog alertDialog;
        // The brush and eraser cases return true to consume the long click. Other ids return
        // false, so normal handling continues.
        switch (p1.getId()) {
            case R.id.imageView_icBrush:

                // A long click also selects the tool, as a short tap does, before the size dialog
                // opens.
                binding.brushButton.setColorFilter(ThemeColors.getColor("widgetActivate"));
                binding.eraserButton.setColorFilter(ThemeColors.getColor("widgetNormal"));
                binding.drawingView.setPaintWithEraser(true);
                // The bar is stored in the field, so later long clicks reopen the same bar at its
                // last position.
                if (brushSeekBar == null) {
                    brushSeekBar = new BubbleSeekBar(activity);
                    brushSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int i, float p3, boolean p4) {
                        }

                        @Override
                        public void onActionUp(BubbleSeekBar bubbleSeekBar, int i, float p3) {
                        }

                        @Override
                        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float p4, boolean p5) {
                            // Only moves made by the user (p5 true) change the size. i is a step
                            // from 1 to 5 that toProgress turns into a size; for example, step 4
                            // gives 50, which is stored as DOODLE_DEFAULT_BRUSH_SIZE.
                            if (p5) {
                                int tempint = toProgress(i);
                                binding.drawingView.setSizeBrish(tempint);
                                PrefsManager.getInstance().put("DOODLE_DEFAULT_BRUSH_SIZE",tempint);
                            }
                        }
                    });
                    BubbleSeekBarConfig builder = brushSeekBar.getConfigBuilder();
                    // The range 1..5 with sectionCount 4 gives five marks, one for each size in
                    // toProgress, and seekBySection snaps the thumb to them.
                    builder.minValue = 1f;
                    builder.progressValue = 1;
                    builder.maxValue = 5;
                    // The stored size is turned back into a step, so a stored 20 opens the bar at
                    // step 2.
                    builder.progressValue = toProgress(PrefsManager.getInstance().getInt("DOODLE_DEFAULT_BRUSH_SIZE",binding.drawingView.getSizeEraser()));
                    builder.sectionCount = 4;
                    builder.sectionTextColor = builder.trackColor = ThemeColors.getColor("widgetNormal");
                    builder.thumbColor = builder.secondTrackColor = builder.thumbTextColor = builder.bubbleColor = builder.bubbleColor = ThemeColors.getColor("widgetActivate");

                    builder.thumbColor = ThemeColors.getColor("widgetActivate");
                    builder.showSectionText = true;
                    builder.sectionTextColor = ThemeColors.getColor("widgetNormal");
                    builder.sectionTextSize = SystemUtils.spToPx(18);

                    builder.showThumbText = true;
                    builder.isTrackTouchable = true;
                    builder.thumbTextColor = ThemeColors.getColor("widgetActivate");
                    builder.thumbTextSize = SystemUtils.spToPx(18);

                    builder.bubbleColor = ThemeColors.getColor("widgetActivate");
                    builder.bubbleTextSize = SystemUtils.spToPx(18);


                    builder.showSectionMark = true;
                    builder.seekBySection = true;
                    builder.autoAdjustSection = true;

                    builder.sectionTextPosition = 2;
                    builder.apply();
                }
                // A new dialog is built on every long click, with the seek bar as its content and
                // a close button that has no listener.
                alertDialog = new AlertDialog(activity, 0);
                alertDialog.title = LocaleHelper.getString(R.string.brush_size);
                alertDialog.customView = brushSeekBar;
                alertDialog.positiveText = LocaleHelper.getString(R.string.Close);
                alertDialog.positiveListener = null;
                alertDialog.show();
                return true;
            case R.id.imageView_icEraser:

                // This mirrors the brush case: it selects the eraser and swaps the button tints
                // before showing the size dialog.
                binding.eraserButton.setColorFilter(ThemeColors.getColor("widgetActivate"));
                binding.brushButton.setColorFilter(ThemeColors.getColor("widgetNormal"));
                binding.drawingView.setPaintWithEraser(false);
                if (eraserSeekBar == null) {
                    eraserSeekBar = new BubbleSeekBar(activity);
                    eraserSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {

                        @Override
                        public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int i, float p3, boolean p4) {
                        }

                        @Override
                        public void onActionUp(BubbleSeekBar bubbleSeekBar, int i, float p3) {
                        }

                        @Override
                        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float p4, boolean p5) {

                            // User moves set the eraser size. For example, step 1 gives 10, which
                            // is saved as DOODLE_DEFAULT_ERASER_SIZE.
                            if (p5) {
                                int tempInt = toProgress(i);
                                binding.drawingView.setSizeEraser(tempInt);
                                PrefsManager.getInstance().put("DOODLE_DEFAULT_ERASER_SIZE",tempInt);
                            }
                        }

                    });
                    BubbleSeekBarConfig builder = eraserSeekBar.getConfigBuilder();
                    builder.minValue = 1f;
                    builder.progressValue = 1;
                    builder.maxValue = 5;
                    // The bar starts at the step for the stored eraser size, or for the view's
                    // current eraser size when none is stored.
                    builder.progressValue = (toProgress(PrefsManager.getInstance().getInt(
                            "DOODLE_DEFAULT_ERASER_SIZE",binding.drawingView.getSizeEraser())));
                    builder.sectionCount = 4;
                    builder.sectionTextColor = builder.trackColor = ThemeColors.getColor("widgetNormal");
                    builder.thumbColor = builder.secondTrackColor = builder.thumbTextColor = builder.bubbleColor = ThemeColors.getColor("widgetActivate");

                    builder.thumbColor = ThemeColors.getColor("widgetActivate");
                    builder.showSectionText = true;
                    builder.sectionTextColor = ThemeColors.getColor("widgetNormal");
                    builder.sectionTextSize = SystemUtils.spToPx(18);

                    builder.showThumbText = true;
                    builder.isTrackTouchable = true;
                    builder.thumbTextColor = ThemeColors.getColor("widgetActivate");
                    builder.thumbTextSize = SystemUtils.spToPx(18);

                    builder.bubbleColor = ThemeColors.getColor("widgetActivate");
                    builder.bubbleTextSize = SystemUtils.spToPx(18);

                    builder.showSectionMark = true;
                    builder.seekBySection = true;
                    builder.autoAdjustSection = true;

                    builder.sectionTextPosition = 2;
                    builder.apply();
                }
                alertDialog = new AlertDialog(activity, 0);
                alertDialog.title = LocaleHelper.getString(R.string.erase_size);
                alertDialog.customView = eraserSeekBar;
                alertDialog.positiveText = LocaleHelper.getString(R.string.Close);
                alertDialog.positiveListener = null;
                alertDialog.show();
                return true;
        }
        return false;
    }

    public interface Callback2 {
        void onDraved(String path);
    }

}
