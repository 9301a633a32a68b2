/*
 * Inflates the dashboard layout and starts ViewerActivity when the open_book view is clicked. The
 * static interstitialAd belongs to no single activity instance, so whatever stores it there is
 * seen by every screen, and the tests clear it before each run.
 */
package textbook.xclass.physics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Home screen, shown after the splash: opens the book viewer. The interstitial ad that the viewer
 * loads is kept here, shared across activities.
 */
public class Dashboard extends AppCompatActivity {

    /**
     * Null until some screen stores a loaded ad. Being static, it lives as long as the process
     * rather than the activity.
     */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        findViewById(R.id.open_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Dashboard.this, ViewerActivity.class));
            }
        });
    }
}
