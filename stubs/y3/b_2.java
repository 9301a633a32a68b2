// Stand-in for the ad SDK's interstitial load callback, which no registry serves.
package y3;

import n3.m_2;

public abstract class b_2 {
    /** The load failed. */
    public abstract void a(m_2 loadAdError);

    /** The ad loaded. */
    public abstract void b(a_2 interstitialAd);
}
