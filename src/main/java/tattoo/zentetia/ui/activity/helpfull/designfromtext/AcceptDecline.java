/*
 * A two-button bar that reports accept or decline through one callback. The buttons are bound by
 * ButterKnife in each constructor, right after the base view is set up, and only get press
 * handlers once setup is called. Accept's clickability can be toggled separately while a save is
 * in progress.
 */
package tattoo.zentetia.ui.activity.helpfull.designfromtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.widget.BaseView;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;

public class AcceptDecline extends BaseView {

    /**
     * Receives true when the done button is pressed and false for the cancel button.
     */
    public interface IOnClick {
        void click(boolean accept);
    }

    @BindView(R.id.btn_cancel)
    View decline;

    @BindView(R.id.btn_done)
    View accept;

    public AcceptDecline(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binds against this view itself, so the two buttons must already be its children when the
        // base constructor returns.
        ButterKnife.bind(this);
    }

    public AcceptDecline(Context context){
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public void initialize() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_accept_decline;
    }

    /**
     * Until this is called, neither button reacts to presses; calling it again replaces both
     * listeners.
     */
    public void setup(final IOnClick onClick){
        decline.setOnTouchListener(new ImageButtonEffect(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.click(false);
            }
        }));
        accept.setOnTouchListener(new ImageButtonEffect(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.click(true);
            }
        }));
    }

    /**
     * Changes only the accept button's clickable flag; decline stays as it is.
     */
    public void setClicableAccept(boolean clicable){
        accept.setClickable(clicable);
    }

}
