// Stand-in for the ad SDK's ad container view, which no registry serves: a plain RelativeLayout.
package w2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class a_2 extends RelativeLayout {
    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
