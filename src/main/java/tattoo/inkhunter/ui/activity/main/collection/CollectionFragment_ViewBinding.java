/*
 * Binds CollectionFragment's six view fields to views found by id in the source hierarchy and
 * clears them again. The constructor assigns each field, and unbind sets each back to null.
 */
package tattoo.inkhunter.ui.activity.main.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tattoo.inkhunter.R;
import tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views.MosaicLayout;

public class CollectionFragment_ViewBinding implements Unbinder {
    private CollectionFragment target;

    @UiThread
    public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing from the
        // layout, so a layout change is caught when the fragment binds.
        target.mosaicLayout = Utils.findRequiredViewAsType(source, R.id.mosaic_layout, "field 'mosaicLayout'", MosaicLayout.class);
        target.bannerView = Utils.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
        target.bannerImage = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerImage'", ImageView.class);
        target.bannerText = Utils.findRequiredView(source, R.id.bannerText, "field 'bannerText'");
        target.loader = Utils.findRequiredView(source, R.id.spinner, "field 'loader'");
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mosaicLayout = null;
        target.bannerView = null;
        target.bannerImage = null;
        target.bannerText = null;
        target.loader = null;
        target.scrollView = null;
    }
}
