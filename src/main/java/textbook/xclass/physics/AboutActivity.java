/*
 * Shows the activity_about layout only. It adds no menu or up handling of its own.
 */
package textbook.xclass.physics;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen about the app.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
