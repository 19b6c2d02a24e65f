/*
 * Holds one process-wide set of Drawables in static fields for message cells, lists and footers to
 * share. loadIcons fills them from a Context and the current ThemeColors, and only the first call
 * does any work. Most icons are tinted with a named theme colour: the list colour, the left or
 * right balloon footer colour, or the left or right balloon circle colour. Several fields share
 * one Drawable object instead of holding copies. oval builds the round solid backgrounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class DrawableResources {
    public static Drawable arrowLeftFooterIcon;
    public static Drawable arrowRightFooterIcon;
    public static Drawable bubbleLeftFooterIcon;
    public static Drawable bubbleListIcon;
    public static Drawable bubbleRightFooterIcon;
    public static Drawable cameraListIcon;
    public static Drawable circleLeftFooterIcon;
    public static Drawable circleListIcon;
    public static Drawable circleRightFooterIcon;
    public static Drawable fileIcon;
    public static Drawable fileListIcon;
    public static Drawable gifIcon;
    public static Drawable iconAlpha;
    public static Drawable iconBeta;
    public static Drawable iconChi;
    public static Drawable iconDelta;
    public static Drawable iconEpsilon;
    public static Drawable iconEta;
    public static Drawable iconGamma;
    public static Drawable iconIota;
    public static Drawable iconKappa;
    public static Drawable iconLambda;
    public static Drawable iconMu;
    public static Drawable iconNu;
    public static Drawable iconOmicron;
    public static Drawable iconPhi;
    public static Drawable iconPi;
    public static Drawable iconRho;
    public static Drawable iconSigma;
    public static Drawable iconTau;
    public static Drawable iconTheta;
    public static Drawable iconUpsilon;
    public static Drawable iconXi;
    public static Drawable iconZeta;
    public static Drawable leftBalloonFooterIcon;
    public static Drawable linkListIcon;
    public static Drawable listIcon;
    public static Drawable listIconAlt;
    /**
     * Guards loadIcons. Once it is true, later calls return without touching any field, so the
     * drawables keep the colours read at the first load.
     */
    public static boolean loaded;
    public static boolean mediaIsLoaded;
    public static Drawable micListIcon;
    public static Drawable ownFileIcon;
    public static Drawable ownGifIcon;
    public static Drawable ownPauseIcon;
    public static Drawable ownPlayIcon;
    public static Drawable outgoingFileIcon;
    public static Drawable outgoingGifIcon;
    public static Drawable outgoingPauseIcon;
    public static Drawable outgoingPlayIcon;
    public static Drawable pauseIcon;
    public static Drawable pinListIcon;
    public static Drawable playIcon;
    public static Drawable rightBalloonFooterIcon;
    public static Drawable rightBalloonFooterIconAlt;
    public static Drawable sideIcon;
    public static Drawable stickerListIcon;
    public static Drawable tintedIcon;
    public static Drawable wideIcon;
    public static Drawable keyboardIcon;
    public static Drawable cancelDrawable;
    public static Drawable cancelIcon;
    public static Drawable downloadDrawable;
    public static Drawable downloadIcon;
    public static Drawable downloadIconIn;
    public static Drawable downloadIconLarge;
    public static Drawable downloadIconOut;
    public static Drawable largeButtonBackground;
    public static Drawable likeIconIn;
    public static Drawable likeIconOut;
    public static Drawable likedIconIn;
    public static Drawable likedIconOut;
    public static Drawable pauseDrawable;
    public static Drawable pendingIcon;
    public static Drawable placeholder;
    public static Drawable playDrawable;
    public static Drawable playingDrawable;
    public static Drawable playingIcon;
    public static Drawable progressBackground;
    public static Drawable resendIcon;
    public static Drawable sentIcon;
    public static Drawable smallButtonBackgroundIn;
    public static Drawable smallButtonBackgroundOut;
    public static Drawable uploadIconIn;
    public static Drawable uploadIconLarge;
    public static Drawable uploadIconOut;
    public static Drawable activeDrawable;
    public static Drawable activeOwnDrawable;
    public static Drawable inactiveDrawable;
    public static Drawable inactiveOwnDrawable;
    public static Drawable cancelLarge;
    public static Drawable cancelLeft;
    public static Drawable cancelRight;

    /**
     * The flag is set before any drawable is built. If a step below throws, later calls will not
     * retry, and the fields after that step stay null.
     */
    public static void loadIcons(Context context) {
        if(!DrawableResources.loaded) {
            DrawableResources.loaded = true;
            // One resource may be tinted up to three ways, with the listIcon,
            // leftBalloonFooterText and rightBalloonFooterText theme colours. Each tint is stored
            // in its own field.
            DrawableResources.listIcon = AppUtils.getTintedDrawable(context, 2131231659, ThemeColors.getColor("listIcon"));
            DrawableResources.leftBalloonFooterIcon = AppUtils.getTintedDrawable(context, 2131231659, ThemeColors.getColor("leftBalloonFooterText"));
            DrawableResources.rightBalloonFooterIcon = AppUtils.getTintedDrawable(context, 2131231659, ThemeColors.getColor("rightBalloonFooterText"));
            DrawableResources.listIconAlt = AppUtils.getTintedDrawable(context, 2131231009, ThemeColors.getColor("listIcon"));
            DrawableResources.rightBalloonFooterIconAlt = AppUtils.getTintedDrawable(context, 2131231009, ThemeColors.getColor("rightBalloonFooterText"));
            DrawableResources.bubbleListIcon = AppUtils.getTintedDrawable(context, 2131230947, ThemeColors.getColor("listIcon"));
            DrawableResources.bubbleLeftFooterIcon = AppUtils.getTintedDrawable(context, 2131230947, ThemeColors.getColor("leftBalloonFooterText"));
            DrawableResources.bubbleRightFooterIcon = AppUtils.getTintedDrawable(context, 2131230947, ThemeColors.getColor("rightBalloonFooterText"));
            DrawableResources.circleListIcon = AppUtils.getTintedDrawable(context, 2131231384, ThemeColors.getColor("listIcon"));
            DrawableResources.circleLeftFooterIcon = AppUtils.getTintedDrawable(context, 2131231384, ThemeColors.getColor("leftBalloonFooterText"));
            DrawableResources.circleRightFooterIcon = AppUtils.getTintedDrawable(context, 2131231384, ThemeColors.getColor("rightBalloonFooterText"));
            // This one is tinted by hand with an SRC_IN colour filter and a fixed colour resource
            // instead of a theme colour. SRC_IN keeps the drawable's shape and paints it in the
            // given colour.
            Drawable drawable = AppUtils.getDrawable(context, 2131231496);
            drawable.setColorFilter(AppUtils.getColor(2131099650), PorterDuff.Mode.SRC_IN);
            DrawableResources.tintedIcon = drawable;
            // The list-coloured tint of this resource is built and then discarded. Only the two
            // footer tints are kept.
            AppUtils.getTintedDrawable(context, 2131231486, ThemeColors.getColor("listIcon"));
            DrawableResources.arrowLeftFooterIcon = AppUtils.getTintedDrawable(context, 2131231486, ThemeColors.getColor("leftBalloonFooterText"));
            DrawableResources.arrowRightFooterIcon = AppUtils.getTintedDrawable(context, 2131231486, ThemeColors.getColor("rightBalloonFooterText"));
            // wideIcon and sideIcon keep the drawable's own colours, with no tint.
            DrawableResources.wideIcon = AppUtils.getDrawable(context, 2131231932);
            DrawableResources.stickerListIcon = AppUtils.getTintedDrawable(context, 2131231564, ThemeColors.getColor("listIcon"));
            DrawableResources.cameraListIcon = AppUtils.getTintedDrawable(context, 2131231427, ThemeColors.getColor("listIcon"));
            DrawableResources.micListIcon = AppUtils.getTintedDrawable(context, 2131231425, ThemeColors.getColor("listIcon"));
            DrawableResources.fileListIcon = AppUtils.getTintedDrawable(context, 2131231529, ThemeColors.getColor("listIcon"));
            DrawableResources.sideIcon = AppUtils.getDrawable(context, 2131231578);
            DrawableResources.linkListIcon = AppUtils.getTintedDrawable(context, 2131231412, ThemeColors.getColor("listIcon"));
            DrawableResources.pinListIcon = AppUtils.getTintedDrawable(context, 2131231536, ThemeColors.getColor("listIcon"));
            // The filled and outline resources are each tinted in both footer colours. The like
            // and liked fields set further down use the same resources and colours.
            DrawableResources.activeDrawable = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.like_fill, ThemeColors.getColor("leftBalloonFooterText"));
            DrawableResources.activeOwnDrawable = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.like_fill, ThemeColors.getColor("rightBalloonFooterText"));
            DrawableResources.inactiveDrawable = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.like, ThemeColors.getColor("leftBalloonFooterText"));
            DrawableResources.inactiveOwnDrawable = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.like, ThemeColors.getColor("rightBalloonFooterText"));
            // The two circle-icon colours are read once here and reused for the download, upload
            // and small button background drawables.
            int leftIcon = ThemeColors.getColor("leftBalloonCircleIcon");
            int rightIcon = ThemeColors.getColor("rightBalloonCircleIcon");
            // -1 in the colour argument is 0xFFFFFFFF, which in ARGB is opaque white.
            DrawableResources.cancelDrawable = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_close_white_24dp, -1);
            // These assignments alias one object. cancelIcon and cancelDrawable are the same
            // Drawable, as are the three download fields and the pause and playing fields. A
            // change to the bounds, state or filter of one shows in the others.
            DrawableResources.cancelIcon = DrawableResources.cancelDrawable;
            DrawableResources.downloadDrawable = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_download, -1);
            DrawableResources.downloadIcon = DrawableResources.downloadDrawable;
            DrawableResources.downloadIconLarge = DrawableResources.downloadDrawable;
            DrawableResources.downloadIconIn = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_download, leftIcon);
            DrawableResources.downloadIconOut = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_download, rightIcon);
            DrawableResources.uploadIconLarge = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_upload_compose, -1);
            DrawableResources.uploadIconIn = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_upload_compose, leftIcon);
            DrawableResources.uploadIconOut = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_upload_compose, rightIcon);
            DrawableResources.playDrawable = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_player_play, -1);
            DrawableResources.playingDrawable = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_player_pause, -1);
            DrawableResources.playingIcon = DrawableResources.playingDrawable;
            DrawableResources.pauseDrawable = DrawableResources.playingDrawable;
            // the audio and voice cells' play and pause art: plain placeholders, a shape for each state
            DrawableResources.playIcon = AppUtils.getDrawable(context, com.pelbenix.messenger.R.drawable.ic_player_play);
            // These six keep the drawables' own colours. CellMediaRunnable chooses among them by
            // outgoing first, then own, then plain.
            DrawableResources.ownPlayIcon = AppUtils.getDrawable(context, com.pelbenix.messenger.R.drawable.ic_player_play);
            DrawableResources.outgoingPlayIcon = AppUtils.getDrawable(context, com.pelbenix.messenger.R.drawable.ic_player_play);
            DrawableResources.pauseIcon = AppUtils.getDrawable(context, com.pelbenix.messenger.R.drawable.ic_player_pause);
            DrawableResources.ownPauseIcon = AppUtils.getDrawable(context, com.pelbenix.messenger.R.drawable.ic_player_pause);
            DrawableResources.outgoingPauseIcon = AppUtils.getDrawable(context, com.pelbenix.messenger.R.drawable.ic_player_pause);
            // The footer colours are looked up again here instead of reusing earlier reads, so all
            // four take the theme values current at this moment.
            DrawableResources.likeIconIn = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.like, ThemeColors.getColor("leftBalloonFooterText"));
            DrawableResources.likeIconOut = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.like, ThemeColors.getColor("rightBalloonFooterText"));
            DrawableResources.likedIconIn = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.like_fill, ThemeColors.getColor("leftBalloonFooterText"));
            DrawableResources.likedIconOut = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.like_fill, ThemeColors.getColor("rightBalloonFooterText"));
            // Sent and pending status icons use the list colour, while the resend icon is white.
            DrawableResources.sentIcon = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_done, ThemeColors.getColor("listIcon"));
            DrawableResources.pendingIcon = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_clock_compose, ThemeColors.getColor("listIcon"));
            DrawableResources.resendIcon = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_retry_compose, -1);
            // 0x1f000000 is black with alpha 0x1f, which is 31/255, about 12% opacity.
            DrawableResources.placeholder = new android.graphics.drawable.ColorDrawable(0x1f000000);
            // 0x66000000 is black with alpha 0x66, which is 102/255, about 40%. Both backgrounds
            // get their own oval.
            DrawableResources.largeButtonBackground = DrawableResources.oval(0x66000000);
            DrawableResources.progressBackground = DrawableResources.oval(0x66000000);
            // ANDing with 0x33ffffff keeps the circle colour's RGB and masks its alpha bits with
            // 0x33. An opaque 0xFF alpha becomes 0x33, about 20%. A half-transparent 0x80 alpha
            // becomes 0x00, which is fully clear. Example: 0xFF2196F3 & 0x33ffffff gives
            // 0x332196F3.
            DrawableResources.smallButtonBackgroundIn = DrawableResources.oval(leftIcon & 0x33ffffff);
            DrawableResources.smallButtonBackgroundOut = DrawableResources.oval(rightIcon & 0x33ffffff);
            DrawableResources.keyboardIcon = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_keyboard_compose, ThemeColors.getColor("listIcon"));
            // The cancel icon is built three ways: large in white, and in the left and right
            // circle colours, which are read again from the theme.
            DrawableResources.cancelLarge = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_close_white_24dp, -1);
            DrawableResources.cancelLeft = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_close_white_24dp, ThemeColors.getColor("leftBalloonCircleIcon"));
            DrawableResources.cancelRight = AppUtils.getTintedDrawable(context, com.pelbenix.messenger.R.drawable.ic_close_white_24dp, ThemeColors.getColor("rightBalloonCircleIcon"));
        }
    }

    /**
     * Builds a filled oval of one solid colour. No size is set on it, so it takes the bounds its
     * view gives it.
     */
    public static Drawable oval(int color) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
