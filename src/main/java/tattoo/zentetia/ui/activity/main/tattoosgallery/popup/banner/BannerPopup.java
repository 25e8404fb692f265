/*
 * Builds a dialog that shows a collection banner with open, cancel and close actions. Each
 * constructor picks the link URL and then calls init, which binds the banner into a BannerView,
 * wires its buttons and creates the dialog with a transparent window background. show logs the
 * event, displays the dialog, and once layout is done caps the banner image at half the screen
 * height. A constructor must finish before show is called.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.popup.banner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;

import tattoo.zentetia.R;
import tattoo.zentetia.camera.widget.OpenOtherAppIntentHelpre;
import tattoo.zentetia.databinding.CollectionBannerBinding;
import tattoo.zentetia.model.CollectionBanner;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.inkhunter.ui.widget.UriImageView;
import tattoo.zentetia.util.loger.FBLoger;

public class BannerPopup {
    AlertDialog alertDialog = null;
    Context context;
    public BannerPopup(Context context, Sketch sketch) {
        // The URL sits in a one-element array so the final reference can be captured by the click
        // listener and still be changed inside it. The priority is the sketch's own URL if it is
        // non-empty, then the banner's URL, then the collection's URL.
        String[] url = {sketch.getSketchCollection().getBanner().getExternal_url()};

        if (sketch.getExternal_url() != null && sketch.getExternal_url().length() > 0) {
            url[0] = sketch.getExternal_url();
        } else if (null == url[0] || url[0].length() == 0) {
            url[0] = sketch.getSketchCollection().getExternal_url();
        }
        this.context = context;
        init(url, sketch.getSketchCollection().getBanner());
    }

    public BannerPopup(Context context,SketchCollection sketchCollection) {
        String[] url = {sketchCollection.getBanner().getExternal_url()};
        // In the collection variant, an empty or null banner URL falls back to the collection's
        // URL.
        if(null == url[0] || url[0].length() == 0){
            url[0] = sketchCollection.getExternal_url();
        }
        this.context = context;
        init(url, sketchCollection.getBanner());
    }

    private void init(final String[] url, CollectionBanner banner) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        BannerView  bannerView = new BannerView(context);
        (DataBindingUtil.<CollectionBannerBinding>bind(bannerView.getBindingView())).setItem(banner);
        builder.setView(bannerView);

        bannerView.setOnDoneClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logging or opening failures, including a null URL, are printed and swallowed, so
                // the dialog is still dismissed after a failed attempt.
                try {
                    FBLoger.log(context, "BANNER_OPEN_LINK");
                    if(!url[0].startsWith("http://") && !url[0].startsWith("https://"))
                        url[0] = "http://" + url[0];

                    OpenOtherAppIntentHelpre.OpenLink(url[0], context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                alertDialog.dismiss();
            }
        });
        bannerView.setOnCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        bannerView.setOnCloseClicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // A fully transparent background, so that only the banner layout itself is visible around
        // the content.
        ColorDrawable colorDrawable=new  ColorDrawable(0x00000000);
        // alertDialog is assigned here, before any button can be clicked, so the listeners above
        // can dismiss it.
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
    }

    public void show()
    {
        FBLoger.log(alertDialog.getContext(),"BANNER_SHOW");
        alertDialog.show();

        // The context is cast to Activity, so show requires an Activity context; the screen size
        // found here sets the height cap.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        if(alertDialog.getWindow() != null)
        {
            alertDialog.getWindow().getWindowManager().getDefaultDisplay();

            // The R.id.banner view must be a UriImageView, because of the cast below.
            final View bannerImageView = alertDialog.findViewById(R.id.banner);
            // post runs after layout, so getHeight gives the measured height. On a screen 1920
            // pixels tall, a 1200-pixel banner is capped at 960 pixels, while an 800-pixel banner
            // keeps 800.
            bannerImageView.post(new Runnable() {
                @Override
                public void run() {
                    // cap the banner at half of the screen height
                    int maxHeight;
                    if(bannerImageView.getHeight() > size.y*0.5)
                        maxHeight = (int) (size.y * 0.5);
                    else
                        maxHeight = bannerImageView.getHeight();

                    bannerImageView.getLayoutParams();
                    ((UriImageView)bannerImageView).setMaxHeight(maxHeight);
                }
            });

        }
    }
}
