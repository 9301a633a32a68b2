// Stand-in for the ad SDK's ad size, which no registry here serves whole: a banner as wide as asked, 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int widthDp;
    /**
     * Always 50 dp in this stub, whereas the SDK computes an adaptive height for the device.
     */
    final int heightDp = 50;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
