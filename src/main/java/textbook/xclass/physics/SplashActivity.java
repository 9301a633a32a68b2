/*
 * Shows an indeterminate progress bar for about three seconds, then opens Dashboard and closes
 * itself. A background thread does the waiting, and onTouchEvent shares the running flag with it
 * so that a touch cuts the wait short.
 */
package textbook.xclass.physics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class SplashActivity extends Activity {

    /**
     * onTouchEvent sets this on the UI thread, and the splash thread's loop reads it.
     */
    protected boolean running = true;
    protected long splashDuration = 3000;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.progressbar_splash);
        progressBar.setIndeterminate(true);
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    // The count starts at 100 and each 100 ms sleep adds 100. With 3000 the loop
                    // sleeps 29 times, about 2.9 s. A touch ends the wait early.
                    long waited = 100;
                    while (running && waited < splashDuration) {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashActivity.this, Dashboard.class);
                    // A splash the user left with back starts nothing.
                    if (!isFinishing()) {
                        startActivity(intent);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after a normal start and after an interruption, so the splash closes
                    // once the thread ends.
                    finish();
                }
            }
        };
        splashTread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press starts the early exit, and returning true consumes every touch event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            running = false;
        }
        return true;
    }
}
