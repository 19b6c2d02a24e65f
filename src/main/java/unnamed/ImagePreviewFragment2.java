/*
 * Full-screen, zoomable preview of one photo whose URL comes from the "gapPhoto" argument, shown
 * on black under an action bar with an overflow menu. onAttach captures the host activity and the
 * URL, onCreateView builds the bar and image view in code, and onViewCreated then starts loading
 * the image into that view. Menu item 1 saves the bitmap the view is showing as a JPEG in a public
 * Pictures folder. Item 2 writes that bitmap to a fixed file and opens a share chooser, and -1
 * leaves through goBack.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageViewZooming;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;

import java.io.File;
import java.io.FileOutputStream;

public class ImagePreviewFragment2 extends BaseFragment {
    public static final int defaultValue=0;
    /**
     * Created in onCreateView. Both menu actions read its drawing cache, so they depend on the
     * view existing.
     */
    public CustomImageViewZooming imageView;
    /**
     * An empty value means no image is loaded. onAttach replaces it from the arguments.
     */
    public String photoUrl="";
    /**
     * Set only when the attaching context is an Activity, and the cast throws if that Activity is
     * not a MainActivity. createActionBar and goBack both rely on it.
     */
    public MainActivity activity;

    /**
     * Closes this screen by whichever manager holds it: a ChatState parent removes it itself,
     * any other parent pops its child back stack, and with no parent the activity's back stack is
     * popped.
     */
    public void goBack()
    {
        if(getParentFragment()!=null)
        {
            if(getParentFragment() instanceof ChatState)
                ((ChatState)getParentFragment()).removeChildFragment();
            else
                getParentFragment().getChildFragmentManager().popBackStack();
        }
        else
            activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity) {
            activity = (MainActivity) context;
        }
        // getString returns null when "gapPhoto" is absent. onViewCreated treats null like an
        // empty URL and loads nothing.
        if(getArguments()!=null)
            photoUrl = getArguments().getString("gapPhoto");

    }

    @Override
    @SuppressLint("RtlHardcoded")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is clickable and focusable, so it consumes touches instead of letting them
        // reach the views underneath.
        FrameLayout frameLayout =new FrameLayout(container.getContext());
        frameLayout.setClickable(true);
        frameLayout.setFocusable(true);
        frameLayout.setBackgroundColor(Color.BLACK);

        // createActionBar sets the inherited actionBar field used below. It needs the activity
        // captured in onAttach, so onAttach must already have run.
        createActionBar(activity);
        actionBar.setBackgroundColor(AppUtils.getThemeColor(2131099694));
        // -1 is the color int 0xFFFFFFFF, opaque white.
        actionBar.setItemsColor(-1, false);
        // Item 0 is the overflow icon. Its sub-items 1 and 2 are the ids handled in onItemClick.
        final ActionBarMenuItem menuItem=actionBar.createMenu().addItem(0,R.drawable.ic_more_vert_white_24dp);
        menuItem.addSubItem(1, LocaleHelper.getString(R.string.Download));
        menuItem.addSubItem(2, LocaleHelper.getString(R.string.shareProfile));
        menuItem.setIconColor(-1);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                switch (id)
                {
                    case -1:
                    {
                        goBack();
                        break;
                    }
                    case 1:
                    {
                        // The drawing cache is a bitmap of the view as drawn, at the view's size,
                        // not the downloaded file. If it comes back null, compress throws and the
                        // catch below absorbs it, so nothing is saved.
                        imageView.setDrawingCacheEnabled(true);
                        Bitmap bm = imageView.getDrawingCache();
                        try{
                            // The folder is named after the app inside the shared Pictures
                            // directory. If mkdirs fails, the FileOutputStream below throws and is
                            // caught.
                            File mediaStorageDir = new File(
                                    Environment
                                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    LocaleHelper.getString(R.string.app_name));
                            if (!mediaStorageDir.exists())
                                mediaStorageDir.mkdirs();
                            String absolutePath = mediaStorageDir.getAbsolutePath();
                            String separator = File.separator;
                            Object defaultObject = AppUtils.defaultObject;
                            // The file name is the current time in milliseconds, giving a path
                            // such as <Pictures>/<app name>/1234567890123.jpg.
                            String s = absolutePath + separator + String.valueOf(System.currentTimeMillis()) +".jpg";
                            FileOutputStream fileOutputStream = new FileOutputStream(new File(s));
                            try {
                                // JPEG quality is 80 out of 100. The finally block closes the
                                // stream even when compress throws.
                                bm.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                            } finally {
                                fileOutputStream.close();
                            }
                            // The media scan makes the new file visible to gallery apps. The toast
                            // appears only after the write has succeeded.
                            MediaScannerConnection.scanFile(SmsApp.appContext, new String[]{s}, null, MediaScanListener.instance);
                            AppUtils.showToast(LocaleHelper.getString(R.string.FileSaved),Toast.LENGTH_SHORT);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 2:
                    {
                        imageView.setDrawingCacheEnabled(true);
                        Bitmap bm = imageView.getDrawingCache();
                        try {
                            // Every share writes the same share.jpg under mediaPath/Image/Sent, so
                            // each share overwrites the previous file.
                            File mediaDir = new File(SmsApp.mediaPath + File.separator + "Image" + File.separator + "Sent");
                            if (!mediaDir.exists()) {
                                mediaDir.mkdirs();
                            }
                            String url = mediaDir.getAbsolutePath() + File.separator + "share.jpg";
                            FileOutputStream fileOutputStream = new FileOutputStream(new File(url));
                            try {
                                bm.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                            } finally {
                                fileOutputStream.close();
                            }
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String s = url.replace("file://", "");
                            // Below Android 7.0 a file Uri is sent directly. From 7.0 on, exposing
                            // a file Uri to another app throws, so a FileProvider content Uri is
                            // used, with the file Uri as fallback if getUriForFile throws.
                            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N)
                            {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(s)));
                            }else {
                                try {
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SmsApp.appContext, "im.medad.messenger.provider", new File(s)));
                                    // setFlags replaces any earlier flags, so it has to come
                                    // before addFlags below. Done the other way round, the read
                                    // grant or NEW_TASK would be lost.
                                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }catch (Exception e){
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(s)));
                                }
                            }
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(Intent.createChooser(shareIntent, LocaleHelper.getString(R.string.ProfilePhotoShare)));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
        // -1 means match parent for the width; the bar has the action bar's height.
        frameLayout.addView(actionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ActionBar.getStatusBarHeight(false),Gravity.LEFT|Gravity.TOP));

        imageView = new CustomImageViewZooming(container.getContext());
        // Users can zoom in up to ten times.
        imageView.setMaximumScale(10);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT|Gravity.TOP);
        // The top margin equals the bar height, so the image starts below the bar instead of under
        // it.
        imageParams.topMargin = ActionBar.getStatusBarHeight(false);
        frameLayout.addView(imageView,imageParams);
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when the argument was missing or empty, which leaves the view blank.
        if(!TextUtils.isEmpty(photoUrl)) {
            CustomImageViewZooming customImageViewZooming=this.imageView;
            Preconditions2.checkNotNull(customImageViewZooming,"view");
            ImageLoader.ImageRequestBuilder load=new ImageLoader.ImageRequestBuilder<>(customImageViewZooming,StringHelpers.loadDrawableRequest(SmsApp.appContext,"Glide.with(SmsApp.applicationContext).asDrawable()"),null);
            load.loadUrlWithToken(this.photoUrl,null);
            // dontAnimate shows the image without a transition. If loading fails, the drawable
            // given to error is shown instead.
            load.dontAnimate();
            load.error(R.drawable.ic_image_black_24dp);
            ImageLoader.load(load.build());
        }
    }
}
