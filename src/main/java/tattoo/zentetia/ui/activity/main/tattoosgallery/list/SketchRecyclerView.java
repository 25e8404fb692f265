/*
 * Displays sketch collections as a scrolling list in which each collection becomes a title row
 * followed by rows holding up to two sketches. dataChange hands the collections to the adapter,
 * which flattens them into Item rows and swaps them in. The view type of each row picks its layout
 * and how its holder is built. Tapping a loaded image starts a background thread that lists the
 * user's own sketches followed by every sketch in the current rows, then opens the camera activity
 * with the index of the tapped sketch.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import zentetia.inkhunterreleasecamera.camera.MainCameraActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.databinding.SketchRecyclerviewitemBinding;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.store.SketchStore;
import tattoo.zentetia.ui.activity.main.BaseRecycleView;
import tattoo.inkhunter.ui.widget.UriImageView;

public class SketchRecyclerView extends BaseRecycleView<SketchCollection> {
    @Override
    protected void loadMore(Runnable onloaded) {

    }

    public SketchRecyclerView(Context context) {
        super(context);
        // Both constructors install this adapter with an empty list, so the adapter exists before
        // any data arrives through dataChange.
        setAdapter(new SketchRecyclerViewAdapter(new ArrayList<SketchCollection>()));
    }

    public SketchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new SketchRecyclerViewAdapter(new ArrayList<SketchCollection>()));
    }

    @Override
    public void dataChange(List<SketchCollection> data) {
        // The cast holds only while the adapter set in the constructor is still in place; a
        // different adapter set later would make it throw ClassCastException.
        SketchRecyclerViewAdapter adapter = (SketchRecyclerViewAdapter) getAdapter();
        adapter.setupItemList(data);
    }


    public static class SketchRecyclerViewAdapter extends RecyclerView.Adapter<SketchRecyclerViewAdapter.MyViewHolder> {

        private List<Item> list = new ArrayList<>();

        private List<Item> itemList = new ArrayList<>();


        /**
         * Builds the new rows from scratch. For example, a collection with 5 tattoos yields one
         * title row plus pairs (0,1), (2,3) and (4,null), so 4 rows. A collection with no tattoos
         * yields only its title row.
         */
        private void setupItemList(List<SketchCollection> list) {
            List<Item> items = new ArrayList<>();
            for (SketchCollection sketchCollection : list) {
                items.add(new Item(sketchCollection.getEn_name()));
                List<Sketch> tattoos = sketchCollection.getTattoos();
                // Stepping by 2 puts two sketches in each row, and the second one is null when the
                // count is odd.
                for (int i = 0; i < tattoos.size(); i += 2) {
                    items.add(new Item(tattoos.get(i), (i + 1) < tattoos.size() ? tattoos.get(i + 1) : null));
                }
            }
            // The list is built in full before the swap, and the swap holds the same lock that
            // getItemCount uses.
            synchronized (this) {
                this.list = items;
                notifyDataSetChanged();
            }
        }

        /**
         * A row is either a title, which uses only title, or a sketch pair, in which sketch1 is
         * always set and sketch2 may be null.
         */
        private class Item {
            public static final int ITEM_TYPE = 0;
            public static final int TITLE_TYPE = 1;
            boolean isTitle = false;
            Sketch sketch1 = null;
            Sketch sketch2 = null;
            String title = "";

            public Item(Sketch sketch1, Sketch sketch2) {
                this.sketch1 = sketch1;
                this.sketch2 = sketch2;
                isTitle = false;
            }

            public Item(String title) {
                this.title = title;
                isTitle = true;
            }
        }


        public SketchRecyclerViewAdapter(List<SketchCollection> myDataset) {

        }


        @Override
        public int getItemViewType(int position) {
            // Returns 1 for a title and 0 for a sketch pair, the same values as TITLE_TYPE and
            // ITEM_TYPE.
            return list.get(position).isTitle ? 1 : 0;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            View v;
            // Type 0 gets the two-image item layout, and any other type gets the group layout that
            // holds the title text view.
            if (viewType == 0)
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sketch_recyclerviewitem, parent, false);
            else
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sketchrecyclerview_group, parent, false);
            return new MyViewHolder(v, viewType);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private SketchRecyclerviewitemBinding binding;
            private ImageView image1;
            private ImageView image2;
            private View view;

            /**
             * The work runs on a new thread because it loads the user's sketches from SketchStore
             * before it builds the intent.
             */
            public void startCameraActivity(Sketch sketch) {
                Context context = image1.getContext();
                Intent intent = new Intent(context, MainCameraActivity.class);
                SketchStore sketchStore = new SketchStore();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The index stays 0 if the tapped sketch matches nothing in the rows.
                        int position = 0;
                        List<String[]> items_firsts = new ArrayList<>();
                        SketchCollection mySketches = sketchStore.getMySketches(context);
                        List<Sketch> tattoos = mySketches.getTattoos();
                        // The user's own sketches come first, with empty title and link fields, so
                        // indices in the rows are shifted by their count. With 3 own sketches,
                        // tapping the first sketch in the rows gives position 3.
                        for (Sketch tattoo : tattoos) {
                            items_firsts.add(new String[]{tattoo.getFull_url(), "", ""});
                        }
                        for (Item i : list) {
                            if (!i.isTitle) {
                                items_firsts.add(new String[]{i.sketch1.getFull_url(), i.sketch1.getExternal_url_title(), i.sketch1.getExternal_url()});
                                // The match uses equals, so if the same sketch appears more than
                                // once, the last occurrence sets the index.
                                if (sketch.equals(i.sketch1)) position = items_firsts.size() - 1;
                                if (i.sketch2 != null) {
                                    items_firsts.add(new String[]{i.sketch2.getFull_url(), i.sketch2.getExternal_url_title(), i.sketch2.getExternal_url()});
                                    if (sketch.equals(i.sketch2)) position = items_firsts.size() - 1;
                                }
                            }
                        }
                        intent.putExtra("selectd_tm", position);
                        intent.putExtra("items", (Serializable)items_firsts);
                        // Any failure to start the activity is logged to Crashlytics under the tag
                        // SketchRecView and is not rethrown.
                        try {
                            ((Activity) view.getContext()).startActivityForResult(intent, 3812);
                        } catch (Exception e) {
                            Crashlytics.log(Log.ERROR, "SketchRecView", e.getMessage());
                        }
                    }
                }).start();
            }

            public SketchRecyclerviewitemBinding getBinding() {
                return binding;
            }

            /**
             * Binds a sketch-pair row. It must only be called on holders built for type 0, because
             * only those have a binding and image views.
             */
            public void setItems(final Item item, int position) {
                getBinding().setItem(item.sketch1);
                image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored until the image has finished loading, so a click before
                        // then does nothing.
                        if (((UriImageView)image1).isLoaded())
                           startCameraActivity(item.sketch1);
                    }
                });
                if (item.sketch2 != null) {
                    getBinding().setItemSecond(item.sketch2);
                    image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (((UriImageView)image2).isLoaded())
                               startCameraActivity(item.sketch2);
                        }
                    });
                    image2.setVisibility(View.VISIBLE);

                } else {
                    // Holders are recycled, so the listener left over from an earlier pair must be
                    // cleared. INVISIBLE rather than GONE keeps the empty half of the row taking
                    // up space.
                    image2.setOnClickListener(null);
                    image2.setVisibility(View.INVISIBLE);
                }
            }


            public MyViewHolder(View itemView, int itemViewType) {
                super(itemView);
                // Title holders skip this step and keep binding, image1 and image2 null.
                if (itemViewType == 0) {
                    binding = DataBindingUtil.bind(itemView);
                    image1 = (ImageView) itemView.findViewById(R.id.image_content);
                    image2 = (ImageView) itemView.findViewById(R.id.image_content_1);
                }
                // view is kept for every type, so title rows can look up their text view and
                // startCameraActivity can reach the hosting Activity.
                this.view = itemView;
            }
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final Item item = list.get(position);
            // Title rows are set directly on the text view, and only sketch pairs go through
            // setItems, which keeps the null fields of title holders from being touched.
            if (item.isTitle) {
                ((TextView) holder.view.findViewById(R.id.textView)).setText(item.title);
            } else {
                holder.setItems(item, position);
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Reads the size under the same lock as the list swap in setupItemList.
            synchronized (this) {
                return list.size();
            }
        }


        /**
         * Rebuilds the rows the same way dataChange does.
         */
        public void newlist(List<SketchCollection> list) {
            setupItemList(list);
            notifyDataSetChanged();
        }
    }
}
