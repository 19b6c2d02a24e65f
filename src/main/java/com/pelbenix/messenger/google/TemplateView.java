/*
 * Lays out a headline text above a body text inside a NativeAdView and fills them from a NativeAd.
 * setNativeAd sets both texts and registers the two TextViews as the ad view's headline and body
 * asset views. It then attaches the ad; nativeAd keeps the last ad given.
 */
package com.pelbenix.messenger.google;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a native ad's headline over its body inside the ad view; the ad given is kept so that its
 * owner can destroy it.
 */
public class TemplateView extends FrameLayout {
    public NativeAd nativeAd;
    public final NativeAdView nativeAdView;
    public final TextView headlineView;
    public final TextView bodyView;

    public TemplateView(Context context) {
        super(context);
        nativeAdView = new NativeAdView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headlineView = new TextView(context);
        bodyView = new TextView(context);
        column.addView(headlineView);
        column.addView(bodyView);
        // The texts sit inside the NativeAdView, as its asset views must be its descendants.
        nativeAdView.addView(column);
        addView(nativeAdView);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        // The asset views are registered before setNativeAd, so the ad view knows them when the ad
        // is attached. The ad passed in must be non-null, since its headline is read first.
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setNativeAd(nativeAd);
    }
}
