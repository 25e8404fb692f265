/*
 * Shows image search results in a list, up to two images per row, with section headers. dataChange
 * turns the flat list of images into Header and Item rows and passes them to the adapter through
 * newlist, which replaces the rows and redraws them all. The adapter chooses the view type by
 * whether a row is a Header, then inflates and binds the matching layout. Both constructors
 * install an empty adapter before any data arrives and set the image type from remote config.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.search.list;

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
import tattoo.zentetia.api.bing.RemoteSearch;
import tattoo.zentetia.databinding.SearchRecyclerviewheaderBinding;
import tattoo.zentetia.databinding.SearchRecyclerviewitemBinding;
import tattoo.zentetia.handler.SearchItemHandler;
import tattoo.zentetia.ui.activity.main.BaseRecycleView;
import tattoo.inkhunter.ui.util.ACNV;

public class SearchImageList extends BaseRecycleView<RemoteSearch.ResultImageSearch.Image> {

    /**
     * One result row; image_2 stays null when the row holds a single image.
     */
    static class Item extends ItemAbstract {
        public RemoteSearch.ResultImageSearch.Image image_1;
        public RemoteSearch.ResultImageSearch.Image image_2;


        public Item(RemoteSearch.ResultImageSearch.Image image_1, RemoteSearch.ResultImageSearch.Image image_2) {
            this.image_1 = image_1;
            this.image_2 = image_2;
        }

        public Item(RemoteSearch.ResultImageSearch.Image image_1) {
            this.image_1 = image_1;
        }

        public Item() {
        }

        public RemoteSearch.ResultImageSearch.Image getImage_1() {
            return image_1;
        }

        public Item setImage_1(RemoteSearch.ResultImageSearch.Image image_1) {
            this.image_1 = image_1;
            return this;
        }

        public RemoteSearch.ResultImageSearch.Image getImage_2() {
            return image_2;
        }

        public Item setImage_2(RemoteSearch.ResultImageSearch.Image image_2) {
            this.image_2 = image_2;
            return this;
        }

    }

    /**
     * A section title row placed before a group of results.
     */
    public static class Header extends ItemAbstract {
        public String text;

        public Header() {
        }

        public Header(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }


    public static class MyRecycleViewAdapter extends RecyclerView.Adapter<MyRecycleViewAdapter.MyViewHolder> {
        static final int TYPE_HEADER = 0;
        static final int TYPE_ITEM = 1;
        /**
         * The row list is stored as given and is replaced as a whole by newlist.
         */
        private List<ItemAbstract> items;

        public MyRecycleViewAdapter(List<ItemAbstract> items) {
            this.items = items;
        }

        public void newlist(List<ItemAbstract> items) {
            this.items = items;
            notifyDataSetChanged();
        }


        /**
         * Only the binding that matches the holder's view type is set; the other stays null, so
         * onBindViewHolder must read the binding that fits the row's type.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private SearchRecyclerviewitemBinding itemBinding;
            private SearchRecyclerviewheaderBinding headerBinding;

            public MyViewHolder(View itemView) {
                super(itemView);
            }


            public SearchRecyclerviewheaderBinding getHeaderBinding() {
                return headerBinding;
            }

            public MyViewHolder setHeaderBinding(View headerBinding) {
                this.headerBinding = DataBindingUtil.bind(headerBinding);
                return this;
            }

            public MyViewHolder setItemBinding(View itemBinding) {
                this.itemBinding = DataBindingUtil.bind(itemBinding);
                return this;
            }

            public SearchRecyclerviewitemBinding getItemBinding() {
                return itemBinding;
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder myViewHolder;
            if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recyclerviewheader, parent, false);
                myViewHolder = (new MyViewHolder(view)).setHeaderBinding(view);

            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recyclerviewitem, parent, false);
                myViewHolder = (new MyViewHolder(view)).setItemBinding(view);
            }
            return myViewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Any row that is not a Header counts as an item and is cast to Item when it is bound.
            if (!(items.get(position) instanceof Header))
                return TYPE_ITEM;
            return TYPE_HEADER;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_HEADER:
                    holder.getHeaderBinding().setItem((Header) items.get(position));
                    break;

                case TYPE_ITEM:
                    RemoteSearch.ResultImageSearch.Image item1 = ((Item) items.get(position)).getImage_1();
                    RemoteSearch.ResultImageSearch.Image item2 = ((Item) items.get(position)).getImage_2();

                    holder.getItemBinding().setItem1(item1);
                    holder.getItemBinding().setItem2(item2);
                    // A new handler is created on every bind.
                    holder.getItemBinding().setHandler(new SearchItemHandler());
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * A common base type for Header and Item, so that both kinds of row fit in one list.
     */
    static class ItemAbstract {
    }


    public SearchImageList(Context context) {
        super(context);
        // The adapter is set before any data arrives, because dataChange casts getAdapter to this
        // adapter type.
        setAdapter(new MyRecycleViewAdapter(new ArrayList<ItemAbstract>()));
        initialize(context);
    }

    public SearchImageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new MyRecycleViewAdapter(new ArrayList<ItemAbstract>()));
        initialize(context);
    }

    /**
     * Any failure to read the config is ignored, so the list still works and the image type stays
     * as it was.
     */
    private void initialize(Context context) {
        try {
            String imageType = ACNV.C2G(context).getRemoteConfig().getImageType();
            RemoteSearch.ResultImageSearch.Image.Companion.setType(imageType);
        } catch (Exception ignore) {
        }
    }

    /**
     * Example: [A app, B app, C web, D web, E web] gives Header "from the app", (A,B), Header
     * "from the web", (C,D), (E). With [A app, B app, C app, D web], C and D differ in type, so C
     * gets a row alone, i drops back by one, and D starts the next row after a web header. Empty
     * data produces an empty list.
     */
    @Override
    public void dataChange(List<RemoteSearch.ResultImageSearch.Image> data) {
        // images are shown in pairs, with a header before each source group
        List<ItemAbstract> images = new ArrayList<>();
        for (int i = 0; i < data.size(); i += 2) {
            RemoteSearch.ResultImageSearch.Image image = data.get(i);
            RemoteSearch.ResultImageSearch.Image image_2 = ((i + 1) >= data.size()) ? null : data.get(i + 1);
            // The header for the first row depends on the first image's type. A later header
            // appears only when the switch is from database to web results. The cast is valid
            // because every header is followed by an Item in the same pass, so the last row here
            // is always an Item.
            if (i == 0 && images.size() == 0) {
                if (image.getType() == RemoteSearch.ResultImageSearch.SEARCH_RESULT_TYPE.ZENTETIA_DATABASE) {
                    images.add(new Header(getContext().getString(R.string.from_the_app)));
                } else {
                    images.add(new Header(getContext().getString(R.string.from_the_web)));
                }
            } else if (!images.isEmpty() && (((Item) (images.get(images.size() - 1))).getImage_1().getType() == RemoteSearch.ResultImageSearch.SEARCH_RESULT_TYPE.ZENTETIA_DATABASE && image.getType() == RemoteSearch.ResultImageSearch.SEARCH_RESULT_TYPE.BING))
                images.add(new Header(getContext().getString(R.string.from_the_web)));

            // Only images of the same type share a row.
            if (image_2 == null || image_2.getType() != image.getType()) {
                images.add(new Item(image));
                // image_2 then starts the next row instead of being skipped
                if (image_2 != null) i--;
            } else {
                images.add(new Item(image, image_2));
            }
        }
        ((MyRecycleViewAdapter) getAdapter()).newlist(images);
    }

    @Override
    protected void loadMore(Runnable finishLoading) {
    }
}
