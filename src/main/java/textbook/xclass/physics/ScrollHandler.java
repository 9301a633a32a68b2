package textbook.xclass.physics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Slides the attached view off the bottom while content scrolls down, and brings it back when
 * content scrolls up.
 */
public class ScrollHandler extends CoordinatorLayout.Behavior<w2.a_2> {

    public ScrollHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void hide(final w2.a_2 ad_View) {
        // Moving it by its own height puts it just below its laid-out position.
        ad_View.animate().translationY(ad_View.getHeight());
    }

    private void show(final w2.a_2 ad_View) {
        ad_View.animate().translationY(0);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, w2.a_2 child, View directTargetChild, View target, int nestedScrollAxes) {
        // 2 is the vertical scroll axis flag, so only vertical nested scrolls are tracked.
        return nestedScrollAxes == 2;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, w2.a_2 child, View target, int dxConsumed, int dyConsumed, int[] consumed) {
        if (dyConsumed < 0) {
            show(child);
        } else if (dyConsumed > 0) {
            hide(child);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, w2.a_2 child, View dependency) {
        return dependency instanceof FrameLayout;
    }
}
