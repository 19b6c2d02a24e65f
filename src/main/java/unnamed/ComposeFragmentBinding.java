/*
 * Binds the compose screen layout. mapBindings fills a 60-slot array from sIncludes and
 * sViewsWithIds, and most slots go to the base class. Some extra fields are second names for
 * base-class views, and four views are stored only here. Seven included layouts are registered as
 * contained bindings, and invalidation, pending checks, bind execution and the lifecycle owner all
 * fan out to the same seven. mDirtyFlags keeps one bit per included layout (1 through 64) plus 128
 * for a full invalidation; onFieldChange sets bits and executeBindings clears them. No variables
 * are bound, so executing bindings only forwards to the included layouts.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.components.processbutton.iml.ActionProcessButton;
import com.pelbenix.messenger.view.CustomeLinearLayout;

public class ComposeFragmentBinding extends BaseComposeBinding {
    /**
     * Per parent slot, the included layouts it holds and the slots their bindings take. It is
     * filled once in the static block.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array mapBindings returns. Slots 11 to 59 are assigned
     * here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set guarded by this object's monitor. Bits 1, 2, 4, 8, 16, 32 and 64 stand for local
     * field ids 0 to 6, and 128 marks a full invalidation.
     */
    public long mDirtyFlags;
    /** The debug panel, under the name its height toggle reads. */
    @NonNull
    public final ComposeDebugInfoBinding header;
    /**
     * Slot 56, found through R.id.compose_tab. It is one of four views not passed to the base
     * constructor.
     */
    @NonNull
    public final View tabView;
    /**
     * Slot 57, found through R.id.compose_badge.
     */
    @NonNull
    public final View badgeView;
    /**
     * Slot 58, found through R.id.compose_footer.
     */
    @NonNull
    public final View footerView;
    /**
     * Slot 59, found through R.id.compose_indicator, the highest slot. This is why the array needs
     * 60 entries.
     */
    @NonNull
    public final View indicatorView;
    /** The ad view's frame (admobView), under the name the native ad's listener reads. */
    @NonNull
    public final FrameLayout adContainer;
    /** The ad banner's views, under the names ComposeBannerTask and the native ad's listener read. */
    @NonNull
    public final FrameLayout bannerContainer;
    /**
     * Second name for mainLayout. Both names refer to one object, so nothing has to be kept in
     * sync.
     */
    @NonNull
    public final ConstraintLayout bannerView;
    /**
     * Second name for titleLabel, set in the constructor.
     */
    @NonNull
    public final CustomTextView titleText;
    /**
     * Second name for subtitleText.
     */
    @NonNull
    public final CustomTextView descriptionText;
    /**
     * Second name for sendButton.
     */
    @NonNull
    public final CustomButton actionButton;
    /**
     * Second name for previewImage.
     */
    @NonNull
    public final CustomImageView imageView;

    /**
     * Slot layout: 0 to 3 are the root and the views that hold includes, 4 to 10 are the included
     * bindings, and 11 to 59 are views with ids. The count of 60 must exceed the highest slot
     * used.
     */
    public ComposeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    private ComposeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, matching onFieldChange cases 0 to 6.
        // Included bindings come from slots 4 to 10 and are cast to the types sIncludes gives
        // their layouts.
        super(bindingComponent, root, 7, (CustomEditText)bindings[32], (ImageView)bindings[38], (CustomTextView)bindings[53], (FrameLayout)bindings[47], (FrameLayout)bindings[46], (ImageView)bindings[36], (CustomTextView)bindings[51], (CustomImageView)bindings[49], (CustomTextView)bindings[50], (FrameLayout)bindings[54], (ActionProcessButton)bindings[45], (CustomButton)bindings[44], (ComposeCallInfoBinding)bindings[6], (ComposeDebugInfoBinding)bindings[7], (ComposeOptionbarBinding)bindings[10], (FrameLayout)bindings[27], (CustomTextView)bindings[19], (View)bindings[43], (View)bindings[29], (FrameLayout)bindings[42], (FrameLayout)bindings[20], (ForwardPanelLayoutBinding)bindings[9], (FrameLayout)bindings[3], (FrameLayout)bindings[2], (ImageButton)bindings[15], (ImageView)bindings[26], (ImageView)bindings[33], (CustomImageView)bindings[11], (ImageView)bindings[31], (ImageView)bindings[34], (ImageView)bindings[30], (FrameLayout)bindings[35], (ConstraintLayout)bindings[28], (RelativeLayout)bindings[24], (LinearLayout)bindings[1], (ComposeLiveInfoBinding)bindings[5], (CustomeLinearLayout)bindings[22], (CustomeLinearLayout)bindings[41], (ProgressCircular)bindings[39], (ConstraintLayout)bindings[48], (CustomButton)bindings[52], (ChatItemBinding)bindings[4], (FrameLayout)bindings[17], (FrameLayout)bindings[40], (RecyclerView)bindings[23], (RecyclerView)bindings[25], (RecyclerView)bindings[18], (ViewHolderDataBindingBase)bindings[8], (RelativeLayout)bindings[14], (FrameLayout)bindings[0], (FrameLayout)bindings[55], (FrameLayout)bindings[12], (FrameLayout)bindings[13], (CustomTextView)bindings[16], (CustomTextView)bindings[21], (ImageView)bindings[37]);
        // Marks every bit dirty until invalidateAll, at the end of the constructor, replaces the
        // flags with 128.
        this.mDirtyFlags = -1L;
        // These assignments read base fields that super() has just set, so they must stay after
        // the super call.
        this.header = this.composeDebugInfo;
        this.tabView = (View) bindings[56];
        this.badgeView = (View) bindings[57];
        this.footerView = (View) bindings[58];
        this.indicatorView = (View) bindings[59];
        this.adContainer = this.leftContainer;
        this.bannerContainer = this.rightContainer;
        this.bannerView = this.mainLayout;
        this.titleText = this.titleLabel;
        this.descriptionText = this.subtitleText;
        this.actionButton = this.sendButton;
        this.imageView = this.previewImage;
        this.setContainedBinding(this.composeCallInfo);
        this.setContainedBinding(this.composeDebugInfo);
        this.setContainedBinding(this.composeOptionbar);
        this.setContainedBinding(this.forwardPanel);
        // Clears the tags these views carried for mapBindings now that they are resolved. The
        // other include holders and the root layout get the same treatment below.
        this.forwardPanelContainer.setTag(null);
        this.replyPanelContainer.setTag(null);
        this.infoPanelContainer.setTag(null);
        this.setContainedBinding(this.composeLiveInfo);
        this.setContainedBinding(this.pinPanel);
        this.setContainedBinding(this.replyPanel);
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        this.setRootTag(root);
        // Runs last, after all seven contained bindings are set, so its fan-out reaches each of
        // them before a rebind is requested.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Uses the same monitor as the bit-setting in the onChange methods. A bit set after this
        // point survives for the next pass.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // The seven included bindings are always visited in this order: pin, live, call, debug,
        // reply, forward, option bar. hasPendingBindings, invalidateAll and setLifecycleOwner use
        // the same order.
        ViewDataBinding.executeBindingsOn(this.pinPanel);
        ViewDataBinding.executeBindingsOn(this.composeLiveInfo);
        ViewDataBinding.executeBindingsOn(this.composeCallInfo);
        ViewDataBinding.executeBindingsOn(this.composeDebugInfo);
        ViewDataBinding.executeBindingsOn(this.replyPanel);
        ViewDataBinding.executeBindingsOn(this.forwardPanel);
        ViewDataBinding.executeBindingsOn(this.composeOptionbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, so no included binding is asked while any bit here is
            // set.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.pinPanel.hasPendingBindings()) {
            return true;
        } else if (this.composeLiveInfo.hasPendingBindings()) {
            return true;
        } else if (this.composeCallInfo.hasPendingBindings()) {
            return true;
        } else if (this.composeDebugInfo.hasPendingBindings()) {
            return true;
        } else if (this.replyPanel.hasPendingBindings()) {
            return true;
        } else if (this.forwardPanel.hasPendingBindings()) {
            return true;
        } else {
            // Reached only when the first six report nothing pending, so the option bar alone
            // decides the result.
            return this.composeOptionbar.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 128 sits above the seven per-include bits and replaces them rather than adding to
            // them. That is enough because every included binding is invalidated next.
            this.mDirtyFlags = 128L;
        }

        this.pinPanel.invalidateAll();
        this.composeLiveInfo.invalidateAll();
        this.composeCallInfo.invalidateAll();
        this.composeDebugInfo.invalidateAll();
        this.replyPanel.invalidateAll();
        this.forwardPanel.invalidateAll();
        this.composeOptionbar.invalidateAll();
        // Schedules a pass that ends in executeBindings, which clears the flags again.
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class takes the owner first, then each of the seven included bindings gets the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.pinPanel.setLifecycleOwner(lifecycleOwner);
        this.composeLiveInfo.setLifecycleOwner(lifecycleOwner);
        this.composeCallInfo.setLifecycleOwner(lifecycleOwner);
        this.composeDebugInfo.setLifecycleOwner(lifecycleOwner);
        this.replyPanel.setLifecycleOwner(lifecycleOwner);
        this.forwardPanel.setLifecycleOwner(lifecycleOwner);
        this.composeOptionbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Local ids map to includes in a different order from the forwarding order: 0 debug, 1
        // live, 2 forward, 3 pin, 4 option bar, 5 reply, 6 call. Each id sets bit 1 << id, so a
        // call-info change (id 6) sets 64.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeComposeDebugInfo((ComposeDebugInfoBinding)object, fieldId);
                break;
            case 1:
                changed = this.onChangeComposeLiveInfo((ComposeLiveInfoBinding)object, fieldId);
                break;
            case 2:
                changed = this.onChangeForwardPanel((ForwardPanelLayoutBinding)object, fieldId);
                break;
            case 3:
                changed = this.onChangePinPanel((ChatItemBinding)object, fieldId);
                break;
            case 4:
                changed = this.onChangeComposeOptionbar((ComposeOptionbarBinding)object, fieldId);
                break;
            case 5:
                changed = this.onChangeReplyPanel((ViewHolderDataBindingBase)object, fieldId);
                break;
            case 6:
                changed = this.onChangeComposeCallInfo((ComposeCallInfoBinding)object, fieldId);
                break;
            // Any other id leaves the flags as they are and reports no change.
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeComposeDebugInfo(ComposeDebugInfoBinding debugInfo, int fieldId) {
        // Only fieldId 0 counts. Any other field id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                // The OR keeps bits other panels have set: flags of 2 become 3.
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeComposeLiveInfo(ComposeLiveInfoBinding liveInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 for local id 1. It is ORed in, so a pending 128 from invalidateAll stays
                // set.
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeForwardPanel(ForwardPanelLayoutBinding forward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 4 for local id 2, the forward panel.
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangePinPanel(ChatItemBinding pin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 8 for local id 3. The pin panel is bound as a ChatItemBinding.
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeComposeOptionbar(ComposeOptionbarBinding optionbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 16 for local id 4, the option bar.
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeReplyPanel(ViewHolderDataBindingBase reply, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 32 for local id 5. The reply panel is bound as a ViewHolderDataBindingBase.
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeComposeCallInfo(ComposeCallInfoBinding callInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 64 for local id 6, the highest per-include bit, just below the 128 used by
                // invalidateAll.
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    static {
        // Static setup runs before any constructor, so both tables are complete when mapBindings
        // reads them.
        sViewsWithIds = new SparseIntArray();
        // Sized to 60 to match the count passed to mapBindings.
        sIncludes = new IncludedLayouts(60);
        // The root slot 0 holds the option bar include, whose binding takes slot 10.
        sIncludes.setIncludes(0, new String[]{"compose_optionbar"}, new int[]{10}, new int[]{R.layout.compose_optionbar});
        // Slot 1 holds four includes whose bindings take slots 4 to 7 in the order listed.
        sIncludes.setIncludes(1, new String[]{"pin_panel_layout", "compose_live_info", "compose_call_info", "compose_debug_info"}, new int[]{4, 5, 6, 7}, new int[]{R.layout.pin_panel_layout, R.layout.compose_live_info, R.layout.compose_call_info, R.layout.compose_debug_info});
        // Slot 2 holds the reply panel include, bound at slot 8.
        sIncludes.setIncludes(2, new String[]{"reply_panel_layout"}, new int[]{8}, new int[]{R.layout.reply_panel_layout});
        // Slot 3 holds the forward panel include, bound at slot 9.
        sIncludes.setIncludes(3, new String[]{"forward_panel_layout"}, new int[]{9}, new int[]{R.layout.forward_panel_layout});
        // Ids are assigned slots 11 upward with no gaps, ending at 59. Adding a view means using
        // slot 60 and raising both counts to 61.
        sViewsWithIds.put(R.id.iv_background, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_header, 13);
        sViewsWithIds.put(R.id.rlEditMsgLayout, 14);
        sViewsWithIds.put(R.id.ibCancelEdit, 15);
        sViewsWithIds.put(R.id.tvEdit, 16);
        sViewsWithIds.put(R.id.r2, 17);
        sViewsWithIds.put(R.id.recyclerview_compose, 18);
        sViewsWithIds.put(R.id.dateDivider, 19);
        sViewsWithIds.put(R.id.fl_go_down, 20);
        sViewsWithIds.put(R.id.tv_go_down_unread, 21);
        sViewsWithIds.put(R.id.lnMention, 22);
        sViewsWithIds.put(R.id.recycler_mention, 23);
        sViewsWithIds.put(R.id.layout_sticker_popup, 24);
        sViewsWithIds.put(R.id.recycler_sticker_popup, 25);
        sViewsWithIds.put(R.id.img_arrow_down_sticker_popup, 26);
        sViewsWithIds.put(R.id.composefragment_inputcontainer, 27);
        sViewsWithIds.put(R.id.layout_compose, 28);
        sViewsWithIds.put(R.id.divider_typing, 29);
        sViewsWithIds.put(R.id.iv_emoji, 30);
        sViewsWithIds.put(R.id.iv_customeKey, 31);
        sViewsWithIds.put(R.id.ac_edt_smstext, 32);
        sViewsWithIds.put(R.id.iv_attach, 33);
        sViewsWithIds.put(R.id.ivEditDone, 34);
        sViewsWithIds.put(R.id.layout_audio_video, 35);
        sViewsWithIds.put(R.id.audioSendButton, 36);
        sViewsWithIds.put(R.id.videoSendButton, 37);
        sViewsWithIds.put(R.id.ac_iv_sendd, 38);
        sViewsWithIds.put(R.id.loading, 39);
        sViewsWithIds.put(R.id.recordPanel, 40);
        sViewsWithIds.put(R.id.lnemoji, 41);
        sViewsWithIds.put(R.id.emojicons_container, 42);
        sViewsWithIds.put(R.id.divider_footer, 43);
        sViewsWithIds.put(R.id.btnUnblock, 44);
        sViewsWithIds.put(R.id.btnJoin, 45);
        sViewsWithIds.put(R.id.adsContainer, 46);
        sViewsWithIds.put(R.id.admobView, 47);
        sViewsWithIds.put(R.id.nativeAdViewContainer, 48);
        sViewsWithIds.put(R.id.bannerIcon, 49);
        sViewsWithIds.put(R.id.bannerTitle, 50);
        sViewsWithIds.put(R.id.bannerDesciption, 51);
        sViewsWithIds.put(R.id.openRedirect, 52);
        sViewsWithIds.put(R.id.ad_notification_view, 53);
        sViewsWithIds.put(R.id.bigAudioSend, 54);
        sViewsWithIds.put(R.id.sticker_content, 55);
        // Slots 56 to 59 are not passed to the base constructor. They are read only by the four
        // fields declared in this class.
        sViewsWithIds.put(R.id.compose_tab, 56);
        sViewsWithIds.put(R.id.compose_badge, 57);
        sViewsWithIds.put(R.id.compose_footer, 58);
        sViewsWithIds.put(R.id.compose_indicator, 59);
    }
}
