/*
 * Places a loaded native ad into a frame inside a given container view. When the ad loads, the
 * frame is looked up by id, and an ad view is built that holds a single headline text. The ad is
 * then bound to that view, and the view replaces whatever the frame showed before.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import project.controller.main_app.G;

/**
 * Shows a loaded native ad, its headline in an ad view, in the frame adFrameId of the screen
 * that asked for it (G.loadNativeAd).
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final View container;
    public final int adFrameId;

    public NativeAdListener(G application, View container, int adFrameId) {
        this.container = container;
        this.adFrameId = adFrameId;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        View frameView = container.findViewById(adFrameId);
        // A missing id or a view that is not a ViewGroup ends the call quietly, so the ad is not
        // shown.
        if (!(frameView instanceof ViewGroup)) {
            return;
        }
        ViewGroup frame = (ViewGroup) frameView;
        UnifiedNativeAdView adView = new UnifiedNativeAdView(frame.getContext());
        TextView headline = new TextView(frame.getContext());
        headline.setText(ad.getHeadline());
        adView.addView(headline);
        // The headline is registered as the ad's headline view before the ad is set on the ad
        // view.
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        // Clearing first means a later load replaces the previous ad instead of stacking under it.
        frame.removeAllViews();
        frame.addView(adView);
        frame.setVisibility(View.VISIBLE);
    }
}
