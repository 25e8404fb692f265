/*
 * Feeds the sketch gallery RecyclerView from one flat list of items: an optional banner at
 * position 0, followed by headers, mosaic sections and ads. refreshItems replaces the content but
 * keeps any banner in front, while refreshBanner inserts, replaces or removes the banner on its
 * own. Sections, headers and the banner each have a fixed view type; each ad gets its own type,
 * computed from its item id. A banner click sends the banner URL into the shared subject, and
 * closing the banner removes it and saves a preference.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.subjects.BehaviorSubject;

import tattoo.zentetia.R;
import tattoo.zentetia.databinding.SketchRecyclerviewitemMosaicBinding;
import tattoo.zentetia.databinding.SketchrecyclerviewGroupBinding;
import tattoo.zentetia.handler.HeaderHandler;
import tattoo.zentetia.handler.SketchItemHandler;
import tattoo.zentetia.model.Banner;
import tattoo.zentetia.model.SectionModelMosaic;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative.mosaic.ItemSectionMosaic;
import tattoo.inkhunter.ui.util.ACNV;
import tattoo.inkhunter.ui.widget.MosaicLayoutBuilder;
import tattoo.zentetia.util.RemoteConfig;
import tattoo.zentetia.util.SharedPrefHelper;

public class SketchRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SketchRecyclerViewAdapter(Context context, BehaviorSubject<String> bannerClickSubject) {
        this.context = context;
        this.bannerClickSubject = bannerClickSubject;
    }

    private BehaviorSubject<String> bannerClickSubject;

    /**
     * Looks for the first ItemBanner in the list. If one exists and holds a different banner, it
     * is removed and the new one (if not null) goes in at position 0. If none exists, a non-null
     * banner is inserted and the whole list is refreshed. An equal banner, or null with no
     * existing banner, changes nothing.
     */
    public void refreshBanner(Banner banner){
        ItemBanner bannerTattoo = new ItemBanner(banner);
        ItemBanner oldItemInList = null;
        for (ItemAbstract itemAbstract: abstractItems){
            if(itemAbstract instanceof ItemBanner)
            {   oldItemInList = (ItemBanner) itemAbstract;
                break;
            }
        }

        if(oldItemInList != null){
            if(!oldItemInList.getBanner().equals(banner)){
                abstractItems.remove(oldItemInList);
                if(banner != null){
                    abstractItems.add(BANNER_POSITION,bannerTattoo);
                    notifyItemChanged(BANNER_POSITION);
                } else {
                    notifyItemRemoved(BANNER_POSITION);
                }
            }
        }  else {
            if(banner != null) {
                abstractItems.add(BANNER_POSITION, bannerTattoo);
                notifyDataSetChanged();
            }
        }
    }

    public void refreshItems(List<ItemAbstract> itemAbstracts) {
        // The big-image ids come from remote config when it is available; otherwise the ids read
        // last time, or the initial empty list, stay in use.
        RemoteConfig remoteConfig = ACNV.C2G(context).getRemoteConfig();
        if(remoteConfig != null){
            collectionsIdsWithBigImages = remoteConfig.getColletionsIdsWithBigImages();
        }
        try {
            // If the list shrank, or nothing was shown before, the list is replaced and the whole
            // view is redrawn.
            if (abstractItems.size() > itemAbstracts.size()) {
                updateItems(itemAbstracts);
                notifyDataSetChanged();
            } else if (abstractItems.size() == 0) {
                updateItems(itemAbstracts);
                notifyDataSetChanged();
            } else {
                // This finds the first position where the old and new items differ by equals.
                // Headers match by SketchGroup, but other items match only by their creation id,
                // so freshly built sections never equal old ones. For example, old [H1,S1] against
                // new [H1,S1',H2] stops at 1.
                int differenceIndex = 0;
                for (; differenceIndex < abstractItems.size(); differenceIndex++) {
                    ItemAbstract item1 = abstractItems.get(differenceIndex);
                    // This branch only runs when the new list is at least as long as the old one,
                    // so this index stays in range.
                    ItemAbstract item2 = itemAbstracts.get(differenceIndex);
                    boolean isEquals = item1.equals(item2);

                    if (!isEquals) break;
                }

                if (differenceIndex <= abstractItems.size()) {
                    updateItems(itemAbstracts);
                    notifyDataSetChanged();
                } else {
                    updateItems(itemAbstracts);
                    notifyItemRangeInserted(differenceIndex,(abstractItems.size() - differenceIndex));
                }
            }
        }catch (Exception ex){
            updateItems(itemAbstracts);
            notifyDataSetChanged();
            ex.printStackTrace();
        }

    }

    /**
     * If position 0 holds a banner, the new list is copied behind it into a fresh list; otherwise
     * the adapter keeps the caller's list object itself.
     */
    private void updateItems(List<ItemAbstract> itemAbstracts) {
        if (this.abstractItems.size() > 0 && this.abstractItems.get(BANNER_POSITION) instanceof ItemBanner) {
            ItemAbstract itemBanner = this.abstractItems.get(BANNER_POSITION);
            this.abstractItems = new ArrayList<>();
            this.abstractItems.add(itemBanner);
            this.abstractItems.addAll(itemAbstracts);
        } else {
            this.abstractItems = itemAbstracts;
        }
    }

    private Context context;

    /**
     * Starts empty, so no section uses the big layout until remote config has been read.
     */
    private List<Integer> collectionsIdsWithBigImages = new ArrayList<>();

    public static final int ITEM_TYPE = 0;
    public static final int HEADER_TYPE = 2;
    public static final int BANNER_TYPE = 3;
    /**
     * Base value for ad view types; every type above it counts as an ad, as isAdsType checks.
     */
    public static final int ADS_TYPE = 5;
    /**
     * The banner is only ever kept at this index; the click and close handlers read and remove it
     * there.
     */
    public static final int BANNER_POSITION = 0;
    public List<ItemAbstract> abstractItems = new ArrayList<>();

    @Override public int getItemViewType(int position) {
        ItemAbstract itemAbstract = abstractItems.get(position);
        if (itemAbstract instanceof ItemSectionMosaic) return ITEM_TYPE;
        if (itemAbstract instanceof ItemHeader) return HEADER_TYPE;
        if (itemAbstract instanceof ItemBanner) return BANNER_TYPE;
        // An ad's type is ADS_TYPE plus the item's id; for example, id 12 gives 17. Because ids
        // come from a shared counter, RecyclerView pools ad holders per ad item instead of sharing
        // them.
        return ADS_TYPE + itemAbstract.getId();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        if (viewType == ITEM_TYPE) {
            view = inflater.inflate(ItemSectionMosaic.getLayoutId(), parent, false);
        } else if (viewType == HEADER_TYPE) {
            view = inflater.inflate(ItemHeader.getLayoutId(), parent, false);
        } else if (isAdsType(viewType)) {
            view = inflater.inflate(ItemAd.getLayoutId(), parent, false);
        } else if (viewType == BANNER_TYPE) {
            // The banner gets its own holder, whose listener always reads position 0 when clicked,
            // not the position it was bound at.
            View bannerView = inflater.inflate(R.layout.item_banner, parent, false);
            return new BannerViewHolder(bannerView, new ImageBannerListener() {
                @Override
                public void onBannerClick() {
                    ItemBanner bannerItem = (ItemBanner) abstractItems.get(BANNER_POSITION);
                    bannerClickSubject.onNext(bannerItem.getBanner().getUrl());
                }

                @Override
                public void onCloseClick() {
                    // Closing the banner removes it from the list and saves a preference so the
                    // banner is not shown again.
                    abstractItems.remove(BANNER_POSITION);
                    notifyItemRemoved(BANNER_POSITION);
                    new SharedPrefHelper().setShouldShowImageBanner(SketchRecyclerViewAdapter.this.context, false);
                }
            }, context);
        }
        // All non-banner types, including the raw ad type values, are wrapped in MyViewHolder,
        // which maps them back itself.
        return new MyViewHolder(view, viewType);
    }

    @Override
    public long getItemId(int position) {
        // For ItemHeader, ItemAd and ItemBanner, hashCode is the inherited creation-order id, so a
        // rebuilt item gets a new id even when its content is the same.
        return abstractItems.get(position).hashCode();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemAbstract itemAbstract = abstractItems.get(position);
        // The view type is recomputed here so a banner position uses BannerViewHolder; every other
        // position holds a MyViewHolder.
        if (getItemViewType(position) == BANNER_TYPE) {
            ItemBanner itemBanner = (ItemBanner) itemAbstract;
            ((BannerViewHolder) holder).bind(itemBanner.getBanner());
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (itemAbstract instanceof ItemHeader) {
                myViewHolder.bind((ItemHeader) itemAbstract);
            } else if (itemAbstract instanceof ItemSectionMosaic) {
                myViewHolder.bind((ItemSectionMosaic) itemAbstract);
            } else {
                // Anything that is not a header or a section is treated as an ad slot.
                myViewHolder.loadAds();
            }
        }
    }

    @Override public int getItemCount() {
        return abstractItems.size();
    }

    public static boolean isAdsType(int type) {
        return type > ADS_TYPE;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view, int type) {
            super(view);
            itemView = view;
            TYPE = type;
            // TYPE keeps the raw value, while the local type folds every ad type back to ADS_TYPE
            // so the switch can match it.
            if (isAdsType(type)) type = ADS_TYPE;
            switch (type) {
                case HEADER_TYPE:
                    // For header and section types, data binding attaches to the inflated layout;
                    // for ads, only the text and ad views are looked up.
                    bindingGroup = DataBindingUtil.bind(itemView);
                    break;
                case ITEM_TYPE:
                    mosaicBindingItem = DataBindingUtil.bind(itemView);
                    break;
                case ADS_TYPE:
                    adTextView = (TextView) itemView.findViewById(R.id.text);
                    nativeExpressAdView = (NativeExpressAdView) itemView.findViewById(R.id.ads_view);
                    break;
            }
        }

        SketchrecyclerviewGroupBinding bindingGroup;
        SketchRecyclerviewitemMosaicBinding mosaicBindingItem;

        private View itemView;
        TextView adTextView;
        NativeExpressAdView nativeExpressAdView;
        private int TYPE = -1;

        private ItemHeader itemHeader;
        private ItemSectionMosaic itemSection;

        public void bind(ItemHeader itemChildHeader) {
            SketchCollection item = itemChildHeader.getSketchGroup().getSketchCollection();
            bindingGroup.setItem(item);
            bindingGroup.setHandler(new HeaderHandler());
        }

        public void bind(ItemSectionMosaic itemAbstract) {

            SketchItemHandler handler = new SketchItemHandler();
            SectionModelMosaic sectionModel = itemAbstract.getSectionModel();

            mosaicBindingItem.setItem(sectionModel);
            mosaicBindingItem.setHandle(handler);


            // The collection id comes from the first sketch; an empty section keeps -1, which
            // picks the big layout only if -1 is among the configured ids.
            int sketchCollectionId = -1;
            if(sectionModel.getSketchList().size() > 0){
                sketchCollectionId = ((Sketch) sectionModel.getSketchList().get(0)).getSketchCollection().getId();
            }

            // Collections listed in remote config get the big-image mosaic; all others use the
            // regular build.
            if(collectionsIdsWithBigImages.contains(sketchCollectionId)){
                MosaicLayoutBuilder.buildBigSize(mosaicBindingItem.mosaicLayout,sectionModel,handler);
            } else {
                MosaicLayoutBuilder.build(mosaicBindingItem.mosaicLayout,sectionModel,handler);
            }
        }

        public void loadAds() {
            // When an ad arrives, the listener tags the holder's text view "loaded". On rebind, the
            // new request replaces the previous ad; the tag is set again when it loads.
            nativeExpressAdView.setAdListener(new AdListener() {
                @Override public void onAdLoaded() {
                    super.onAdLoaded();
                    adTextView.setTag("loaded");
                }
            });
            // A stale "loaded" tag from a previous bind is cleared before the new request, so the
            // tag only reflects the current load.
            if (adTextView.getTag() != null && adTextView.getTag().equals("loaded")) {
                adTextView.setTag(null);
            }

            // A default request is built on every bind, so each rebind asks for a fresh ad.
            AdRequest request = new AdRequest.Builder().build();
            nativeExpressAdView.loadAd(request);
        }
    }
}
