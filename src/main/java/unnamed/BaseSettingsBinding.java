/*
 * Abstract data-binding holder that exposes fifty views of one settings layout as public final
 * fields, each set once by the constructor. It holds no logic: a root card, plain views, images,
 * linear and relative layouts, two custom switches and sixteen custom text views are stored
 * exactly as passed, in parameter order.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class BaseSettingsBinding extends ViewDataBinding {
    /**
     * The declared type decides what a caller can do without a cast: rootCard is a CardView, while
     * the next nine fields are typed only as View.
     */
    @NonNull
    public final CardView rootCard;
    /**
     * startText through vrProfileId offer only View methods such as visibility and click
     * listeners; setting text or images on them needs a cast.
     */
    @NonNull
    public final View startText;
    @NonNull
    public final View verifyProfileDesc;
    @NonNull
    public final View linkGroupDesc;
    @NonNull
    public final View profileGroupContainer;
    @NonNull
    public final View permissionActiveAdminGroupDesc;
    @NonNull
    public final View signatureGroupTitle;
    /**
     * historiSwitch is a plain View, not a CustomSwitch, so it offers no switch methods without a
     * cast.
     */
    @NonNull
    public final View historiSwitch;
    @NonNull
    public final View groupPictureHolder;
    @NonNull
    public final View vrProfileId;
    /**
     * First of the ImageView fields; progressBar among them is an ImageView like the rest and has
     * no progress methods.
     */
    @NonNull
    public final ImageView startImage;
    @NonNull
    public final ImageView removeProfile;
    @NonNull
    public final ImageView textviewtitleProfileEdit;
    @NonNull
    public final ImageView addContactImage;
    @NonNull
    public final ImageView linkGroupTitle;
    @NonNull
    public final ImageView progressBar;
    @NonNull
    public final ImageView profileActiveMessenContainer;
    /**
     * profileTitle sits among the image fields but is typed only as View.
     */
    @NonNull
    public final View profileTitle;
    /**
     * linkGroupContainer2 is an ImageView and shares only a name stem with linkGroupContainer, a
     * RelativeLayout further down.
     */
    @NonNull
    public final ImageView linkGroupContainer2;
    @NonNull
    public final LinearLayout profileLinkUpper;
    @NonNull
    public final LinearLayout profileActiveContainer;
    @NonNull
    public final LinearLayout profileActiveAdminContainer;
    /**
     * signatureSwitch is a LinearLayout: it can hold children but has no checked state of its own.
     */
    @NonNull
    public final LinearLayout signatureSwitch;
    @NonNull
    public final LinearLayout shadow;
    @NonNull
    public final LinearLayout indicatorDotLabel;
    @NonNull
    public final LinearLayout uploadCard;
    @NonNull
    public final LinearLayout textviewtitleErrorMessage;
    @NonNull
    public final LinearLayout groupAccessDesc;
    /**
     * Four relative layouts; verifyProfileId here is a different field from vrProfileId above,
     * which is a plain View.
     */
    @NonNull
    public final RelativeLayout profileEditButton;
    @NonNull
    public final RelativeLayout verifyProfileId;
    @NonNull
    public final RelativeLayout verifyProfileCe;
    @NonNull
    public final RelativeLayout linkGroupContainer;
    /**
     * The only two switch fields; profileGroupContainer2 is a CustomSwitch while
     * profileGroupContainer is a View and profileGroupContainer3 a CustomTextView, so the three
     * share a name stem but not a type.
     */
    @NonNull
    public final CustomSwitch profileGroupContainer2;
    @NonNull
    public final CustomSwitch editProfileContainer;
    /**
     * The sixteen CustomTextView fields run from groupAccessContainer to indicatorDotTextContent.
     */
    @NonNull
    public final CustomTextView groupAccessContainer;
    @NonNull
    public final CustomTextView historyGroupTitle;
    @NonNull
    public final CustomTextView profileGroupContainer3;
    @NonNull
    public final CustomTextView iconMediaIcoon;
    @NonNull
    public final CustomTextView textMediaIcoon;
    @NonNull
    public final CustomTextView indicatorDot;
    @NonNull
    public final CustomTextView indicatorDotMid;
    @NonNull
    public final CustomTextView iconUpload;
    @NonNull
    public final CustomTextView textUpload;
    @NonNull
    public final CustomTextView groupLinkText;
    @NonNull
    public final CustomTextView subtitleVerifyCheck;
    @NonNull
    public final CustomTextView titleVerifyCheck;
    @NonNull
    public final CustomTextView groupLinkHolder;
    @NonNull
    public final CustomTextView permissionActiveGroupDesc;
    /**
     * directoryListingSwitch is a CustomTextView, so this field offers text methods and no on or
     * off state.
     */
    @NonNull
    public final CustomTextView directoryListingSwitch;
    @NonNull
    public final CustomTextView indicatorDotTextContent;

    /**
     * Fifty view arguments follow the three ViewDataBinding arguments; many share a type, so
     * swapping two of the same type still compiles and silently stores the wrong view, and callers
     * must follow the parameter order exactly.
     */
    protected BaseSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView rootCard, View startText, View verifyProfileDesc, View linkGroupDesc, View profileGroupContainer, View permissionActiveAdminGroupDesc, View signatureGroupTitle, View historiSwitch, View groupPictureHolder, View vrProfileId, ImageView startImage, ImageView removeProfile, ImageView textviewtitleProfileEdit, ImageView addContactImage, ImageView linkGroupTitle, ImageView progressBar, ImageView profileActiveMessenContainer, View profileTitle, ImageView linkGroupContainer2, LinearLayout profileLinkUpper, LinearLayout profileActiveContainer, LinearLayout profileActiveAdminContainer, LinearLayout signatureSwitch, LinearLayout shadow, LinearLayout indicatorDotLabel, LinearLayout uploadCard, LinearLayout textviewtitleErrorMessage, LinearLayout groupAccessDesc, RelativeLayout profileEditButton, RelativeLayout verifyProfileId, RelativeLayout verifyProfileCe, RelativeLayout linkGroupContainer, CustomSwitch profileGroupContainer2, CustomSwitch editProfileContainer, CustomTextView groupAccessContainer, CustomTextView historyGroupTitle, CustomTextView profileGroupContainer3, CustomTextView iconMediaIcoon, CustomTextView textMediaIcoon, CustomTextView indicatorDot, CustomTextView indicatorDotMid, CustomTextView iconUpload, CustomTextView textUpload, CustomTextView groupLinkText, CustomTextView subtitleVerifyCheck, CustomTextView titleVerifyCheck, CustomTextView groupLinkHolder, CustomTextView permissionActiveGroupDesc, CustomTextView directoryListingSwitch, CustomTextView indicatorDotTextContent) {
        // Only the binding component, root and field count reach the superclass; the views are
        // assigned afterwards in declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
        this.startText = startText;
        this.verifyProfileDesc = verifyProfileDesc;
        this.linkGroupDesc = linkGroupDesc;
        this.profileGroupContainer = profileGroupContainer;
        this.permissionActiveAdminGroupDesc = permissionActiveAdminGroupDesc;
        this.signatureGroupTitle = signatureGroupTitle;
        this.historiSwitch = historiSwitch;
        this.groupPictureHolder = groupPictureHolder;
        this.vrProfileId = vrProfileId;
        this.startImage = startImage;
        this.removeProfile = removeProfile;
        this.textviewtitleProfileEdit = textviewtitleProfileEdit;
        this.addContactImage = addContactImage;
        this.linkGroupTitle = linkGroupTitle;
        this.progressBar = progressBar;
        this.profileActiveMessenContainer = profileActiveMessenContainer;
        this.profileTitle = profileTitle;
        this.linkGroupContainer2 = linkGroupContainer2;
        this.profileLinkUpper = profileLinkUpper;
        this.profileActiveContainer = profileActiveContainer;
        this.profileActiveAdminContainer = profileActiveAdminContainer;
        this.signatureSwitch = signatureSwitch;
        this.shadow = shadow;
        this.indicatorDotLabel = indicatorDotLabel;
        this.uploadCard = uploadCard;
        this.textviewtitleErrorMessage = textviewtitleErrorMessage;
        this.groupAccessDesc = groupAccessDesc;
        this.profileEditButton = profileEditButton;
        this.verifyProfileId = verifyProfileId;
        this.verifyProfileCe = verifyProfileCe;
        this.linkGroupContainer = linkGroupContainer;
        this.profileGroupContainer2 = profileGroupContainer2;
        this.editProfileContainer = editProfileContainer;
        this.groupAccessContainer = groupAccessContainer;
        this.historyGroupTitle = historyGroupTitle;
        this.profileGroupContainer3 = profileGroupContainer3;
        this.iconMediaIcoon = iconMediaIcoon;
        this.textMediaIcoon = textMediaIcoon;
        this.indicatorDot = indicatorDot;
        this.indicatorDotMid = indicatorDotMid;
        this.iconUpload = iconUpload;
        this.textUpload = textUpload;
        this.groupLinkText = groupLinkText;
        this.subtitleVerifyCheck = subtitleVerifyCheck;
        this.titleVerifyCheck = titleVerifyCheck;
        this.groupLinkHolder = groupLinkHolder;
        this.permissionActiveGroupDesc = permissionActiveGroupDesc;
        this.directoryListingSwitch = directoryListingSwitch;
        this.indicatorDotTextContent = indicatorDotTextContent;
    }
}
