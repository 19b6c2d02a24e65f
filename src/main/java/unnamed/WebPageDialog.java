/*
 * Shows a web page in a bottom sheet sized to 90% of the display height. The URL comes through the
 * constructor and survives recreation in the saved state under "url". onCreateView wraps the
 * inflated binding in a white vertical layout, wires the back button and show listener, enables
 * JavaScript and storage, and starts loading. adjustSheetHeight resizes the container and fixes
 * the sheet's peek height, and runs again on configuration changes.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class WebPageDialog extends BottomSheetDialogFragment {
    public WebDialogBinding binding;

    public Activity activity;
    public String url;

    public WebPageDialog(Activity parentFragment, String s) {
        this.activity = parentFragment;
        this.url = s;
    }

    public WebPageDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the no-argument constructor leaves activity and url unset, so both are
        // restored here. The current url is the fallback when the bundle has none.
        if (savedInstanceState != null) {
            activity = getActivity();
            url = savedInstanceState.getString("url", url);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    /**
     * Sets the container to the computed height. If the dialog's design_bottom_sheet frame is
     * found, it raises the minimum to the frame's height when larger, sets the peek height and
     * makes the sheet non-hideable.
     */
    public final void adjustSheetHeight(BottomSheetDialog bottomSheetDialog) {
        ViewGroup.LayoutParams layoutParams = binding.container.getLayoutParams();
        layoutParams.height = computeSheetHeight();
        binding.container.setLayoutParams(layoutParams);
        binding.container.setMinimumHeight(computeSheetHeight());

        try {
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {

                // For example, on a 2000 px display the computed height is 1800, and a frame 1900
                // tall lifts the minimum to 1900.
                int a = Math.max(computeSheetHeight(), frameLayout.getHeight());
                binding.container.setMinimumHeight(a);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                behavior.setPeekHeight(computeSheetHeight());
                behavior.setHideable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Truncates 90% of the display height: 2000 px gives 1800, and 1333 px gives 1199.
     */
    public final int computeSheetHeight() {
        return (int) (AppUtils.displaySize.y * 0.9);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the sheet height; the cast fails if the dialog is not a BottomSheetDialog.
        adjustSheetHeight((BottomSheetDialog) getDialog());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout frameLayout = new LinearLayout(activity);
        frameLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.setBackgroundColor(Color.WHITE);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(params);

        // Inflated without a parent, so the root can be added below with an explicit height.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.web_dialog, null, false);
        binding.container.setBackgroundColor(Color.WHITE);
        binding.webView.getSettings();
        binding.webView.setBackgroundColor(Color.WHITE);
        binding.backButton.setVisibility(View.VISIBLE);
        binding.backButton.setOnClickListener(new SheetDismissClickListener(this));
        binding.container.setMinimumHeight(computeSheetHeight());


        getDialog().setOnShowListener(new DialogShowListener(this));

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new PageWebViewClient());

        // Enable Javascript
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.loadUrl(url);

        // -1 is a MATCH_PARENT width; the height is fixed at the computed 90% value.
        frameLayout.addView(binding.getRoot(), -1,
                computeSheetHeight());
        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        // The WebView is stopped, pointed at a blank page and destroyed before the view is torn
        // down. Errors here are ignored so that super.onDestroyView still runs.
        try {
            if (binding != null) {
                binding.webView.stopLoading();
                binding.webView.loadUrl("about:blank");
                binding.webView.destroy();
            }
        } catch (Exception ignored) {

        }
        super.onDestroyView();
    }

    public class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress view is hidden as soon as any page starts loading.
            binding.progress.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }
}
