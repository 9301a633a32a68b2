/*
 * Drives the app's activities under Robolectric and checks what a user would see: moves between
 * screens, pager positions, returned results and ad behaviour. The ad classes used here turn a
 * banner load into a grey box at once, while an interstitial load answers on a later main-looper
 * turn, which is why the ad tests idle the looper before asserting. Dashboard.interstitialAd is
 * static and so outlives each test's activities; clearing it before every test keeps the null
 * checks independent of test order.
 */
package textbook.xclass.physics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void clearInterstitial() {
        Dashboard.interstitialAd = null;
    }

    private static ViewerActivity viewer(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the pager, action bar
        // and ads exist once this returns.
        return Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
    }

    /** Presses the menu item as the action bar would: the menu is built, then the item selected. */
    private static boolean press(Activity activity, int itemId) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    @Test
    public void splashShowsProgressThenStartsDashboardAfterAboutThreeSeconds() throws Exception {
        long start = System.nanoTime();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(((ProgressBar) splash.findViewById(R.id.progressbar_splash)).isIndeterminate());
        Intent next = null;
        // Polls every 100 ms for up to 100 rounds, about ten seconds, and stops once an activity
        // has been started and the splash is finishing. The first started intent is kept because
        // getNextStartedActivity takes it off the queue.
        for (int i = 0; i < 100 && (next == null || !splash.isFinishing()); i++) {
            Thread.sleep(100);
            next = next != null ? next : shadowOf(splash).getNextStartedActivity();
        }
        // A bound of 2800 ms rather than 3000 leaves slack, since timing starts before the splash
        // is even set up.
        assertTrue(Duration.ofNanos(System.nanoTime() - start).toMillis() >= 2800);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dashboardOpensViewer() {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        dashboard.findViewById(R.id.open_book).performClick();
        assertEquals(ViewerActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewerStartsAtPageOneAndSwipesPageByPageAndUpCloses() throws Exception {
        ViewerActivity viewer = viewer(new Intent());
        ViewPager pager = pager(viewer);
        assertEquals(viewer.getAssets().list("pages").length, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Page 0 must load the first name in sorted order through the asset URL that PagesAdapter
        // builds.
        assertEquals("file:///android_asset/pages/page_001.png", shadowOf((WebView) pager.getChildAt(0)).getLastLoadedUrl());
        // A right d-pad key makes the pager move exactly one page without simulating a drag.
        pager.executeKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, pager.getCurrentItem());
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the id that the action bar's up button delivers.
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerOpensAtInitialPage() {
        // The getInitialPage extra is 1-based: 57 opens pager position 56.
        assertEquals(56, pager(viewer(new Intent().putExtra("getInitialPage", 57))).getCurrentItem());
    }

    @Test
    public void sessionsDialogListsElevenSessionsAndMovesToThePickedOne() {
        ViewerActivity viewer = viewer(new Intent());
        assertTrue(press(viewer, R.id.sessions));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(11, shadowOf(dialog).getItems().length);
        // Index 10 is the eleventh session. It lands on position 207, so that session's 1-based
        // start page is 208.
        shadowOf(dialog).clickOnItem(10);
        assertEquals(207, pager(viewer).getCurrentItem());
    }

    @Test
    public void pageGridReturnsThePickedPageAndTheViewerMovesThere() {
        ViewerActivity viewer = viewer(new Intent());
        assertTrue(press(viewer, R.id.page_grid));
        Intent request = shadowOf(viewer).getNextStartedActivity();
        // The grid is built from the very intent the viewer sent, so it sees any extras the viewer
        // put there.
        PagesThumbsActivity grid = Robolectric.buildActivity(PagesThumbsActivity.class, request).setup().get();
        GridView gridView = grid.findViewById(R.id.gridview);
        assertNotNull(((ImageView) gridView.getAdapter().getView(4, null, gridView)).getDrawable());
        // Position 4 and id 4 agree because ThumbsAdapter uses the position as the item id.
        gridView.performItemClick(null, 4, 4);
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // Robolectric does not pass results between activities by itself, so receiveResult hands
        // the grid's result intent to the viewer's onActivityResult.
        shadowOf(viewer).receiveResult(request, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        // Grid position 4 becomes pager position 4 because both adapters sort the same names.
        assertEquals(4, pager(viewer).getCurrentItem());
    }

    @Test
    public void pageGridUpClosesWithoutResult() {
        PagesThumbsActivity grid = Robolectric.setupActivity(PagesThumbsActivity.class);
        assertTrue(grid.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(grid.isFinishing());
        // This is the result an activity reports when it finishes without ever calling setResult.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(grid).getResultCode());
    }

    @Test
    public void viewerIgnoresAPageResultThatIsAbsentOrNotOk() {
        ViewerActivity viewer = viewer(new Intent());
        // Covers a code that is not OK but carries a page, then an OK code with no extras, then an
        // OK code with an unrelated key. None of them may move the pager off position 0.
        viewer.onActivityResult(0, Activity.RESULT_CANCELED, new Intent().putExtra("page", 5));
        viewer.onActivityResult(0, Activity.RESULT_OK, new Intent());
        viewer.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("other", 5));
        assertEquals(0, pager(viewer).getCurrentItem());
    }

    @Test
    public void aboutOpensAboutActivity() {
        ViewerActivity viewer = viewer(new Intent());
        assertTrue(press(viewer, R.id.about));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    private static ViewGroup banner(Activity activity) {
        // The banner is the first child of adRelative. Its own first child is whatever the ad load
        // added.
        return (ViewGroup) ((RelativeLayout) activity.findViewById(R.id.adRelative)).getChildAt(0);
    }

    @Test
    public void bannerIsAlwaysAddedAndLoadedScreenWideUnlessDisabled() {
        ViewerActivity viewer = viewer(new Intent());
        int widthPixels = viewer.getResources().getDisplayMetrics().widthPixels;
        // The box width is widthDp times density, so matching widthPixels shows that the viewer
        // asked for the full screen width.
        assertEquals(widthPixels, banner(viewer).getChildAt(0).getLayoutParams().width);
        // commit writes synchronously, so the next viewer, built on the following line, already
        // reads Disabled as true.
        PreferenceManager.getDefaultSharedPreferences(viewer).edit().putBoolean("Disabled", true).commit();
        // A fresh viewer reads the preference while it is created. The banner is still added but
        // nothing is loaded into it, so it has no children.
        assertEquals(0, banner(viewer(new Intent())).getChildCount());
    }

    @Test
    public void interstitialLoadsAtStartAndAgainOnTheTenthPageNotTheNinth() {
        ViewerActivity viewer = viewer(new Intent());
        // The load answers through a runnable posted to the main looper, so idling the looper is
        // what stores the ad.
        shadowOf(getMainLooper()).idle();
        assertNotNull(Dashboard.interstitialAd);
        // Cleared so that only a new load can make the field non-null again.
        Dashboard.interstitialAd = null;
        // Position 8 is the ninth page and position 9 the tenth; only the tenth may start a load.
        pager(viewer).setCurrentItem(8);
        shadowOf(getMainLooper()).idle();
        assertNull(Dashboard.interstitialAd);
        pager(viewer).setCurrentItem(9);
        shadowOf(getMainLooper()).idle();
        assertNotNull(Dashboard.interstitialAd);
    }

    /** The viewer with no interstitial ad unit id, so that the ad fails to load. */
    public static class NoAdUnitViewer extends ViewerActivity {
        private Resources resources;

        @Override
        public Resources getResources() {
            // Created on the first call and cached, so every caller gets the same wrapper.
            if (resources == null) {
                Resources real = super.getResources();
                resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only the interstitial unit id is swapped, for an empty id that
                        // InterstitialAd.load's isEmpty check turns into onAdFailedToLoad. Every
                        // other string still comes from the real resources.
                        return id == R.string.interstitial_ad_unit_id ? "" : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void failedInterstitialLoadLeavesNoAd() {
        ViewPager pager = pager(Robolectric.setupActivity(NoAdUnitViewer.class));
        // The field is filled beforehand, so the null check shows that the failure path cleared it
        // rather than it never having been set.
        Dashboard.interstitialAd = new InterstitialAd();
        // Position 9 starts a load, which fails on the next looper turn because the id is empty.
        pager.setCurrentItem(9);
        shadowOf(getMainLooper()).idle();
        assertNull(Dashboard.interstitialAd);
    }

    @Test
    public void adBarSlidesAwayOnVerticalScrollDownAndBackOnScrollUp() {
        ViewerActivity viewer = viewer(new Intent());
        View adBar = viewer.findViewById(R.id.adRelative);
        CoordinatorLayout coordinator = (CoordinatorLayout) adBar.getParent();
        View content = pager(viewer);
        // Idling lets the pending layout run, so the ad bar has a real height to slide by.
        shadowOf(getMainLooper()).idle();
        assertTrue(adBar.getHeight() > 0);
        // A horizontal scroll is not claimed, so the pre-scroll that follows must leave the bar
        // where it is.
        assertFalse(coordinator.onStartNestedScroll(content, content, View.SCROLL_AXIS_HORIZONTAL));
        coordinator.onNestedPreScroll(content, 0, 10, new int[2]);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, adBar.getTranslationY(), 0f);
        // Once a vertical scroll is accepted, 10 px down slides the bar off by its full height and
        // 10 px up brings it back; each animation gets a second to finish.
        assertTrue(coordinator.onStartNestedScroll(content, content, View.SCROLL_AXIS_VERTICAL));
        coordinator.onNestedPreScroll(content, 0, 10, new int[2]);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(adBar.getHeight(), adBar.getTranslationY(), 0f);
        coordinator.onNestedPreScroll(content, 0, -10, new int[2]);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, adBar.getTranslationY(), 0f);
    }
}
