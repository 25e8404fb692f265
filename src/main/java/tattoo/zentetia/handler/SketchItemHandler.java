package tattoo.zentetia.handler;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import tattoo.zentetia.dao.LikedSketchDao;
import tattoo.zentetia.model.LikedSketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.ShowImageViewFragment;

/**
 * A tap on a design in a list opens its preview over the screen.
 */
public class SketchItemHandler {

    public void onClick(View view, Sketch sketch) {
        if (sketch == null || !(view.getContext() instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) view.getContext();
        boolean isLiked = new LikedSketchDao(activity).contains(new LikedSketch(sketch.getId()));

        ShowImageViewFragment fragment = new ShowImageViewFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ShowImageViewFragment.SKETCH, sketch);
        arguments.putBoolean(ShowImageViewFragment.LIKED, isLiked);
        fragment.setArguments(arguments);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, fragment, "show_image");
        transaction.addToBackStack("SHOW_IMAGE");
        transaction.commitAllowingStateLoss();
    }
}
