/*
 * Runs a language-picker screen. It reads the current language, lists the available languages in a
 * bottom sheet, and on each pick updates the start label, language label, header image, privacy
 * link text and visible arrow, storing the choice in mLanguage. onAttach must run first, because
 * it sets mActivity, result and mLanguage, which onViewCreated and every click listener read. The
 * start button either opens the register screen, when mLanguage already matches LocaleController's
 * language, or asks LocaleController to switch to it. A header cross-fade plays 2000 ms after
 * setup or when the header image is tapped, and fades back out when the animation ends or is
 * cancelled.
 */
package unnamed

import com.pelbenix.messenger.R
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.components.CustomTextView
import com.pelbenix.messenger.gallery_picker.actionbar.BottomSheet

internal class LanguageFragment2 : BaseFragment() {

    /**
     * These literals, one per supported code, do not depend on the current locale, unlike the
     * strings read through LocaleController.getString. So the start label shows in the picked
     * language before any locale change.
     */
    private val startLabelEn: String = "Start"
    private val startLabelFa: String = "شروع کنید"
    private val startLabelAr: String = "ابدأ"
    private val startLabelTr: String = "Başlayın"
    private val startLabelAz: String = "başla"

    /**
     * These privacy titles follow the same per-code pattern as the start labels, and the initial
     * setup and the dialog listener both write them into tv_privacy_policy.
     */
    private val privacyTitleEn = "Terms of Service and Privacy Policy"
    private val privacyTitleFa = "شرایط خدمات و سیاست حفظ حریم خصوصی"
    private val privacyTitleAr = "شروط خدمة وسياسة الخصوصية"
    private val privacyTitleTr = "Hizmet şartları ve gizlilik politikası"
    private val privacyTitleAz = "Xidmət şərtləri və Məxfilik Siyasəti"

    private lateinit var mActivity: MainActivity
    /**
     * Starts as LocaleController's current language in onAttach and is overwritten by each dialog
     * pick. The start button compares it case-insensitively with the current language to decide
     * between opening the register screen and changing the language.
     */
    lateinit var mLanguage: String
    /**
     * Filled once in onAttach from the two lottie asset paths. When result.a is null,
     * onViewCreated sets no composition and playHeaderIntro returns early, so the header never
     * cross-fades.
     */
    private lateinit var result: o0<d0>

    /**
     * Android calls onAttach before onViewCreated, so the three lateinit fields are set before
     * anything reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = (context as MainActivity?)!!
        }
        result = e0.b(context, "lottie/animation_splash.json", "asset_lottie/animation_splash.json")
        mLanguage = LocaleController.getInstance().language
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with attachToRoot false, because the fragment framework adds the
        // returned view to the container itself.
        val islandFragmentView: View = inflater.inflate(R.layout.fragment_language_experemental, container, false)
        return islandFragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // onStop runs before onDestroyView, so requireView still finds the header view here.
        val headerIconView: LottieAnimationView = requireView().findViewById(ViewIds.lav_header)
        headerIconView.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LayoutHelper.trackScreen(mActivity, AnalyticsEvent.select_language_pg)
        val headerIconView: LottieAnimationView = view.findViewById(ViewIds.lav_header)
        // The animation view starts fully transparent and only becomes visible through the fade-in
        // in playHeaderIntro.
        headerIconView.setAlpha(0f)
        var locales =  Locales().avaialbleLocales
        // The names are added in the fixed order en, fa, ar, tr, az, skipping codes missing from
        // locales. The dialog listener relies on this order matching its allCodes list, so both
        // must change together.
        val content = java.util.ArrayList<String?>()
        if (locales.contains("en")) {
            content.add(LocaleController.getString(R.string.language_English))
        }
        if (locales.contains("fa")) {
            content.add(LocaleController.getString(R.string.language_Farsi))
        }
        if (locales.contains("ar")) {
            content.add(LocaleController.getString(R.string.language_Arabic))
        }
        if (locales.contains("tr")) {
            content.add(LocaleController.getString(R.string.language_Turkish))
        }
        if (locales.contains("az")) {
            content.add(LocaleController.getString(R.string.language_Azerbaijani))
        }
        // This stays false for en and tr and becomes true for fa and ar. The value is passed to
        // updateLanguageArrows once the branches finish.
        var isRTL = false
        val privacyPolicyView: CustomTextView = requireView().findViewById(ViewIds.tv_privacy_policy)
        // OR-ing the flag adds the underline and keeps every paint flag the view already had.
        privacyPolicyView.setPaintFlags(privacyPolicyView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)

        /**
         * will set default values for the UI elements by looking at the default language and use the appropriate UI element
         */
        if ("en".equals(mLanguage, true)) {
            val textLanguage: CustomTextView? = view.findViewById(ViewIds.tv_language)
            textLanguage?.setText(LocaleController.getString(R.string.language_English))
            val textStart: CustomTextView = view.findViewById(ViewIds.tv_btn_start)
            textStart.setText(startLabelEn)
            val drawable: ImageView = view.findViewById(ViewIds.iv_header)
            drawable.setImageDrawable(AppUtils.getDrawable(mActivity, R.drawable.animation_splash_blue_en))
            privacyPolicyView.setText(privacyTitleEn)
        } else if ("fa".equals(mLanguage, true)) {
            val textLanguage: CustomTextView = view.findViewById(ViewIds.tv_language)
            textLanguage.setText(LocaleController.getString(R.string.language_Farsi))
            val textStart: CustomTextView = view.findViewById(ViewIds.tv_btn_start)
            textStart.setText(startLabelFa)
            val drawable: ImageView = view.findViewById(ViewIds.iv_header)
            drawable.setImageDrawable(AppUtils.getDrawable(mActivity, R.drawable.animation_splash_blue_fa))
            privacyPolicyView.setText(privacyTitleFa)
            isRTL = true
        } else if ("ar".equals(mLanguage, true)) {
            val textLanguage: CustomTextView = view.findViewById(ViewIds.tv_language)
            textLanguage.setText(LocaleController.getString(R.string.language_Arabic))
            val textStart: CustomTextView = view.findViewById(ViewIds.tv_btn_start)
            textStart.setText(startLabelAr)
            val drawable: ImageView = view.findViewById(ViewIds.iv_header)
            drawable.setImageDrawable(
                AppUtils.getDrawable(
                    mActivity,
                    R.drawable.animation_splash_blue_en
                )
            )
            privacyPolicyView.setText(privacyTitleAr)
            isRTL = true
        } else if ("tr".equals(mLanguage, true)) {
            val textLanguage: CustomTextView = view.findViewById(ViewIds.tv_language)
            textLanguage.setText(LocaleController.getString(R.string.language_Turkish))
            val textStart: CustomTextView = view.findViewById(ViewIds.tv_btn_start)
            textStart.setText(startLabelTr)
            val drawable: ImageView = view.findViewById(ViewIds.iv_header)
            drawable.setImageDrawable(AppUtils.getDrawable(mActivity, R.drawable.animation_splash_blue_en))
            privacyPolicyView.setText(privacyTitleTr)
        } else if ("az".equals(mLanguage, true)) {
            val textLanguage: CustomTextView = view.findViewById(ViewIds.tv_language)
            textLanguage.setText(LocaleController.getString(R.string.language_Azerbaijani))
            val textStart: CustomTextView = view.findViewById(ViewIds.tv_btn_start)
            textStart.setText(startLabelAz)
            val drawable: ImageView = view.findViewById(ViewIds.iv_header)
            drawable.setImageDrawable(
                AppUtils.getDrawable(
                    mActivity,
                    R.drawable.animation_splash_blue_en
                )
            )
            privacyPolicyView.setText(privacyTitleAz)
        } else {
            isRTL = true
        }

        /**
         * open the privacy policy page for the selected language
         */
        privacyPolicyView.setOnClickListener(View.OnClickListener {
            // The policy page opens only when the network check passes; otherwise a
            // NoInternetAccess toast is shown.
            if (AppUtils.isNetworkAvailable()) {
                var siteUrl: String = "https://app.example/en/PrivacyPolicy"
                var title: String
                // The address and title are chosen from mLanguage when the link is tapped, so a
                // language picked later in the dialog is used without re-registering this
                // listener.
                if ("en".equals(mLanguage, true)) {
                    siteUrl = "https://app.example/en/PrivacyPolicy"
                    title = "Privacy Policy"
                } else if ("fa".equals(mLanguage, true)) {
                    siteUrl = "https://app.example/fa/PrivacyPolicy"
                    title = "سیاست حفظ حریم خصوصی"
                } else if ("ar".equals(mLanguage, true)) {
                    siteUrl = "https://app.example/ar/PrivacyPolicy"
                    title = "سياسة الخصوصية"
                } else if ("tr".equals(mLanguage, true)) {
                    title = "Gizlilik Politikası"
                } else if ("az".equals(mLanguage, true)) {
                    title = "Məxfilik Siyasəti"
                } else {
                    title = "Privacy Policy"
                }
                mActivity.openMarketFragment(siteUrl, title)
            } else {
                AppUtils.showToast(R.string.NoInternetAccess)
            }
        })

        updateLanguageArrows(isRTL)

        /**
         * update icon and texts based on the new value
         */
        val languageLayout: RelativeLayout = view.findViewById(ViewIds.ln_language)
        // The dialog is built anew on every tap, but it reuses the content list that was built
        // once in onViewCreated.
        languageLayout.setOnClickListener(View.OnClickListener { v ->
            LayoutHelper.logEvent(AnalyticsEvent.language_dialog_click)
            val dialog = BottomSheet(mActivity, false)

            dialog.items = content
            dialog.itemClickListener = DialogInterface.OnClickListener { _, which ->
                if (getView() == null) return@OnClickListener
                // This local isRTL shadows the outer one and starts false on every pick, so en, tr
                // and az end up showing the left arrow.
                var isRTL = false
                // Only the fa branch replaces this default, so every other pick shows the en
                // header drawable.
                var drawable: Int = R.drawable.animation_splash_blue_en
                // The tapped position is mapped through the available codes, in en, fa, ar, tr, az
                // order, to the matching 0 to 4 branch, since content skips any language missing
                // from the available locales.
                val allCodes = listOf("en", "fa", "ar", "tr", "az")
                // For example, with locales holding en, ar and tr, the list is [English, Arabic,
                // Turkish]. Tapping which = 1 picks "ar" from the filtered [en, ar, tr], and its
                // index in allCodes is 2, so the Arabic branch runs.
                when (allCodes.indexOf(allCodes.filter { locales.contains(it) }[which])) {
                    0 -> {
                        mLanguage = "en"
                        val textStart: CustomTextView? = view.findViewById(ViewIds.tv_btn_start)
                        textStart?.setText(startLabelEn)
                        val textLanguage: CustomTextView? = view.findViewById(ViewIds.tv_language)
                        textLanguage?.setText(LocaleController.getString(R.string.language_English))
                        val title: CustomTextView? = view.findViewById(ViewIds.tv_privacy_policy)
                        title?.setText(privacyTitleEn)
                    }
                    1 -> {
                        mLanguage = "fa"
                        drawable = R.drawable.animation_splash_blue_fa
                        val textStart: CustomTextView? = view.findViewById(ViewIds.tv_btn_start)
                        textStart?.setText(startLabelFa)
                        val textLanguage: CustomTextView? = view.findViewById(ViewIds.tv_language)
                        textLanguage?.setText(LocaleController.getString(R.string.language_Farsi))
                        isRTL = true
                        val title: CustomTextView? = view.findViewById(ViewIds.tv_privacy_policy)
                        title?.setText(privacyTitleFa)
                    }
                    2 -> {
                        mLanguage = "ar"
                        val textStart: CustomTextView? = view.findViewById(ViewIds.tv_btn_start)
                        textStart?.setText(startLabelAr)
                        val textLanguage: CustomTextView? = view.findViewById(ViewIds.tv_language)
                        textLanguage?.setText(LocaleController.getString(R.string.language_Arabic))
                        isRTL = true
                        val title: CustomTextView? = view.findViewById(ViewIds.tv_privacy_policy)
                        title?.setText(privacyTitleAr)
                    }
                    3 -> {
                        mLanguage = "tr"
                        val textStart: CustomTextView? = view.findViewById(ViewIds.tv_btn_start)
                        textStart?.setText(startLabelTr)
                        val textLanguage: CustomTextView? = view.findViewById(ViewIds.tv_language)
                        textLanguage?.setText(LocaleController.getString(R.string.language_Turkish))
                        val title: CustomTextView? = view.findViewById(ViewIds.tv_privacy_policy)
                        title?.setText(privacyTitleTr)
                    }
                    4 -> {
                        mLanguage = "az"
                        val textStart: CustomTextView? = view.findViewById(ViewIds.tv_btn_start)
                        textStart?.setText(startLabelAz)
                        val textLanguage: CustomTextView? = view.findViewById(ViewIds.tv_language)
                        textLanguage?.setText(LocaleController.getString(R.string.language_Azerbaijani))
                        val title: CustomTextView? = view.findViewById(ViewIds.tv_privacy_policy)
                        title?.setText(privacyTitleAz)
                    }
                }
                // The header image and arrows are refreshed after the when block, so every branch
                // gets them without repeating the code.
                val drawableEventsLogo: ImageView? = view.findViewById(ViewIds.iv_header)
                drawableEventsLogo?.setImageDrawable(AppUtils.getDrawable(mActivity, drawable))
                updateLanguageArrows(isRTL)
                LayoutHelper.logEvent(AnalyticsEvent.language_dialog_itemSelect)
            }
            dialog.show()
        })

        val btnStart: LinearLayout = view.findViewById(ViewIds.btn_start)
        // Each tap logs the device info before acting.
        btnStart.setOnClickListener(View.OnClickListener {
            LayoutHelper.trackEventWithData(AnalyticsEvent.language_button_click, AppUtils.getDeviceInfo())
            // When the language is unchanged, the register screen opens directly. Otherwise
            // changeLanguage is called with accountId, the picked code and the activity.
            if (LocaleController.getInstance().language.equals(mLanguage, true)) {
                mActivity.openRegisterFragment(false)
            } else {
                LocaleController.getInstance().changeLanguage(accountId, mLanguage, mActivity, false)
            }
        })

        // fadeOutHeader runs on both end and cancel, so the animation view fades out however the
        // run stops.
        headerIconView.f.d.c.add(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                fadeOutHeader()
            }

            override fun onAnimationCancel(animation: Animator) {
                fadeOutHeader()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        val headerImageView: ImageView = view.findViewById(ViewIds.iv_header)
        // Tapping the header image replays the intro, subject to the same guards as the delayed
        // call.
        headerImageView.setOnClickListener { playHeaderIntro() }
        // This API 19 threshold matches the one in playHeaderIntro, which returns early below it.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            headerIconView.c(true)
        }
        if (result.a != null) {
            headerIconView.setComposition(result.a!!)
        }

        //Loading all layouts and view
        val constraintLayoutLanguage: ConstraintLayout = view.findViewById(ViewIds.languageLayout)
        constraintLayoutLanguage.setBackground(AppUtils.getDrawable(mActivity, R.drawable.ic_selectlanguage_backgroung))
        val relativeLayoutLanguage: RelativeLayout = view.findViewById(ViewIds.ln_language)
        relativeLayoutLanguage.setBackground(AppUtils.getDrawable(mActivity, R.drawable.ic_selectlanguage_btn))
        val linearlayoutBtnStart: LinearLayout = view.findViewById(ViewIds.btn_start)
        linearlayoutBtnStart.setBackground(AppUtils.getDrawable(mActivity, R.drawable.ic_selectlanguage_btn_started))
        // Both arrows get the same drawable. updateLanguageArrows decides which of the two is
        // visible.
        val iconLanguageArrow = AppUtils.getDrawable(mActivity, R.drawable.ic_arrow_selectlanguage_v2)
        val imageLanguageArrowLeft: ImageView = view.findViewById(ViewIds.iv_language_left)
        val imageLanguageArrowRight: ImageView = view.findViewById(ViewIds.iv_language_right)
        imageLanguageArrowLeft.setImageDrawable(iconLanguageArrow)
        imageLanguageArrowRight.setImageDrawable(iconLanguageArrow)

        //Playing header animation
        AppUtils.postDelayed({ playHeaderIntro() }, 2000L)
    }

    /**
     * layout direction handling for RTL languages
     */
    fun updateLanguageArrows(isRTL: Boolean) {
        // INVISIBLE rather than GONE keeps each hidden arrow's space in the layout, so the label
        // between the arrows does not shift when the direction flips. Both lookups go through the
        // nullable view, so the call does nothing once the view is destroyed.
        if (isRTL) {
            val arrowLeft: ImageView? = view?.findViewById(ViewIds.iv_language_left)
            arrowLeft?.visibility = View.INVISIBLE
            val arrowRight: ImageView? = view?.findViewById(ViewIds.iv_language_right)
            arrowRight?.visibility = View.VISIBLE
        } else {
            val arrowLeft: ImageView? = view?.findViewById(ViewIds.iv_language_left)
            arrowLeft?.visibility = View.VISIBLE
            val arrowRight: ImageView? = view?.findViewById(ViewIds.iv_language_right)
            arrowRight?.visibility = View.INVISIBLE
        }
    }

    /**
     * This is called from the animation listener, which can fire after the view is gone, so both
     * the view and the header lookup are null-checked. The 50 ms fade to alpha 0 hands off to a
     * HeaderFadeOutListener bound to this fragment.
     */
    private fun fadeOutHeader() {
        if (view != null) {
            val headerIconView: LottieAnimationView? = view?.findViewById(ViewIds.lav_header)
            if (headerIconView != null) {
                headerIconView.animate()?.setDuration(50L)?.alpha(0f)
                    ?.setListener(HeaderFadeOutListener(this))
            }
        }
    }

    private fun playHeaderIntro() {
        // The intro is skipped when the view is gone, the fragment is not visible, the API level
        // is below 19, or no composition was loaded. Because of this, the delayed and
        // tap-triggered calls are harmless when they arrive late.
        if (view == null || !isVisible || Build.VERSION.SDK_INT < 19 || result.a == null) return
        val headerIconView: LottieAnimationView = requireView().findViewById(ViewIds.lav_header)
        // The cross-fade only runs when headerIconView.f() returns false. It fades the static
        // header image out and the animation view in, both over 200 ms, and the fade-in carries a
        // HeaderIntroListener bound to this fragment.
        if (!headerIconView.f()) {
            headerIconView.setAlpha(0f)
            val headerEventsLogo: ImageView? = requireView().findViewById(ViewIds.iv_header)
            headerEventsLogo?.animate()?.setDuration(200L)?.alpha(0f)
            val headerIconView: LottieAnimationView? = requireView().findViewById(ViewIds.lav_header)
            headerIconView?.animate()?.setDuration(200L)?.alpha(1f)?.setListener(HeaderIntroListener(this))
        }
    }
}
