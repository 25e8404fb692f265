/*
 * Like toggle with a count label, loaded from the likebutton layout. Every state change goes
 * through the private update(), which redraws both the like_on/like_off icon and the count. The
 * shown count is countLikes plus one while liked. A tap flips the state and reports liked or
 * unLiked to the OnLikeListener. An event of type 7 from the show-image observable, joined on
 * attach and left on detach, can only set the button to liked.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

import tattoo.zentetia.R;
import tattoo.zentetia.observer.BaseObservable;
import tattoo.zentetia.ui.activity.main.widget.BaseView;
import tattoo.inkhunter.ui.util.ACNV;

public class LikeButton extends BaseView implements Observer{
    /**
     * Base count from setCountLikes; update() adds the like held in liked on top of it when
     * drawing.
     */
    int countLikes = 0;
    ImageView likeButton = null;
    TextView countLikesText = null;
    private boolean liked = false;
    OnLikeListener onLikeListener;

    public interface OnLikeListener{
        void liked();
        void unLiked();
    }

    public LikeButton(Context context) {
        super(context);
        Init();
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init();
    }

    @Override
    public void update(Observable o, Object arg) {
        if(o instanceof BaseObservable) {
            if (!(arg instanceof BaseObservable.ObservableType)) {
                return;
            }
            // Code 7 only moves the button to liked. An already-liked button ignores it, so the
            // listener is not told twice.
            if (((BaseObservable.ObservableType) arg).getType() == 7) {
                like();
            }
        }
    }

    public void setCountLikes(int countLikes){
        this.countLikes = countLikes;
        update();
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        update();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    private void like(){
        if(liked){
            return;
        }
        // setOnLikeListener must have been called first. The listener hears of the like before the
        // state changes.
        onLikeListener.liked();
        liked = true;
        update();
    }

    private void update(){
        if(liked){
            likeButton.setImageDrawable(getResources().getDrawable(R.drawable.like_on));
        }else{
            likeButton.setImageDrawable(getResources().getDrawable(R.drawable.like_off));
        }
        // Example: countLikes 4 while liked shows 5. countLikes 0 while not liked shows an empty
        // label instead of 0.
        int viewCount = countLikes +(liked?1:0);
        countLikesText.setText(viewCount>0?(""+viewCount):"");
    }

    private boolean likeDislikeAction(){
        liked = !liked;
        update();
        return liked;
    }

    private void Init() {
        // In the layout editor the child views are not looked up, so both view fields stay null
        // and no click listener is set.
        if(isInEditMode()){
            return;
        }

        likeButton = (ImageView) findViewById(R.id.like_button);
        countLikesText = (TextView)findViewById(R.id.like_count);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first, and the listener is then told the new state.
                if(likeDislikeAction()){
                    onLikeListener.liked();
                }else{
                    onLikeListener.unLiked();
                }
            }
        });

        update();
    }

    @Override
    public void initialize() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.likebutton;
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        try {
            // A failure to reach the observable is printed and swallowed, so the button then gets
            // no type 7 events.
            ACNV.C2G(getContext()).getShowImageObservable().addObserver(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        try {
            ACNV.C2G(getContext()).getShowImageObservable().deleteObserver(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }
}
