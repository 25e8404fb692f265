/*
 * ViewPager that, while its adapter is a VerticalScrollPageAdapter, converts the current page into
 * a carousel position and reports it to a hosting context that implements ICarousellItemListener.
 * It also lets callers jump to a given Sketch, moving the pager and marking that sketch selected
 * in the adapter.
 */
package com.zentetia.app.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zentetia.app.model.Sketch;
import com.zentetia.app.ui.activity.main.ICarousellItemListener;
import com.zentetia.app.ui.adapter.VerticalScrollPageAdapter;

import java.util.List;

public class SketchViewPager extends ViewPager {

    public final int items=4;
    public SketchViewPager(Context context) {
        super(context);
    }
    public SketchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Last position reported, so pageScrolled fires once per page change rather than on every
     * scroll frame; the starting value of -1 makes the first call always report.
     */
    int lastPage = -1;

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if(getAdapter() instanceof VerticalScrollPageAdapter) {
            if(lastPage!=position) {
                lastPage = position;
                if( getContext() instanceof  ICarousellItemListener){
                    List<Sketch> list = ((VerticalScrollPageAdapter) getAdapter()).getSketches();
                    // Counts how many times the collection changes among the sketches before the
                    // current page, skipping null collections; collections A, A, null, B give 2.
                    int i2=0;
                    String currentCollection = "";
                    for(int i=0; i<position; i++){
                        String currUri = list.get(i).getCollection();
                        if(currUri!=null){
                            if(!currentCollection.equals(currUri)){
                                currentCollection=currUri;
                                i2++;
                            }
                        }
                    }
                    // Half the page position plus the collection count, then offset by 2 when
                    // reported; page 4 with 2 changes reports 4/2 + 2 + 2 = 6.
                    position = position / 2 + i2;
                    ((ICarousellItemListener)getContext()).pageScrolled(position+2);
                }


            }
        }
    }



    public void SelectSketch(Sketch sketch){
        if(getAdapter() instanceof VerticalScrollPageAdapter) {
            VerticalScrollPageAdapter adapter = (VerticalScrollPageAdapter)getAdapter();
            // A result of -1 means the adapter has no such sketch, and nothing changes.
            int index = adapter.getPositionBySketch(sketch);
            if(index!=-1){
                setCurrentItem(index);
                adapter.SelectSketchByIndex(index);
            }
        }
    }
}
