/*
 * Supplies a carousel pager with one CarouselItemText per font entry, each page taking a quarter
 * of the width. Entries start as four built-in font names. init appends the URLs of remote fonts
 * whose names are not already present, so the list mixes names and URLs. Each entry string is
 * passed both to FontDownloaderAsync and to the selection callback. Selection is tracked by index
 * and by the last selected view, so choosing one item deselects the previous one.
 */
package tattoo.zentetia.ui.activity.helpfull.designfromtext;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.api.RemoteFont;
import tattoo.zentetia.util.FontDownloaderAsync;

public class TextPagerAdapter extends PagerAdapter {

    /**
     * Passed unchanged to every item view the adapter creates.
     */
    private TextBinderModel model;

    public interface IOnFontSelect {
        void select(String fontname);
    }

    private IOnFontSelect iOnFontSelect;
    /**
     * lastSelected is the view that gets deselected on the next choice. selectedIndex re-applies
     * the selection when the page at that position is instantiated again after paging.
     */
    private CarouselItemText lastSelected = null;
    private int selectedIndex = 0;

    private List<String> fonts = new ArrayList<>();

    public TextPagerAdapter(IOnFontSelect iOnFontSelect, TextBinderModel model) {
        this.iOnFontSelect = iOnFontSelect;
        this.model = model;

        initByDefaultValues();
    }

    private void initByDefaultValues() {
        fonts.clear();

        fonts.add("ComingSoon");
        fonts.add("Yellowtail");
        fonts.add("KaushanScript");
        fonts.add("BlackOps");
    }

    public void init(List<RemoteFont.Font> fontUrls) {
        initByDefaultValues();
        // names holds only names, for de-duplication, while fonts receives the URL of each remote
        // entry. A remote font named "Yellowtail" is therefore skipped, as is a second remote font
        // sharing a name.
        List<String> names = new ArrayList<>(fonts);

        for (int i=0; i<fontUrls.size(); i++)
            if (!names.contains(fontUrls.get(i).getName())) {
                names.add(fontUrls.get(i).getName());
                fonts.add(fontUrls.get(i).getUrl());
                notifyDataSetChanged();
            }
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        String fontName = fonts.get(position);

        final CarouselItemText view = new CarouselItemText(container.getContext(), model);
        // The typeface arrives asynchronously, so setup is posted to the UI thread. This needs the
        // container's context to be an Activity, and any exception there is swallowed. A load
        // error leaves the item without a typeface.
        new FontDownloaderAsync().LoadFont(fontName, new FontDownloaderAsync.Target() {
            @Override
            public void loaded(final Typeface typeface) {
                try {
                    ((Activity) container.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setup(typeface);
                        }
                    });
                } catch (Exception e) {}
            }

            @Override
            public void error() {}
        }, container.getContext());

        // Re-creating the selected page calls select again, which fires the selection callback
        // again.
        if (position == selectedIndex) {
            select(view, position);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                select(view, position);
            }
        });

        container.addView(view);
        return view;
    }

    public void select(CarouselItemText view, int position) {
        this.selectedIndex = position;

        if (this.lastSelected != null)
            this.lastSelected.select(false);

        this.lastSelected = view;
        view.select(true);

        // The callback receives the entry string, which is a font name for built-ins and a URL for
        // remote fonts.
        iOnFontSelect.select(fonts.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        return 0.25f;
    }
}
