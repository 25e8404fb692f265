/*
 * Base activity that, when SharedPrefHelper reports a first 3D launch, opens DemoVideoActivity
 * with request code 1523 and clears the flag; MainCameraActivity extends it and handles that
 * request's result.
 */
package zentetia.camera.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.zentetia.app.ui.activity.main.DemoVideoActivity;
import com.zentetia.app.util.helper.SharedPrefHelper;

public class MainCameraView extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
        boolean firstLaunch3D = sharedPrefHelper.isFirstLaunch3D(this);
        if(firstLaunch3D)  {
            // The flag is cleared right after starting the tutorial, so it opens at most once per
            // stored flag.
            showViewTutorActivity();
            sharedPrefHelper.setFirstLaunch3D(this, false);
        }
    }

    public void showViewTutorActivity(){
        Intent intent = new Intent(MainCameraView.this, DemoVideoActivity.class);
        startActivityForResult(intent, 1523);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
