/*
 * Static holder for the add-sketch button's drawable and tag, and for the action that opens an
 * image picker; the picked image returns to the activity's onActivityResult under PICK_IMAGE_ID.
 */
package com.zentetia.app.ui.widget.button;

import android.app.Activity;
import android.content.Intent;

import com.zentetia.app.R;
import com.zentetia.app.ui.widget.ImagePicker;

public class AddSketchButton {

    public static int rawId = R.drawable.add_sketch_plus_button;
    public static String tag = "add_button";
    public static final int PICK_IMAGE_ID = 3261;

    public static void action(Activity activity){
        Intent chooseImageIntent = ImagePicker.getPickImageIntent(activity);
        activity.startActivityForResult(chooseImageIntent, PICK_IMAGE_ID);
    }
}
