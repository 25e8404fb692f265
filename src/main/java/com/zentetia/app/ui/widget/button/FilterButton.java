/*
 * Image button bound to one filter by init(FilterAbstract), which sets its icon, tag and click
 * behaviour. Slider filters ask a host implementing FilterButtonListener to show a seek bar; other
 * filters toggle on each click through FilterProcessor, swap between their two icons and ask a
 * host implementing ISkinMaskShowable to redraw.
 */
package com.zentetia.app.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zentetia.app.model.filter.FilterAbstract;
import com.zentetia.app.ui.activity.main.ISkinMaskShowable;
import com.zentetia.app.util.preprocessor.FilterProcessor;

public class FilterButton extends ImageView {


    FilterAbstract filterAbstract = null;


    public FilterButton(Context context) {
        super(context);
        init();
    }

    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public interface FilterButtonListener{
        void ShowFilterSeekbar(FilterAbstract filter);
    }
    public void init(final FilterAbstract filter) {

        // Must be called after construction; until then the button is clickable but does nothing.
        filterAbstract = filter;
        setImageResource(filter.getIcon_resource_id());
        setVisibility(VISIBLE);
        setTag(filter.getFilterEnum().toString());
        OnClickListener onClickListener;
        if(filterAbstract.getType().equals("slider")){
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getContext() instanceof FilterButtonListener){
                        ((FilterButtonListener)getContext()).ShowFilterSeekbar(filter);
                    }
                }
            };
        }else{
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {

                    FilterProcessor.FilterInfo filterInfo = FilterProcessor.GetFilterInfo(filterAbstract.getFilterEnum());

                    // currentValue is read before changeValue, so the icon choice and the redraw
                    // both use the value from before the toggle.
                    double currentValue = filterInfo.getCurrentValue();
                    // Positive values get a delta of -1 and all others +1; the resulting value
                    // depends on how changeValue applies the delta.
                    double sign = currentValue>0? -1 : 1;
                    FilterProcessor.changeValue(filterInfo.getFilterEnum(),sign );

                    // A negative old value shows the second icon, anything else the main icon; an
                    // old value of -1 picks the second icon.
                    setImageResource(currentValue<0?filterAbstract.getSecond_resorce_id() : filterAbstract.getIcon_resource_id());

                    if(getContext() instanceof ISkinMaskShowable){
                        ((ISkinMaskShowable) getContext()).redraw(currentValue);

                    }
                }
            };
        }


        setOnClickListener(onClickListener);


    }

    private void init(){
        setClickable(true);

    }


}
