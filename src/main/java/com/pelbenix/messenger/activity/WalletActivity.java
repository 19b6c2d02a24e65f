/*
 * Shows the user's wallet and lets them top it up, either through the Bazaar store app's in-app
 * billing or, when that app is absent or its login service cannot be bound, through a web wallet
 * page. onCreate builds the screen, reads a product catalog from preferences into parallel sku and
 * title lists, picks the payment path, requests the balance and reads result parameters from the
 * launching URI. A top-up starts with a create request to the server; when the store reports a
 * finished purchase, purchaseListener has the server verify it, consumes it and reloads the
 * balance. The billing helper and service connection are owned here and released in onDestroy,
 * after which billing callbacks return early.
 */
package com.pelbenix.messenger.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.WalletItemClickListener;
import unnamed.BillingHelper;
import unnamed.WalletActionListener;
import unnamed.RowWalletBinding;
import unnamed.ApiConfig;
import unnamed.DataBindingBase;
import unnamed.AccountSession;
import unnamed.BillingException;
import unnamed.WalletBalanceCallback;
import unnamed.StringPair2;
import unnamed.PurchaseInfo;
import unnamed.WalletCallback;
import unnamed.ContactsController;
import unnamed.StringHelpers;
import unnamed.PrefsManager;
import unnamed.ImageLoader;
import unnamed.FontManager;
import unnamed.ILoginCheckService;
import unnamed.AppUtils;
import unnamed.ApiResponseParser;
import unnamed.ApiResult;
import unnamed.ApiClient;
import unnamed.BorderTransformation;
import unnamed.Preconditions2;
import unnamed.BaseImageRequestBuilder;
import unnamed.LocaleHelper;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    public static int defaultValue;

    public final String walletUrl = ApiConfig.apiUrl + "/user/wallet.json";
    public final String verifyUrl = ApiConfig.apiUrl + "/cafebazaar/verify.json";
    public final String createUrl = ApiConfig.apiUrl + "/cafebazaar/create.json";
    public DataBindingBase binding;
    /**
     * Parallel to titleList: index i in both lists describes the same product, and the adapter's
     * row positions and selectedIndex index into them.
     */
    public List<String> skuList = new ArrayList<>();
    public List<String> titleList = new ArrayList<>();
    public BillingHelper billingHelper;
    /**
     * Product id the purchase button sends to the create endpoint; purchaseListener only verifies
     * a purchase whose productId matches it.
     */
    public String selectedProductId;
    public int selectedIndex = 0;
    public WalletActivity activityContext;
    public LoginCheckServiceConnection loginCheckConnection;
    /**
     * Null until the Bazaar login service connects and again after it disconnects; onResume checks
     * it before asking whether the user is logged in.
     */
    public ILoginCheckService loginCheckService;
    /**
     * Sent as payment_id when the server is asked to verify a finished purchase.
     */
    public String paymentId;
    public AlertDialog progressDialog;
    public BillingHelper.PurchaseCallback purchaseListener = new BillingHelper.PurchaseCallback() {
        public void onPurchaseFinished(BillingException result, PurchaseInfo purchase) {
            // billingHelper is set to null in onDestroy, so a purchase result that arrives after
            // the screen is gone is dropped here.
            if (billingHelper == null)
                return;
            if (result.isSuccess()) {
                // A successful purchase of any product other than the selected one is ignored and
                // not sent for verification.
                if (purchase.productId.equals(selectedProductId)) {
                    progressDialog.show();
                    HashMap<String, String> h = new HashMap<>();
                    h.put("payment_id", paymentId);
                    h.put("package_name", getPackageName());
                    h.put("purchase_token", purchase.purchaseToken);
                    // The server checks the store's purchase token against the payment; only after
                    // it accepts is the product consumed and the balance refreshed.
                    new ApiClient(accountId).sendRequest(verifyUrl, 1, h, new ApiClient.ResponseCallback() {
                        @Override
                        public void onSuccess(ApiResult q) {
                            try {
                                // Only one-time in-app products are consumed; the success alert
                                // comes from queryListener once consumption finishes, so other
                                // purchase types get a balance reload but no alert.
                                if (purchase.type.equalsIgnoreCase("inapp")) {
                                    billingHelper.consumeAsync(purchase, queryListener);
                                }
                                new ApiClient(accountId).loadRequest(walletUrl, 0, new WalletBalanceCallback(WalletActivity.this));
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onFailure(ApiResult q) {
                            dismissProgress();
                            try {
                                JSONObject json = new JSONObject(q.message);
                                AppUtils.showToast(json.getString("message"), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    };
    public BillingHelper.ConsumeListener queryListener = new BillingHelper.ConsumeListener() {
        // Like purchaseListener, returns early once onDestroy has cleared billingHelper, so no
        // dialog is opened on a destroyed screen.
        public void onConsumeFinished(PurchaseInfo purchase, BillingException result) {
            if (billingHelper == null)
                return;
            if (result.isSuccess()) {
                showAlert(true, null);
            }
        }
    };

    /**
     * Web fallback: shows the install prompt in place of the purchase form, then asks the server
     * for a web token and builds the wallet page URL from it.
     */
    public final void loadWebWallet() {
        binding.bazaarStatusLayout.setVisibility(View.VISIBLE);
        binding.purchaseLayout.setVisibility(View.GONE);
        binding.installBazaarText.setVisibility(View.VISIBLE);
        binding.installBazaarButton.setVisibility(View.VISIBLE);
        binding.loginBazaarButton.setVisibility(View.GONE);
        binding.loginBazaarText.setVisibility(View.GONE);
        new ApiClient(accountId).fetchRequest(ApiConfig.apiUrl + "/user/getWebToken.json", 0, new ApiClient.ResponseCallback() {

            @Override
            public void onSuccess(ApiResult q) {
                String token = ApiResponseParser.parseToken(q.message);
                // An empty token leaves the install prompt on screen; on a non-empty one the URL
                // and wallet title are posted on and this screen closes itself.
                if (!token.isEmpty()) {
                    final String webUrl = ApiConfig.getWebWalletUrl() + "?section=gap_app&t=" + token;
                    SmsApp.getImageLoader().post(new StringPair2(webUrl, LocaleHelper.getString(R.string.wallet)));
                    onBackPressed();
                }
            }

            // Failures are silent, so the install prompt simply stays visible.
            @Override
            public void onFailure(ApiResult q) {
            }
        });
    }

    /**
     * Same layout switch as loadWebWallet but showing the login prompt, used when the store app is
     * installed and bound but the user is not logged in there.
     */
    public final void showLoggedOutState() {
        binding.bazaarStatusLayout.setVisibility(View.VISIBLE);
        binding.purchaseLayout.setVisibility(View.GONE);
        binding.installBazaarText.setVisibility(View.GONE);
        binding.installBazaarButton.setVisibility(View.GONE);
        binding.loginBazaarButton.setVisibility(View.VISIBLE);
        binding.loginBazaarText.setVisibility(View.VISIBLE);
    }

    /**
     * When successfull is true, msg is ignored and fixed texts are shown; when false, only msg is
     * shown, with no title.
     */
    public final void showAlert(boolean successfull, String msg) {
        AlertDialog dialog = new AlertDialog(activityContext, 0);
        if (successfull) {
            dialog.title = LocaleHelper.getString(R.string.payment);
            dialog.message = LocaleHelper.getString(R.string.recharge_successfull);
        } else {
            dialog.message = msg;
        }
        dialog.positiveText = LocaleHelper.getString(R.string.ok);
        // No positive listener, so OK only closes the dialog.
        dialog.positiveListener = null;
        dialog.show();
    }

    public final void dismissProgress() {
        // Dismissing when never shown or already dismissed is skipped, so this can be called from
        // any callback or from onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View createContentView() {
        // onCreate reads binding right after super.onCreate, so this has to have run by then.
        DataBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_wallet, null, false);
        this.binding = binding;
        return binding.getRoot();
    }

    public void back_click(View view) {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the billing helper uses activity results here; without it the result is dropped.
        if (billingHelper == null)
            return;
        billingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnPurchase) {
            // selectedProductId is empty when the catalog had no valid products, so the purchase
            // is refused with a toast.
            if (TextUtils.isEmpty(selectedProductId)) {
                AppUtils.showToast(getString(R.string.select_product), 0);
            } else {
                progressDialog.show();
                HashMap<String, String> h = new HashMap<>();
                h.put("product_id", selectedProductId);
                h.put("section", "gap_app");
                // Creates a server-side payment for the selected product; the response is handled
                // by WalletCallback while the progress dialog stays up.
                new ApiClient(accountId).sendRequest(createUrl, 1, h, new WalletCallback(this));
            }
        } else if (view == binding.installBazaarButton) {
            // startActivity throws when no app can open the link; that case and any other failure
            // become a toast.
            try {
                Uri uri = Uri.parse("https://cafebazaar.ir/install/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                AppUtils.showToast(getString(R.string.eror_play_services), 0);
            }
        } else if (view == binding.loginBazaarButton) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("bazaar://login"));
                // Pinning the package makes the login link open only in the Bazaar app; if it is
                // missing, the throw is caught below.
                i.setPackage("com.farsitel.bazaar");
                startActivity(i);
            } catch (Exception e) {
                AppUtils.showToast(getString(R.string.eror_play_services), 0);
            }
        } else if (view.getId() == R.id.button) {
            progressDialog.show();
            new ApiClient(accountId).fetchRequest(ApiConfig.apiUrl + "/user/getWebToken.json", 0, new ApiClient.ResponseCallback() {

                @Override
                public void onSuccess(ApiResult q) {
                    String token = ApiResponseParser.parseToken(q.message);
                    if (!token.isEmpty()) {
                        // The transactions page URL carries the site language code as a path
                        // segment and the token as the t query parameter.
                        final String webUrl = ApiConfig.webBaseUrl + LocaleHelper.getInstance().languageCode + "/transactions?t=" + token;
                        Bundle arguments = new Bundle();
                        arguments.putString("X-Token", token);
                        SmsApp.getImageLoader().post(new StringPair2(webUrl, LocaleHelper.getString(R.string.wallet)));
                    }
                    // The progress dialog is closed on success and failure alike, including when
                    // the token is empty.
                    dismissProgress();
                }

                @Override
                public void onFailure(ApiResult q) {
                    try {
                        JSONObject json = new JSONObject(q.message);
                        AppUtils.showToast(json.getString("message"), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismissProgress();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        progressDialog = AppUtils.createProgressDialog(this, R.string.please_wait);
        // Shown until a request callback dismisses it; dismissProgress in onDestroy covers the
        // case where none does.
        progressDialog.show();
        binding.text1.setTypeface(FontManager.getTypeface(5));
        binding.text2.setTypeface(FontManager.getTypeface(5));
        binding.text3.setTypeface(FontManager.getTypeface(5));
        ((SimpleItemAnimator) binding.productList.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.transactionsButton.setOnClickListener(this);
        Uri baseUri = AppUtils.getResourceUri(R.drawable.ic_wallet_baby);
        Bitmap bitmap = AppUtils.decodeBitmap(null, baseUri, AppUtils.displaySize.x, AppUtils.displaySize.y, true, false);
        Uri frontUri = AppUtils.getResourceUri(R.drawable.ic_wallet_farsh);
        Bitmap frontBitmap = AppUtils.decodeBitmap(null, frontUri, AppUtils.displaySize.x, AppUtils.displaySize.y, true, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.foregroundImage.getLayoutParams();
        // Worked example: a 1080 px wide display with 32 px left and right margins gives width
        // 1016; a 508 px wide foreground bitmap then gets scale 2.0.
        int margin = layoutParams.leftMargin + layoutParams.rightMargin;
        int width = AppUtils.displaySize.x - margin;
        float scale = width / (float) frontBitmap.getWidth();
        // The background is scaled by the foreground's factor, not its own, so both images keep
        // the same relative size.
        bitmap = AppUtils.scaleBitmap(bitmap, scale);
        frontBitmap = AppUtils.scaleBitmap(frontBitmap, scale);
        binding.backgroundImage.setImageBitmap(bitmap);
        binding.foregroundImage.setImageBitmap(frontBitmap);
        binding.btnPurchase.setOnClickListener(this);
        binding.installBazaarButton.setOnClickListener(this);
        binding.loginBazaarButton.setOnClickListener(this);
        try {
            // The catalog comes from preferences as a JSON array; the "[]" default yields no
            // products when nothing was stored.
            JSONArray productJsonArray = new JSONArray(PrefsManager.getInstance().getString("PRODUCTS_CAFEBAZAAR", "[]"));
            for (int i = 0; i < productJsonArray.length(); i++) {
                JSONObject json = productJsonArray.getJSONObject(i);
                // An entry missing sku, title, amount or currency, or holding null for one, is
                // skipped entirely, so the two lists stay aligned.
                if (
                        !json.has("sku") || json.isNull("sku") ||
                                !json.has("title") || json.isNull("title") ||
                                !json.has("amount") || json.isNull("amount") ||
                                !json.has("currency") || json.isNull("currency")
                ) {
                    continue;
                }
                skuList.add(json.getString("sku"));
                // Example: title Gold with amount "500000" becomes "Gold (500,000 " in a locale
                // that groups with commas; a non-numeric amount throws and ends the loop.
                String title = json.getString("title") + " (" + String.format(Locale.getDefault(), "%,d", Long.parseLong(json.getString("amount"))) + " ";
                String currency = json.getString("currency");
                // IRT and IRR both show the toman label, coin shows the coin label, and any other
                // code is shown as written.
                if (currency.equalsIgnoreCase("IRT") || currency.equalsIgnoreCase("IRR")) {
                    currency = LocaleHelper.getString(R.string.toman);
                } else if (currency.equalsIgnoreCase("coin")) {
                    currency = LocaleHelper.getString(R.string.coin);
                }
                title = title + currency + ")";
                titleList.add(title);
            }
        } catch (Exception ignored) {
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(0xFFFFFFFF);
        // Balance box: white fill, primary-color 2 px border and corners of radius 20 px on all
        // sides.
        gd.setCornerRadius(20);
        gd.setStroke(2, SmsApp.getPrimaryColor());
        binding.rlWalletBalance.setBackground(gd);

        GradientDrawable gd1 = new GradientDrawable();
        gd1.setShape(GradientDrawable.RECTANGLE);
        gd1.setColor(SmsApp.getPrimaryColor());
        // Radii come in x/y pairs for top-left, top-right, bottom-right, bottom-left, so only the
        // top corners of the balance header are rounded, matching the box below it.
        gd1.setCornerRadii(new float[]{20, 20, 20, 20, 0, 0, 0, 0});
        binding.tvWalletBalanceText.setBackground(gd1);
        binding.tvWalletBalanceText.setTextColor(Color.WHITE);
        binding.tvWalletBalanceText.setTypeface(FontManager.getTypeface(5));

        // The profile, product list and store setup run only when the session user id is not -2;
        // the balance request and the URI handling after this block run either way.
        if (AccountSession.getInstance(accountId).getUserId() != -2) {
            binding.userNameText.setText(ContactsController.getInstance(accountId).getCurrentUser().getDisplayName(accountId));
            CustomImageView view = binding.avatarImage;
            Preconditions2.checkNotNull(view, "view");
            BaseImageRequestBuilder requestBuilder = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
            ImageLoader.ImageRequest r = new ImageLoader.ImageRequest(requestBuilder, view);
            // An empty avatar URL is passed as null rather than as an empty string.
            r.builder.load(
                    TextUtils.isEmpty(ContactsController.getInstance(accountId).getCurrentUser().getAvatarUrl(accountId)) ? null :
                            ContactsController.getInstance(accountId).getCurrentUser().getAvatarUrl(accountId)
            );
            r.getOptions().placeholder(R.drawable.ic_avatar);
            int radius = AppUtils.dp(3);
            r.getOptions().transform(new BorderTransformation(radius, -1));
            r.builder.apply(r.getOptions());
            ImageLoader.load(r);
            ProductAdapter adapter = new ProductAdapter(titleList);
            binding.productList.setAdapter(adapter);
            binding.productList.setHasFixedSize(true);
            binding.productList.setLayoutManager(new LinearLayoutManager(activityContext));
            binding.productList.setNestedScrollingEnabled(false);
            // Row taps are forwarded to this listener with the row position.
            adapter.itemClickListener = new WalletItemClickListener(this);
            boolean bazaarInstalled = false;
            try {
                PackageManager pm = SmsApp.appContext.getPackageManager();
                try {
                    // getPackageInfo throws when the package is not installed, which leaves
                    // bazaarInstalled false.
                    pm.getPackageInfo("com.farsitel.bazaar", PackageManager.GET_ACTIVITIES);
                    bazaarInstalled = true;
                } catch (Exception ignored) {
                }
                if (bazaarInstalled) {
                    loginCheckConnection = new LoginCheckServiceConnection();
                    Intent intent = new Intent("com.farsitel.bazaar.service.LoginCheckService.BIND");
                    intent.setPackage("com.farsitel.bazaar");
                    // Billing setup starts only when the login service bind succeeds; a refused
                    // bind or any exception in this block falls back to the web wallet.
                    if (bindService(intent, loginCheckConnection, BIND_AUTO_CREATE)) {
                        billingHelper = new BillingHelper(SmsApp.appContext, "BAZAAR_RSA_PUBLIC_KEY_PLACEHOLDER");
                        billingHelper.startSetup(new WalletActionListener(this));
                    } else {
                        loadWebWallet();
                    }
                } else {
                    loadWebWallet();
                }
            } catch (Exception e) {
                loadWebWallet();
            }
            // Preselects the product at selectedIndex, 0 by default, matching the adapter's
            // initially checked row; with an empty catalog nothing is selected.
            if (skuList.size() > 0 && selectedIndex < skuList.size()) {
                selectedProductId = skuList.get(selectedIndex);
            }
        }
        // Balance is requested on every create, whichever payment path was chosen.
        new ApiClient(accountId).loadRequest(walletUrl, 0, new WalletBalanceCallback(this));
        if (getIntent().getData() != null) {
            String parameters = null;
            try {
                // The whole URI is decoded before splitting, so the split below works on decoded
                // text.
                parameters = URLDecoder.decode(getIntent().getData().toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (parameters != null) {
                // Only the part after the first '?' is kept; a URI without one is parsed whole.
                if (parameters.contains("?")) {
                    parameters = parameters.substring(parameters.indexOf("?") + 1, parameters.length());
                }
            }
            Map<String, String> params = new HashMap<>();
            String[] keys = new String[0];
            if (parameters != null) {
                // Example: "status=success&amount=5000&currency=IRT" splits into three pairs; a
                // key appearing twice keeps its last value.
                keys = parameters.split("&");
            }
            for (String key : keys) {
                String[] t = key.split("=");
                // skip parts without a value
                if (t.length < 2) {
                    continue;
                }
                params.put(t[0], t[1]);
            }
            if (params.containsKey("status")) {
                // A success alert needs non-empty amount and currency; amount is passed but
                // showAlert ignores msg for success, so the fixed success text is shown.
                if (params.get("status").equalsIgnoreCase("success")) {
                    if (
                            params.containsKey("amount") && !TextUtils.isEmpty(params.get("amount")) &&
                                    params.containsKey("currency") && !TextUtils.isEmpty(params.get("currency"))
                    ) {
                        showAlert(true, params.get("amount"));
                    }
                } else {
                    // Any status other than success shows the message parameter as an untitled
                    // alert, and nothing at all when it is missing or empty.
                    if (
                            params.containsKey("message") && !TextUtils.isEmpty(params.get("message"))
                    ) {
                        showAlert(false, params.get("message"));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        // Disposing and then nulling billingHelper makes every billing callback still in flight
        // return early; a dispose error is logged and the field is still cleared.
        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            billingHelper = null;
        }
        // Unbinds only if a connection object was created, and clears it so a second call does
        // nothing.
        if (loginCheckConnection != null) {
            unbindService(loginCheckConnection);
            loginCheckConnection = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks login each time the screen returns, so logging in inside the store app and
        // coming back swaps the login prompt for the purchase form.
        if (loginCheckService != null) {
            try {
                if (loginCheckService.isLoggedIn()) {
                    binding.bazaarStatusLayout.setVisibility(View.GONE);
                    binding.purchaseLayout.setVisibility(View.VISIBLE);
                } else {
                    showLoggedOutState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public class LoginCheckServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ILoginCheckService connected;
            if (service == null) {
                connected = null;
            } else {
                // use the local implementation when in-process, otherwise a remote proxy
                IInterface local = service.queryLocalInterface("com.farsitel.bazaar.ILoginCheckService");
                // queryLocalInterface returns an object only when the service runs in this
                // process; otherwise calls go through a binder proxy.
                connected = local instanceof ILoginCheckService ? (ILoginCheckService) local : new ILoginCheckService.Stub.Proxy(service);
            }
            loginCheckService = connected;
            try {
                // Sets the initial layout as soon as the service connects; onResume repeats this
                // check later.
                if (loginCheckService.isLoggedIn()) {
                    binding.bazaarStatusLayout.setVisibility(View.GONE);
                    binding.purchaseLayout.setVisibility(View.VISIBLE);
                } else {
                    showLoggedOutState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field stops onResume from calling a dead service; the layout keeps
            // whatever state it had.
            loginCheckService = null;
        }
    }

    public class ProductAdapter extends RecyclerView.Adapter {
        /**
         * This is the same list object as titleList, not a copy.
         */
        public List<String> items;
        /**
         * Starts at 0 so the first row is checked, matching selectedIndex.
         */
        public int selectedPosition = 0;
        public AdapterView.OnItemClickListener itemClickListener;

        public ProductAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            ((ProductViewHolder) viewHolder).binding.text1.setText(items.get(position));
            ((ProductViewHolder) viewHolder).binding.checkButton.setChecked(position == selectedPosition);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row binds row_wallet inflated from the activity context and keeps a reference
            // to this adapter for the click listener.
            return new ProductViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(activityContext), R.layout.row_wallet, parent, false),
                    this
            );
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public RowWalletBinding binding;
            public ProductAdapter adapter;

            public ProductViewHolder(RowWalletBinding binding, ProductAdapter adapter) {
                super(binding.getRoot());
                this.binding = binding;
                this.adapter = adapter;
                binding.text1.setTypeface(FontManager.getTypeface(5));
                // The row and its check button share one handler, so tapping either selects the
                // product.
                this.binding.getRoot().setOnClickListener(this);
                this.binding.checkButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Stores the tapped position, then rebinds every row so only the new row stays
                // checked.
                selectedPosition = getAdapterPosition();
                notifyItemRangeChanged(0, items.size());
                // The outer listener gets no AdapterView, the row view, its position and the
                // holder's item id.
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
                }
            }
        }
    }
}
