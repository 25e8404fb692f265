/*
 * Binds MainCameraActivity's view fields to layout ids and routes clicks on toolbar_back to
 * onBackButtonClick; unbind nulls those fields and removes the listener.
 */
package tattoo.inkhunter.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tattoo.inkhunter.R;
import tattoo.inkhunter.camera.widget.CameraActivityBottomPanel;
import tattoo.inkhunter.camera.widget.MyCameraView;
import tattoo.inkhunter.camera.widget.NotFoundMarkerView;

public class MainCameraActivity_ViewBinding implements Unbinder {
  private MainCameraActivity target;

  private View toolbarBackView;

  @UiThread
  public MainCameraActivity_ViewBinding(MainCameraActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainCameraActivity_ViewBinding(final MainCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type; the description
    // string goes into that error.
    target.myCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'myCameraView'", MyCameraView.class);
    target.smile_button = Utils.findRequiredViewAsType(source, R.id.image_smile, "field 'smile_button'", ImageView.class);
    target.cameraActivityBottomPanel = Utils.findRequiredViewAsType(source, R.id.camera_bottom_panel, "field 'cameraActivityBottomPanel'", CameraActivityBottomPanel.class);
    target.notFoundMarkerView = Utils.findRequiredViewAsType(source, R.id.not_found_widget, "field 'notFoundMarkerView'", NotFoundMarkerView.class);
    // The toolbar id comes from a different R class than the other views.
    target.toolbar = Utils.findRequiredViewAsType(source, com.zentetia.app.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackButtonClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCameraActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCameraView = null;
    target.smile_button = null;
    target.cameraActivityBottomPanel = null;
    target.notFoundMarkerView = null;
    target.toolbar = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
