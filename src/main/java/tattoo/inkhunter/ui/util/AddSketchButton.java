/*
 * Holds the add-sketch button's drawable, tag and request code, and opens the image picker under
 * that code.
 */
package tattoo.inkhunter.ui.util;

import android.app.Activity;

import tattoo.inkhunter.R;
import tattoo.zentetia.util.ImagePicker;

public class AddSketchButton {

    public static final int PICK_IMAGE_ID = 3261;
    public static int rawId = R.drawable.add_sketch_plus_button;
    public static String tag = "add_button";

    public static void action(Activity activity) {
        // The picked image comes back through the activity's onActivityResult with request code
        // PICK_IMAGE_ID.
        activity.startActivityForResult(ImagePicker.getPickImageIntent(activity), PICK_IMAGE_ID);
    }

}
