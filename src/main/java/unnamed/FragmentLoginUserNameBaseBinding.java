/*
 * Holds fifteen public, final, typed references to a layout's views: containers, an avatar image,
 * a toolbar, an input field, a progress view, eight text views and a divider. Views are not looked
 * up here. FragmentLoginUserNameBinding finds them in the inflated layout, casts them and passes
 * them to this constructor, which stores them. No binding logic runs in this class.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

/**
 * Generated binding base for the chat screen views.
 */
public abstract class FragmentLoginUserNameBaseBinding extends ViewDataBinding {
    /**
     * Every field is assigned exactly once in the constructor from the view the subclass casts out
     * of its bindings array, so the references never change for the life of the binding.
     */
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final View divider;
    /**
     * Typed as ConstraintLayout, so a subclass must pass a view of that type or its cast fails
     * before this constructor runs.
     */
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final CustomEditText input;
    @NonNull
    public final CustomTextView label1;
    @NonNull
    public final CustomTextView label2;
    @NonNull
    public final CustomTextView label3;
    @NonNull
    public final CustomTextView label4;
    @NonNull
    public final CustomTextView label5;
    @NonNull
    public final CustomTextView label6;
    @NonNull
    public final ProgressCircular progress;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final CustomTextView subtitle;

    /**
     * The LinearLayout and the second RelativeLayout are accepted but not stored; the divider is
     * the last argument.
     */
    public FragmentLoginUserNameBaseBinding(Object obj, View view, int i, RelativeLayout relativeLayout, CustomEditText customEditText, ImageView imageView, RelativeLayout relativeLayout2, LinearLayout linearLayout, ConstraintLayout constraintLayout, ProgressCircular progressCircular, Toolbar toolbar2, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, CustomTextView customTextView4, CustomTextView customTextView5, CustomTextView customTextView6, CustomTextView customTextView7, CustomTextView customTextView8, View view2) {
        // obj becomes the ViewDataBinding's binding component and i its count of observed local
        // fields; FragmentLoginUserNameBinding passes 0, so no fields are observed.
        super(obj, view, i);
        this.container = relativeLayout;
        this.input = customEditText;
        this.avatar = imageView;
        this.header = constraintLayout;
        this.progress = progressCircular;
        this.toolbar = toolbar2;
        // The first two text views are title and subtitle, then labels one to six in order.
        this.title = customTextView;
        this.subtitle = customTextView2;
        this.label1 = customTextView3;
        this.label2 = customTextView4;
        this.label3 = customTextView5;
        this.label4 = customTextView6;
        this.label5 = customTextView7;
        this.label6 = customTextView8;
        this.divider = view2;
    }
}
