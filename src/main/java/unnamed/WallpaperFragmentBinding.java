/*
 * Abstract data-binding base class that keeps fifteen view references for a layout. Each reference
 * is final and set once by the constructor, which hands the binding component, root view and local
 * field count to ViewDataBinding. A generated subclass is expected to pass the views in the
 * constructor's parameter order.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.materialSearchView.MaterialSearchView;
import com.pelbenix.messenger.view.MainViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class WallpaperFragmentBinding extends ViewDataBinding {

    /**
     * Because the value is assigned in the static block rather than in the declaration, it is not
     * a compile-time constant, so other classes read it at run time instead of inlining it.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final CustomTextView textView;
    @NonNull
    public final View view;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final CustomImageView imageView;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final MainViewPager viewPager;
    @NonNull
    public final RelativeLayout firstRelativeLayout;
    @NonNull
    public final RelativeLayout secondRelativeLayout;
    @NonNull
    public final MaterialSearchView searchView;
    @NonNull
    public final CustomTextView secondTextView;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final CustomTextView thirdTextView;
    @NonNull
    public final SmartTabLayout tabLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are matched by position. The three CustomTextView, two ImageView, two LinearLayout
     * and two RelativeLayout parameters share types, so passing two of them in swapped order still
     * compiles but wires the wrong views.
     */
    public WallpaperFragmentBinding(Object dataBindingComponent, View root, int localFieldCount
            , CustomTextView textView, View view, FrameLayout frameLayout, ImageView firstImageView
            , ImageView secondImageView, CustomImageView imageView, LinearLayout firstLinearLayout
            , MainViewPager viewPager, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout
            , MaterialSearchView searchView, CustomTextView secondTextView, LinearLayout secondLinearLayout,
                                    CustomTextView thirdTextView, SmartTabLayout tabLayout)
    {
        // The superclass call must come first, so ViewDataBinding is set up before any view field
        // is assigned.
        super(dataBindingComponent, root, localFieldCount);

        this.textView = textView;
        this.view = view;
        this.frameLayout = frameLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.imageView = imageView;
        this.firstLinearLayout = firstLinearLayout;
        this.viewPager = viewPager;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.searchView = searchView;
        this.secondTextView = secondTextView;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdTextView = thirdTextView;
        this.tabLayout = tabLayout;
    }

}
