/*
 * Builds the tattoo gallery list. Each SketchCollection becomes a HeaderItem, its sketches are
 * paired into two-per-row SectionItems, and an ad item follows each collection when native ads are
 * enabled. dataChange flattens the paired sketches into allItems and creates the FlexibleAdapter
 * on the first call. On later calls it compares the new section models with those already shown
 * and replaces the data set only when they differ. Whether ads are enabled is read once from
 * AdManager and then cached.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.adds.AdManager;
import tattoo.zentetia.adds.Adsable;
import tattoo.zentetia.model.SectionModel;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.model.SketchGroup;
import tattoo.zentetia.ui.activity.main.BaseRecycleView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapter.HeaderItem;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapter.SectionItem;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapter.SectionItemAd;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapter.SectionItemAdModel;

public class SketchRecyclerViewNew extends BaseRecycleView<SketchCollection> implements Adsable {
    /**
     * With a value of 1, i % ADS_MULTIPLIER is always 0, so an ad follows every collection
     * whenever ads are enabled.
     */
    public static final int ADS_MULTIPLIER = 1;
    /**
     * Flattened sketches in display order; each dataChange replaces the whole list.
     */
    List<Sketch> allItems = new ArrayList<>();

    FlexibleAdapter flexibleAdapter = null;
    boolean runned = false;
    /**
     * Null means AdManager has not been asked yet.
     */
    private Boolean isEnableAdd = null;
    private Context context;

    public SketchRecyclerViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SketchRecyclerViewNew(Context context) {
        super(context);
        this.context = context;
    }

    public List<Sketch> getAllItems() {
        return allItems;
    }


    @Override
    public void dataChange(List<SketchCollection> data) {

        synchronized (this) {
            List<Sketch> items = new ArrayList<>();
            List<AbstractFlexibleItem> list = new ArrayList<>();
            // Counts the collections processed so far; it is used in the section ids and the ad
            // models.
            int i = 0;
            // Add items to adapter

            for (SketchCollection s : data) {
                SketchGroup sketchGroup = new SketchGroup(s);
                HeaderItem header = new HeaderItem(sketchGroup);
                List<Sketch> t = s.getTattoos();
                // Steps through the sketches in pairs. With five sketches, the rows are (0,1) and
                // (2,3), and index 4 gets no row. The id is i1 * i, so in the third collection (i
                // = 2) the row at i1 = 3 gets id 6.
                for (int i1 = 1; i1 < t.size(); i1 += 2) {
                    items.add(t.get(i1 - 1));
                    items.add(t.get(i1));
                    SectionModel sectionModel = new SectionModel(t.get(i1 - 1), t.get(i1), sketchGroup.getSketchCollection().isLocked(), i1 * i);
                    list.add(new SectionItem(header, sectionModel, null));
                }
                i++;
                // i has already been incremented here, so the first ad model receives 1.
                if (i % ADS_MULTIPLIER == 0 && isEnableAdd()) {
                    list.add(new SectionItemAd(header, new SectionItemAdModel(i)));
                }

            }

            allItems = items;
            // The first call creates and configures the adapter; after that, only its data set is
            // replaced.
            if (flexibleAdapter == null) {
                flexibleAdapter = new FlexibleAdapter<>(list, getContext(), true);

                flexibleAdapter.initializeListeners(this).setAnimationOnScrolling(true).setAnimationOnReverseScrolling(true);
                setAdapter(flexibleAdapter);
                flexibleAdapter.setDisplayHeadersAtStartUp(true).setEndlessScrollThreshold(1);
            } else {

                // Counts only the SectionItems currently shown; headers and ads are left out so
                // the count matches the rows built above.
                int size = 0;
                for (int i1 = 0; i1 < flexibleAdapter.getItemCount(); i1++) {
                    if (flexibleAdapter.getItem(i1) instanceof SectionItem) {
                        size++;
                    }
                }
                // Contents are compared only when the counts match; otherwise the data set is
                // always replaced.
                boolean anEqualNewAndOld = size == list.size();
                int itemCounter = 0;

                List<SectionItem> sectionItemList = new ArrayList<>();
                for (AbstractFlexibleItem abstractFlexibleItem : list) {
                    if (abstractFlexibleItem instanceof SectionItem)
                        sectionItemList.add(((SectionItem) abstractFlexibleItem));
                }
                //Check if old and new are equal

                for (int i1 = 0; anEqualNewAndOld && i1 < flexibleAdapter.getItemCount() && itemCounter < sectionItemList.size(); i1++) {
                    // Walks the old section items in order against the new ones and stops at the
                    // first SectionModel that differs.
                    if (flexibleAdapter.getItem(i1) instanceof SectionItem) {
                        SectionModel sectionModel = ((SectionItem) flexibleAdapter.getItem(i1)).getSectionModel();
                        if (!sectionModel.equals(sectionItemList.get(itemCounter++).getSectionModel())) {
                            anEqualNewAndOld = false;
                            break;
                        }
                    }
                }


                // Changes in headers or ads alone do not trigger an update, because only the
                // section models are compared.
                if (!anEqualNewAndOld)
                    flexibleAdapter.updateDataSet(list);
            }

        }


    }

    @Override
    protected void loadMore(Runnable onloaded) {

    }

    @Override
    public boolean isEnableAdd() {
        // Computed lazily on first call and cached, so later changes to the AdManager setting are
        // not seen by this view.
        if (isEnableAdd == null) {
            AdManager adManager = new AdManager(context);
            isEnableAdd = adManager.isEnabledNative();
        }
        return isEnableAdd;
    }
}
