/*
 * Data binding for a scrolling layout. A static table maps 34 view ids to slots in a 35-entry
 * array that mapBindings fills from the inflated view tree. The private constructor casts each
 * slot to its view type and passes it to the base class, then reads slot 0 as the root ScrollView.
 * The binding declares no variables or observable fields, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.R;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewFixed;

public class ScrollContentBinding extends DataBindingBase {
    @Nullable
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    public long dirtyFlags;
    @NonNull
    public final ScrollView scrollView;

    static {
        // Each index must match the slot cast in the private constructor; changing one without the
        // other gives a ClassCastException or the wrong view.
        viewIdIndex.put(R.id.rl_header, 1);
        viewIdIndex.put(R.id.iv_header_bg, 2);
        viewIdIndex.put(R.id.iv_header_curve, 3);
        viewIdIndex.put(R.id.Wallet_Avatar, 4);
        viewIdIndex.put(R.id.tv_Wallet_Name, 5);
        viewIdIndex.put(R.id.rl_wallet_balance, 6);
        viewIdIndex.put(R.id.tv_wallet_balance_text, 7);
        viewIdIndex.put(R.id.Layout_Dollar, 8);
        viewIdIndex.put(R.id.tv_Dollar, 9);
        viewIdIndex.put(R.id.iv_Dollar, 10);
        viewIdIndex.put(R.id.tv_Dollar_balance, 11);
        viewIdIndex.put(R.id.Layout_Coin, 12);
        viewIdIndex.put(R.id.tv_Coin, 13);
        viewIdIndex.put(R.id.iv_Coin, 14);
        viewIdIndex.put(R.id.tv_Coin_balance, 15);
        viewIdIndex.put(R.id.Layout_Toman, 16);
        viewIdIndex.put(R.id.tv_toman, 17);
        viewIdIndex.put(R.id.iv_toman, 18);
        viewIdIndex.put(R.id.tv_toman_balance, 19);
        viewIdIndex.put(R.id.rl_bazar, 20);
        viewIdIndex.put(R.id.iv_bazar, 21);
        viewIdIndex.put(R.id.tv_install, 22);
        viewIdIndex.put(R.id.btn_download, 23);
        viewIdIndex.put(R.id.text1, 24);
        viewIdIndex.put(R.id.btn_login, 25);
        viewIdIndex.put(R.id.text2, 26);
        viewIdIndex.put(R.id.tv_login, 27);
        viewIdIndex.put(R.id.rl_purchase, 28);
        viewIdIndex.put(R.id.tv_purchase, 29);
        viewIdIndex.put(R.id.list_price, 30);
        viewIdIndex.put(R.id.btn_purchase, 31);
        viewIdIndex.put(R.id.text3, 32);
        viewIdIndex.put(R.id.btn_transaction_list, 33);
        viewIdIndex.put(R.id.text4, 34);
    }
    public ScrollContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 35 slots: indices 1 to 34 from the table plus slot 0. A view missing from the
        // tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, viewIdIndex));
    }
    private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count. Slots are passed in an order other than their
        // indices, and each position must match the base constructor's parameter list.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[16]
            , (CustomImageView) bindings[4]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[31]
            , (RelativeLayout) bindings[33]
            , (ImageView) bindings[21]
            , (ImageView) bindings[14]
            , (ImageView) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[18]
            , (RecyclerView) bindings[30]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[28]
            , (LinearLayout) bindings[6]
            , (CustomTextView) bindings[24]
            , (CustomTextView) bindings[26]
            , (CustomTextView) bindings[32]
            , (CustomTextView) bindings[34]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[15]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[22]
            , (CustomTextView) bindings[27]
            , (CustomTextView) bindings[29]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[19]
            , (CustomTextView) bindings[7]
            , (EmojiTextViewFixed) bindings[5]
            );
        // -1 marks everything dirty at once; invalidateAll below then sets the flag to 1 and
        // requests a rebind.
        this.dirtyFlags = -1L;
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the root view's tag once the view has been captured in the field.
        this.scrollView.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, executing only marks the binding clean; the lock guards
        // dirtyFlags against a concurrent invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set under the lock, and the rebind request is made outside it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, yet every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever marks the binding dirty.
        return false;
    }

}
