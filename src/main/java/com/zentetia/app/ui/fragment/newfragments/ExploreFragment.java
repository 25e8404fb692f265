/*
 * Support-library fragment that only inflates the explore layout and returns it as its view.
 */
package com.zentetia.app.ui.fragment.newfragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentetia.app.R;

public class ExploreFragment  extends Fragment {

    public ExploreFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters are not resolved against any container.
        View view = inflater.inflate(R.layout.explore_layout, null);
        return view;
    }
}
