/*
 * Wraps one mosaic section model as a gallery list item, and bases equality and hashing only on
 * that model, so two wrappers around equal models count as the same item. getLayoutId gives the
 * layout used to draw such a row.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.mosaic;

import tattoo.zentetia.R;
import tattoo.zentetia.model.SectionModelMosaic;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.SketchRecyclerViewNative;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.ItemAbstract;

public class ItemSectionMosaic extends ItemAbstract {

    private SectionModelMosaic sectionModel;
    private SketchRecyclerViewNative sketchRecyclerViewNative;

    public ItemSectionMosaic(SectionModelMosaic sectionModel, SketchRecyclerViewNative sketchRecyclerViewNative) {
        this.sectionModel = sectionModel;
        this.sketchRecyclerViewNative = sketchRecyclerViewNative;
    }

    public SectionModelMosaic getSectionModel() {
        return sectionModel;
    }

    static public int getLayoutId()
    {
        return R.layout.sketch_recyclerviewitem_mosaic;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemSectionMosaic)) return false;
        ItemSectionMosaic that = (ItemSectionMosaic) o;
        return sectionModel.equals(that.getSectionModel());
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The hash comes only from the section model, just as equals does, so wrappers that are
        // equal by model also hash alike; a null model hashes to 0.
        result = 31 * result + (sectionModel != null ? sectionModel.hashCode() : 0);
        return result;
    }
}
