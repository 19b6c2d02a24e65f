/*
 * Holds final, typed references to the views and nested bindings of one data-binding layout, so
 * callers reach each child as a field. The constructor first passes the binding component, the
 * root view and the observable-field count to ViewDataBinding. It then stores each child argument
 * in its field exactly once. Several fields have the types of other binding classes rather than
 * views, so their children sit one level deeper, behind that binding's own fields. No field
 * changes after construction, and all data-binding behaviour comes from ViewDataBinding and the
 * concrete subclass.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.components.processbutton.iml.ActionProcessButton;
import com.pelbenix.messenger.view.CustomeLinearLayout;

/**
 * The class is abstract because ViewDataBinding leaves executeBindings, setVariable and the other
 * binding hooks to a concrete subclass. That subclass also chooses which views it hands to the
 * constructor.
 */
public abstract class BaseComposeBinding extends ViewDataBinding {
    /**
     * Every field here is final and assigned once in the constructor, so a field keeps pointing at
     * the same view for the whole life of the binding.
     */
    @NonNull
    public final CustomEditText editText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final FrameLayout rightContainer;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final CustomTextView subtitleText;
    /**
     * previewImage and logoImage are CustomImageView, while the other image fields are plain
     * ImageView or ImageButton, so only these two expose the custom view's own methods.
     */
    @NonNull
    public final CustomImageView previewImage;
    @NonNull
    public final CustomTextView titleLabel;
    @NonNull
    public final FrameLayout progressContainer;
    /**
     * submitButton is an ActionProcessButton, while cancelButton and sendButton are CustomButton,
     * so each button offers a different API.
     */
    @NonNull
    public final ActionProcessButton submitButton;
    @NonNull
    public final CustomButton cancelButton;
    /**
     * Filled from the includedToolbar parameter; composeDebugInfo and composeOptionbar take includedBottom
     * and includedStatus.
     */
    @NonNull
    public final IncludedToolbarBinding composeCallInfo;
    @NonNull
    public final ComposeDebugInfoBinding composeDebugInfo;
    @NonNull
    public final ComposeOptionbarBinding composeOptionbar;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final FrameLayout bottomSheet;
    @NonNull
    public final FrameLayout backContainer;
    /**
     * forwardPanel holds a binding object and forwardPanelContainer holds a FrameLayout. They
     * arrive as separate arguments, and nothing in this class ties one to the other.
     */
    @NonNull
    public final ForwardPanelLayoutBinding forwardPanel;
    @NonNull
    public final FrameLayout forwardPanelContainer;
    @NonNull
    public final FrameLayout replyPanelContainer;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final CustomImageView logoImage;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView menuIcon;
    /**
     * rootFrame and rootLayout are both FrameLayouts, and neither is the view given to
     * ViewDataBinding. That view is _root, which getRoot() returns.
     */
    @NonNull
    public final FrameLayout rootFrame;
    /**
     * contentLayout and mainLayout are both ConstraintLayouts taken from separate arguments, so
     * they must not be swapped when the subclass passes them in.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout infoPanelContainer;
    /**
     * composeLiveInfo is an IncludedFooterBinding stored under its parameter name, unlike the
     * three include bindings above, whose parameters are renamed.
     */
    @NonNull
    public final IncludedFooterBinding composeLiveInfo;
    @NonNull
    public final CustomeLinearLayout leftPanel;
    @NonNull
    public final CustomeLinearLayout rightPanel;
    @NonNull
    public final ProgressCircular loadingIndicator;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final CustomButton sendButton;
    /**
     * pinPanel is a ChatItemBinding, so the views inside it are reached through that binding's
     * fields, for example pinPanel.someField, not directly from this class.
     */
    @NonNull
    public final ChatItemBinding pinPanel;
    @NonNull
    public final FrameLayout listWrapper;
    @NonNull
    public final FrameLayout emojiContainer;
    /**
     * primaryList, secondaryList and tertiaryList are independent RecyclerViews. A RecyclerView
     * shows nothing until it has both a LayoutManager and an adapter, and this class sets neither.
     */
    @NonNull
    public final RecyclerView primaryList;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final RecyclerView tertiaryList;
    /**
     * replyPanel is typed ViewHolderDataBindingBase, while replyPanelContainer is a plain
     * FrameLayout.
     */
    @NonNull
    public final ViewHolderDataBindingBase replyPanel;
    @NonNull
    public final RelativeLayout selectionBar;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout extraContainer2;
    @NonNull
    public final FrameLayout extraContainer3;
    @NonNull
    public final FrameLayout extraContainer4;
    /**
     * subtitleLabel and subtitleText are two distinct CustomTextView fields fed by different
     * arguments.
     */
    @NonNull
    public final CustomTextView subtitleLabel;
    @NonNull
    public final CustomTextView captionText;
    @NonNull
    public final ImageView badgeIcon;


    /**
     * The arguments are positional, and many share a type, such as the FrameLayout, ImageView and
     * CustomTextView runs. Swapping two arguments of the same type still compiles and silently
     * binds a field to the wrong view, so the subclass must keep this exact order.
     */
    public BaseComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomEditText editText, ImageView icon, CustomTextView titleText
            , FrameLayout leftContainer, FrameLayout rightContainer, ImageView avatarImage
            , CustomTextView subtitleText, CustomImageView previewImage
            , CustomTextView titleLabel, FrameLayout progressContainer
            , ActionProcessButton submitButton, CustomButton cancelButton
            , IncludedToolbarBinding includedToolbar, ComposeDebugInfoBinding includedBottom
            , ComposeOptionbarBinding includedStatus, FrameLayout listContainer, CustomTextView emptyText
            , View dividerTop, View dividerBottom, FrameLayout bottomSheet, FrameLayout backContainer
            , ForwardPanelLayoutBinding forwardPanel, FrameLayout forwardPanelContainer, FrameLayout replyPanelContainer
            , ImageButton closeButton, ImageView searchIcon, ImageView clearIcon
            , CustomImageView logoImage, ImageView checkIcon, ImageView arrowIcon
            , ImageView menuIcon, FrameLayout rootFrame, ConstraintLayout contentLayout
            , RelativeLayout headerLayout, LinearLayout infoPanelContainer
            , IncludedFooterBinding composeLiveInfo, CustomeLinearLayout leftPanel
            , CustomeLinearLayout rightPanel, ProgressCircular loadingIndicator
            , ConstraintLayout mainLayout, CustomButton sendButton, ChatItemBinding pinPanel
            , FrameLayout listWrapper, FrameLayout emojiContainer, RecyclerView primaryList
            , RecyclerView secondaryList, RecyclerView tertiaryList, ViewHolderDataBindingBase replyPanel
            , RelativeLayout selectionBar, FrameLayout rootLayout, FrameLayout extraContainer2
            , FrameLayout extraContainer3, FrameLayout extraContainer4, CustomTextView subtitleLabel
            , CustomTextView captionText, ImageView badgeIcon) {
        // Java requires the super call first. ViewDataBinding keeps the root view and the binding
        // component, and it sizes its table of observed objects from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores its argument as given, with no null check. The @NonNull promise
        // on every field therefore rests on the caller.
        this.editText = editText;
        this.icon = icon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.previewImage = previewImage;
        this.titleLabel = titleLabel;
        this.progressContainer = progressContainer;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.composeCallInfo = includedToolbar;
        this.composeDebugInfo = includedBottom;
        this.composeOptionbar = includedStatus;
        // From here on, each assigned argument lands in the field of the same name. Only the three
        // include bindings just above are renamed.
        this.listContainer = listContainer;
        this.emptyText = emptyText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.bottomSheet = bottomSheet;
        this.backContainer = backContainer;
        this.forwardPanel = forwardPanel;
        this.forwardPanelContainer = forwardPanelContainer;
        this.replyPanelContainer = replyPanelContainer;
        this.closeButton = closeButton;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.logoImage = logoImage;
        this.checkIcon = checkIcon;
        this.arrowIcon = arrowIcon;
        this.menuIcon = menuIcon;
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.infoPanelContainer = infoPanelContainer;
        this.composeLiveInfo = composeLiveInfo;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.loadingIndicator = loadingIndicator;
        this.mainLayout = mainLayout;
        this.sendButton = sendButton;
        this.pinPanel = pinPanel;
        this.listWrapper = listWrapper;
        this.emojiContainer = emojiContainer;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.tertiaryList = tertiaryList;
        this.replyPanel = replyPanel;
        this.selectionBar = selectionBar;
        this.rootLayout = rootLayout;
        this.extraContainer2 = extraContainer2;
        this.extraContainer3 = extraContainer3;
        this.extraContainer4 = extraContainer4;
        this.subtitleLabel = subtitleLabel;
        this.captionText = captionText;
        this.badgeIcon = badgeIcon;

    }

}
