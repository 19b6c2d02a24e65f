/*
 * Base binding for a profile editing layout. It holds the layout's views in public final fields. A
 * subclass finds the views and passes them to the constructor, which stores them once, so callers
 * read them straight from the fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomEditText;

public abstract class ProfileEditBindingBase extends ViewDataBinding {
    @NonNull
    public final CustomEditText vCityInput;
    @NonNull
    public final CustomEditText vBiography;
    @NonNull
    public final CustomEditText vCity;
    @NonNull
    public final CustomButton vBirthDayInput;
    @NonNull
    public final CustomEditText vLastname;
    @NonNull
    public final CustomEditText vName;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout progress;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout vProfileContent;

    /**
     * The arguments are taken by position: vCity and vCityInput are both CustomEditText, as
     * rootLayout and progress are both FrameLayout, so swapping two of them compiles without error
     * but binds the wrong view.
     */
    protected ProfileEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomEditText vCityInput, CustomEditText vBiography, CustomEditText vCity, CustomButton vBirthDayInput, CustomEditText vLastname, CustomEditText vName, FrameLayout rootLayout, FrameLayout progress, ScrollView scrollView, LinearLayout vProfileContent) {
        // Passes the binding component, the root view and the local field count to ViewDataBinding
        // before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.vCityInput = vCityInput;
        this.vBiography = vBiography;
        this.vCity = vCity;
        this.vBirthDayInput = vBirthDayInput;
        this.vLastname = vLastname;
        this.vName = vName;
        this.rootLayout = rootLayout;
        this.progress = progress;
        this.scrollView = scrollView;
        this.vProfileContent = vProfileContent;
    }
}
