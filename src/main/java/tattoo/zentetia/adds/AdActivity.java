/*
 * Full-screen ad screen that gets its behavior from AppCompatIntersectionAdd and only sets its own
 * layout.
 */
package tattoo.zentetia.adds;

import android.os.Bundle;

import tattoo.zentetia.R;
import tattoo.zentetia.adds.fullscreen.activity.AppCompatIntersectionAdd;

public class AdActivity extends AppCompatIntersectionAdd {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ad);
    }
}
