/*
 * Handles purchases and payment pages for one account slot each. A billing purchase callback shows
 * a progress dialog and sends the purchase to the server for verification. Successful verification
 * of an in-app purchase consumes it, and a successful consume shows an alert. openPaymentPage
 * fetches a web token and then posts a payment URL, while fetchProducts refreshes a cached product
 * list at most once a day. context and billingClient are public fields that this class never
 * assigns, and the callbacks check them for null.
 */
package unnamed;

import android.content.Context;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.HashMap;

import org.json.JSONObject;

public class PaymentManager {
    /**
     * Holds one manager for each index from 0 to 2; getInstance with any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final PaymentManager[] instances = new PaymentManager[3];
    public final int accountId;
    public final ViewModelCallback setupListener = new ViewModelCallback(this);
    /**
     * Runs when a billing purchase flow ends. On success it replaces any showing progress dialog
     * with a new one and starts server verification.
     */
    public final BillingHelper.PurchaseCallback purchaseFinishedListener = new BillingHelper.PurchaseCallback() {
        @Override
        public void onPurchaseFinished(BillingException result, final PurchaseInfo purchaseInfo) {
            try {
                // When billingClient is null the result is dropped entirely, including
                // verification.
                if (PaymentManager.this.billingClient == null) {
                    return;
                }
                if (result.isSuccess()) {
                    try {
                        // The old dialog is dismissed first so only one progress dialog shows; the
                        // new one is stored so that verifyPurchase's failure path can dismiss it.
                        if (PaymentManager.this.progressDialog != null && PaymentManager.this.progressDialog.isShowing()) {
                            PaymentManager.this.progressDialog.dismiss();
                            PaymentManager.this.progressDialog = null;
                        }
                        // Without a context no dialog is created and progressDialog stays null,
                        // but verification still runs.
                        if (PaymentManager.this.context != null) {
                            PaymentManager.this.progressDialog = AppUtils.createProgressDialog(PaymentManager.this.context, 2131821153);
                            PaymentManager.this.progressDialog.show();
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This call sits outside the inner try, so verification runs even if dialog
                    // handling threw.
                    PaymentManager.this.verifyPurchase(purchaseInfo);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    /**
     * Shows an alert after a purchase is consumed, and only when the consume succeeded.
     */
    public final BillingHelper.ConsumeListener consumeErrorListener = new BillingHelper.ConsumeListener() {
        @Override
        public void onConsumeFinished(final PurchaseInfo purchaseInfo, BillingException result) {
            try {
                // The block is skipped only when billingClient is null while a context is set. Any
                // exception from building the dialog is caught below.
                if (PaymentManager.this.billingClient != null || PaymentManager.this.context == null) {
                    if (result.isSuccess()) {
                        // Title, message and button text come from string resources, and no action
                        // is attached to the positive button.
                        final AlertDialog alertDialog = new AlertDialog(PaymentManager.this.context, 0);
                        alertDialog.title = LocaleHelper.getString(2131822090);
                        alertDialog.message = LocaleHelper.getString(2131821049);
                        alertDialog.positiveText = LocaleHelper.getString(2131822165);
                        alertDialog.positiveListener = null;
                        alertDialog.show();
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    /**
     * Shared by the purchase callback and verifyPurchase's failure path, which swap, dismiss and
     * clear it.
     */
    public AlertDialog progressDialog;
    public Context context;
    public BillingHelper billingClient;
    
    public PaymentManager(final int accountId) {
        this.accountId = accountId;
    }
    
    /**
     * Lazy creation with a double check: the unlocked read covers slots that are already filled,
     * and because creation happens only under the class lock after a second read, racing threads
     * create at most one manager per slot.
     */
    public static PaymentManager getInstance(final int index) {
        PaymentManager paymentManager = PaymentManager.instances[index];
        if (paymentManager == null) {
            synchronized (PaymentManager.class) {
                paymentManager = PaymentManager.instances[index];
                if (paymentManager == null) {
                    // The slot index doubles as the account id used for every request.
                    paymentManager = new PaymentManager(index);
                    PaymentManager.instances[index] = paymentManager;
                }
            }
        }
        return paymentManager;
    }
    
    /**
     * Checks the connection for this account, shows a progress dialog and requests a web token. If
     * a token comes back, it builds a payment page URL and posts it. The dialog is dismissed on
     * both success and failure.
     */
    public void openPaymentPage(final Context context, final String invoiceId, final String sign, final boolean isWithdrawal) {
        if (AppUtils.isConnected(this.accountId)) {
            final AlertDialog progressDialog = AppUtils.createProgressDialog(context, 2131821153);
            progressDialog.show();
            new ApiClient(this.accountId).requestAuthorized(StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/user/getWebToken.json"), 0, new ApiClient.ResponseCallback() {
                @Override
                public void onSuccess(final ApiResult result) {
                    final String tokenIfSuccess = ApiResponseParser.parseToken(result.message);
                    // An empty token skips building the URL but still dismisses the dialog.
                    if (!tokenIfSuccess.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        String webUrl = ApiConfig.webUrl;
                        // The invoice URL is built from webUrl, the current language code and the
                        // invoice path.
                        String url = StringHelpers.appendTwo(builder.append(webUrl), LocaleHelper.getInstance().languageCode, "/payment/invoice");
                        // For a withdrawal, the money withdrawal path replaces the invoice path.
                        if (isWithdrawal) {
                            url = StringHelpers.appendTwo(StringHelpers.newBuilderString(webUrl), LocaleHelper.getInstance().languageCode, "/payment/moneyWithdrawal");
                        }
                        // Query parameters are chained in the order section, invoice_id, sign and
                        // t. For example, invoiceId 42 with sign ab ends in
                        // invoice_id=42&sign=ab&t= followed by the token.
                        final String url2 = StringHelpers.appendThree(StringHelpers.newBuilderTwo(url, "?section=gap_app&invoice_id=").append(invoiceId).append("&sign="), sign, "&t=", tokenIfSuccess);
                        // The URL and a localized title are posted together as a pair to the
                        // object returned by SmsApp.getImageLoader().
                        SmsApp.getImageLoader().post(new StringPair2(url2, LocaleHelper.getString(2131822152)));
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                
                @Override
                public void onFailure(final ApiResult result) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
        else {
            // When offline, only a toast is shown and no request is made.
            AppUtils.showToast(LocaleHelper.getString(2131821743), 0);
        }
    }
    
    /**
     * Sends the purchase's developer payload, the app's package name and the purchase token to the
     * verify endpoint. On failure it clears the progress dialog and shows the server's message. On
     * success it consumes in-app purchases, which leads to the consume alert.
     */
    public final void verifyPurchase(final PurchaseInfo purchaseInfo) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("payment_id", purchaseInfo.developerPayload);
        hashMap.put("package_name", SmsApp.appContext.getPackageName());
        hashMap.put("purchase_token", purchaseInfo.purchaseToken);
        new ApiClient(this.accountId).requestWithParams(StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/cafebazaar/verify.json"), 1, hashMap, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(final ApiResult result) {
                try {
                    try {
                        if (PaymentManager.this.progressDialog != null && PaymentManager.this.progressDialog.isShowing()) {
                            PaymentManager.this.progressDialog.dismiss();
                        }
                        // Cleared even when it was not showing, so the next purchase does not find
                        // a stale dialog.
                        PaymentManager.this.progressDialog = null;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The failure body must be JSON with a message field. Otherwise the parse
                    // exception is caught and printed, and no toast shows.
                    AppUtils.showToast(new JSONObject(result.message).getString("message"), 0);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            
            @Override
            public void onSuccess(final ApiResult result) {
                try {
                    // Only purchases of type inapp are consumed; other types, or a missing billing
                    // client, end here without a consume or an alert.
                    if (PaymentManager.this.billingClient != null && "inapp".equalsIgnoreCase(purchaseInfo.type)) {
                        PaymentManager.this.billingClient.consumeAsync(purchaseInfo, PaymentManager.this.consumeErrorListener);
                    }
                }
                catch (Exception ex) {
                    final Object logTag = AppUtils.logTag;
                }
            }
        });
    }
    
    /**
     * Runs only on a CafeBazaar build, and only when the last stored update is more than 86400000
     * ms (24 hours) old. A missing timestamp defaults to 0, so the first call on such a build
     * fetches.
     */
    public void fetchProducts() {
        if (AppConfig.getInstance().isCafeBazaar() && System.currentTimeMillis() - PrefsManager.getInstance().getLong("LAST_PRODUCTS_CAFEBAZAAR_UPDATE", 0L) > 86400000L) {
            new ApiClient(this.accountId).request(StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/cafebazaar/products.json"), 0, new ApiClient.ResponseCallback() {
                @Override
                public void onFailure(final ApiResult result) {
                    final Exception exception = result.exception;
                    final Object logTag = AppUtils.logTag;
                }
                
                @Override
                public void onSuccess(final ApiResult result) {
                    try {
                        final JSONObject jsonObject = new JSONObject(result.message);
                        // The data and the timestamp are stored only when data is present, so a
                        // response without it lets the next call try again.
                        if (jsonObject.has("data")) {
                            PrefsManager.getInstance().putString("PRODUCTS_CAFEBAZAAR", jsonObject.getString("data"));
                            PrefsManager.getInstance().putLong("LAST_PRODUCTS_CAFEBAZAAR_UPDATE", System.currentTimeMillis());
                        }
                    }
                    catch (Exception ex) {
                        final Object logTag = AppUtils.logTag;
                    }
                }
            });
        }
    }
}
