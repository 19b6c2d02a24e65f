/*
 * Handles clicks on the error screen's buttons, picking the action from the type code given at
 * construction. Code 0 restarts the main screen in a fresh task. Code 1 opens the configured
 * direct update address. Codes 2 and 3 pass a store page and a store package to
 * ErrorActivity.openUrlInPackage. The target is cast to ErrorActivity in every code.
 */
package com.pelbenix.messenger.activity

import android.content.Intent
import android.view.View
import unnamed.AppConfig
import unnamed.AppUtils

class ErrorActionListener(
    private val type: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Combining CLEAR_TASK with NEW_TASK drops the whole back stack, this error screen
            // included, before MainActivity starts.
            0 -> { // DB_ERROR
                (target as ErrorActivity).startActivity(
                    Intent(target, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            1 -> { // DIRECT_UPDATE
                val activity = target as ErrorActivity
                val updateConfig = AppConfig.getInstance()
                AppUtils.openUrl(updateConfig.directUpdateUrl)
            }
            2 -> { // GOOGLE_PLAY_UPDATE
                ErrorActivity.openUrlInPackage(
                    target as ErrorActivity,
                    "https://play.google.com/store/apps/details?id=im.medad.messenger",
                    "com.android.vending"
                )
            }
            3 -> { // BAZAAR_UPDATE
                ErrorActivity.openUrlInPackage(
                    target as ErrorActivity,
                    "bazaar://details?id=im.medad.messenger",
                    "com.farsitel.bazaar"
                )
            }
            else -> throw NullPointerException()
        }
    }
}
