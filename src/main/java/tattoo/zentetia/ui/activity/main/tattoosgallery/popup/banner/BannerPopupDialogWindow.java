package tattoo.zentetia.ui.activity.main.tattoosgallery.popup.banner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.view.View;

import tattoo.zentetia.camera.widget.OpenOtherAppIntentHelpre;

import tattoo.zentetia.databinding.CollectionBannerBinding;
import tattoo.zentetia.model.CollectionBanner;
import tattoo.zentetia.model.SketchCollection;

public class BannerPopupDialogWindow {
    AlertDialog alertDialog = null;
    public BannerPopupDialogWindow(final Context context,SketchCollection sketchCollection)
    {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        final BannerView popupView = new BannerView(context);

        CollectionBannerBinding bindItem = DataBindingUtil.bind(popupView.getBindingView());

        // One-element arrays give the anonymous listeners a final reference whose contents can
        // still change, as url[0] does when the prefix is added.
        final CollectionBanner[] collectionBanner = {sketchCollection.getBanner()};
        final String []url = {collectionBanner[0].getExternal_url()};
        if(url[0]==null || url[0].length()==0)
        {
            url[0] = sketchCollection.getExternal_url();
        }
        bindItem.setItem(collectionBanner[0]);


        dialogBuilder
                .setView(popupView)
                .setPositiveButton(collectionBanner[0].getExternal_url_title(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            if(!url[0].startsWith("http://") && !url[0].startsWith("https://")) {
                                url[0] = "http://" + url[0];
                            }
                            OpenOtherAppIntentHelpre.OpenLink(url[0],context);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The handler is empty because AlertDialog closes itself when one of its buttons is
        // pressed.
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        popupView.setOnCloseClicked(new View.OnClickListener() {
            @Override
            public void onClick(View view3) {
                // alertDialog is assigned at the end of the constructor, before the view can be
                // shown or clicked, so it is set when this runs.
                alertDialog.dismiss();
            }
        });
        alertDialog = dialogBuilder.create();
    }
    public void show()
    {
        alertDialog.show();
    }
}
