/*
 * Gives a ViewPager one WebView per page image. The sorted name list is built once in the
 * constructor, and ThumbsAdapter reuses the same list helper so that grid and pager agree on
 * positions. The pager calls instantiateItem to build and attach a page view and destroyItem to
 * detach and free it. Because instantiateItem returns the WebView itself as its key,
 * isViewFromObject is a plain identity check.
 */
package pc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;
import java.util.Arrays;

/**
 * The book's pages, one pager item each: a WebView showing the page's image from assets/pages.
 * Page n is the n-th image there in name order.
 */
public class PagesAdapter extends PagerAdapter {
    static final String PAGES = "pages";
    private final Context context;
    private final String[] pages;

    public PagesAdapter(Context context) {
        this.context = context;
        this.pages = list(context);
    }

    /** The page images' names, in page order. */
    static String[] list(Context context) {
        try {
            String[] pages = context.getAssets().list(PAGES);
            // This is plain string order, so names must be zero-padded: page_10.png would sort
            // before page_2.png.
            Arrays.sort(pages);
            return pages;
        } catch (IOException e) {
            // A failure while listing assets is rethrown unchecked, so no adapter is ever built
            // without its page list.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WebView webView = new WebView(context);
        // Fit the page image to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl("file:///android_asset/" + PAGES + "/" + pages[position]);
        container.addView(webView);
        return webView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        ((WebView) object).destroy();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
