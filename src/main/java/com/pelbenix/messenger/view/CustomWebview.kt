/*
 * Extends WebView so that pages on the app's own API carry identifying headers. loadUrl checks the
 * URL against ApiConfig.baseUrl plus a trailing slash; on a match it adds headers for brand,
 * session token, platform, app version, style, language and market and loads through the
 * two-argument overload, while any other URL loads with no extra headers.
 */
package com.pelbenix.messenger.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import java.util.HashMap
import unnamed.ApiConfig
import unnamed.AccountSession
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.LocaleHelper

class CustomWebview : WebView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun loadUrl(url: String) {
        if (AppUtils.matchesPrefix(url, ApiConfig.baseUrl + "/")) {
            val extraHeaders: MutableMap<String, String> =
                HashMap()
            extraHeaders["project"] =
                AppConfig.getInstance().brand
            extraHeaders["token"] =
                AccountSession.getInstance(BaseFragment.accountId).authToken
            extraHeaders["os"] = "android"
            extraHeaders["version"] = "8.9.4.6"
            extraHeaders["appStyle"] = "light"
            extraHeaders["language"] = LocaleHelper.getInstance()
                .languageCode
            extraHeaders["market"] =
                AppConfig.getInstance().flavor
            // This two-argument overload is not overridden here, so the call cannot loop back into
            // this method.
            loadUrl(url, extraHeaders)
        } else {
            super.loadUrl(url)
        }
    }
}
