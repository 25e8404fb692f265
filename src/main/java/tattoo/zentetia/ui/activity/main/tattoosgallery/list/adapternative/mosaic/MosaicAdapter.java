/*
 * Supplies a fixed-size mosaic of sketches to an AdapterView. The constructor makes one empty view
 * slot per block and copies the section's sketches, sorted by likes with the most liked first.
 * getSketchAt maps a grid position to a sketch, through a per-size reordering when the block count
 * has an entry in the table. getView inflates and binds each position once, caches the view in
 * items and returns that same view on every later call, ignoring convertView.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.mosaic;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tattoo.zentetia.R;
import tattoo.zentetia.databinding.SketchRecyclerviewitemMosaicItemBinding;
import tattoo.zentetia.handler.SketchItemHandler;
import tattoo.zentetia.model.SectionModelMosaic;
import tattoo.zentetia.model.Sketch;

public class MosaicAdapter extends ArrayAdapter<Object> {

    // references to our items
    private final List<Sketch> sketchList = new ArrayList<>();
    /**
     * The key is the block count; entry p in the list is the index, in the likes-sorted list, of
     * the sketch shown at position p. For 6 blocks, position 0 shows index 1 (the second most
     * liked) and position 3 shows index 0 (the most liked).
     */
    Map<Integer, List<Integer>> rearangedIndexes = new HashMap<>();
    /**
     * There is one slot per block, and each stays null until getView first asks for it; getCount
     * is the size of this list, so it is the block count and not the number of sketches.
     */
    List<View> items = new ArrayList<>();
    private final ViewGroup parent;
    private final SketchItemHandler sketchItemHandler;

    public MosaicAdapter(Context context, int resource, ViewGroup parent, SectionModelMosaic itemSectionMosaic, SketchItemHandler sketchItemHandler) {
        super(context, resource);
        this.parent = parent;
        this.sketchItemHandler = sketchItemHandler;

        for (int i = 0; i < itemSectionMosaic.getNumberOfBlocks(); i++) {
            items.add(null);
        }

        sketchList.addAll(itemSectionMosaic.getSketchList());
        Collections.sort(sketchList, new Comparator<Sketch>() {
            @Override
            public int compare(Sketch o1, Sketch o2) {
                // Sketches with higher like counts sort first.
                return o2.getLikes() - o1.getLikes();
            }
        });

        rearangedIndexes.put(6, Arrays.asList(1, 4, 5, 0, 3, 2));
        rearangedIndexes.put(8, Arrays.asList(0, 1, 4, 5, 6, 7, 2, 3));
        rearangedIndexes.put(10, Arrays.asList(0, 2, 3, 4, 5, 6, 7, 1, 8, 9));
        rearangedIndexes.put(12, Arrays.asList(1, 10, 11, 0, 9, 8, 2, 6, 7, 3, 4, 5));
        rearangedIndexes.put(16, Arrays.asList(0, 12, 13, 14, 15, 8, 9, 1, 10, 11, 2, 6, 7, 3, 4, 5));
    }


    public Sketch getSketchAt(int position) {
        List<Integer> index;
        // Without a table entry for this size, positions follow the sorted order directly; either
        // way, the section must hold enough sketches for every index used, or get throws.
        if ((index = rearangedIndexes.get(getCount())) == null) {
            return sketchList.get(position);
        } else {
            return sketchList.get(index.get(position));
        }
    }

    /**
     * Builds the view for one position, binds its sketch and the shared click handler to it, and
     * stores it in its slot; passing false to inflate takes the parent's layout params without
     * attaching the view to it.
     */
    private void allocateItem(int position) {

        SketchRecyclerviewitemMosaicItemBinding binding;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sketch_recyclerviewitem_mosaic_item, parent, false);
        binding = DataBindingUtil.bind(view);
        binding.setItem(getSketchAt(position));
        binding.setHandle(sketchItemHandler);
        items.set(position, view);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each position is inflated only on first request, so recycled convertViews are never
        // reused.
        if (items.get(position) == null) {
            allocateItem(position);
        }

        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
