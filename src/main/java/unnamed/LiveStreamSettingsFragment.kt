/*
 * Shows the livestream source settings and switches between the camera and an external source. A
 * check change on the source radio group sets busy and shows a blocking progress dialog. It then
 * hands the work to AppExecutors.liveStreamQueue, which waits on a SettableResultFuture filled by
 * LiveStreamController's releaseStreamServer or fetchStreamServer. The outcome is posted back with
 * AppUtils.runOnUiThread, which either restyles the share, copy and forward controls or checks the
 * previous radio button again, and then clears busy and closes the dialog. Views are reached
 * through findCachedViewById, whose cache lasts until onDestroyView, and onDestroy brings the host
 * activity's camera state in line with the controller's isFrontSwitched flag.
 */
package unnamed

import com.pelbenix.messenger.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.pelbenix.messenger.activity.LiveStreamActivity
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.components.CustomButton
import com.pelbenix.messenger.components.CustomRadioButton
import com.pelbenix.messenger.components.CustomTextView
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar
import com.pelbenix.messenger.model.MessageModel

import java.util.Collections
import java.util.concurrent.ExecutionException

/**
 * A [Fragment] for configuring a livestream.
 */
class LiveStreamSettingsFragment : BaseFragment() {
    /**
     * Holds the dialog from the latest showDialog call; it is closed when a switch ends, by
     * closeIfViewGone, and in onDestroy.
     */
    var progressDialog: AlertDialog? = null

    /**
     * Written on the liveStreamQueue thread during an external-source switch and read later by the
     * UI runnable that the switch posts; busy stays true in between, so no second fetch can reset
     * it before it is shown.
     */
    var streamUrl: String? = null
    /**
     * Set together with streamUrl from the second element of the fetched pair; a null here sends
     * the switch down the revert path.
     */
    var streamKey: String? = null
    /**
     * True from the start of a source switch until its UI runnable finishes or the view is found
     * gone. While it is true, onCheckedChanged returns at once, which stops the radio buttons
     * checked in code during a revert from starting a new switch.
     */
    var busy = false

    /**
     * Read only in onDestroy, where it is cast to LiveStreamActivityListener; while it is null,
     * onDestroy leaves the host activity untouched.
     */
    var listener: StreamListener? = null

    /**
     * Set in onAttach; reading it before attach throws UninitializedPropertyAccessException, and
     * showDialog, the back item and the share button all read it.
     */
    lateinit var mActivity: LiveStreamActivity

    /**
     * Maps a view id to the view found for it under the current root; it stays null until the
     * first lookup and is emptied in onDestroyView.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Declares no members; listener is typed with it and cast to LiveStreamActivityListener where
     * it is used.
     */
    interface StreamListener

    /**
     * Does nothing while no dialog has been created.
     */
    private fun dismissDialog() {
        progressDialog?.dismiss()
    }

    /**
     * A switch that finishes after the view is gone only ends: busy is cleared and the dialog
     * closed, and true tells the caller to leave the views alone.
     */
    private fun closeIfViewGone(): Boolean {
        // getView() is null once onDestroyView has run, and the posted UI runnables may arrive
        // after that; their view casts would then fail on null lookups, so they call this first
        // and stop.
        if (view != null) return false
        busy = false
        dismissDialog()
        return true
    }

    /**
     * Inflates the dialog layout through data binding and wraps it in a non-cancelable AlertDialog
     * on the host activity; ColorDrawable(0) makes the window background fully transparent, and
     * the loading indicator is started before the dialog is shown.
     */
    private fun showDialog() {
        val binding = DataBindingUtil.inflate<DialogStreamBinding>(LayoutInflater.from(context), 2131558497, null, false)
        progressDialog = AlertDialog.Builder(mActivity)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        // Together with setCancelable(false), neither back nor an outside tap closes the dialog,
        // so it stays up until a switch outcome or onDestroy dismisses it.
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        binding.loadingIndicator.show()
        progressDialog?.show()
    }

    // region Overrides

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any Activity host is cast to LiveStreamActivity, so a different activity type throws
        // ClassCastException here; a non-Activity context leaves mActivity unset.
        if (context is Activity) {
            mActivity = context as LiveStreamActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; all setup happens in onViewCreated, once getView() is non-null
        // and findCachedViewById can resolve views.
        return inflater.inflate(2131558553, container, false)
    }

    /**
     * Brings the host activity in line with the controller when this screen goes away. Example:
     * with isFrontSwitched true, isPaused false, flashEnabled true and usingBackCamera true,
     * toggleFlash, switchCamera and showErrorState run, and then isPaused becomes true. With
     * isFrontSwitched false and isPaused true, the content container is cleared, the camera view
     * is set up, the stream is restarted and its buttons are shown, and then isPaused becomes
     * false.
     */
    override fun onDestroy() {
        if (listener != null) {
            // Throws ClassCastException if listener is some other StreamListener.
            val liveActivity = (listener as LiveStreamActivityListener).activity
            if (LiveStreamController.getInstance().isFrontSwitched) {
                if (!liveActivity.isPaused) {
                    if (liveActivity.flashEnabled) {
                        liveActivity.toggleFlash()
                    }
                    if (liveActivity.usingBackCamera) {
                        liveActivity.switchCamera()
                    }
                    liveActivity.showErrorState()
                }
                // Set whether or not the steps above ran, so a second call in the same state
                // changes nothing more.
                liveActivity.isPaused = true
            } else {
                // Only a paused activity is restarted; a running one keeps its camera view and
                // just has isPaused set to false.
                if (liveActivity.isPaused) {
                    liveActivity.binding.contentContainer.removeAllViews()
                    liveActivity.setupCameraView()
                    liveActivity.startStream(true)
                    liveActivity.binding.switchCameraButton.visibility = View.VISIBLE
                    liveActivity.binding.flashButton.visibility = View.VISIBLE
                }
                liveActivity.isPaused = false
            }
        }
        // Closes a dialog still open from a switch whose outcome has not arrived, before the
        // fragment is destroyed.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied after the view is gone, so a recreated view is looked up afresh instead of the
        // cache returning views of the old layout.
        viewCache?.clear()
    }

    /**
     * Builds the action bar, colors and texts, sets the initial source state from the controller,
     * and attaches the listeners only after that.
     */
    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // createActionBar must run before actionBar is read; the bar is then inserted at index 0
        // of the parent layout, above the settings content.
        createActionBar(context)
        actionBar.setTitle(LocaleHelper.getString(2131821586))

        (findCachedViewById(R.id.parent) as LinearLayout).addView(actionBar, 0, LayoutHelper.createLinear(-1, -2))
        (findCachedViewById(R.id.parent) as LinearLayout).setBackgroundColor(ThemeColors.getColor("windowBackground"))
        (findCachedViewById(R.id.camera_rbtn) as CustomRadioButton)
            .setTextColor(ThemeColors.getColor("defaultTitle"))
        (findCachedViewById(R.id.tv_live_desc) as CustomTextView)
            .setTextColor(ThemeColors.getColor("defaultSubTitle"))
        (findCachedViewById(R.id.src_setting_tv) as CustomTextView)
            .setTextColor(ThemeColors.getColor("defaultTitle"))
        (findCachedViewById(R.id.ext_src_rbtn) as CustomRadioButton)
            .setTextColor(ThemeColors.getColor("defaultTitle"))
        (findCachedViewById(R.id.stream_url_tv) as CustomTextView)
            .setTextColor(ThemeColors.getColor("defaultSubTitle"))
        (findCachedViewById(R.id.stream_key_tv) as CustomTextView)
            .setTextColor(ThemeColors.getColor("defaultSubTitle"))
        (findCachedViewById(R.id.ext_url_tv) as CustomTextView)
            .setTextColor(ThemeColors.getColor("defaultTitle"))
        (findCachedViewById(R.id.ext_key_tv) as CustomTextView)
            .setTextColor(ThemeColors.getColor("defaultTitle"))
        (findCachedViewById(R.id.camera__tv) as CustomTextView)
            .setTextColor(ThemeColors.getColor("defaultTitle"))
        (findCachedViewById(R.id.ext_srt_tv) as CustomTextView)
            .setTextColor(ThemeColors.getColor("defaultTitle"))
        (findCachedViewById(R.id.forward_btn) as CustomButton).setText(LocaleHelper.formatString(2131821347, LocaleHelper.getString(2131820893)))
        (findCachedViewById(R.id.ext_url_tv) as CustomTextView).background = AppUtils.getFieldBackground(false)
        (findCachedViewById(R.id.ext_key_tv) as CustomTextView).background = AppUtils.getFieldBackground(false)

        // qualityLevel picks the pair of strings inserted into the description; 2 and any value
        // outside 0..2 give the same text, so qualityLevel 7 shows what 2 shows.
        when (LiveStreamController.getInstance().qualityLevel) {
            0 -> (findCachedViewById(R.id.tv_live_desc) as CustomTextView)
                .text = LocaleHelper.formatStringWithKey("external_live_desc", 2131821304, LocaleHelper.getString(2131821922), LocaleHelper.getString(2131820923))
            1 -> (findCachedViewById(R.id.tv_live_desc) as CustomTextView)
                .text = LocaleHelper.formatStringWithKey("external_live_desc", 2131821304, LocaleHelper.getString(2131821923), LocaleHelper.getString(2131820924))
            2 -> (findCachedViewById(R.id.tv_live_desc) as CustomTextView)
                .text = LocaleHelper.formatStringWithKey("external_live_desc", 2131821304, LocaleHelper.getString(2131821924), LocaleHelper.getString(2131820925))
            else -> (findCachedViewById(R.id.tv_live_desc) as CustomTextView)
                .text = LocaleHelper.formatStringWithKey("external_live_desc", 2131821304, LocaleHelper.getString(2131821924), LocaleHelper.getString(2131820925))
        }

        // The radio buttons are set here, before the group's check-change listener is attached
        // below, so restoring the saved mode does not start a switch. A true flag means the
        // external source is active: its fields show getLiveUrl and cdnUrl, and the share, copy
        // and forward controls are enabled with the widgetActivate tint. Otherwise the camera is
        // checked, and those three buttons are disabled with the widgetDisable tint.
        if (LiveStreamController.getInstance().isFrontSwitched) {
            (findCachedViewById(R.id.share_btn) as CustomButton).isEnabled = true
            (findCachedViewById(R.id.copy_btn) as CustomButton).isEnabled = true
            (findCachedViewById(R.id.forward_btn) as CustomButton).isEnabled = true

            (findCachedViewById(R.id.share_btn) as CustomButton)
                .setTextColor(ThemeColors.getColor("widgetActivate"))
            (findCachedViewById(R.id.copy_btn) as CustomButton)
                .setTextColor(ThemeColors.getColor("widgetActivate"))
            (findCachedViewById(R.id.forward_btn) as CustomButton)
                .setTextColor(ThemeColors.getColor("widgetActivate"))

            (findCachedViewById(R.id.share_btn) as CustomButton)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppUtils.getTintedDrawable(
                        context,
                        2131231888,
                        ThemeColors.getColor("widgetActivate")
                    ),
                    null
                )
            (findCachedViewById(R.id.copy_btn) as CustomButton)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppUtils.getTintedDrawable(
                        context,
                        2131231452,
                        ThemeColors.getColor("widgetActivate")
                    ),
                    null
                )
            (findCachedViewById(R.id.forward_btn) as CustomButton)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppUtils.getTintedDrawable(
                        context,
                        2131231521,
                        ThemeColors.getColor("widgetActivate")
                    ),
                    null
                )

            (findCachedViewById(R.id.ext_url_cpy_btn) as ImageButton)
                .setImageDrawable(
                    AppUtils.getTintedDrawable(
                        context,
                        2131231452,
                        ThemeColors.getColor("widgetActivate")
                    )
                )
            (findCachedViewById(R.id.ext_key_cpy_btn) as ImageButton)
                .setImageDrawable(
                    AppUtils.getTintedDrawable(
                        context,
                        2131231452,
                        ThemeColors.getColor("widgetActivate")
                    )
                )
            (findCachedViewById(R.id.ext_src_rbtn) as CustomRadioButton)
                .isChecked = true
            (findCachedViewById(R.id.camera_rbtn) as CustomRadioButton)
                .isChecked = false
            (findCachedViewById(R.id.ext_url_tv) as CustomTextView)
                .text = LiveStreamController.getInstance().getLiveUrl()
            (findCachedViewById(R.id.ext_key_tv) as CustomTextView)
                .text = LiveStreamController.getInstance().cdnUrl
            (findCachedViewById(R.id.ext_url_tv) as CustomTextView).isEnabled = true
            (findCachedViewById(R.id.ext_key_tv) as CustomTextView).isEnabled = true
            (findCachedViewById(R.id.ext_url_cpy_btn) as ImageButton).isEnabled = true
            (findCachedViewById(R.id.ext_key_cpy_btn) as ImageButton).isEnabled = true
        } else {
            (findCachedViewById(R.id.ext_src_rbtn) as CustomRadioButton)
                .isChecked = false
            (findCachedViewById(R.id.camera_rbtn) as CustomRadioButton)
                .isChecked = true
            (findCachedViewById(R.id.share_btn) as CustomButton).isEnabled = false
            (findCachedViewById(R.id.copy_btn) as CustomButton).isEnabled = false
            (findCachedViewById(R.id.forward_btn) as CustomButton).isEnabled = false

            (findCachedViewById(R.id.share_btn) as CustomButton)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppUtils.getTintedDrawable(
                        context,
                        2131231888,
                        ThemeColors.getColor("widgetDisable")
                    ),
                    null
                )
            (findCachedViewById(R.id.copy_btn) as CustomButton)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppUtils.getTintedDrawable(
                        context,
                        2131231452,
                        ThemeColors.getColor("widgetDisable")
                    ),
                    null
                )
            (findCachedViewById(R.id.forward_btn) as CustomButton)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppUtils.getTintedDrawable(
                        context,
                        2131231521,
                        ThemeColors.getColor("widgetDisable")
                    ),
                    null
                )
            (findCachedViewById(R.id.share_btn) as CustomButton)
                .setTextColor(ThemeColors.getColor("widgetDisable"))
            (findCachedViewById(R.id.copy_btn) as CustomButton)
                .setTextColor(ThemeColors.getColor("widgetDisable"))
            (findCachedViewById(R.id.forward_btn) as CustomButton)
                .setTextColor(ThemeColors.getColor("widgetDisable"))

            (findCachedViewById(R.id.ext_url_cpy_btn) as ImageButton)
                .setImageDrawable(
                    AppUtils.getTintedDrawable(
                        context,
                        2131231452,
                        ThemeColors.getColor("widgetDisable")
                    )
                )
            (findCachedViewById(R.id.ext_key_cpy_btn) as ImageButton)
                .setImageDrawable(
                    AppUtils.getTintedDrawable(
                        context,
                        2131231452,
                        ThemeColors.getColor("widgetDisable")
                    )
                )
        }

        (findCachedViewById(R.id.src_rgrp) as RadioGroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Runs for every check change, including the ones the revert paths below make in code.
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Ignores changes while a switch is in progress or being reverted
                if (busy) { return }
                // Set before anything is posted, so a second tap during the switch is ignored.
                busy = true

                // Each branch shows the dialog, makes the controller call on liveStreamQueue and
                // posts the result back to the UI thread.
                when (checkedId) {
                    R.id.camera_rbtn -> {
                        showDialog()
                        // Posted with zero delay; the blocking future.get runs inside this queued
                        // task, and every view change is posted back with AppUtils.runOnUiThread.
                        AppExecutors.liveStreamQueue.postDelayed(object : Runnable {
                            override fun run() {
                                // Filled by releaseStreamServer; get() blocks this queued task
                                // until a value or a failure is set.
                                val future = SettableResultFuture<Boolean>()
                                LiveStreamController.getInstance().releaseStreamServer(future)
                                // Starts false, so an InterruptedException or ExecutionException
                                // from get() is handled like a release that returned false, and
                                // the radio choice is reverted.
                                var result = false

                                try { result = future.get() as Boolean }
                                catch (e: InterruptedException) { e.printStackTrace() }
                                catch (e: ExecutionException) { e.printStackTrace() }

                                // isFrontSwitched is cleared on the queue thread before the UI is
                                // touched, so the controller records camera mode even when the
                                // view is gone and the UI update is skipped.
                                if (result) {
                                    LiveStreamController.getInstance().isFrontSwitched = false

                                    AppUtils.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            // After this check the URL and key fields are emptied,
                                            // and the share, copy and forward buttons, both fields
                                            // and both copy icons are disabled and tinted
                                            // widgetDisable.
                                            if (closeIfViewGone()) return
                                            (findCachedViewById(R.id.ext_url_tv) as CustomTextView)
                                                .text = ""
                                            (findCachedViewById(R.id.ext_key_tv) as CustomTextView)
                                                .text = ""

                                            (findCachedViewById(R.id.share_btn) as CustomButton)
                                                .isEnabled = false
                                            (findCachedViewById(R.id.copy_btn) as CustomButton)
                                                .isEnabled = false
                                            (findCachedViewById(R.id.forward_btn) as CustomButton)
                                                .isEnabled = false

                                            (findCachedViewById(R.id.share_btn) as CustomButton)
                                                .setTextColor(ThemeColors.getColor("widgetDisable"))
                                            (findCachedViewById(R.id.copy_btn) as CustomButton)
                                                .setTextColor(ThemeColors.getColor("widgetDisable"))
                                            (findCachedViewById(R.id.forward_btn) as CustomButton)
                                                .setTextColor(ThemeColors.getColor("widgetDisable"))

                                            (findCachedViewById(R.id.share_btn) as CustomButton)
                                                .setCompoundDrawablesWithIntrinsicBounds(
                                                    null,
                                                    null,
                                                    AppUtils.getTintedDrawable(context, 2131231888, ThemeColors.getColor("widgetDisable")),
                                                    null
                                                )
                                            (findCachedViewById(R.id.copy_btn) as CustomButton)
                                                .setCompoundDrawablesWithIntrinsicBounds(
                                                    null,
                                                    null,
                                                    AppUtils.getTintedDrawable(context, 2131231452, ThemeColors.getColor("widgetDisable")),
                                                    null
                                                )
                                            (findCachedViewById(R.id.forward_btn) as CustomButton)
                                                .setCompoundDrawablesWithIntrinsicBounds(
                                                    null,
                                                    null,
                                                    AppUtils.getTintedDrawable(context, 2131231521, ThemeColors.getColor("widgetDisable")),
                                                    null
                                                )

                                            (findCachedViewById(R.id.ext_url_tv) as CustomTextView).isEnabled = false
                                            (findCachedViewById(R.id.ext_key_tv) as CustomTextView).isEnabled = false

                                            (findCachedViewById(R.id.ext_url_cpy_btn) as ImageButton)
                                                .setImageDrawable(
                                                    AppUtils.getTintedDrawable(
                                                        context,
                                                        2131231452,
                                                        ThemeColors.getColor("widgetDisable")
                                                    )
                                                )
                                            (findCachedViewById(R.id.ext_key_cpy_btn) as ImageButton)
                                                .setImageDrawable(
                                                    AppUtils.getTintedDrawable(
                                                        context,
                                                        2131231452,
                                                        ThemeColors.getColor("widgetDisable")
                                                    )
                                                )
                                            (findCachedViewById(R.id.ext_url_cpy_btn) as ImageButton).isEnabled = false
                                            (findCachedViewById(R.id.ext_key_cpy_btn) as ImageButton).isEnabled = false

                                            // busy is cleared and the dialog closed only after
                                            // every view update, so no new switch can start
                                            // against half-styled controls.
                                            busy = false
                                            progressDialog?.dismiss()
                                        }
                                    }, 0)
                                }
                                else {
                                    // Release failed, so the external-source button is checked
                                    // again. That check change fires onCheckedChanged with
                                    // ext_src_rbtn, which returns early because busy is still
                                    // true, so no fetch starts.
                                    AppUtils.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            // If the view is gone, busy is cleared and the dialog
                                            // closed inside closeIfViewGone, and no radio button
                                            // is touched.
                                            if (closeIfViewGone()) return
                                            (findCachedViewById(R.id.ext_src_rbtn) as CustomRadioButton)
                                                .isChecked = true
                                            (findCachedViewById(R.id.camera_rbtn) as CustomRadioButton)
                                                .isChecked = false

                                            // busy is cleared in a further posted task rather than
                                            // inline, so it stays true through the revert's
                                            // check-change callbacks and through anything queued
                                            // on the UI thread before this task.
                                            AppUtils.runOnUiThread(object : Runnable {
                                                override fun run() {
                                                    busy = false
                                                }
                                            }, 0)

                                            // The dialog closes now, and busy goes false a little
                                            // later in the task posted above.
                                            dismissDialog()
                                        }
                                    }, 0)
                                }
                            }
                        }, 0L)
                    }
                    // Counterpart of the camera branch: it fetches a URL and key pair and, on
                    // success, shows both values and enables the controls.
                    R.id.ext_src_rbtn -> {
                        showDialog()
                        AppExecutors.liveStreamQueue.postDelayed(object : Runnable {
                            override fun run() {
                                // Filled by fetchStreamServer with a Pair whose first element
                                // becomes streamUrl and whose second becomes streamKey.
                                val future = SettableResultFuture<Pair<String, String>>()
                                LiveStreamController.getInstance().fetchStreamServer(future)

                                // Cleared before each fetch so that values from an earlier switch
                                // cannot pass the null check below.
                                streamUrl = null
                                streamKey = null
                                try {
                                    // get() is called once for each element; if the second call
                                    // throws after the first has returned, streamUrl is set but
                                    // streamKey stays null, and the switch counts as failed.
                                    streamUrl = (future.get() as Pair<String, String>).first
                                    streamKey = (future.get() as Pair<String, String>).second
                                }
                                catch (e: Exception) {
                                    // Any exception, including a failed cast of the result, is
                                    // only logged; the null check below then picks the revert
                                    // path.
                                    e.printStackTrace()
                                }

                                // Both values must be non-null; a pair of (url, null), for
                                // example, is handled like a failed fetch.
                                if (streamUrl != null && streamKey != null) {
                                    // Set on the queue thread before posting, so the controller
                                    // records external mode even when the view is gone and the UI
                                    // update is skipped.
                                    LiveStreamController.getInstance().isFrontSwitched = true

                                    AppUtils.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            // The shown values come from streamUrl and streamKey,
                                            // not from the controller's getLiveUrl and cdnUrl that
                                            // onViewCreated and the share buttons read.
                                            if (closeIfViewGone()) return
                                            (findCachedViewById(R.id.share_btn) as CustomButton)
                                                .isEnabled = true
                                            (findCachedViewById(R.id.copy_btn) as CustomButton)
                                                .isEnabled = true
                                            (findCachedViewById(R.id.forward_btn) as CustomButton)
                                                .isEnabled = true

                                            (findCachedViewById(R.id.share_btn) as CustomButton)
                                                .setTextColor(ThemeColors.getColor("widgetActivate"))
                                            (findCachedViewById(R.id.copy_btn) as CustomButton)
                                                .setTextColor(ThemeColors.getColor("widgetActivate"))
                                            (findCachedViewById(R.id.forward_btn) as CustomButton)
                                                .setTextColor(ThemeColors.getColor("widgetActivate"))

                                            (findCachedViewById(R.id.share_btn) as CustomButton)
                                                .setCompoundDrawablesWithIntrinsicBounds(
                                                    null,
                                                    null,
                                                    AppUtils.getTintedDrawable(context, 2131231888, ThemeColors.getColor("widgetActivate")),
                                                    null
                                                )
                                            (findCachedViewById(R.id.copy_btn) as CustomButton)
                                                .setCompoundDrawablesWithIntrinsicBounds(
                                                    null,
                                                    null,
                                                    AppUtils.getTintedDrawable(context, 2131231452, ThemeColors.getColor("widgetActivate")),
                                                    null
                                                )
                                            (findCachedViewById(R.id.forward_btn) as CustomButton)
                                                .setCompoundDrawablesWithIntrinsicBounds(
                                                    null,
                                                    null,
                                                    AppUtils.getTintedDrawable(context, 2131231521, ThemeColors.getColor("widgetActivate")),
                                                    null
                                                )

                                            (findCachedViewById(R.id.ext_url_tv) as CustomTextView)
                                                .text = streamUrl
                                            (findCachedViewById(R.id.ext_key_tv) as CustomTextView)
                                                .text = streamKey

                                            (findCachedViewById(R.id.ext_url_tv) as CustomTextView).isEnabled = true
                                            (findCachedViewById(R.id.ext_key_tv) as CustomTextView).isEnabled = true

                                            (findCachedViewById(R.id.ext_url_cpy_btn) as ImageButton)
                                                .setImageDrawable(AppUtils.getTintedDrawable(
                                                    context,
                                                    2131231452,
                                                    ThemeColors.getColor("widgetActivate")
                                                ))
                                            (findCachedViewById(R.id.ext_key_cpy_btn) as ImageButton)
                                                .setImageDrawable(AppUtils.getTintedDrawable(
                                                    context,
                                                    2131231452,
                                                    ThemeColors.getColor("widgetActivate")
                                                ))
                                            (findCachedViewById(R.id.ext_url_cpy_btn) as ImageButton).isEnabled = true
                                            (findCachedViewById(R.id.ext_key_cpy_btn) as ImageButton).isEnabled = true

                                            // Cleared only after the fields and controls are
                                            // updated, as in the camera branch.
                                            busy = false
                                            progressDialog?.dismiss()
                                        }
                                    }, 0)
                                }
                                else {
                                    // Fetch failed, so the camera button is checked again. Its
                                    // check-change callback returns early because busy is still
                                    // true, so releaseStreamServer is not called.
                                    AppUtils.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            if (closeIfViewGone()) return
                                            (findCachedViewById(R.id.ext_src_rbtn) as CustomRadioButton)
                                                .isChecked = false
                                            (findCachedViewById(R.id.camera_rbtn) as CustomRadioButton)
                                                .isChecked = true

                                            dismissDialog()

                                            // Same deferred clear as in the camera revert, which
                                            // keeps busy true through the revert's callbacks.
                                            AppUtils.runOnUiThread(object : Runnable {
                                                override fun run() {
                                                    busy = false
                                                }
                                            }, 0)
                                        }
                                    }, 0)
                                }
                            }
                        }, 0L)
                    }
                }
            }
        })

        (findCachedViewById(R.id.camera__tv) as CustomTextView).setOnClickListener(LiveStreamActionClickListener(0, this))
        (findCachedViewById(R.id.ext_srt_tv) as CustomTextView).setOnClickListener(LiveStreamActionClickListener(1, this))
        (findCachedViewById(R.id.ext_url_cpy_btn) as ImageButton).setOnClickListener(LiveStreamActionClickListener(2, this))
        (findCachedViewById(R.id.ext_key_cpy_btn) as ImageButton).setOnClickListener(LiveStreamActionClickListener(3, this))

        // Only item id -1 is handled; it pops the host activity's back stack, and every other id
        // is ignored.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    mActivity.supportFragmentManager.popBackStack()
                }
            }
        })

        (findCachedViewById(R.id.copy_btn) as CustomButton)
            .setOnClickListener(CopyInfoClickListener())
        (findCachedViewById(R.id.share_btn) as CustomButton)
            .setOnClickListener(object : ThrottledClickListener() {
                // Builds the same message as CopyInfoClickListener from the controller's current
                // values and offers it to other apps through a system chooser.
                override fun onThrottledClick(v: View?) {
                    // Message layout: a localized label, the live URL, a second localized label
                    // and cdnUrl, separated by blank lines.
                    val streamInfo = LocaleHelper.getString(2131822061)
                    val url = LiveStreamController.getInstance().getLiveUrl()
                    val key = LocaleHelper.getString(2131822060)
                    val cdn = LiveStreamController.getInstance().cdnUrl

                    val shareMessage =
                        "$streamInfo\n\n$url\n\n$key\n\n$cdn"

                    val activity = mActivity
                    val utils = AppUtils.instance
                    // A plain-text ACTION_SEND with an empty subject; the activities that resolve
                    // it are the candidate targets.
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.SUBJECT", "")
                    intent.putExtra("android.intent.extra.TEXT", shareMessage)

                    // The app's own share targets are left out of the chooser
                    val excludedPackages = HashSet(Collections.singletonList(activity.packageName))
                    val sdkInt = Build.VERSION.SDK_INT
                    // Lists the activities that can handle the send intent; the loop below adds to
                    // excludedComponents only those whose package equals this app's package.
                    val resolveInfos = activity.packageManager.queryIntentActivities(intent, 0)
                    val excludedComponents = HashSet<ComponentName>()
                    for (resolveInfo in resolveInfos) {
                        val activityInfo = resolveInfo.activityInfo
                        val componentName = ComponentName(activityInfo.packageName, activityInfo.name)
                        if (excludedPackages.contains(componentName.packageName)) {
                            excludedComponents.add(componentName)
                        }
                    }

                    val chooser: Intent?
                    if (sdkInt >= 24) {
                        // From API 24 the chooser itself hides the components passed in
                        // EXCLUDE_COMPONENTS.
                        chooser = Intent.createChooser(intent, "")
                            .putExtra("android.intent.extra.EXCLUDE_COMPONENTS", excludedComponents.toTypedArray())
                    } else if (resolveInfos.isNotEmpty()) {
                        // Below API 24 the chooser is built from explicit LabeledIntents, one for
                        // each resolver that is not excluded, each pinned to its package and
                        // component.
                        val initialIntents = ArrayList<LabeledIntent>()
                        for (resolveInfo in resolveInfos) {
                            val activityInfo = resolveInfo.activityInfo
                            // Membership is tested on package plus class name, so the same
                            // ComponentName is rebuilt here as in the collecting loop.
                            if (excludedComponents.contains(ComponentName(activityInfo.packageName, activityInfo.name))) {
                                continue
                            }
                            val targetIntent = Intent(intent)
                            targetIntent.setPackage(activityInfo.packageName)
                            targetIntent.component = ComponentName(activityInfo.packageName, activityInfo.name)
                            initialIntents.add(LabeledIntent(targetIntent, activityInfo.packageName, resolveInfo.labelRes, resolveInfo.icon))
                        }
                        // On API 23 an empty Intent is the chooser's base, and all targets go into
                        // INITIAL_INTENTS. Below API 23 the first target becomes the base and is
                        // removed from the list so it is not listed twice. Example: three
                        // resolvers, one of them from this app, give two labeled intents; on API
                        // 22 one becomes the base and one is passed as an initial intent.
                        val baseChooser: Intent? = if (sdkInt >= 23) {
                            Intent.createChooser(Intent(), "")
                        } else {
                            Intent.createChooser(initialIntents.removeAt(0), "")
                        }
                        baseChooser?.putExtra("android.intent.extra.INITIAL_INTENTS", initialIntents.toTypedArray<Parcelable>())
                        chooser = baseChooser
                    } else {
                        // Below API 24 with no resolvers at all, no chooser is built and the click
                        // does nothing.
                        chooser = null
                    }

                    if (chooser != null) {
                        activity.startActivity(chooser)
                    }
                }
            })
        (findCachedViewById(R.id.forward_btn) as CustomButton)
            .setOnClickListener(object : ThrottledClickListener() {
                // Puts the same message into a chat flow: it is queued in SmsApp.pendingMessages,
                // and a ChatroomSearchDialog is shown with readOnly set.
                override fun onThrottledClick(v: View?) {
                    val streamInfo = LocaleHelper.getString(2131822061)
                    val url = LiveStreamController.getInstance().getLiveUrl()
                    val key = LocaleHelper.getString(2131822060)
                    val cdn = LiveStreamController.getInstance().cdnUrl

                    val shareMessage =
                        "$streamInfo\n\n$url\n\n$key\n\n$cdn"

                    // The shared pending list is emptied first, so it holds only this one text
                    // message when the dialog opens.
                    SmsApp.pendingMessages.clear()
                    val msgModel = MessageModel()
                    msgModel.msgType = "msgText"
                    msgModel.setMsgData(shareMessage, false)
                    SmsApp.pendingMessages.add(msgModel)

                    // Shown in childFragmentManager, so the dialog is tied to this fragment; the
                    // account id comes from BaseFragment.accountId.
                    val searchDialog = ChatroomSearchDialog(BaseFragment.accountId)
                    searchDialog.readOnly = true
                    searchDialog.show(childFragmentManager, ChatroomSearchDialog::class.java.name)
                }
            })
    }

    // endregion

    /**
     * Finds a view under the fragment's root view, caching it until the view is destroyed.
     */
    fun findCachedViewById(id: Int): View? {
        // The map is created on first use, including the first use after the fragment is recreated
        // with a null cache.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null entry counts as a miss, so an id not found under the root is looked up again on
        // each call instead of being remembered.
        var view = viewCache!![id]
        if (view == null) {
            // Without a root view, before onCreateView returns or after onDestroyView, it returns
            // null and caches nothing.
            val root = getView() ?: return null
            view = root.findViewById(id)
            // A found view stays cached until onDestroyView clears the map.
            viewCache!![id] = view
        }
        return view
    }
}
