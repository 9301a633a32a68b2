/*
 * Feeds a GridView with page thumbnails in the same sorted order as PagesAdapter, so grid position
 * n is pager page n and the item id is simply the position. Each getView decodes its image from
 * the assets again; no bitmap is cached between calls.
 */
package pc;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid of page thumbnails, in page order: each an ImageView with the page image at half its width.
 */
public class ThumbsAdapter extends BaseAdapter {
    private final Context context;
    private final String[] pages;

    public ThumbsAdapter(Context context) {
        this.context = context;
        this.pages = PagesAdapter.list(context);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object getItem(int position) {
        return pages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell comes from this adapter and is always an ImageView, so the cast holds. A
        // new view is made only when none is offered.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each side: a 1200×1600 page decodes to 600×800, a quarter of
        // the pixels.
        options.inSampleSize = 2;
        try (InputStream in = context.getAssets().open(PagesAdapter.PAGES + "/" + pages[position])) {
            image.setImageBitmap(BitmapFactory.decodeStream(in, null, options));
        } catch (IOException e) {
            // An unreadable page image aborts the grid's drawing with an unchecked exception
            // instead of leaving the cell blank.
            throw new RuntimeException(e);
        }
        return image;
    }
}
