/*
 * Adds one AdMob banner as wide as the screen to the activity's banner_container1 and starts
 * loading it, so the activity's layout must contain that container.
 */
package com.us.mobile.id.locator.number.cloneads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.us.mobile.id.locator.R;

/**
 * AdMob adaptive banner, as wide as the screen, in the activity's banner_container1.
 */
public class AdaptiveBannerAD {

    public void showAdaptiveBanner(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.banner_container1);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_bannar_id));
        // Each call adds another AdView to the container.
        container.addView(adView);

        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The adaptive size takes width in dp, so a screen 1080 pixels wide at density 3.0 gives
        // 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
