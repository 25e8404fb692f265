/*
 * A bar of share buttons for the finished photo. Each tap disables the tapped button for three
 * seconds, takes the bitmap from the hosting EditTattooActivity and passes it to the matching
 * ShareUtil method. Exceptions are printed and dropped. The save button also runs saveAnimation
 * once the save returns. Outside EditTattooActivity getBitmap is null, so taps only disable the
 * button.
 */
package zentetia.inkhunterreleasecamera.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import zentetia.inkhunterreleasecamera.R;
import zentetia.inkhunterreleasecamera.camera.EditTattooActivity;
import zentetia.inkhunterreleasecamera.camera.util.ShareUtil;

public class ResultPhoto extends BaseView {
    public ResultPhoto(Context context, AttributeSet attrs) {
        super(context,attrs);
        inits();
    }
    public ResultPhoto(Context context){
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
     * Returns null unless the context is an EditTattooActivity. Otherwise it returns
     * getCurrentLensePhoto's result, which each listener also checks for null.
     */
    public Bitmap getBitmap(){
        if (! (getContext() instanceof EditTattooActivity))
            return null;
         else {
            return ((EditTattooActivity)getContext()).getCurrentLensePhoto();
        }
    }
    /**
     * Run after a successful save. If it was never set, run() throws NullPointerException, which
     * the surrounding catch prints after the save has already happened.
     */
    private Runnable saveAnimation;
    public void setSaveAnimation(Runnable runnable){
        saveAnimation = runnable;
    }
    // blocks repeated taps on a share button for a few seconds
    public void disableView(final View view){
        // The re-enable is posted on this view's queue for 3000 ms, not on the button's own.
        view.setClickable(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        },3000);
    }
    public void inits(){
        // In the layout editor no listeners are attached.
        if (isInEditMode()) return;
        findViewById(R.id.share_insta).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                disableView(view);
                Bitmap bitmap = getBitmap();
                if (bitmap != null) {
                    try {
                        ShareUtil.shareInsta(bitmap, getContext());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(R.id.share_messanger).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                disableView(view);
                Bitmap bitmap = getBitmap();
                if (bitmap != null) {
                    try {
                        ShareUtil.shareMessanger(bitmap, getContext());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(R.id.share_twitter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                disableView(view);
                Bitmap bitmap = getBitmap();
                if (bitmap != null) {
                    try {
                        ShareUtil.shareTwitter(bitmap, getContext());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(R.id.share_select).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                disableView(view);
                Bitmap bitmap = getBitmap();
                if (bitmap != null) {
                    try {
                        ShareUtil.shareToAll(bitmap, getContext());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(R.id.share_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                disableView(view);
                Bitmap bitmap = getBitmap();
                if (bitmap != null) {
                    try {
                        // The save runs first, so saveAnimation runs only when shareSave does not
                        // throw.
                        ShareUtil.shareSave(bitmap, getContext());
                        saveAnimation.run();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
