/*
 * Turns a layout resource id and its inflated view into the matching generated binding object, and
 * translates layout tags and bindable property ids back to resource ids and names. A resource id
 * is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 16. The switch
 * then picks the binding class for that number, and the view's tag must equal the expected
 * "layout/..._0" string before the binding is built. Two nested tables, built on first use, serve
 * the reverse lookups: tag string to resource id, and property id to property name.
 * collectDependencies returns one further mapper from the library's base adapters package.
 */
package tattoo.zentetia;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tattoo.zentetia.databinding.ActivityCreateDesignBindingImpl;
import tattoo.zentetia.databinding.ActivityShopifyProductBindingImpl;
import tattoo.zentetia.databinding.CarouselItemTextBindingImpl;
import tattoo.zentetia.databinding.CollectionBannerBindingImpl;
import tattoo.zentetia.databinding.CollectionFragmentViewBindingImpl;
import tattoo.zentetia.databinding.MyPhotoRecycleviewitemBindingImpl;
import tattoo.zentetia.databinding.MysketchRecyclerviewitemBindingImpl;
import tattoo.zentetia.databinding.SearchRecyclerviewheaderBindingImpl;
import tattoo.zentetia.databinding.SearchRecyclerviewitemBindingImpl;
import tattoo.zentetia.databinding.ShowImageBottomPanelBindingImpl;
import tattoo.zentetia.databinding.SimilarSketchItemBindingImpl;
import tattoo.zentetia.databinding.SketchRecyclerviewitemBindingImpl;
import tattoo.zentetia.databinding.SketchRecyclerviewitemMosaicBindingImpl;
import tattoo.zentetia.databinding.SketchRecyclerviewitemMosaicItemBindingImpl;
import tattoo.zentetia.databinding.SketchRecyclerviewitemNativeAdBindingImpl;
import tattoo.zentetia.databinding.SketchrecyclerviewGroupBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 16 and none is 0, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder reads 0 as "not one of these layouts". A new layout needs the next
   * unused number here, plus a put and a case below.
   */
  private static final int LAYOUT_ACTIVITYCREATEDESIGN = 1;

  private static final int LAYOUT_ACTIVITYSHOPIFYPRODUCT = 2;

  private static final int LAYOUT_CAROUSELITEMTEXT = 3;

  private static final int LAYOUT_COLLECTIONBANNER = 4;

  private static final int LAYOUT_COLLECTIONFRAGMENTVIEW = 5;

  private static final int LAYOUT_MYPHOTORECYCLEVIEWITEM = 6;

  private static final int LAYOUT_MYSKETCHRECYCLERVIEWITEM = 7;

  private static final int LAYOUT_SEARCHRECYCLERVIEWHEADER = 8;

  private static final int LAYOUT_SEARCHRECYCLERVIEWITEM = 9;

  private static final int LAYOUT_SHOWIMAGEBOTTOMPANEL = 10;

  private static final int LAYOUT_SIMILARSKETCHITEM = 11;

  private static final int LAYOUT_SKETCHRECYCLERVIEWITEM = 12;

  private static final int LAYOUT_SKETCHRECYCLERVIEWITEMMOSAIC = 13;

  private static final int LAYOUT_SKETCHRECYCLERVIEWITEMMOSAICITEM = 14;

  private static final int LAYOUT_SKETCHRECYCLERVIEWITEMNATIVEAD = 15;

  private static final int LAYOUT_SKETCHRECYCLERVIEWGROUP = 16;

  /**
   * Keys are R.layout resource ids and values are the local ids above, sized for the 16 entries
   * the static block adds. It is filled once when the class initialises, before any getDataBinder
   * call can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_design, LAYOUT_ACTIVITYCREATEDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopify_product, LAYOUT_ACTIVITYSHOPIFYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_item_text, LAYOUT_CAROUSELITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_banner, LAYOUT_COLLECTIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_fragment_view, LAYOUT_COLLECTIONFRAGMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_photo_recycleviewitem, LAYOUT_MYPHOTORECYCLEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mysketch_recyclerviewitem, LAYOUT_MYSKETCHRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recyclerviewheader, LAYOUT_SEARCHRECYCLERVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recyclerviewitem, LAYOUT_SEARCHRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_image_bottom_panel, LAYOUT_SHOWIMAGEBOTTOMPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.similar_sketch_item, LAYOUT_SIMILARSKETCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sketch_recyclerviewitem, LAYOUT_SKETCHRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sketch_recyclerviewitem_mosaic, LAYOUT_SKETCHRECYCLERVIEWITEMMOSAIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sketch_recyclerviewitem_mosaic_item, LAYOUT_SKETCHRECYCLERVIEWITEMMOSAICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sketch_recyclerviewitem_native_ad, LAYOUT_SKETCHRECYCLERVIEWITEMNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sketchrecyclerview_group, LAYOUT_SKETCHRECYCLERVIEWGROUP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.collection_banner yields 4 and reaches the LAYOUT_COLLECTIONBANNER
    // case, while a resource id never put in the table yields 0 and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for known layouts, so an untagged view from any other layout still
      // gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: an exact equals against that layout's "layout/<name>_0"
      // tag builds the binding, and anything else throws IllegalArgumentException quoting the
      // received tag. The literal is on the left of equals, so a tag that is not a String simply
      // fails the match.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEDESIGN: {
          // The comparison is exact, so a tag of any other spelling, even
          // "layout/activity_create_design_1", is rejected.
          if("layout/activity_create_design_0".equals(tag)) {
            return new ActivityCreateDesignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_design is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPIFYPRODUCT: {
          if("layout/activity_shopify_product_0".equals(tag)) {
            return new ActivityShopifyProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopify_product is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELITEMTEXT: {
          if("layout/carousel_item_text_0".equals(tag)) {
            return new CarouselItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONBANNER: {
          if("layout/collection_banner_0".equals(tag)) {
            return new CollectionBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONFRAGMENTVIEW: {
          if("layout/collection_fragment_view_0".equals(tag)) {
            return new CollectionFragmentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_fragment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPHOTORECYCLEVIEWITEM: {
          if("layout/my_photo_recycleviewitem_0".equals(tag)) {
            return new MyPhotoRecycleviewitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_photo_recycleviewitem is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSKETCHRECYCLERVIEWITEM: {
          if("layout/mysketch_recyclerviewitem_0".equals(tag)) {
            return new MysketchRecyclerviewitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mysketch_recyclerviewitem is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECYCLERVIEWHEADER: {
          if("layout/search_recyclerviewheader_0".equals(tag)) {
            return new SearchRecyclerviewheaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recyclerviewheader is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECYCLERVIEWITEM: {
          if("layout/search_recyclerviewitem_0".equals(tag)) {
            return new SearchRecyclerviewitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recyclerviewitem is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWIMAGEBOTTOMPANEL: {
          if("layout/show_image_bottom_panel_0".equals(tag)) {
            return new ShowImageBottomPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_image_bottom_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMILARSKETCHITEM: {
          if("layout/similar_sketch_item_0".equals(tag)) {
            return new SimilarSketchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for similar_sketch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SKETCHRECYCLERVIEWITEM: {
          if("layout/sketch_recyclerviewitem_0".equals(tag)) {
            return new SketchRecyclerviewitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sketch_recyclerviewitem is invalid. Received: " + tag);
        }
        // The mosaic and mosaic item layouts share a name prefix, but tags are compared whole, so
        // each case accepts only its own tag.
        case  LAYOUT_SKETCHRECYCLERVIEWITEMMOSAIC: {
          if("layout/sketch_recyclerviewitem_mosaic_0".equals(tag)) {
            return new SketchRecyclerviewitemMosaicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sketch_recyclerviewitem_mosaic is invalid. Received: " + tag);
        }
        case  LAYOUT_SKETCHRECYCLERVIEWITEMMOSAICITEM: {
          if("layout/sketch_recyclerviewitem_mosaic_item_0".equals(tag)) {
            return new SketchRecyclerviewitemMosaicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sketch_recyclerviewitem_mosaic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SKETCHRECYCLERVIEWITEMNATIVEAD: {
          if("layout/sketch_recyclerviewitem_native_ad_0".equals(tag)) {
            return new SketchRecyclerviewitemNativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sketch_recyclerviewitem_native_ad is invalid. Received: " + tag);
        }
        // This is the last local id, 16, and the switch has a case for each of 1 to 16, so a
        // positive lookup result always either returns a binding or throws.
        case  LAYOUT_SKETCHRECYCLERVIEWGROUP: {
          if("layout/sketchrecyclerview_group_0".equals(tag)) {
            return new SketchrecyclerviewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sketchrecyclerview_group is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload taking an array of views. It returns null for a null or empty array, and for a known
   * layout it only requires the first view to carry a tag. No case builds a binding here, so every
   * call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined, and the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The returned list holds exactly one mapper, from the data binding library's base adapters
    // package, which matches the capacity of 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the table is built on first access to sKeys rather than when
   * the outer class loads. The ids and names mirror the constants in BR, so the two must change
   * together.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "item");
      sKeys.put(3, "product");
      sKeys.put(4, "item_2");
      sKeys.put(5, "handle");
      sKeys.put(6, "item_1");
      sKeys.put(7, "collection");
      sKeys.put(8, "text");
      sKeys.put(9, "locked");
    }
  }

  /**
   * Keys must be spelled exactly like the tags tested in getDataBinder, so that getLayoutId and
   * the switch agree on which tag belongs to which layout. Like InnerBrLookup, it is filled on
   * first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_create_design_0", R.layout.activity_create_design);
      sKeys.put("layout/activity_shopify_product_0", R.layout.activity_shopify_product);
      sKeys.put("layout/carousel_item_text_0", R.layout.carousel_item_text);
      sKeys.put("layout/collection_banner_0", R.layout.collection_banner);
      sKeys.put("layout/collection_fragment_view_0", R.layout.collection_fragment_view);
      sKeys.put("layout/my_photo_recycleviewitem_0", R.layout.my_photo_recycleviewitem);
      sKeys.put("layout/mysketch_recyclerviewitem_0", R.layout.mysketch_recyclerviewitem);
      sKeys.put("layout/search_recyclerviewheader_0", R.layout.search_recyclerviewheader);
      sKeys.put("layout/search_recyclerviewitem_0", R.layout.search_recyclerviewitem);
      sKeys.put("layout/show_image_bottom_panel_0", R.layout.show_image_bottom_panel);
      sKeys.put("layout/similar_sketch_item_0", R.layout.similar_sketch_item);
      sKeys.put("layout/sketch_recyclerviewitem_0", R.layout.sketch_recyclerviewitem);
      sKeys.put("layout/sketch_recyclerviewitem_mosaic_0", R.layout.sketch_recyclerviewitem_mosaic);
      sKeys.put("layout/sketch_recyclerviewitem_mosaic_item_0", R.layout.sketch_recyclerviewitem_mosaic_item);
      sKeys.put("layout/sketch_recyclerviewitem_native_ad_0", R.layout.sketch_recyclerviewitem_native_ad);
      sKeys.put("layout/sketchrecyclerview_group_0", R.layout.sketchrecyclerview_group);
    }
  }
}
