package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class BaseRecyclerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView contactsRecycler;
    @NonNull
    public final FrameLayout flList;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView ivCreateChannel;
    @NonNull
    public final ImageView ivCreateGroup;
    @NonNull
    public final LinearLayout lnContactLabel;
    @NonNull
    public final LinearLayout lnCreateChannel;
    @NonNull
    public final LinearLayout lnCreateGroup;
    @NonNull
    public final LinearLayout lnNoContact;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CustomTextView tvContactLabel;
    @NonNull
    public final CustomTextView tvCreateChannel;
    @NonNull
    public final CustomTextView tvCreateGroup;
    @NonNull
    public final CustomTextView tvInvite;
    @NonNull
    public final CustomTextView tvNoContact;

    protected BaseRecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contactsRecycler, FrameLayout flList, ImageView imageView2, ImageView ivCreateChannel, ImageView ivCreateGroup, LinearLayout lnContactLabel, LinearLayout lnCreateChannel, LinearLayout lnCreateGroup, LinearLayout lnNoContact, LinearLayout rootLayout, CustomTextView tvContactLabel, CustomTextView tvCreateChannel, CustomTextView tvCreateGroup, CustomTextView tvInvite, CustomTextView tvNoContact) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactsRecycler = contactsRecycler;
        this.flList = flList;
        this.imageView2 = imageView2;
        this.ivCreateChannel = ivCreateChannel;
        this.ivCreateGroup = ivCreateGroup;
        this.lnContactLabel = lnContactLabel;
        this.lnCreateChannel = lnCreateChannel;
        this.lnCreateGroup = lnCreateGroup;
        this.lnNoContact = lnNoContact;
        this.rootLayout = rootLayout;
        this.tvContactLabel = tvContactLabel;
        this.tvCreateChannel = tvCreateChannel;
        this.tvCreateGroup = tvCreateGroup;
        this.tvInvite = tvInvite;
        this.tvNoContact = tvNoContact;
    }
}
