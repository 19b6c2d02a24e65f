/*
 * Shows one of three full-screen error states, chosen by the ERROR_TYPE_KEY extra: database error
 * (1), maintenance (2) or forced update (3). onCreate makes the matching layout visible and fills
 * the texts and fonts of all three. It also wires each button to an ErrorActionListener with its
 * own action code, and the store buttons end in openUrlInPackage. errorType is set in onCreate and
 * then steers onStart and onStop. Those two raise and clear a visibility flag in PrefsManager and,
 * during maintenance, start and stop a repeating server ping on pingHandler.
 */
package com.pelbenix.messenger.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelbenix.messenger.R
import com.pelbenix.messenger.components.CustomTextView
import unnamed.AccountSession
import unnamed.ApiClient
import unnamed.ApiConfig
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.FontManager
import unnamed.LocaleHelper
import unnamed.PrefsManager
import unnamed.StringHelpers
import unnamed.UpdateGapInfoListener

class ErrorActivity : AppCompatActivity() {
    /**
     * Created only in onStart for maintenance. onStop empties its queue, and the ping re-posts
     * itself only while this is non-null.
     */
    var pingHandler: Handler? = null
    /**
     * Stays 1 when the intent carries no extras at all, so such a launch is treated as a database
     * error by the account reset and by onStart and onStop.
     */
    var errorType = 1
    val versionLabel = "9"

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        val bundle = intent.extras
        if (bundle != null) {
            // With extras but no ERROR_TYPE_KEY, getInt returns 0. That matches no branch below
            // and skips the account reset, so every layout keeps its XML visibility.
            errorType = bundle.getInt("ERROR_TYPE_KEY")
            // Exactly one of the three layouts is made visible for types 1 to 3. The other two are
            // set to GONE.
            when (errorType) {
                1 -> {
                    findViewById<RelativeLayout>(R.id.layout_db_error).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layout_maintenance).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_force_update).visibility =
                        View.GONE
                }
                2 -> {
                    findViewById<RelativeLayout>(R.id.layout_db_error).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_maintenance).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layout_force_update).visibility =
                        View.GONE
                }
                3 -> {
                    findViewById<RelativeLayout>(R.id.layout_db_error).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_maintenance).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_force_update).visibility =
                        View.VISIBLE
                }
            }
        }
        // For the database error, every logged-in account among indexes 0, 1 and 2 is reset before
        // any view is filled.
        if (errorType == 1) {
            for (i in 0 until 3) {
                val accountSession = AccountSession.getInstance(i)
                if (accountSession.isLoggedIn) {
                    AppUtils.resetAccount(i, null, true)
                }
            }
        }
        // All three layouts get their texts and typefaces below, whichever one is visible.
        val tvError = findViewById<CustomTextView>(R.id.errorTextView)
        tvError.text = LocaleHelper.getString(R.string.errorMessage)
        tvError.typeface = FontManager.getTypeface(2)
        val btnTextStart = findViewById<CustomTextView>(R.id.tv_btn_start)
        btnTextStart.text = LocaleHelper.getString(R.string.MapCloseButton)
        findViewById<LinearLayout>(R.id.btn_start).background =
            AppUtils.getDrawableCompat(this, R.drawable.shape_rectangle_red_forest)
        // Listener code 0, not errorType, is the restart action. It starts MainActivity in a
        // cleared task.
        findViewById<LinearLayout>(R.id.btn_start).setOnClickListener(ErrorActionListener(0, this@ErrorActivity))

        val tvMaintenanceTitle = findViewById<CustomTextView>(R.id.tv_maintenance_title)
        tvMaintenanceTitle.typeface = FontManager.getTypeface(6)
        val tvMaintenanceDesc = findViewById<CustomTextView>(R.id.tv_maintenance_desc)
        tvMaintenanceDesc.typeface = FontManager.getTypeface(5)
        // With app name X, the argument is "X " followed by versionLabel. Title and description
        // therefore name the same label, and the description also receives the bare name.
        tvMaintenanceTitle.text =
            LocaleHelper.formatString(R.string.dialog_maintenance_title, LocaleHelper.getString(R.string.app_name) + " " + versionLabel)
        tvMaintenanceDesc.text = LocaleHelper.formatString(
            R.string.dialog_maintenance_desc,
            LocaleHelper.getString(R.string.app_name) + " " + versionLabel,
            LocaleHelper.getString(R.string.app_name)
        )

        val tvUpdateTitle = findViewById<CustomTextView>(R.id.tv_update_title)
        tvUpdateTitle.typeface = FontManager.getTypeface(6)
        val tvUpdateDesc = findViewById<CustomTextView>(R.id.tv_update_desc)
        tvUpdateDesc.typeface = FontManager.getTypeface(5)
        val tvUpdateDirect = findViewById<CustomTextView>(R.id.tv_direct_update)
        tvUpdateDirect.typeface = FontManager.getTypeface(4)
        val tvUpdateGooglePlay = findViewById<CustomTextView>(R.id.tv_googleplay_update)
        tvUpdateGooglePlay.typeface = FontManager.getTypeface(4)
        val tvUpdateCafeBazaar = findViewById<CustomTextView>(R.id.tv_cafebazaar_update)
        tvUpdateCafeBazaar.typeface = FontManager.getTypeface(4)
        tvUpdateTitle.text = LocaleHelper.formatString(
            R.string.dialog_update_title,
            LocaleHelper.getString(R.string.app_name) + " " + versionLabel
        )
        tvUpdateDesc.text = LocaleHelper.formatString(
            R.string.dialog_update_desc,
            LocaleHelper.getString(R.string.app_name) + " " + versionLabel,
            LocaleHelper.getString(R.string.app_name)
        )
        tvUpdateDirect.text = LocaleHelper.formatString(R.string.dialog_update_btn, LocaleHelper.getString(R.string.appName))
        tvUpdateGooglePlay.text = LocaleHelper.getString(R.string.update_dialog_type_google_play)
        tvUpdateCafeBazaar.text = LocaleHelper.getString(R.string.update_dialog_type_bazaar)
        // Each button, its label and its icon get the same directionScale, so the three always
        // share one horizontal scale.
        findViewById<View>(R.id.btn_direct_update).scaleX = LocaleHelper.getInstance().directionScale
        tvUpdateDirect.scaleX = LocaleHelper.getInstance().directionScale
        findViewById<View>(R.id.iv_direct_update).scaleX = LocaleHelper.getInstance().directionScale
        findViewById<View>(R.id.btn_googleplay_update).scaleX = LocaleHelper.getInstance().directionScale
        tvUpdateGooglePlay.scaleX = LocaleHelper.getInstance().directionScale
        findViewById<View>(R.id.iv_googleplay_update).scaleX = LocaleHelper.getInstance().directionScale
        findViewById<View>(R.id.btn_cafebazaar_update).scaleX = LocaleHelper.getInstance().directionScale
        tvUpdateCafeBazaar.scaleX = LocaleHelper.getInstance().directionScale
        findViewById<View>(R.id.iv_cafebazaar_update).scaleX = LocaleHelper.getInstance().directionScale
        // The direct button depends only on its config flag. The two store buttons below also need
        // their store package installed, otherwise they stay hidden.
        findViewById<View>(R.id.btn_direct_update).visibility =
            if (AppConfig.getInstance().directUpdateEnabled) View.VISIBLE else View.GONE
        if (AppConfig.getInstance().googlePlayEnabled && AppUtils.isPackageInstalled(this, "com.android.vending")) {
            findViewById<View>(R.id.btn_googleplay_update).visibility =
                View.VISIBLE
        } else {
            findViewById<View>(R.id.btn_googleplay_update).visibility =
                View.GONE
        }
        if (AppConfig.getInstance().bazaarEnabled && AppUtils.isPackageInstalled(this, "com.farsitel.bazaar")) {
            findViewById<View>(R.id.btn_cafebazaar_update).visibility =
                View.VISIBLE
        } else {
            findViewById<View>(R.id.btn_cafebazaar_update).visibility =
                View.GONE
        }
        // Codes 1, 2 and 3 select ErrorActionListener's direct-update, first-store and
        // second-store branches.
        findViewById<View>(R.id.btn_direct_update).setOnClickListener(
            ErrorActionListener(
                1, this@ErrorActivity
            )
        )
        findViewById<View>(R.id.btn_googleplay_update).setOnClickListener(
            ErrorActionListener(
                2, this@ErrorActivity
            )
        )
        findViewById<View>(R.id.btn_cafebazaar_update).setOnClickListener(
            ErrorActionListener(
                3, this@ErrorActivity
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a maintenance screen returning from the background gets a fresh
        // Handler and a new ping cycle.
        when (errorType) {
            2 -> {
                PrefsManager.getInstance().put("IS_MAINTENANCE_ACTIVITY_VISIBLE", true)
                // The no-argument Handler binds to the looper of the calling thread, here the main
                // thread, so run() executes on the UI thread.
                pingHandler = Handler()
                // While under maintenance, report the app version every ten minutes
                val ping: Runnable = object : Runnable {
                    override fun run() {
                        // Without a network the request is skipped, but the runnable still
                        // re-posts below, so checks keep coming at each interval.
                        if (errorType == 2 && AppUtils.isNetworkAvailable()) {
                            val fields = HashMap<String, String>()
                            fields["app_version"] = "8.9.4.6"
                            fields["sdk"] = Build.VERSION.SDK_INT.toString()
                            // Builds the address as the base URL plus the updateGapInfo path and
                            // sends it for the selected account, with the fields map as data.
                            // UpdateGapInfoListener receives the reply.
                            ApiClient(AccountSession.getSelectedAccountIndex()).sendRequest(
                                StringHelpers.appendTwo(StringBuilder(), ApiConfig.baseUrl, "/device/updateGapInfo.json"),
                                1,
                                fields,
                                UpdateGapInfoListener()
                            )
                        }
                        if (pingHandler != null) {
                            // 10 * 60 * 1000 = 600,000 ms. The first run comes 3,000 ms after
                            // onStart, then one every 600,000 ms until onStop.
                            pingHandler!!.postDelayed(this, 10 * 60 * 1000L)
                        }
                    }
                }
                if (pingHandler != null) {
                    pingHandler!!.postDelayed(ping, 3000)
                }
            }
            3 -> {
                PrefsManager.getInstance().put("IS_FORCE_UPDATE_ACTIVITY_VISIBLE", true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Passing null removes every pending callback, which ends the self-repeating ping. The
        // handler object is kept, and the next onStart replaces it.
        if (pingHandler != null) pingHandler!!.removeCallbacksAndMessages(null)
        when (errorType) {
            2 -> {
                // Mirrors the flags raised in onStart, so each flag is true only between onStart
                // and onStop of its error type.
                PrefsManager.getInstance().put("IS_MAINTENANCE_ACTIVITY_VISIBLE", false)
            }
            3 -> {
                PrefsManager.getInstance().put("IS_FORCE_UPDATE_ACTIVITY_VISIBLE", false)
            }
        }
    }

    companion object {
        /**
         * First tries to open url inside packageName. If startActivity throws, for example when no
         * activity in that package handles the intent, it retries a market details URI with no
         * package set, so any handler may answer. If that also throws, it shows the generic error
         * toast.
         */
        fun openUrlInPackage(activity: ErrorActivity, url: String, packageName: String) {
            try {
                val update = Intent(Intent.ACTION_VIEW)
                update.data = Uri.parse(url)
                update.setPackage(packageName)
                activity.startActivity(update)
            } catch (e: Exception) {
                try {
                    val update = Intent(Intent.ACTION_VIEW)
                    update.data =
                        Uri.parse("market://details?id=im.medad.messenger")
                    activity.startActivity(update)
                } catch (e1: Exception) {
                    AppUtils.showToast(R.string.error)
                }
            }
        }
    }
}
