/*
 * Binds a SketchFragment's view fields to views found under a given root view, and clears them
 * again on unbind. The constructor fills six fields, and unbind sets the same six to null. The two
 * lists must be changed together whenever a field is added or removed.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.SketchRecyclerViewNative;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.SearchRecyclerView;

public class SketchFragment_ViewBinding implements Unbinder {
  private SketchFragment target;

  public SketchFragment_ViewBinding(SketchFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type, so layout mismatches show up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sketch_recycler_view, "field 'recyclerView'", SketchRecyclerViewNative.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search_result, "field 'searchResultRecyclerView'", SearchRecyclerView.class);
    // progressBar and sketchesView are fetched as plain View without a type check.
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sketchesView = Utils.findRequiredView(source, R.id.sketchesView, "field 'sketchesView'");
  }

  @Override
  public void unbind() {
    SketchFragment target = this.target;
    // A second unbind throws rather than passing silently, because target is dropped just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.drawerLayout = null;
    target.searchResultRecyclerView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.sketchesView = null;
  }
}
