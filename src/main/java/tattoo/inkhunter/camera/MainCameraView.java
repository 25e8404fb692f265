/*
 * Base activity that, on the first 3D launch recorded by SharedPrefHelper, opens DemoVideoActivity
 * for result code 1523 and clears the flag so the tutorial shows once; subclasses handle that
 * result.
 */
package tattoo.inkhunter.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zentetia.app.ui.activity.main.DemoVideoActivity;
import tattoo.zentetia.util.SharedPrefHelper;

public abstract class MainCameraView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final SharedPrefHelper prefHelper = new SharedPrefHelper();
        // The flag is cleared right after starting the tutorial, whatever its result.
        if (prefHelper.isFirstLaunch3D(this))
        {

            showViewTutorActivity();
            prefHelper.setFirstLaunch3D(this, false);
        }
    }

    //show view 3d tutorial
    public void showViewTutorActivity() {
        Intent intent = new Intent(this, DemoVideoActivity.class);
        startActivityForResult(intent, 1523);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }


}
