/*
 * Wraps a SectionModel as a gallery list item for SketchRecyclerViewNative, gives the layout
 * resource for section rows, and bases equality on the wrapped section model.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative;

import tattoo.zentetia.R;
import tattoo.zentetia.model.SectionModel;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.SketchRecyclerViewNative;

/**
 * Item section is for showing main sections of the gallery list
 */
public class ItemSection extends ItemAbstract {


    private SectionModel sectionModel;
    private SketchRecyclerViewNative sketchRecyclerViewNative;

    public SectionModel getSectionModel() {
        return sectionModel;
    }
    public ItemSection(SectionModel sectionModel, SketchRecyclerViewNative sketchRecyclerViewNative) {
        this.sectionModel = sectionModel;
        this.sketchRecyclerViewNative = sketchRecyclerViewNative;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemSection)) return false;

        ItemSection that = (ItemSection) o;

        // Two sections are equal when their SectionModel objects are equal, and the recycler view
        // reference is not compared; a null sectionModel on this side throws here.
        return sectionModel.equals(that.getSectionModel());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (sectionModel != null ? sectionModel.hashCode() : 0);
        result = 31 * result + (sketchRecyclerViewNative != null ? sketchRecyclerViewNative.hashCode() : 0);
        return result;
    }

    /**
     * Static, so the layout can be looked up without an instance of the item.
     */
    public static int getLayoutId()
    {
        return R.layout.sketch_recyclerviewitem;
    }
    
}
