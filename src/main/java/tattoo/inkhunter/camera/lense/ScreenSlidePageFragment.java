/*
 * Fragment that inflates fragment_screen_slide_page as its view without attaching it to the
 * container, leaving attachment to the fragment framework; it holds no state or behaviour beyond
 * that.
 */
package tattoo.inkhunter.camera.lense;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tattoo.inkhunter.R;

public class ScreenSlidePageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_screen_slide_page, container, false);
        return rootView;
    }
}
