/*
 * Adds nothing to ViewPager. The two-argument constructor is the one used by layout inflation, so
 * the pager can be declared in XML.
 */
package textbook.xclass.physics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The viewer's pager, whose pages are WebViews (see PagesAdapter).
 */
public class WebViewPager extends ViewPager {

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
