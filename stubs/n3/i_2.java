// Stand-in for the ad SDK's banner view, which no registry serves: loading shows a plain grey box
// of the ad size in place of an ad.
package n3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private g_2 adSize;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads the ad for the request. */
    public void b(f_2 request) {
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
