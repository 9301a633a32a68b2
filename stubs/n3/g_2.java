// Stand-in for the ad SDK's ad size, which no registry serves: a banner as wide as asked, 50 dp high.
package n3;

import android.content.Context;

public class g_2 {
    final int widthDp;
    final int heightDp = 50;

    private g_2(int widthDp) {
        this.widthDp = widthDp;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }
}
