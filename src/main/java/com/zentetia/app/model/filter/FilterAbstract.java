/*
 * Base holder for one filter's fixed settings: title, control type, icon resources, a reversed
 * flag and the FilterProcessor.FilterEnum that getFilterInfo passes to
 * FilterProcessor.GetFilterInfo. Fields are protected so subclasses can set reversed and the
 * second icon after calling super().
 */
package com.zentetia.app.model.filter;

import com.zentetia.app.util.preprocessor.FilterProcessor;

public class FilterAbstract{
    public static final String TYPE_SLIDER = "slider";
    public static final String TYPE_BUTTON = "button";

    protected String title;
    protected String type;
    protected int icon_resource_id;
    /**
     * Not set by the constructor; stays 0 unless a subclass assigns it, as the flip filters do.
     */
    protected int second_resorce_id;
    protected boolean reversed = false;
    protected FilterProcessor.FilterEnum filterEnum;

    public FilterAbstract(String title, String type, int icon_resource_id, FilterProcessor.FilterEnum filter) {
        this.title = title;
        this.type = type;
        this.icon_resource_id = icon_resource_id;
        this.filterEnum = filter;
    }

    public boolean isReversed(){
        return reversed;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getSecond_resorce_id() {
        return second_resorce_id;
    }

    public int getIcon_resource_id() {
        return icon_resource_id;
    }

    public FilterProcessor.FilterEnum getFilterEnum() {
        return filterEnum;
    }

    protected FilterProcessor.FilterInfo getFilterInfo() {
        return FilterProcessor.GetFilterInfo(filterEnum);
    }
}
