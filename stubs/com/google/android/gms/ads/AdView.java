// Stand-in for the ad SDK's banner view, which no registry here serves whole: loading shows a plain grey box
// of the ad size in place of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * This stub ignores the id, whereas the SDK's AdView keeps it for loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        View box = new View(getContext());
        box.setBackgroundColor(Color.LTGRAY);
        addView(box, new LayoutParams((int) (adSize.widthDp * density), (int) (adSize.heightDp * density)));
    }

    /** Releases the banner: drops the box. */
    public void destroy() {
        removeAllViews();
    }
}
