// Stand-in for the ad SDK's interstitial ad, which no registry serves. A load answers later on the
// main thread: it fails when the ad unit id is empty, else it hands on a new ad.
package y3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import n3.f_2;
import n3.m_2;

public class a_2 {

    public static void b(Context context, final String adUnitId, f_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty()) {
                    callback.a(new m_2("Invalid ad unit id"));
                } else {
                    callback.b(new a_2());
                }
            }
        });
    }
}
