/*
 * Holds direct references to the views of one layout, for a binding subclass built on
 * ViewDataBinding. The subclass locates each view and passes all of them to the protected
 * constructor, which stores them in public final fields. Callers then read views from those fields
 * instead of searching the view tree. No variables, observers or binding steps are declared here,
 * so the abstract ViewDataBinding methods remain for the subclass.
 */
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
    public final CustomImageView avatarImage;
    /**
     * Four RelativeLayouts in a row. The subclass must pass arguments in exactly the constructor's
     * order, because swapping two arguments of the same type still compiles.
     */
    @NonNull
    public final RelativeLayout installBazaarButton;
    @NonNull
    public final RelativeLayout loginBazaarButton;
    @NonNull
    public final RelativeLayout btnPurchase;
    @NonNull
    public final RelativeLayout transactionsButton;
    /**
     * Six ImageViews. As above, a subclass can mix up neighbouring views of the same type without
     * any compile error.
     */
    @NonNull
    public final ImageView ivBazar;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final ImageView ivDollar;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView foregroundImage;
    @NonNull
    public final ImageView ivToman;
    /**
     * The only RecyclerView. Its adapter and layout manager are not set here and must come from
     * the code that uses the binding.
     */
    @NonNull
    public final RecyclerView productList;
    @NonNull
    public final RelativeLayout bazaarStatusLayout;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout purchaseLayout;
    @NonNull
    public final LinearLayout rlWalletBalance;
    /**
     * Fourteen CustomTextViews follow, then one EmojiTextViewFixed as the last field.
     */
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
    public final CustomTextView installBazaarText;
    @NonNull
    public final CustomTextView loginBazaarText;
    @NonNull
    public final CustomTextView tvPurchase;
    @NonNull
    public final CustomTextView tvToman;
    @NonNull
    public final CustomTextView tvTomanBalance;
    @NonNull
    public final CustomTextView tvWalletBalanceText;
    @NonNull
    public final EmojiTextViewFixed userNameText;

    /**
     * The first three arguments go to ViewDataBinding. Each later argument is stored as a
     * reference in the field of the same name, with no null check.
     */
    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutCoin, LinearLayout layoutDollar, LinearLayout layoutToman, CustomImageView avatarImage, RelativeLayout installBazaarButton, RelativeLayout loginBazaarButton, RelativeLayout btnPurchase, RelativeLayout transactionsButton, ImageView ivBazar, ImageView ivCoin, ImageView ivDollar, ImageView backgroundImage, ImageView foregroundImage, ImageView ivToman, RecyclerView productList, RelativeLayout bazaarStatusLayout, RelativeLayout rlHeader, RelativeLayout purchaseLayout, LinearLayout rlWalletBalance, CustomTextView text1, CustomTextView text2, CustomTextView text3, CustomTextView text4, CustomTextView tvCoin, CustomTextView tvCoinBalance, CustomTextView tvDollar, CustomTextView tvDollarBalance, CustomTextView installBazaarText, CustomTextView loginBazaarText, CustomTextView tvPurchase, CustomTextView tvToman, CustomTextView tvTomanBalance, CustomTextView tvWalletBalanceText, EmojiTextViewFixed userNameText) {
        // _localFieldCount sizes ViewDataBinding's tracking of observable fields, so it must cover
        // every field id the subclass observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCoin = layoutCoin;
        this.layoutDollar = layoutDollar;
        this.layoutToman = layoutToman;
        this.avatarImage = avatarImage;
        this.installBazaarButton = installBazaarButton;
        this.loginBazaarButton = loginBazaarButton;
        this.btnPurchase = btnPurchase;
        this.transactionsButton = transactionsButton;
        this.ivBazar = ivBazar;
        this.ivCoin = ivCoin;
        this.ivDollar = ivDollar;
        this.backgroundImage = backgroundImage;
        this.foregroundImage = foregroundImage;
        this.ivToman = ivToman;
        this.productList = productList;
        this.bazaarStatusLayout = bazaarStatusLayout;
        this.rlHeader = rlHeader;
        this.purchaseLayout = purchaseLayout;
        this.rlWalletBalance = rlWalletBalance;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.tvCoin = tvCoin;
        this.tvCoinBalance = tvCoinBalance;
        this.tvDollar = tvDollar;
        this.tvDollarBalance = tvDollarBalance;
        this.installBazaarText = installBazaarText;
        this.loginBazaarText = loginBazaarText;
        this.tvPurchase = tvPurchase;
        this.tvToman = tvToman;
        this.tvTomanBalance = tvTomanBalance;
        this.tvWalletBalanceText = tvWalletBalanceText;
        this.userNameText = userNameText;
    }
}
