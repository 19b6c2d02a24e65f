/*
 * Handles the reply to a wallet payment request for WalletActivity, hiding its progress indicator
 * first in both outcomes. On success it reads data.payment_id, stores it on the activity and
 * starts the billing purchase flow for the selected product with request code 110. On failure it
 * shows the server's "message" text as a toast.
 */
package unnamed;

import com.pelbenix.messenger.activity.WalletActivity;

import org.json.JSONObject;

public class WalletCallback implements HttpRequest.ResponseCallback {

    public WalletCallback(WalletActivity walletActivity)
    {
        activity = walletActivity;
    }
    public final WalletActivity activity;

    @Override
    public void onFailure(ApiResult rspns)
    {
        int i=WalletActivity.defaultValue;

        this.activity.dismissProgress();
        try
        {
            // The failure text must be JSON with a "message" key. If parsing fails, the error is
            // printed and no toast appears.
            AppUtils.showToast(new JSONObject(rspns.message).getString("message"),0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ApiResult rspns)
    {


        int i=WalletActivity.defaultValue;
        this.activity.dismissProgress();
        try
        {
            JSONObject jSONObject = new JSONObject(AppUtils.readString(rspns.message));
            // A reply without data or without payment_id ends with no purchase started, and so
            // does one that fails to parse.
            if ((jSONObject.has("data")) && (jSONObject.getJSONObject("data").has("payment_id")))
            {

                this.activity.paymentId = jSONObject.getJSONObject("data").getString("payment_id");
                // paymentId is stored on the activity first and is also passed as the last
                // argument.
                activity.billingHelper.launchPurchaseFlow(this.activity.activityContext, activity.selectedProductId, 110, this.activity.purchaseListener, this.activity.paymentId);
            }
            return;
        }
        catch (Exception e)
        {
            Object defaultObject = AppUtils.defaultObject;
        }
    }
}
