/*
 * Shows one page of a three-page guide: the static factory stores the page index in the fragment's
 * arguments, and onCreateView reads it back to pick a layout, a background drawable and translated
 * header texts. Swiping right on the background moves the host's pager forward, or finishes the
 * activity with an OK result once past the last page; swiping left moves back. The last page also
 * overlays a start button that finishes the activity in the same way. The host must be a
 * HelpActivity, since the swipe handlers cast getActivity() to it to reach its pager.
 */
package com.zentetia.app.ui.fragment.wizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentetia.app.R;
import com.zentetia.app.ui.activity.main.HelpActivity;
import com.zentetia.app.ui.listener.OnSwipeTouchListener;

import ink.alfacer.translate.Translater;

public class WizardFragmet extends Fragment {


    /**
     * Background drawable for each page, indexed by the page number given to build; its length is
     * the number of guide pages.
     */
    private static final int[] fragmetsResources = new int[]{R.drawable.guide_1,R.drawable.guide_2,R.drawable.guide_3};

    public static WizardFragmet build(int idFragment) {

        int size = fragmetsResources.length;

        // Caps the index at the array length, so with three drawables an input of 5 becomes 3;
        // negative values pass through unchanged.
        idFragment = Math.min(size, idFragment);

        Bundle bundle = new Bundle();
        // The index is stored in the arguments under the key "id", which onCreateView reads back.
        bundle.putInt("id", idFragment);
        WizardFragmet fragmet = new WizardFragmet();
        fragmet.setArguments(bundle);
        return fragmet;
    }

    private static void setText(View view, String header, String headerTitle) {
        ((TextView) view.findViewById(R.id.textViewHeader)).setText(
                header
        );

        ((TextView) view.findViewById(R.id.textViewHeaderTitle)).setText(
                headerTitle
        );



    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vargiable = null;
        // A fragment created without build has no arguments, and this call then fails, so
        // instances must come from build.
        final int index = getArguments().getInt("id");
        int resource = fragmetsResources[index];

        // Indexes 0 and 1 each get their own layout and texts; every other index gets the last
        // page's layout, texts and start button.
        if (index==0) {
            vargiable = inflater.inflate(R.layout.fragment_wizard, container, false);
            setText(vargiable,
                    Translater.translate(getActivity(), "D R A W  S M I L E"),
                    Translater.translate(getActivity(), "Draw square smile\non your skin")
            );
        } else if(index==1){
            vargiable = inflater.inflate(R.layout.fragment_wizard2, container, false);
            setText(vargiable,
                    Translater.translate(getActivity(), "T A T T O O  A P P E A R S"),
                    Translater.translate(getActivity(), "Instead of smile in real-time")
            );
        } else{
            vargiable = inflater.inflate(R.layout.fragment_wizard3, container, false);
            setText(vargiable,
                    Translater.translate(getActivity(), "S A V E & S H A R E"),
                    Translater.translate(getActivity(), "Your tattooed photo")
            );


            // The foreground is inflated with no parent and then added to frame_root with
            // MATCH_PARENT on both sides, so the start button lies over the whole page.
            final View foreg = inflater.inflate(R.layout.fragment_wizard3_foreground, null);
            ImageView startBtn = (ImageView) foreg.findViewById(R.id.start);
            if(Translater.isKoreanLang()){
                startBtn.setImageResource(R.drawable.start_ko);
            }
            // Tapping start ends the guide exactly as a right swipe on the last page does: an OK
            // result carrying a false extra, then finish.
            startBtn.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("cloff spas djgkgo", false);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });

            RelativeLayout frameLayout = (RelativeLayout)vargiable.findViewById(R.id.frame_root);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            frameLayout.addView(foreg, params);
        }

        // The background image and the swipe detector are both set on imageView_background, so
        // swipes are caught only on that view.
        vargiable.findViewById(R.id.imageView_background).setBackgroundResource(resource);
        vargiable.findViewById(R.id.imageView_background).setOnTouchListener(new OnSwipeTouchListener(getActivity(), new OnSwipeTouchListener.IOnSwipe() {
            @Override
            public void onRight() {
                // The page count is fixed at 3 here; from index 2 next is 3, so the guide finishes
                // instead of paging.
                int next = index+1;
                if(next<3) {
                    ((HelpActivity) getActivity()).getmPager().setCurrentItem(next);
                }
                else{
                    Intent intent = new Intent();
                    intent.putExtra("cloff spas djgkgo", false);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onLeft() {
                // On the first page next is -1 and the swipe is ignored.
                int next = index-1;
                if(next>=0) {
                    ((HelpActivity) getActivity()).getmPager().setCurrentItem(next);
                }
            }
        }));

        return vargiable;
    }
}
