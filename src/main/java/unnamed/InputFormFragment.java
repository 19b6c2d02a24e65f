/*
 * Fragment for the nickname and avatar form of registration. onCreateView inflates a data-binding
 * layout, styles and labels it, and passes this fragment to the click, key and layout listeners so
 * they can reach its binding and fields. Activity results either load a picked image into the
 * avatar preview or open a taken photo in a child BackStackFragment. The two @Subscribe handlers
 * receive events once onCreate registers the fragment with SmsApp.getImageLoader(), and they stop
 * after onDetach unregisters it. One handles success by clearing saved login state and reloading
 * the main content. The other shows the server's error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.preference.R;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class InputFormFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public RegisterBinding binding;
    public MainActivity activity;
    /**
     * Account index read from the "currentAccount" argument, or 0 when there are no arguments. It
     * selects which AccountPreferences the success handler changes.
     */
    public int accountId2;
    public int keyboardHeight;
    /**
     * Status bar height in pixels, or 0 when the platform has no status_bar_height dimension.
     */
    public int heightOffset;
    /**
     * The 102 branch parses this value, so it must already hold the photo's uri string when that
     * result arrives.
     */
    public String imageUri;
    public String nickname;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        try {
            // Request 101 carries a list of picked media in the "MEDIA" extra. Request 102 ignores
            // the intent data and relies on imageUri.
            if (requestCode == 101) {
                // Only the first picked item is used. An empty or missing list throws, and the
                // catch below reports it.
                List<MediaItem2> results = (List<MediaItem2>) data.getSerializableExtra("MEDIA");
                // Only the first item is used. An empty or missing list throws here, and the catch
                // below turns that into the error toast.
                String avatarPath = results.get(0).path;
                // Loads the local file into imageView as a 90dp circle-cropped drawable, with a
                // placeholder while it loads.
                ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(binding.imageView,
                        GlideManager.with(SmsApp.appContext).asDrawable(), null);
                builder.loadUrlWithToken("file://" + avatarPath, null);
                builder.placeholder(2131230997);
                builder.setSize(AppUtils.dp(90.0F), AppUtils.dp(90.0F));
                builder.request.getOptions().circleCrop();
                ImageLoader.load(builder.build());

                binding.iconView.setVisibility(View.INVISIBLE);
                binding.imageView.setVisibility(View.VISIBLE);
                // The chosen path is stored as imageView's tag, so it can be read back from the
                // view.
                binding.imageView.setTag(avatarPath);
            } else if (requestCode == 102) {
                // Wraps the photo path and its orientation in a one-item list for
                // BackStackFragment.
                BackStackFragment.SerializedPhoto serializedPhoto = new BackStackFragment.SerializedPhoto();
                serializedPhoto.path = imageUri;
                Uri uri = Uri.parse(imageUri);
                serializedPhoto.orientation = AppUtils.getImageOrientation(uri, true);
                ArrayList<BackStackFragment.SerializedPhoto> serializedPhotoArrayList = new ArrayList<>();
                serializedPhotoArrayList.add(serializedPhoto);
                BackStackFragment fragment = BackStackFragment.newInstance(serializedPhotoArrayList, 0, true, false, 101);
                // Replaces the content container inside this fragment and adds a back-stack entry,
                // so back returns to the form. commitAllowingStateLoss lets the commit run even if
                // the fragment's state has already been saved.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.content, fragment, BackStackFragment.class.getSimpleName())
                        .addToBackStack(BackStackFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // the error is logged and the user sees the generic error message
            Object errorLogger = AppUtils.errorLogger;
            Log.e("InputFormFragment", "Failed to handle activity result " + requestCode, e);
            AppUtils.showToast(LocaleHelper.getString(2131821215), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast requires the host to be a MainActivity; any other Activity type throws
            // ClassCastException here.
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            accountId2 = getArguments().getInt("currentAccount", 0);
        }
        // The check stops a second call from registering the same fragment twice.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and not attached; the framework adds the returned root to
        // the container.
        binding = DataBindingUtil.inflate(inflater, 2131558439, null, false);
        // The "riphone" flavor gets a drawable background; every other flavor gets a flat color.
        if (StringHelpers.equalsHelper(AppConfig.getInstance().flavor, "riphone")) {
            binding.getRoot().setBackground(AppUtils.getDrawable(activity, 2131230879));
        } else {
            binding.getRoot().setBackgroundColor(AppUtils.getColor(2131100077));
        }

        binding.primaryEdit.setTextColor(ThemeColors.getColor("defaultInputText"));

        binding.actionIcon.setBackground(AppUtils.getTintedDrawable(getContext(),
                2131230883, ThemeColors.getColor("primaryColor")));

        binding.captionView.setTypeface(FontManager.getTypeface(2));
        binding.statusView.setTypeface(FontManager.getTypeface(2));
        binding.primaryEdit.setTypeface(FontManager.getTypeface(2));
        binding.titleView.setTypeface(FontManager.getTypeface(2));
        binding.secondaryEdit.setTypeface(FontManager.getTypeface(2));
        binding.nameView.setTypeface(FontManager.getTypeface(2));
        binding.countView.setTypeface(FontManager.getTypeface(2));

        // All three labels fill their templates with the same inserted string.
        binding.nameView.setText(LocaleHelper.formatString(2131821891,
                LocaleHelper.getString(2131820892)));

        binding.titleView.setText(LocaleHelper.formatString(2131821594,
                LocaleHelper.getString(2131820892)));

        binding.captionView.setText(LocaleHelper.formatString(2131822158,
                LocaleHelper.getString(2131820892)));

        // Only one of these two drawables is non-null. With relative drawables, start is left in
        // left-to-right layouts and end is left in right-to-left ones, so the arrow sits on the
        // physical left in both cases.
        Drawable arrow = LocaleHelper.getInstance().isRtl ? null : AppUtils.getDrawable(activity, 2131231584);
        Drawable arrowRight = LocaleHelper.getInstance().isRtl ? AppUtils.getDrawable(activity, 2131231584) : null;
        binding.countView.setCompoundDrawablesRelativeWithIntrinsicBounds(arrow, null, arrowRight, null);
        // When link preview is off the view is made INVISIBLE, not GONE, so it still takes up its
        // space in the layout.
        if (AppConfig.getInstance().enableLinkPreview)
            binding.countView.setVisibility(View.VISIBLE);
        else
            binding.countView.setVisibility(View.INVISIBLE);
        // ORs the underline flag into the existing flags, so flags that are already set are kept.
        binding.countView.setPaintFlags(binding.countView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.rootLayout.setOnClickListener(new LoginClickListener(this));

        keyboardHeight = AppUtils.getKeyboardHeight();
        // Looks up the platform dimension by name; an id of 0 means it does not exist and the
        // offset stays 0.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        heightOffset = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));

        // Posted, so it runs after the edit text is attached and laid out rather than during view
        // creation.
        binding.primaryEdit.post(new SoftInputModeRunnable(this));

        binding.primaryEdit.setOnKeyListener(new NicknameEnterKeyListener(this));

        // Only warns: the text is never trimmed or blocked. Clearing the field shows one toast,
        // and text longer than 50 characters shows another.
        binding.primaryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    AppUtils.showToast(LocaleHelper.getString(2131821205), Toast.LENGTH_SHORT);
                    return;
                }
                // With 50 characters no toast appears; with 51 or more the length toast shows
                // after every further edit.
                if (editable.length() > 50) {
                    AppUtils.showToast(LocaleHelper.getString(2131822124), Toast.LENGTH_SHORT);
                }
            }
        });
        binding.previewFrame.setOnClickListener(new PreviewFrameClickListener(this));

        binding.countView.setOnClickListener(new CountViewClickListener(this));
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Uses the activity stored in onAttach, so this depends on the host having been cast
        // there.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
        super.onDetach();

    }

    /**
     * Success path: calls setSureNicknameNull(false), empties the saved "loginInfoResponse", marks
     * the account as past login and rebuilds the main content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampedIndex timestampedIndex) {
        AccountPreferences.getInstance(accountId2).setSureNicknameNull(false);
        AccountPreferences.getInstance(accountId2).putValue("loginInfoResponse", "");
        binding.progress.setVisibility(View.INVISIBLE);
        AccountPreferences.getInstance(accountId2).setAfterLogin(true);
        activity.initContent(true, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutHelper.logScreen(getActivity(), AnalyticsEvent.reg_nickname_pg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServerResponseEvent serverResponseEvent) {
        // Hidden and re-enabled before parsing, so even a malformed body leaves the form usable.
        binding.progress.setVisibility(View.INVISIBLE);
        binding.rootLayout.setEnabled(true);
        try {
            JSONObject jsonObject = new JSONObject(serverResponseEvent.body);
            // Code 404 with a non-empty "message" shows that message.
            if (jsonObject.getInt("code") == 404
                    && jsonObject.has("message")
                    && !TextUtils.isEmpty(jsonObject.getString("message"))) {
                String errorMessage = jsonObject.getString("message");
                AppUtils.showToast(errorMessage, Toast.LENGTH_SHORT);
            } else if (jsonObject.getInt("code") == 400
                    && jsonObject.has("data")
                    && !TextUtils.isEmpty(jsonObject.getString("data"))) {
                // For code 400, "data" must be a JSON object; a string value makes getJSONObject
                // throw, and the generic toast follows. Example:
                // {"code":400,"data":{"username":["taken"]}} shows "taken".
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("username")) {
                    String errorMessage = data.getJSONArray("username").getString(0);
                    AppUtils.showToast(errorMessage, Toast.LENGTH_SHORT);
                } else {
                    // Without a "username" entry the top-level message is shown; if "message" is
                    // absent, this throws and the generic toast appears instead.
                    String errorMessage = jsonObject.getString("message");
                    AppUtils.showToast(errorMessage, Toast.LENGTH_SHORT);
                }
            } else
                AppUtils.showToast(LocaleHelper.getString(2131821215), Toast.LENGTH_SHORT);
        } catch (Exception e) {
            // Any parse or lookup failure, including a body that is not JSON, ends in the generic
            // error toast.
            AppUtils.showToast(LocaleHelper.getString(2131821215), Toast.LENGTH_SHORT);
        }
    }

}
