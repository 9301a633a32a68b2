/*
 * Walks the app's start path once and reports it on standard output. The splash and then the
 * screen it starts are each brought up through setup, and each screen's texts are gathered
 * recursively from its window's decor view.
 */
package textbook.xclass.physics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app in Robolectric as a device would. It launches the
 * splash, lets it run, launches the screen the splash started and prints each screen's class and
 * texts. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        print(splash);
        Intent next;
        // Waits with no upper limit, in 100 ms steps, until the splash has started some activity.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        // The class named in the intent's component is loaded by name and narrowed to Activity;
        // asSubclass throws ClassCastException if it is not one.
        Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(started, next).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown also rejects views that sit inside a hidden ancestor, so only visible texts are
        // printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The walk is depth first, taking children in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
