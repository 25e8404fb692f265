/*
 * Shows a user's saved sketches in a list whose first two rows are fixed buttons: add from photo
 * at position 0 and add from text at position 1, with one row per MySketch after them. The outer
 * view creates its adapter in both constructors. Its setters and dataChange reach that adapter by
 * casting getAdapter(), so they expect the adapter not to have been replaced. The adapter maps
 * each position to a view type and builds either a button widget or a data-bound sketch row. When
 * a sketch image is tapped, it looks up the full Sketch by id before calling the sketch listener.
 */
package tattoo.zentetia.ui.activity.main.mytattoos.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.dao.MySketchDao;
import tattoo.zentetia.databinding.MysketchRecyclerviewitemBinding;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.ui.activity.main.BaseRecycleView;
import tattoo.zentetia.ui.activity.main.mytattoos.widget.AddYourTattooButton;
import tattoo.zentetia.ui.activity.main.mytattoos.widget.AddYourTattooFromTextButton;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import tattoo.inkhunter.ui.widget.UriImageView;

public class MySketchRecyclerView extends BaseRecycleView<MySketch> {
    /**
     * Number of button rows placed before the sketches; every sketch position is offset by it, so
     * the row at position 5 shows list element 3.
     */
    public static final int ADDITIONAL_BUTTONS = 2;

    public MySketchRecyclerView(Context context) {
        super(context);
        MySketchRecyclerViewAdapter adapter = new MySketchRecyclerViewAdapter(new ArrayList<MySketch>(), context);
        setAdapter(adapter);
    }


    /**
     * Paging never adds rows here; the whole list arrives through dataChange.
     */
    @Override
    protected void loadMore(Runnable completeCallback) {
        //DO nothing
    }

    public MySketchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MySketchRecyclerViewAdapter adapter = new MySketchRecyclerViewAdapter(new ArrayList<MySketch>(), context);
        setAdapter(adapter);
    }

    public void setSketchClickListener(SketchClickListener sketchClickListener) {
        MySketchRecyclerViewAdapter mAdapter = (MySketchRecyclerViewAdapter) getAdapter();
        mAdapter.setSketchClickListener(sketchClickListener);
    }

    /**
     * Hands the list to newlist, which copies it into the adapter's own list and redraws every
     * row.
     */
    @Override
    public void dataChange(List<MySketch> sketches) {
        ((MySketchRecyclerViewAdapter) getAdapter()).newlist(sketches);
    }

    public void setOnAddFromText(View.OnClickListener listener) {
        MySketchRecyclerViewAdapter adapter = (MySketchRecyclerViewAdapter) this.getAdapter();
        adapter.setOnAddFromText(listener);
    }

    public void setOnAddFromPhotoClick(View.OnClickListener listener) {
        MySketchRecyclerViewAdapter adapter = (MySketchRecyclerViewAdapter) this.getAdapter();
        adapter.setOnAddButtonClick(listener);
    }


    /**
     * Receives the Sketch loaded from MySketchDao together with the type stored on the tapped
     * MySketch.
     */
    public interface SketchClickListener {
        void onClick(Sketch sketch, int type);
    }

    public static class MySketchRecyclerViewAdapter extends RecyclerView.Adapter<MySketchRecyclerViewAdapter.MyViewHolder> {
        public static final int TYPE_BUTTON_ADD_SKETCH = 0;
        public static final int TYPE_SKETCH = 1;
        public static final int TYPE_BUTTON_ADD_TEXT = 2;
        private Context context;
        /**
         * Backing list that newlist clears and refills in place; its size plus ADDITIONAL_BUTTONS
         * is the row count.
         */
        private List<MySketch> list;
        /**
         * While null, binding position 0 leaves the button without a touch listener; a listener
         * set after that row is bound only takes effect when the row is bound again.
         */
        private View.OnClickListener onAddButtonClick = null;
        private View.OnClickListener onAddFromText;
        private SketchClickListener sketchClickListener;

        public MySketchRecyclerViewAdapter(List<MySketch> list, Context context) {
            this.list = list;
            this.context = context;
        }

        public void setOnAddButtonClick(View.OnClickListener onAddButtonClick) {
            this.onAddButtonClick = onAddButtonClick;
        }

        public void setOnAddFromText(View.OnClickListener onAddFromText) {
            this.onAddFromText = onAddFromText;
        }

        /**
         * Sketch rows inflate the data-bound item layout, and the two button types are built
         * directly as widget views.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder vh;
            View view;
            if (viewType == TYPE_SKETCH) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mysketch_recyclerviewitem, parent, false);
            } else if (viewType == TYPE_BUTTON_ADD_SKETCH) {
                view = new AddYourTattooButton(parent.getContext());
            } else if (viewType == TYPE_BUTTON_ADD_TEXT) {
                view = new AddYourTattooFromTextButton(parent.getContext());
            } else {
                view = null;
            }
            vh = new MyViewHolder(view, viewType);
            return vh;
        }

        /**
         * Positions from ADDITIONAL_BUTTONS onward bind the MySketch at position minus 2 and
         * attach an image click. Positions 0 and 1 wrap their add listener in ImageButtonEffect as
         * a touch listener on the wrapper view.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            if (position >= ADDITIONAL_BUTTONS) {
                holder.getBinding().setItem(list.get(position - ADDITIONAL_BUTTONS));
                UriImageView imageView = (UriImageView) holder.getBinding().getRoot().findViewById(R.id.image_content);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the row was bound; newlist calls
                        // notifyDataSetChanged, so rows are rebound with fresh positions after
                        // each replacement.
                        MySketch mySketch = list.get(position - ADDITIONAL_BUTTONS);
                        MySketchDao dao = new MySketchDao(context);
                        Sketch sketch = dao.getSketchById(mySketch.getId());
                        // If the DAO finds no sketch or no listener is set, the tap does nothing.
                        if (sketch != null && sketchClickListener != null) {
                            sketchClickListener.onClick(sketch, mySketch.getType());
                        }
                    }
                });
            } else if (position == 0) {
                if (onAddButtonClick != null) {
                    View root = holder.view;
                    View clickView = root.findViewById(R.id.wrapper);
                    clickView.setOnTouchListener(new ImageButtonEffect(onAddButtonClick));
                }
            } else if (position == 1) {
                if (onAddFromText != null) {
                    View root = holder.view;
                    View clickView = root.findViewById(R.id.wrapper);
                    clickView.setOnTouchListener(new ImageButtonEffect(onAddFromText));
                }
            }
        }

        @Override
        public int getItemCount() {
            // An empty list still yields 2 rows, the two buttons.
            return list.size() + ADDITIONAL_BUTTONS;
        }

        public void newlist(List<MySketch> sketches) {
            list.clear();
            list.addAll(sketches);
            notifyDataSetChanged();
        }

        /**
         * Position 0 is the add-sketch button, 1 is the add-text button, and 2 onward are
         * sketches; this must match the position checks in onBindViewHolder.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < ADDITIONAL_BUTTONS) {
                if (position == 0) {
                    return TYPE_BUTTON_ADD_SKETCH;
                } else {
                    return TYPE_BUTTON_ADD_TEXT;
                }
            } else {
                return TYPE_SKETCH;
            }
        }

        public void setSketchClickListener(SketchClickListener sketchClickListener) {
            this.sketchClickListener = sketchClickListener;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            private MysketchRecyclerviewitemBinding binding;
            public View view;

            /**
             * Only sketch rows get a binding; button rows keep the raw view in view and leave
             * binding null, so getBinding is only usable on TYPE_SKETCH holders.
             */
            public MyViewHolder(View view, int type) {
                super(view);
                if (type == TYPE_SKETCH) {
                    binding = DataBindingUtil.bind(view);
                } else {
                    this.view = view;
                }
            }

            public MysketchRecyclerviewitemBinding getBinding() {
                return binding;
            }
        }
    }

}
