/*
 * Shows the book's pages as a grid of thumbnails and returns the chosen page to the activity that
 * started it. A tap on a thumbnail, or an out-of-memory error while building the ThumbsAdapter,
 * sets a RESULT_OK result with a 1-based "page" extra and finishes. The result goes to the parent
 * activity when there is one, otherwise to this activity. onPause and onDestroy run the same
 * cleanup: detach drawables, drop the grid and adapter, and request garbage collection.
 */
package textbook.xclass.physics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import pc.ThumbsAdapter;

public class PagesThumbsActivity extends AppCompatActivity {

    private GridView gridView;
    private ThumbsAdapter thumbsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages_thumbs);
        gridView = findViewById(R.id.gridview);
        gridView.setFastScrollEnabled(false);
        try {

            this.thumbsAdapter = new ThumbsAdapter(PagesThumbsActivity.this);
        } catch (OutOfMemoryError e) {
            // If the thumbnails cannot fit in memory, the caller still gets a result of page 1 and
            // lands on the first page.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("page", 1);
            if (getParent() == null) {
                setResult(Activity.RESULT_OK, resultIntent);
            } else {
                getParent().setResult(Activity.RESULT_OK, resultIntent);
            }
            finish();
        }
        gridView.setAdapter(this.thumbsAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                // Grid positions start at 0 and pages at 1, so position 0 returns page 1 and
                // position 19 returns page 20.
                returnIntent.putExtra("page", position + 1);
                (getParent() == null ? PagesThumbsActivity.this : getParent()).setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation finishes without setting a result, so the caller gets RESULT_CANCELED
            // and keeps its page.
            case android.R.id.home:
                finish();
                return true;
        }
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gridView != null) {
            int childCount = gridView.getCount();
            for (int i = 0; i < childCount; i++) {
                // getCount is the adapter's item count, which can exceed the number of child
                // views; getChildAt returns null past the last child, and the null check skips
                // those indexes.
                ImageView image = (ImageView) gridView.getChildAt(i);
                if (image != null && image.getDrawable() != null) {
                    image.getDrawable().setCallback(null);
                }
            }
            gridView = null;
            thumbsAdapter = null;
        }
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gridView != null) {
            int childCount = gridView.getCount();
            for (int i = 0; i < childCount; i++) {
                ImageView image = (ImageView) gridView.getChildAt(i);
                if (image != null && image.getDrawable() != null) {
                    image.getDrawable().setCallback(null);
                }
            }
            // Once this clears gridView, an onDestroy after the pause skips the loop and only
            // calls System.gc.
            gridView = null;
            thumbsAdapter = null;
        }
        System.gc();
    }
}
