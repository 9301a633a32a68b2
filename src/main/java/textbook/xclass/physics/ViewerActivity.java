/*
 * Shows the book one page at a time in a WebViewPager, with a banner ad and interstitial ads.
 * Pages are 1-based everywhere except inside the pager. goToPage turns a page number into a pager
 * item, and the initial-page extra, the sessions dialog and the thumbnail grid's result all pass
 * through it. The sessions list is filled once in onCreate, and the dialog shows it in list order.
 * Loaded interstitials go into the static Dashboard.interstitialAd field, which each load callback
 * overwrites or clears.
 */
package textbook.xclass.physics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import pc.AppPreferences;
import pc.PagesAdapter;
import pc.Session;

public class ViewerActivity extends AppCompatActivity {
    AdView bannerAd;
    AppPreferences remoteConfig;
    RelativeLayout adContainer;
    private WebViewPager viewPager;
    private FirebaseAnalytics analytics;
    /**
     * Filled in onCreate in ascending start-page order, and its indexes are the ones the sessions
     * dialog reports.
     */
    private ArrayList<Session> sessions;
    private AlertDialog sessionDialog;

    private AdSize buildAdSize() {
        // Use the screen width in dp as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // For example, 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void onBannerReady() {
    }

    /**
     * Returns true only when the entry and its start page are non-null; otherwise the pager does
     * not move.
     */
    private boolean selectSession(int index) {
        boolean isChanged = false;
        Session session = sessions.get(index);
        if (session != null && session.getStartPage() != null) {
            goToPage(session.getStartPage());
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * Converts a 1-based page to the pager's 0-based item, so page 21 becomes item 20.
     */
    private void goToPage(int page) {
        viewPager.setCurrentItem(page - 1);
    }

    private void openPageGrid() {
        System.gc();
        Intent intent = new Intent(this, PagesThumbsActivity.class);
        // Request code 0; the chosen page comes back through onActivityResult.
        startActivityForResult(intent, 0);
    }

    private void loadInterstitialAd() {
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ADMOBSID", loadAdError.getMessage());
                        // Clearing the field on failure means it never keeps an ad from an earlier
                        // load.
                        Dashboard.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Dashboard.interstitialAd = interstitialAd;
                        Log.i("ADMOBSID", "onAdLoaded");

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (intent.getExtras() != null) {
                // A missing "page" extra reads as 0, and the page > 0 check then leaves the pager
                // where it is.
                int page = intent.getExtras().getInt("page");
                if (page > 0) {
                    goToPage(page);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = findViewById(R.id.viewpager);
        PagesAdapter adapter = new PagesAdapter(this);
        // Any goToPage call in this method runs only after this adapter is set.
        viewPager.setAdapter(adapter);
        analytics = FirebaseAnalytics.getInstance(this);
        remoteConfig = new AppPreferences(this);
        sessions = new ArrayList<Session>();
        sessions.add(new Session(1, getResources().getString(R.string.session_01), getResources().getString(R.string.chapter_01) , 1, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(2, getResources().getString(R.string.session_02), getResources().getString(R.string.chapter_02) , 21, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(3, getResources().getString(R.string.session_03), getResources().getString(R.string.chapter_03) , 41, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(4, getResources().getString(R.string.session_04), getResources().getString(R.string.chapter_04) , 57, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(5, getResources().getString(R.string.session_05), getResources().getString(R.string.chapter_05) , 86, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(6, getResources().getString(R.string.session_06), getResources().getString(R.string.chapter_06) , 109, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(7, getResources().getString(R.string.session_07), getResources().getString(R.string.chapter_07) , 132, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(8, getResources().getString(R.string.session_08), getResources().getString(R.string.chapter_08) , 153, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(9, getResources().getString(R.string.session_09), getResources().getString(R.string.chapter_09) , 179, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(10, getResources().getString(R.string.session_10), getResources().getString(R.string.chapter_10) , 198, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(11, getResources().getString(R.string.session_11), getResources().getString(R.string.chapter_11) , 208, androidx.core.content.ContextCompat.getDrawable(this, R.drawable.abc)));
        adContainer = findViewById(R.id.adRelative);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view is created and added in every case, so onDestroy can destroy it; it is
        // sized and loaded only when the "Disabled" preference is false.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(bannerAd);
        if (!remoteConfig.getBoolean("Disabled")) {
            AdSize adSize = buildAdSize();
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequest);
            onBannerReady();
        }
        // The first interstitial loads here with the banner's request object; later ones come from
        // loadInterstitialAd on page changes.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ADMOBSID", loadAdError.getMessage());
                        Dashboard.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Dashboard.interstitialAd = interstitialAd;
                        Log.i("ADMOBSID", "onAdLoaded");

                    }
                });
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reload the interstitial ad on every tenth page.
                if ((position + 1) % 10 == 0) {
                    loadInterstitialAd();
                }
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, page is -1 and no jump happens.
            int page = intent.getIntExtra("getInitialPage", -1);
            if (page > -1) {
                goToPage(page);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.viewer_menu, menu);
        // Icon for Sessions menu
        MenuItem sessionItem = menu.add(
                Menu.NONE,
                R.id.sessions,
                Menu.NONE,
                getResources().getString(R.string.sessions)
        );
        // This item is added in code after the menu is inflated, and tapping it opens the sessions
        // dialog.
        sessionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        sessionItem.setIcon(R.drawable.ic_class_white_24dp);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                System.gc();
                return true;
        }
        if (item.getItemId() == R.id.sessions) {
            AlertDialog.Builder sessionDialogBuilder = new AlertDialog.Builder(this);
            sessionDialogBuilder.setTitle(getResources().getString(R.string.sessions));
            // Titles are added in list order, so the which index the click listener receives is an
            // index into sessions.
            CharSequence[] sessionsItems = new CharSequence[sessions.size()];
            for (int i = 0; i < sessions.size(); i++) {
                sessionsItems[i] = sessions.get(i).getTitle();
            }
            sessionDialogBuilder.setItems(sessionsItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectSession(which);
                }
            });
            sessionDialog = sessionDialogBuilder.create();
            sessionDialog.show();
            return true;
        }
        if (item.getItemId() == R.id.page_grid) {
            openPageGrid();
            return true;
        }
        if (item.getItemId() == R.id.about) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
            return true;
        }
        // Returning false for unhandled items lets the framework keep looking for a handler.
        return false;
    }

    @Override
    protected void onDestroy() {
        // bannerAd is created in every onCreate, even when ads are disabled, so it is set here.
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The viewer shows the title, while the thumbnail grid hides it.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }
}
