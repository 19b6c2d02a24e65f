/*
 * Holds direct references to the views of one list row that pairs a contact-style row (avatar,
 * title, subtitle, action button) with a native ad container, so code can fill the row without
 * looking views up. The constructor receives each view once and keeps it in a final field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.ui.widget.MsgCircleImageView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class ContactItemBinding extends ViewDataBinding {

    public static final int layoutId = 0;
    @NonNull
    public final CustomButton actionButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MsgCircleImageView avatarView;

    @NonNull
    public final NativeAdView adContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public ContactItemBinding(Object obj, View view, int i,
                              TextView actionText,
                              ConstraintLayout constraintLayout,
                              CustomButton actionButton,
                              MsgCircleImageView avatarView, NativeAdView adContainer, TextView titleView, TextView subtitleView) {
        // The binding component, root view and int go unchanged to the ViewDataBinding base, which
        // keeps them for the binding machinery.
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.adContainer = adContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
