/*
 * Shows the user's own sketches in a RecyclerView whose first two slots are fixed buttons:
 * add-from-photo at position 0 and add-from-text at position 1, followed by one data-bound row per
 * MySketch. Both constructors install the adapter with an empty list. dataChange hands new lists
 * to that adapter, and the two setters forward click listeners to it. The button rows read those
 * listeners when they are bound, so they should be set before binding. Tapping a loaded sketch
 * image fetches the combined sketch list from SketchStore and starts MainCameraActivity for a
 * result, passing that list and the tapped sketch's index.
 */
package tattoo.zentetia.ui.activity.main.mytattoos.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tattoo.inkhunter.ui.widget.ImageButtonEffect;

import zentetia.inkhunterreleasecamera.camera.MainCameraActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.databinding.MysketchRecyclerviewitemBinding;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.store.sketch.SketchStore;
import tattoo.zentetia.ui.activity.main.BaseRecycleView;
import tattoo.zentetia.ui.activity.main.mytattoos.widget.AddYourTattooButton;
import tattoo.zentetia.ui.activity.main.mytattoos.widget.AddYourTattooFromTextButton;
import tattoo.inkhunter.ui.widget.UriImageView;

public class MySketchRecyclerViewNew extends BaseRecycleView<MySketch> {
    /**
     * Number of button rows placed before the sketches, so every sketch position is shifted by
     * this amount: position 5 shows list item 3.
     */
    public final static int ADDITIONAL_BUTTONS = 2;

    public MySketchRecyclerViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // An empty backing list still gives getItemCount 2, so both buttons appear before any
        // sketches arrive.
        setAdapter(new MySketchRecyclerViewAdapter(new ArrayList<>(), context));
    }

    public MySketchRecyclerViewNew(Context context) {
        super(context);
        setAdapter(new MySketchRecyclerViewAdapter(new ArrayList<>(), context));
    }

    @Override
    public void dataChange(List<MySketch> data) {
        // The cast relies on the adapter type installed by the constructors.
        MySketchRecyclerViewAdapter adapter = (MySketchRecyclerViewAdapter) getAdapter();
        adapter.newlist(data);

    }

    @Override
    protected void loadMore(Runnable onloaded) {

    }

    /**
     * Only stored on the adapter, so it takes effect on the text button when that row is next
     * bound.
     */
    public void setOnAddFromText(OnClickListener onAddFromText) {
        ((MySketchRecyclerViewAdapter) getAdapter()).setOnAddFromText(onAddFromText);
    }

    public void setOnAddFromPhotoClick(OnClickListener onAddClick) {
        ((MySketchRecyclerViewAdapter) getAdapter()).setOnAddButtonClick(onAddClick);
    }

    /**
     * Adapter that mixes two button rows with sketch rows; positions below ADDITIONAL_BUTTONS are
     * buttons, and the rest index into list after subtracting ADDITIONAL_BUTTONS.
     */
    public static class MySketchRecyclerViewAdapter extends RecyclerView.Adapter<MySketchRecyclerViewAdapter.MyViewHolder> {
        public static final int TYPE_BUTTON_ADD_SKETCH = 0;
        public static final int TYPE_SKETCH = 1;
        public static final int TYPE_BUTTON_ADD_TEXT = 2;
        private View.OnClickListener onAddFromText;
        private int PICK_IMAGE_ID = 12333;
        private View.OnClickListener onAddButtonClick = null;
        private List<MySketch> list;
        private Context ctx;

        public MySketchRecyclerViewAdapter(List<MySketch> list, Context ctx) {
            this.list = list;
            this.ctx = ctx;

        }

        public void setOnAddButtonClick(View.OnClickListener onAddButtonClick) {
            this.onAddButtonClick = onAddButtonClick;
        }

        public void setOnAddFromText(View.OnClickListener onAddFromText) {
            this.onAddFromText = onAddFromText;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View v = null;
            if (viewType == TYPE_SKETCH) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mysketch_recyclerviewitem, parent, false);
            } else {
                if (viewType == TYPE_BUTTON_ADD_SKETCH) {
                    v = new AddYourTattooButton(parent.getContext());
                } else {
                    if (viewType == TYPE_BUTTON_ADD_TEXT) {
                        v = new AddYourTattooFromTextButton(parent.getContext());
                    }
                }
            }
            return new MyViewHolder(v, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 maps to the add-sketch button, position 1 to the add-text button, and 2
            // and above to sketches.
            if (position < ADDITIONAL_BUTTONS) {
                if (position == 0)
                    return TYPE_BUTTON_ADD_SKETCH;
                return TYPE_BUTTON_ADD_TEXT;
            }
            return TYPE_SKETCH;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            if (position >= ADDITIONAL_BUTTONS) {
                // Binds the MySketch at the shifted index, for example position 2 binds list item
                // 0.
                holder.getBinding().setItem(list.get(position - ADDITIONAL_BUTTONS));
                final UriImageView uriImageView = (UriImageView) holder.getBinding().getRoot().findViewById(R.id.image_content);

                uriImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        // Taps are ignored until the image has finished loading.
                        if (uriImageView.isLoaded()) {
                            final Intent intent = new Intent(view.getContext(), MainCameraActivity.class);
                            final MySketch mySketch = list.get(position - ADDITIONAL_BUTTONS);
                            SketchStore sketchStore = new SketchStore();
                            // The camera screen is opened only from the load callback, after both
                            // the user's and the global sketches are available.
                            sketchStore.getMyAndGlobalSketches(ctx, new SketchStore.OnLoad() {
                                @Override
                                public void loaded(List<String[]> items) {
                                    // Finds the tapped sketch by comparing its image URI with
                                    // element 0 of each entry; the last match wins, and 0 stays
                                    // selected when nothing matches.
                                    int s = 0;
                                    for (int i = 0; i < items.size(); i++) {
                                        if (mySketch.getUriimage().equals(items.get(i)[0])) {
                                            s = i;
                                        }
                                    }
                                    // The camera screen receives the index under selectd_tm and
                                    // the full list under items, and is started with request code
                                    // 3812.
                                    intent.putExtra("selectd_tm", s);
                                    intent.putExtra("items", (Serializable) items);
                                    ((Activity) view.getContext()).startActivityForResult(intent, 3812);
                                }
                            });

                        }
                    }
                });
            } else {
                // The listener is wrapped in ImageButtonEffect and attached as a touch listener on
                // the button's wrapper view; if it is still null at bind time, nothing is
                // attached.
                if (position == 0 && onAddButtonClick != null) {
                    holder.view.findViewById(R.id.wrapper).setOnTouchListener(new ImageButtonEffect(onAddButtonClick));
                } else {
                    if (position == 1 && onAddFromText != null) {
                        holder.view.findViewById(R.id.wrapper).setOnTouchListener(new ImageButtonEffect(onAddFromText));
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Always two more than the sketch count, which covers the button rows.
            return list.size() + ADDITIONAL_BUTTONS;
        }

        /**
         * The elements are copied into the adapter's own list, so later changes to the caller's
         * list do not affect what is shown.
         */
        public void newlist(List<MySketch> list) {
            this.list.clear();
            this.notifyDataSetChanged();
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public View view;
            private MysketchRecyclerviewitemBinding binding;

            public MysketchRecyclerviewitemBinding getBinding() {
                return binding;
            }

            /**
             * Only sketch rows get a binding; button rows keep the raw view in view and their
             * binding stays null, so getBinding is only meaningful for TYPE_SKETCH holders.
             */
            public MyViewHolder(View itemView, int viewType) {
                super(itemView);
                if (viewType == TYPE_SKETCH) {
                    binding = DataBindingUtil.bind(itemView);
                } else {
                    view = itemView;
                }
            }
        }
    }

}
