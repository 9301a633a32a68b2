// Stand-in for the ad SDK's interstitial load callback, which no registry here serves whole.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /**
     * Abstract in this stub, whereas the SDK's callback methods have empty defaults.
     */
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
