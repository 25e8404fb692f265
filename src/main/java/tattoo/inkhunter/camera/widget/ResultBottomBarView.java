package tattoo.inkhunter.camera.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zentetia.camera.camera.sharing.viewmodel.ResultActionViewModel;

/**
 * Row of action buttons under the editor result, one per action and all the same width, each
 * showing the action's icon. A tap reports that action to the listener.
 */
public class ResultBottomBarView extends LinearLayout {

    public ResultBottomBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ResultBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the buttons with one per action, in list order.
     */
    public void setUpView(List<ResultActionViewModel> actions, final Function1<ResultActionViewModel, Unit> listener) {
        removeAllViews();
        for (final ResultActionViewModel action : actions) {
            ImageView button = new ImageView(getContext());
            button.setImageResource(action.getIconRes());
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setClickable(true);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.invoke(action);
                    }
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
