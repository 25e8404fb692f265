/*
 * Picks the binding class for an inflated layout and names numeric binding ids. A view tag goes
 * through getLayoutId to become a layout resource id, and getDataBinder turns that id into the
 * matching binding object for the given root view. convertBrIdToString is a separate path that
 * reads a fixed name table by index. No mutable state is shared: every method works only from its
 * arguments and static constants.
 */
package android.databinding;

import android.view.View;

import tattoo.zentetia.R;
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

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Each case builds the binding for exactly one layout, passing the component and root view
   * through unchanged. The layouts listed here are the same ones getLayoutId recognises, so a tag
   * resolved there always has a case here.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case R.layout.activity_create_design:
        return new ActivityCreateDesignBindingImpl(bindingComponent, view);
      case R.layout.activity_shopify_product:
        return new ActivityShopifyProductBindingImpl(bindingComponent, view);
      case R.layout.carousel_item_text:
        return new CarouselItemTextBindingImpl(bindingComponent, view);
      case R.layout.collection_banner:
        return new CollectionBannerBindingImpl(bindingComponent, view);
      case R.layout.collection_fragment_view:
        return new CollectionFragmentViewBindingImpl(bindingComponent, view);
      case R.layout.my_photo_recycleviewitem:
        return new MyPhotoRecycleviewitemBindingImpl(bindingComponent, view);
      case R.layout.mysketch_recyclerviewitem:
        return new MysketchRecyclerviewitemBindingImpl(bindingComponent, view);
      case R.layout.search_recyclerviewheader:
        return new SearchRecyclerviewheaderBindingImpl(bindingComponent, view);
      case R.layout.search_recyclerviewitem:
        return new SearchRecyclerviewitemBindingImpl(bindingComponent, view);
      case R.layout.show_image_bottom_panel:
        return new ShowImageBottomPanelBindingImpl(bindingComponent, view);
      case R.layout.similar_sketch_item:
        return new SimilarSketchItemBindingImpl(bindingComponent, view);
      case R.layout.sketch_recyclerviewitem:
        return new SketchRecyclerviewitemBindingImpl(bindingComponent, view);
      case R.layout.sketch_recyclerviewitem_mosaic:
        return new SketchRecyclerviewitemMosaicBindingImpl(bindingComponent, view);
      case R.layout.sketch_recyclerviewitem_mosaic_item:
        return new SketchRecyclerviewitemMosaicItemBindingImpl(bindingComponent, view);
      case R.layout.sketch_recyclerviewitem_native_ad:
        return new SketchRecyclerviewitemNativeAdBindingImpl(bindingComponent, view);
      case R.layout.sketchrecyclerview_group:
        return new SketchrecyclerviewGroupBindingImpl(bindingComponent, view);
    }
    // Reached for any layout id without a case, including the 0 that getLayoutId returns for a
    // null or unknown tag. Callers therefore get null rather than an exception and must check for
    // it.
    return null;
  }

  /**
   * Returns null for every input. None of the layouts listed in this class can be bound from an
   * array of root views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Maps a tag of the form "layout/<name>_0" to that layout's resource id. A null tag returns 0 at
   * once, before hashCode could be called on it. The returned 0 means no layout matched.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Match on the tag's hash first, then confirm the exact tag string.
    final int code = tag.hashCode();
    switch(code) {
      case 438679527: {
        if(tag.equals("layout/activity_create_design_0")) {
          return R.layout.activity_create_design;
        }
        // A different tag can share a hash with one listed here. It enters that case, fails the
        // equals check and breaks out to the final return 0, so a hash match alone never selects a
        // layout.
        break;
      }
      case 1923795196: {
        if(tag.equals("layout/activity_shopify_product_0")) {
          return R.layout.activity_shopify_product;
        }
        break;
      }
      case -936020560: {
        if(tag.equals("layout/carousel_item_text_0")) {
          return R.layout.carousel_item_text;
        }
        break;
      }
      case -137911815: {
        if(tag.equals("layout/collection_banner_0")) {
          return R.layout.collection_banner;
        }
        break;
      }
      case -1103394743: {
        if(tag.equals("layout/collection_fragment_view_0")) {
          return R.layout.collection_fragment_view;
        }
        break;
      }
      case 808356705: {
        if(tag.equals("layout/my_photo_recycleviewitem_0")) {
          return R.layout.my_photo_recycleviewitem;
        }
        break;
      }
      case -1109772214: {
        if(tag.equals("layout/mysketch_recyclerviewitem_0")) {
          return R.layout.mysketch_recyclerviewitem;
        }
        break;
      }
      case -2137170124: {
        if(tag.equals("layout/search_recyclerviewheader_0")) {
          return R.layout.search_recyclerviewheader;
        }
        break;
      }
      case 777814970: {
        if(tag.equals("layout/search_recyclerviewitem_0")) {
          return R.layout.search_recyclerviewitem;
        }
        break;
      }
      case 924924770: {
        if(tag.equals("layout/show_image_bottom_panel_0")) {
          return R.layout.show_image_bottom_panel;
        }
        break;
      }
      case -545941122: {
        if(tag.equals("layout/similar_sketch_item_0")) {
          return R.layout.similar_sketch_item;
        }
        break;
      }
      case 1278719798: {
        if(tag.equals("layout/sketch_recyclerviewitem_0")) {
          return R.layout.sketch_recyclerviewitem;
        }
        break;
      }
      case 851227637: {
        if(tag.equals("layout/sketch_recyclerviewitem_mosaic_0")) {
          return R.layout.sketch_recyclerviewitem_mosaic;
        }
        break;
      }
      case -1608192673: {
        if(tag.equals("layout/sketch_recyclerviewitem_mosaic_item_0")) {
          return R.layout.sketch_recyclerviewitem_mosaic_item;
        }
        break;
      }
      case 351445442: {
        if(tag.equals("layout/sketch_recyclerviewitem_native_ad_0")) {
          return R.layout.sketch_recyclerviewitem_native_ad;
        }
        break;
      }
      case 375844934: {
        if(tag.equals("layout/sketchrecyclerview_group_0")) {
          return R.layout.sketchrecyclerview_group;
        }
        break;
      }
    }
    // Also reached when the hash matches no case, for example a tag ending in "_1" instead of
    // "_0".
    return 0;
  }

  /**
   * Ids outside the table give null instead of an ArrayIndexOutOfBoundsException. With the ten
   * entries below, id 0 gives "_all", id 4 gives "item" and id 9 gives "text", while id 10 or -1
   * gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds the name table in a nested class, so it is initialised only when convertBrIdToString
   * first reads it.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position in this array is the id that maps to it. Inserting, removing or
     * reordering entries changes which name every later id returns. The entries are kept in sorted
     * order, with "_all" first at index 0.
     */
    static String[] sKeys = new String[] {
      "_all",
      "collection",
      "handle",
      "handler",
      "item",
      "item_1",
      "item_2",
      "locked",
      "product",
      "text"};
  }
}
