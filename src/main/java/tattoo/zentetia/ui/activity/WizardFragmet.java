/*
 * Builds one page of a three-page guide that the host activity shows in a pager: build stores the
 * page index in the arguments and onCreateView picks the layout, translated texts and background
 * drawable for that index. Page 0 and page 1 show only text over an image. The last page also
 * overlays a start button. Swiping on the background moves the host's pager one page either way,
 * and swiping right past the last page, or tapping start, finishes the host with RESULT_OK and a
 * false boolean extra. The host must be a HelpActivity, because the swipe handler casts to it to
 * reach the pager.
 */
package tattoo.zentetia.ui.activity;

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

import ink.alfacer.translate.Translater;

import tattoo.zentetia.R;

public class WizardFragmet extends Fragment {

    /**
     * Stores the page index under the "id" argument, capped at the length of the drawable array,
     * for example build(1) stores min(3, 1) = 1; onCreateView reads it back to index the same
     * array.
     */
    public static WizardFragmet build(int id){
        int fragmentResources[] =  {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        int resourceId = Math.min(fragmentResources.length, id);
        Bundle b = new Bundle();
        b.putInt("id", resourceId);
        WizardFragmet fragment = new WizardFragmet();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Fills the two header text views of an inflated page; both ids must exist in every page
     * layout, or findViewById returns null and setText throws.
     */
    static private void setText(View view, String textViewHeader, String textViewHeaderTitle)
    {
        TextView tv = (TextView)view.findViewById(R.id.textViewHeader);
        tv.setText(textViewHeader);

        tv = (TextView)view.findViewById(R.id.textViewHeaderTitle);
        tv.setText(textViewHeaderTitle);
    }

    /**
     * Inflates the layout for the stored index, where 0 and 1 get their own layouts and any other
     * value gets the third. It then sets that index's background drawable and attaches the swipe
     * navigation to the background image.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        final int id  = getArguments().getInt("id");
        int fragmentResources[] =  {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        // The drawable array must stay in the same order as in build, since both use the same
        // index.
        int resourceId = fragmentResources[id];

        if (id == 0)
        {
            v = inflater.inflate(R.layout.fragment_wizard, container, false);
            setText(v, Translater.translate(getActivity(), "D R A W  S M I L E"),
                       Translater.translate(getActivity(), "Draw square smile\non your skin"));
        }
        else
        if (id == 1)
        {
            v = inflater.inflate(R.layout.fragment_wizard2, container, false);
            setText(v, Translater.translate(getActivity(), "T A T T O O  A P P E A R S"),
                       Translater.translate(getActivity(), "Instead of smile in real-time"));
        }
        else
        {
            v = inflater.inflate(R.layout.fragment_wizard3, container, false);
            setText(v, Translater.translate(getActivity(), "S A V E & S H A R E"),
                       Translater.translate(getActivity(), "Your tattooed photo"));

            // Inflated without a parent, so the foreground's own root layout params are dropped
            // and the explicit MATCH_PARENT params passed to addView below size it over the whole
            // page instead.
            View v3 = inflater.inflate(R.layout.fragment_wizard3_foreground, null);
            ImageView start = (ImageView)v3.findViewById(R.id.start);
            // For Korean, the start button image is swapped for a localized drawable; other
            // languages keep the layout's image.
            if (Translater.isKoreanLang()) {
                start.setImageResource(R.drawable.start_ko);
            }

            start = (ImageView)v3.findViewById(R.id.start);
            // Tapping start ends the guide the same way as swiping right on the last page: same
            // result code, same extra key and value.
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("cloff spas djgkgo", false);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });

            RelativeLayout frame_root = (RelativeLayout) v.findViewById(R.id.frame_root);
            frame_root.addView(v3, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Every page layout must contain imageView_background, since both the background drawable
        // and the swipe listener are attached to it.
        v.findViewById(R.id.imageView_background).setBackgroundResource(resourceId);

        v.findViewById(R.id.imageView_background).setOnTouchListener(new OnSwipeTouchListener(getActivity(), new OnSwipeTouchListener.IOnSwipe() {
            @Override
            public void onRight() {
                // Right swipe moves forward, for example from page 1 to nextid 2. From page 2,
                // nextid 3 fails the "< 3" check and the host activity is finished instead.
                int nextid = id + 1;
                if (nextid < 3)
                    ((HelpActivity) getActivity()).getmPager().setCurrentItem(nextid);
                else {
                    Intent intent = new Intent();
                    intent.putExtra("cloff spas djgkgo", false);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onLeft() {
                // Left swipe moves back; on page 0 nextid is -1 and nothing happens, so the guide
                // cannot be left by swiping left.
                int nextid = id - 1;
                if (nextid >= 0)
                    ((HelpActivity) getActivity()).getmPager().setCurrentItem(nextid);
            }
        }));
        return v;
    }
}
