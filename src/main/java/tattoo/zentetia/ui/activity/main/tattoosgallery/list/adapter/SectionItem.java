/*
 * One gallery row holding a SectionModel, which carries a pair of sketches, under a HeaderItem. It
 * inflates the sketch row layout and binds the model through data binding. Equality depends only
 * on the SectionModel, and SketchRecyclerViewNew compares section models when deciding whether to
 * replace its data set.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapter;

import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.databinding.SketchRecyclerviewitemBinding;
import tattoo.zentetia.handler.ItemSectionHandler;
import tattoo.zentetia.model.SectionModel;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.SketchRecyclerViewNative;

public class SectionItem extends AbstractSectionableItem<SectionItem.ViewHolder, HeaderItem> {
    private final HeaderItem header;
    private SectionModel sectionModel;
    private ItemSectionHandler itemSectionHandler;
    /**
     * Stays -1 until createViewHolder runs; afterwards it holds the model id last recorded and is
     * used only for the log line.
     */
    private int id = -1;

    public SectionModel getSectionModel() {
        return sectionModel;
    }

    public SectionItem(HeaderItem header, SectionModel sectionModel, SketchRecyclerViewNative sketchRecyclerViewNew) {
        super(header);
        this.header = header;
        this.sectionModel = sectionModel;
    }

    @Override
    public HeaderItem getHeader() {
        return header;
    }

    @Override
    public boolean equals(Object o) {
        // Null gives false through the instanceof check, and the header plays no part in the
        // comparison.
        return !(o instanceof SectionItem) ? false : sectionModel.equals(((SectionItem) o).sectionModel);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sketch_recyclerviewitem;
    }

    @Override
    public ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // Records the model id when a view holder is created.
        id = sectionModel.getId();
        return new ViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.binding.setItem(sectionModel);
        // Logs the previously recorded id beside the current one, which shows when a row is bound
        // again.
        Log.d("SECTION ITEM","prev id = "+this.id+" ,myid="+sectionModel.getId());
        this.id = sectionModel.getId();
    }


    public static class ViewHolder extends FlexibleViewHolder {
        SketchRecyclerviewitemBinding binding;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // The binding is made once here, so bindViewHolder only sets the item.
            binding = DataBindingUtil.bind(view);

        }
    }
}
