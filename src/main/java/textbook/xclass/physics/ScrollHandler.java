/*
 * Slides a RelativeLayout inside a CoordinatorLayout out of view when a vertical nested scroll has
 * a positive delta, and slides it back when the delta is negative. It accepts only vertical nested
 * scrolls, and each pre-scroll step chooses show or hide from the sign of the delta.
 */
package textbook.xclass.physics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class ScrollHandler extends CoordinatorLayout.Behavior<RelativeLayout> {

    public ScrollHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void hide(final RelativeLayout ad_View) {
        // Translating by the view's own height moves it down by its full height, past its bottom
        // edge; show sets the translation back to 0.
        ad_View.animate().translationY(ad_View.getHeight());
    }

    private void show(final RelativeLayout ad_View) {
        ad_View.animate().translationY(0);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are tracked.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child, View target, int dxConsumed, int dyConsumed, int[] consumed) {
        // A delta of zero leaves the view where it is.
        if (dyConsumed < 0) {
            show(child);
        } else if (dyConsumed > 0) {
            hide(child);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        // Any FrameLayout sibling counts as a dependency.
        return dependency instanceof FrameLayout;
    }
}
