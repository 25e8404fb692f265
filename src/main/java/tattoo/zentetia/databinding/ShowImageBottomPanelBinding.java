/*
 * Declares the binding type for the image preview's bottom panel: a camera button, a like button
 * and a related-designs text view, driven by a Sketch item. Views are public final fields set once
 * in the constructor, and the concrete subclass implements setItem and the view updates. Static
 * inflate and bind methods produce instances for the bottom panel layout, with or without an
 * explicit binding component.
 */
package tattoo.zentetia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tattoo.zentetia.R;

public abstract class ShowImageBottomPanelBinding extends android.databinding.ViewDataBinding {
    public final tattoo.zentetia.ui.widget.RedButton cameraButton;
    public final tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.LikeButton likeButton;
    public final tattoo.zentetia.ui.widget.textview.RelatedDesignsTextView relatedDesignsText;
    // variables
    @Bindable
    protected tattoo.zentetia.model.Sketch mItem;


    /**
     * The concrete subclass passes 1 here, for the sketch collection it observes.
     */
    protected ShowImageBottomPanelBinding(Object bindingComponent, View root, int localFieldCount
        , tattoo.zentetia.ui.widget.RedButton cameraButton
        , tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.LikeButton likeButton
        , tattoo.zentetia.ui.widget.textview.RelatedDesignsTextView relatedDesignsText
        ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.cameraButton = cameraButton;
        this.likeButton = likeButton;
        this.relatedDesignsText = relatedDesignsText;
    }
    public abstract void setItem(tattoo.zentetia.model.Sketch Item);
    public tattoo.zentetia.model.Sketch getItem() {
        return mItem;
    }

    public static ShowImageBottomPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShowImageBottomPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ShowImageBottomPanelBinding) DataBindingUtil.inflate(inflater, R.layout.show_image_bottom_panel, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    public static ShowImageBottomPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShowImageBottomPanelBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ShowImageBottomPanelBinding) DataBindingUtil.inflate(inflater, R.layout.show_image_bottom_panel, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    public static ShowImageBottomPanelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The overload without a component delegates here with the default one.
     */
    @Deprecated
    public static ShowImageBottomPanelBinding bind(View view, Object bindingComponent) {
        return (ShowImageBottomPanelBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.show_image_bottom_panel);
    }
}
