package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewFixed;

public abstract class DataBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutCoin;
    @NonNull
    public final LinearLayout layoutDollar;
    @NonNull
    public final LinearLayout layoutToman;
    @NonNull
    public final CustomImageView walletAvatar;
    @NonNull
    public final RelativeLayout btnDownload;
    @NonNull
    public final RelativeLayout btnLogin;
    @NonNull
    public final RelativeLayout btnPurchase;
    @NonNull
    public final RelativeLayout btnTransactionList;
    @NonNull
    public final ImageView ivBazar;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final ImageView ivDollar;
    @NonNull
    public final ImageView ivHeaderBg;
    @NonNull
    public final ImageView ivHeaderCurve;
    @NonNull
    public final ImageView ivToman;
    @NonNull
    public final RecyclerView listPrice;
    @NonNull
    public final RelativeLayout rlBazar;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout rlPurchase;
    @NonNull
    public final LinearLayout rlWalletBalance;
    @NonNull
    public final CustomTextView text1;
    @NonNull
    public final CustomTextView text2;
    @NonNull
    public final CustomTextView text3;
    @NonNull
    public final CustomTextView text4;
    @NonNull
    public final CustomTextView tvCoin;
    @NonNull
    public final CustomTextView tvCoinBalance;
    @NonNull
    public final CustomTextView tvDollar;
    @NonNull
    public final CustomTextView tvDollarBalance;
    @NonNull
    public final CustomTextView tvInstall;
    @NonNull
    public final CustomTextView tvLogin;
    @NonNull
    public final CustomTextView tvPurchase;
    @NonNull
    public final CustomTextView tvToman;
    @NonNull
    public final CustomTextView tvTomanBalance;
    @NonNull
    public final CustomTextView tvWalletBalanceText;
    @NonNull
    public final EmojiTextViewFixed tvWalletName;

    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutCoin, LinearLayout layoutDollar, LinearLayout layoutToman, CustomImageView walletAvatar, RelativeLayout btnDownload, RelativeLayout btnLogin, RelativeLayout btnPurchase, RelativeLayout btnTransactionList, ImageView ivBazar, ImageView ivCoin, ImageView ivDollar, ImageView ivHeaderBg, ImageView ivHeaderCurve, ImageView ivToman, RecyclerView listPrice, RelativeLayout rlBazar, RelativeLayout rlHeader, RelativeLayout rlPurchase, LinearLayout rlWalletBalance, CustomTextView text1, CustomTextView text2, CustomTextView text3, CustomTextView text4, CustomTextView tvCoin, CustomTextView tvCoinBalance, CustomTextView tvDollar, CustomTextView tvDollarBalance, CustomTextView tvInstall, CustomTextView tvLogin, CustomTextView tvPurchase, CustomTextView tvToman, CustomTextView tvTomanBalance, CustomTextView tvWalletBalanceText, EmojiTextViewFixed tvWalletName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCoin = layoutCoin;
        this.layoutDollar = layoutDollar;
        this.layoutToman = layoutToman;
        this.walletAvatar = walletAvatar;
        this.btnDownload = btnDownload;
        this.btnLogin = btnLogin;
        this.btnPurchase = btnPurchase;
        this.btnTransactionList = btnTransactionList;
        this.ivBazar = ivBazar;
        this.ivCoin = ivCoin;
        this.ivDollar = ivDollar;
        this.ivHeaderBg = ivHeaderBg;
        this.ivHeaderCurve = ivHeaderCurve;
        this.ivToman = ivToman;
        this.listPrice = listPrice;
        this.rlBazar = rlBazar;
        this.rlHeader = rlHeader;
        this.rlPurchase = rlPurchase;
        this.rlWalletBalance = rlWalletBalance;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.tvCoin = tvCoin;
        this.tvCoinBalance = tvCoinBalance;
        this.tvDollar = tvDollar;
        this.tvDollarBalance = tvDollarBalance;
        this.tvInstall = tvInstall;
        this.tvLogin = tvLogin;
        this.tvPurchase = tvPurchase;
        this.tvToman = tvToman;
        this.tvTomanBalance = tvTomanBalance;
        this.tvWalletBalanceText = tvWalletBalanceText;
        this.tvWalletName = tvWalletName;
    }
}
