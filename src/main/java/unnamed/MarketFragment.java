/*
 * Builds the market screen in code: a vertical layout with the action bar on top and, below it, an
 * inflated layout whose web view loads the "url" argument with JavaScript enabled.
 * ServiceLinkClient takes over every navigation the page starts and opens that address in a new
 * WebViewFragment over the activity content. It also hides the loading view each time a page
 * finishes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

/**
 * The market: the page of the "url" argument under an action bar titled by the "title" argument,
 * in the app's web view (which sends the session headers to the app's server). A service the page
 * links to opens in the service screen (WebViewFragment).
 */
public class MarketFragment extends BaseFragment {
    public static final String TAG = "MarketFragment";

    public FragmentMarketfragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        createActionBar(context);
        // The fragment must be created with an argument bundle that holds "title" and "url"; if
        // there is no bundle, getArguments() returns null and this line throws.
        actionBar.setTitle(getArguments().getString("title"));
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_marketfragment, root, false);
        // A height of 0 with weight 1 lets the inflated content fill all the space left below the
        // action bar.
        root.addView(binding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The no-connection text starts hidden; nothing in this class shows it again.
        binding.textviewMarketfreagmentNointernetaccess.setVisibility(View.GONE);
        binding.marketfragmentWebview.getSettings().setJavaScriptEnabled(true);
        binding.marketfragmentWebview.setWebViewClient(new ServiceLinkClient());
        binding.marketfragmentWebview.loadUrl(getArguments().getString("url"));
        return root;
    }

    public class ServiceLinkClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebViewFragment service = new WebViewFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            service.setArguments(args);
            ((MainActivity) getActivity()).addFragment(android.R.id.content, service, WebViewFragment.TAG);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every page that finishes, including the first one loaded in onCreateView.
            binding.marketfragmentLoading.setVisibility(View.GONE);
        }
    }
}
