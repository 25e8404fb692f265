package tattoo.zentetia.handler;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tattoo.inkhunter.camera.MainCameraActivity;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.zentetia.camera.model.CameraModuleSketchBuilder;
import tattoo.zentetia.model.Sketch;

/**
 * Opens the AR camera with a design and the designs around it in the carousel.
 */
public class ItemSectionHandler {

    public static final int REQUEST_CODE = 3812;

    /**
     * The carousel holds the given sketches in their order with the chosen one selected; a chosen
     * sketch that is not among them goes first.
     */
    public static void ShowCamera(Sketch sketch, List<Sketch> sketches, Activity activity) {
        List<Sketch> all = new ArrayList<>();
        if (sketches != null) {
            all.addAll(sketches);
        }
        int selected = all.indexOf(sketch);
        if (selected < 0) {
            all.add(0, sketch);
            selected = 0;
        }
        ArrayList<CameraModuleSketch> items = new ArrayList<>();
        for (Sketch s : all) {
            items.add(CameraModuleSketchBuilder.createRemoteSketch(s.getFull_url(), s.getExternal_url_title(),
                    s.getExternal_url(), s.getType(), s.isLocked()));
        }
        Intent intent = new Intent(activity, MainCameraActivity.class);
        intent.putExtra("selectd_tm", selected);
        intent.putExtra("items", (Serializable) items);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
