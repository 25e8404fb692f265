/*
 * Turns a list of sketch collections into the flat item list that SketchRecyclerViewAdapter
 * displays, and also keeps a flat list of every sketch in those collections. dataChange builds,
 * for each collection, a header item, then a mosaic section if the collection has tattoos, then an
 * ad after every third section when ads are enabled, and hands the finished list to the adapter.
 * setImageBanner and dataChange both create the adapter on first use and pass it this view's
 * bannerClickSubject, so banner clicks come out through getBannerClickSubject. loadMore asks the
 * sketch store for the next page and runs the caller's callback when that page arrives.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.subjects.BehaviorSubject;

import tattoo.zentetia.adds.AdManager;
import tattoo.zentetia.adds.Adsable;
import tattoo.zentetia.model.Banner;
import tattoo.zentetia.model.SectionModelMosaic;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.model.SketchGroup;
import tattoo.zentetia.ui.activity.main.BaseRecycleView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.ItemAbstract;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.ItemAd;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.ItemHeader;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.SketchRecyclerViewAdapter;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.mosaic.ItemSectionMosaic;
import tattoo.inkhunter.ui.util.ACNV;
import com.zentetia.app.util.helper.InternetHelper;

public class SketchRecyclerViewNative extends BaseRecycleView<SketchCollection> implements Adsable {

    public List<Sketch> getAllItems() {
        return allItems;
    }

    /**
     * dataChange replaces this list as a whole rather than adding to it, and it stays empty until
     * the first dataChange call.
     */
    List<Sketch> allItems = new ArrayList<>();

    public SketchRecyclerViewNative(Context context) {
        super(context);
        this.context = context;
    }

    public SketchRecyclerViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private Context context;

    /**
     * onLoaded runs either from the store's completion callback or at once if starting the load
     * throws, so the caller is never left waiting for a page that will not arrive.
     */
    @Override
    protected void loadMore(Runnable onLoaded) {
        try {
            ACNV.C2G(context).getSketchStoreState().loadNextPage(context, () -> {
                onLoaded.run();
                return null;
            });
        } catch (Exception ex){

            onLoaded.run();
        }
    }

    /**
     * Being a BehaviorSubject, it replays the latest banner URL to any subscriber that joins
     * later.
     */
    private BehaviorSubject<String> bannerClickSubject = BehaviorSubject.create();

    public BehaviorSubject<String> getBannerClickSubject() {
        return bannerClickSubject;
    }

    public static final int ADS_MULTIPLIER = 3;

    /**
     * Null means the value has not been computed yet; isEnableAdd fills it in on its first call.
     */
    private Boolean isEnableAdd = null;

    /**
     * The value comes from network state and the ad manager's native setting on the first call and
     * is then cached for the life of the view, so a later change in connectivity does not switch
     * ads on or off.
     */
    @Override
    public boolean isEnableAdd() {
        if(isEnableAdd == null){
            AdManager adManager = new AdManager(context);
            isEnableAdd = InternetHelper.isNetworkConnected(context) && adManager.isEnabledNative();
        }
        return isEnableAdd;
    }


    public void setImageBanner(Banner banner) {
        if (getAdapter() == null) {
            setAdapter(new SketchRecyclerViewAdapter(getContext(), bannerClickSubject));
        }

        SketchRecyclerViewAdapter adapter = (SketchRecyclerViewAdapter) getAdapter();
        adapter.refreshBanner(banner);
    }

    @Override
    public void dataChange(List<SketchCollection> list) {
        // Locking on the view stops two calls from interleaving; both lists are built locally and
        // only swapped in at the end.
        synchronized (this) {
            List<Sketch> allItems = new ArrayList<>();
            List<ItemAbstract> items = new ArrayList<>();


            int sectionIndex = 0;
            for (SketchCollection sketchCollection : list) {
                SketchGroup sketchGroup = new SketchGroup(sketchCollection);
                ItemHeader itemChildHeader = new ItemHeader(sketchGroup);
                List<Sketch> tattoos = sketchCollection.getTattoos();

                items.add(itemChildHeader);
                Log.i("PROGARD", "NULL:?" + (sketchCollection.getTattoos() == null));
                // A collection with null tattoos still gets its header, but it gets no section, no
                // sketches and no ad, and sectionIndex does not advance.
                if (tattoos == null) continue;
                for (int i = 0; i < tattoos.size(); i++) {
                    allItems.add(tattoos.get(i));
                }

                SectionModelMosaic sectionModel = new SectionModelMosaic(sketchGroup.getSketchCollection().isLocked(), tattoos, sectionIndex);
                ItemSectionMosaic childItemAbstract = new ItemSectionMosaic(sectionModel, this);
                items.add(childItemAbstract);
                // sectionIndex counts only the sections that were actually added, so with five
                // sections ads follow sections 0 and 3.
                if (sectionIndex % ADS_MULTIPLIER == 0 && isEnableAdd()) {
                    //each 3-th section, starting with the first, is followed by an ad
                    items.add(new ItemAd());
                }
                sectionIndex++;
            }

            this.allItems = allItems;

            if (getAdapter() == null) {
                setAdapter(new SketchRecyclerViewAdapter(getContext(), bannerClickSubject));
            }

            SketchRecyclerViewAdapter adapter = (SketchRecyclerViewAdapter) getAdapter();
            adapter.refreshItems(items);

        }
    }
}
