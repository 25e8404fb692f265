/*
 * Activity whose only behaviour is to set its content view from the
 * activity_fucking_third_activyty layout when created.
 */
package zentetia.inkhunterreleasecamera.camera;

import android.app.Activity;
import android.os.Bundle;

import zentetia.inkhunterreleasecamera.R;

public class FuckingThirdActivyty extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fucking_third_activyty);
    }

}
