/*
 * Requests one AdMob native ad with the given video mute settings. When one loads, the callback
 * wraps its headline in a UnifiedNativeAdView and makes that view the only child of the activity's
 * f2_adplaceholder. Nothing changes until then, and if no ad loads, the placeholder keeps its
 * contents.
 */
package com.us.mobile.id.locator.number.cloneads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.us.mobile.id.locator.R;

/**
 * AdMob native ad, shown in the activity's f2_adplaceholder once one loads.
 */
public class AdvanceNativeShow {

    public void refreshAd(final Activity activity, boolean startVideoAdsMuted, boolean requestCustomMuteThisAd) {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(startVideoAdsMuted).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setRequestCustomMuteThisAd(requestCustomMuteThisAd)
                .build();

        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The headline view is registered with setHeadlineView before the ad is
                        // attached with setNativeAd, so the ad view knows which child shows the
                        // headline.
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        TextView headline = new TextView(activity);
                        headline.setText(unifiedNativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(unifiedNativeAd);

                        // The placeholder is looked up when the ad arrives, not when refreshAd
                        // runs, so the activity's layout must be set by then.
                        ViewGroup frameLayout = activity.findViewById(R.id.f2_adplaceholder);
                        // Clearing first means a repeated refresh replaces the old ad instead of
                        // stacking a second one.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();
        // Returns at once; the listener above runs later, when an ad arrives.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
