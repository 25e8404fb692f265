/*
 * RecyclerView that shows a main sketch preview at the top, followed by related sketches.
 * initMainSketch stores the main sketch and its callbacks, then installs a placeholder adapter if
 * none exists yet. dataChange later replaces the adapter with one built from real data. Each
 * adapter pairs its input list into rows and reads the stored main-sketch fields of the outer list
 * when binding position 0.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.listview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.R;
import tattoo.zentetia.databinding.SimilarSketchItemBinding;
import tattoo.zentetia.handler.SketchItemHandler;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.ui.activity.main.BaseRecycleView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.LikeButton;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.MainSketchPreviewView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.OnShareClickListener;

public class SimilarSketchesList extends BaseRecycleView<Sketch> {
    private Sketch mainSketch;
    private boolean mainSketchLiked;
    private LikeButton.OnLikeListener mainSketchOnLikeListener;
    private View.OnClickListener mainSketchOnCameraClick;
    private OnShareClickListener shareClickListener;

    public SimilarSketchesList(Context context) {
        super(context);
        // Uses a single-column grid; each row holds two sketches only because the adapter pairs
        // them, not because of the span count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    public SimilarSketchesList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    /**
     * Must run before position 0 is bound, because bind_preview reads these fields. sketch must be
     * non-null, since its type is read here. A placeholder is installed only when no adapter
     * exists, so calling this after dataChange keeps the real data.
     */
    public void initMainSketch(LikeButton.OnLikeListener onLikeListener,
                               Sketch sketch,
                               boolean liked,
                               View.OnClickListener onShowCameraClick,
                               OnShareClickListener shareClickListener) {
        this.mainSketchOnLikeListener = onLikeListener;
        this.mainSketch = sketch;
        this.mainSketchLiked = liked;
        this.mainSketchOnCameraClick = onShowCameraClick;
        this.shareClickListener = shareClickListener;

        // For types other than the two in isManuallyCreatedSketch, two blank Sketch objects fill
        // one placeholder row. For those two types the list starts empty, so only the preview
        // shows.
        if (!isManuallyCreatedSketch(sketch.getType())) {
            initEmptyTiles();
        } else {
            initEmptyList();
        }
    }

    /**
     * type must be non-null, since equals is called on it.
     */
    private boolean isManuallyCreatedSketch(String type) {
        return type.equals("MY_S_F_T")
                || type.equals("MY_S_I");
    }

    private void initEmptyTiles() {
        if (getAdapter() == null) {
            // Raw list of two empty Sketch objects, which the adapter pairs into a single row.
            ArrayList items = new ArrayList();
            final int MIN_SIMILAR_COUNT = 2;
            for (int i = 0; i < MIN_SIMILAR_COUNT; i++) {
                items.add(new Sketch());
            }

            setAdapter(new SimilarSketchListAdapter(items));
        }
    }

    private void initEmptyList() {
        if (getAdapter() == null) {
            setAdapter(new SimilarSketchListAdapter(new ArrayList<Sketch>()));
        }
    }

    @Override
    protected void loadMore(Runnable onComlite) {
    }

    @Override
    public void dataChange(List<Sketch> data) {
        // Builds a new adapter on each call, so the data is paired afresh. An empty list leaves
        // only the preview row.
        setAdapter(new SimilarSketchListAdapter(data));
    }

    // Position 0 shows the main sketch preview, the rest show similar sketches two per row
    public class SimilarSketchListAdapter extends RecyclerView.Adapter<SimilarSketchListAdapter.MyViewHolder> {
        @Override
        public SimilarSketchListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder vh;
            // viewType comes from getItemViewType, so only position 0 gets a
            // MainSketchPreviewView.
            if (viewType == TYPE_SIMILAR_SKETCH) {
                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.similar_sketch_item, parent, false);


                vh = new MyViewHolder(v1);
            } else {
                vh = new MyViewHolder(new MainSketchPreviewView(parent.getContext()));
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(SimilarSketchListAdapter.MyViewHolder holder, int position) {
            // Positions after 0 are shifted by one into similars: position 1 binds pair 0, and
            // position 2 binds pair 1.
            if (position > 0) {
                holder.bind(similars.get(position - 1));
            } else {
                holder.bind_preview();
            }
        }

        @Override
        public int getItemCount() {
            // The extra item is the preview, so the count is at least 1 even with no similar
            // sketches.
            return similars.size() + 1;
        }

        public class MyViewHolder extends  RecyclerView.ViewHolder{
            private SimilarSketchItemBinding similarSketchItemBinding = null;
            private MainSketchPreviewView mainSketchPreviewView = null;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Only the field that matches the view is set and the other stays null. So bind
                // may run only on row holders, and bind_preview only on the preview holder.
                if (itemView instanceof MainSketchPreviewView) {
                    mainSketchPreviewView = (MainSketchPreviewView) itemView;
                } else {
                    similarSketchItemBinding = DataBindingUtil.bind(itemView);
                }
            }

            public void bind(SketchPair pair) {
                similarSketchItemBinding.setItem1(pair.sketch_1);
                similarSketchItemBinding.setItem2(pair.sketch_2);
                similarSketchItemBinding.setHandler(new SketchItemHandler());
            }

            public void bind_preview() {
                mainSketchPreviewView.setUpView(mainSketch, mainSketchLiked, mainSketchOnLikeListener, mainSketchOnCameraClick, shareClickListener);
                // For the two listed types the preview fills the whole list height. Otherwise it
                // wraps its content, so rows can follow below it.
                if (isManuallyCreatedSketch(mainSketch.getType())) {
                    mainSketchPreviewView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    mainSketchPreviewView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }

        private class SketchPair {
            public Sketch sketch_1;
            public Sketch sketch_2;

            public SketchPair(Sketch sketch_1, Sketch sketch_2) {
                this.sketch_1 = sketch_1;
                this.sketch_2 = sketch_2;
            }

            public SketchPair(Sketch sketch_1) {
                this.sketch_1 = sketch_1;
            }
        }

        private final int TYPE_PREVIEW = 0;
        private final int TYPE_SIMILAR_SKETCH = 1;

        private List<SketchPair> similars = new ArrayList<>();

        public SimilarSketchListAdapter(List<Sketch> similar_sketch_list) {
            // Example: five sketches give the pairs (0,1), (2,3) and (4,null), so the last row's
            // second item is null.
            for (int i = 0; i < similar_sketch_list.size(); i += 2) {
                Sketch sketch_1 = similar_sketch_list.get(i);
                Sketch sketch_2 = null;
                if (i + 1 < similar_sketch_list.size()) {
                    sketch_2 = similar_sketch_list.get(i + 1);
                }

                similars.add(new SketchPair(sketch_1, sketch_2));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_PREVIEW : TYPE_SIMILAR_SKETCH;
        }
    }
}
