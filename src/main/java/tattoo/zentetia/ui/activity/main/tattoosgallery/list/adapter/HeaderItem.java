/*
 * Header row for one SketchCollection in the gallery's FlexibleAdapter. It inflates the group
 * layout and binds the collection and a fresh HeaderHandler into it. It compares equal to another
 * HeaderItem that holds an equal SketchGroup.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.databinding.SketchrecyclerviewGroupBinding;
import tattoo.zentetia.handler.HeaderHandler;
import tattoo.zentetia.model.SketchGroup;

public class HeaderItem extends AbstractHeaderItem<HeaderItem.HeaderViewHolder> {
    private SketchGroup sketchGroup;

    public HeaderItem(SketchGroup sketchGroup) {
        this.sketchGroup = sketchGroup;
        // Headers start visible and selectable in the FlexibleAdapter.
        setHidden(false);
        setSelectable(true);
    }

    @Override
    public boolean equals(Object o) {
        // Null or non-HeaderItem arguments give false; otherwise the result follows
        // SketchGroup.equals.
        return o == null || !(o instanceof HeaderItem) ? false : sketchGroup.equals(((HeaderItem) o).sketchGroup);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sketchrecyclerview_group;
    }

    @Override
    public HeaderViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        SketchrecyclerviewGroupBinding binding = holder.getBinding();
        // Binds the collection rather than the SketchGroup wrapper.
        binding.setItem(sketchGroup.getSketchCollection());
        binding.setHandler(new HeaderHandler());
    }


    static class HeaderViewHolder extends FlexibleViewHolder {
        private View view;
        private SketchrecyclerviewGroupBinding binding;

        public SketchrecyclerviewGroupBinding getBinding() {
            return binding;
        }

        /**
         * The data binding is created once per holder and reused on every rebind.
         */
        public HeaderViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }


    }
}
