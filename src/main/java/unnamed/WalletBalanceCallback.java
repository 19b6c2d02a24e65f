package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbenix.messenger.activity.WalletActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Shows the wallet's balance from the server's reply (data: a list of {amount, currency}): each
 * currency's row (toman for IRT and IRR, dollar for USD, coin) with its amount, grouped as the
 * product list groups amounts. The progress dialog is dismissed either way.
 */
public class WalletBalanceCallback implements ApiClient.ResponseCallback {
    public final WalletActivity activity;

    public WalletBalanceCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult result) {
        activity.dismissProgress();
        try {
            JSONArray balances = new JSONObject(result.message).getJSONArray("data");
            for (int i = 0; i < balances.length(); i++) {
                JSONObject balance = balances.getJSONObject(i);
                String currency = balance.getString("currency");
                String amount = String.format(Locale.getDefault(), "%,d", balance.getLong("amount"));
                if (currency.equalsIgnoreCase("IRT") || currency.equalsIgnoreCase("IRR")) {
                    show(activity.binding.layoutToman, activity.binding.tvTomanBalance, amount);
                } else if (currency.equalsIgnoreCase("USD")) {
                    show(activity.binding.layoutDollar, activity.binding.tvDollarBalance, amount);
                } else if (currency.equalsIgnoreCase("coin")) {
                    show(activity.binding.layoutCoin, activity.binding.tvCoinBalance, amount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void show(LinearLayout row, TextView amountText, String amount) {
        row.setVisibility(View.VISIBLE);
        amountText.setText(amount);
    }

    @Override
    public void onFailure(ApiResult result) {
        activity.dismissProgress();
        try {
            AppUtils.showToast(new JSONObject(result.message).getString("message"), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
