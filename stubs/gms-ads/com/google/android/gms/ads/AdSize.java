/* Stand-in for Google Mobile Ads, which no registry here serves: it never loads, fills or shows an ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
