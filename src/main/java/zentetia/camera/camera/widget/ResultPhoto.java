/*
 * A bottom bar of share buttons. Each button id is wired to the ShareUtil method with a matching
 * name, which receives the bitmap supplied by the hosting EditTattooActivity. Every tap makes the
 * tapped button unclickable for 3 seconds. The save button also runs the runnable given to
 * setSaveAnimation, so that runnable must be set before saving. Exceptions from sharing are
 * printed and swallowed, so a failed share leaves the bar usable.
 */
package zentetia.camera.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import zentetia.camera.camera.EditTattooActivity;
import zentetia.camera.camera.util.ShareUtil;
import zentetia.inkhunterreleasecamera.R;

public class ResultPhoto extends BaseView {
    public ResultPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits();
    }

    public ResultPhoto(Context context) {
        super(context);
        inits();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.reult_view_bottom_widget;
    }

    @Override
    public void initialize() {

    }

    /**
     * Returns null when hosted by any other context, in which case every button tap only disables
     * the button.
     */
    public Bitmap getBitmap() {

        return getContext() instanceof EditTattooActivity ? ((EditTattooActivity) getContext()).getCurrentLensePhoto() : null;
    }

    private Runnable saveAnimation;

    public void setSaveAnimation(Runnable runnable) {
        this.saveAnimation = runnable;
    }

    /**
     * Guards against repeated taps: clicks are ignored for 3000 ms, and then the delayed runnable
     * re-enables the view.
     */
    public void disableView(final View view) {
        view.setClickable(false);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 3000);

    }

    /**
     * The layout must contain all five share ids, because findViewById is dereferenced directly.
     */
    public void inits() {

        if (isInEditMode()) return;
        findViewById(R.id.share_insta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableView(v);
                Bitmap bitmap = getBitmap();
                if (bitmap != null)
                    try {
                        ShareUtil.shareInsta(bitmap, getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
        findViewById(R.id.share_messanger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableView(v);
                Bitmap bitmap = getBitmap();
                if (bitmap != null)
                    try {
                        ShareUtil.shareMessanger(bitmap, getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });

        findViewById(R.id.share_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableView(v);
                Bitmap bitmap = getBitmap();
                if (bitmap != null)
                    try {
                        ShareUtil.shareTwitter(bitmap, getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });


        findViewById(R.id.share_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableView(v);
                Bitmap bitmap = getBitmap();
                if (bitmap != null)
                    try {
                        ShareUtil.shareToAll(bitmap, getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
        findViewById(R.id.share_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableView(v);
                Bitmap bitmap = getBitmap();
                if (bitmap != null)
                    try {


                        ShareUtil.shareSave(bitmap, getContext());
                        // Runs only after shareSave returns without throwing. If no runnable was
                        // set, the resulting NullPointerException is caught and printed below.
                        saveAnimation.run();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
    }
}
