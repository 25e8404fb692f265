package com.zentetia.app.util.preprocessor;

import java.io.Serializable;

public class FilterProcessor {

    // Minimal and maximal value for filter bound
    public static class FilterBound {
        private double min;
        private double max;

        public FilterBound(double min, double max) {
            this.min = min;
            this.max = max;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }
    }

    // General filter information
    public static class FilterInfo {
        private FilterBound filterBound;

        private double currentValue;

        private FilterEnum filterEnum;

        public FilterInfo(FilterBound filterBound, double currentValue, FilterEnum filterEnum) {
            this.filterBound = filterBound;
            this.currentValue = currentValue;
            this.filterEnum = filterEnum;
        }

        public FilterBound getFilterBound() {
            return filterBound;
        }

        public double getCurrentValue() {
            return currentValue;
        }

        public FilterEnum getFilterEnum() {
            return filterEnum;
        }
    }


    // Get filter's bound, current value and filter enum for current filter
    public static FilterInfo GetFilterInfo(FilterEnum filterEnum) {
        // The native array layout is fixed: [0] is min, [1] is max and [2] is the current value. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        double[] info = getFilterInfo(filterEnum.getIdfilter());
        FilterBound bound = new FilterBound(info[0], info[1]);
        return new FilterInfo(bound, info[2], filterEnum);
    }

    // Native function returning min, max and current value of a filter
    private static native double[] getFilterInfo(int idfilter);

    // Native signature function for changing filter value
    private static native boolean changeFilterValue(int idfilter, double value);

    // Change filter value, clamped to the filter's bound
    public static boolean changeValue(FilterEnum filterEnum, double value) {
        // Bounds are read from native code on every call, so the clamp follows the range native
        // code reports now.
        FilterBound bound = GetFilterInfo(filterEnum).getFilterBound();

        // Clamp into [min, max]. With bound 0..1, 1.5 becomes 1.0 and -0.2 becomes 0.0. NaN fails
        // both tests and passes through unchanged.
        if (value < bound.getMin()) {
            value = bound.getMin();
        } else if (value > bound.getMax()) {
            value = bound.getMax();
        }

        return changeFilterValue(filterEnum.getIdfilter(), value);
    }

    // Filters and their native ids
    public enum FilterEnum implements Serializable {

        /**
         * These ids go to native code as they are and skip some numbers. They must match the
         * native filter numbering, not the enum ordinal.
         */
        BLUR(0),
        OPACITY(1),
        SATURATION(3),
        STRUCTURE(8),
        SKIN_CUT(9),
        FLIP_H(10),
        FLIP_V(11),
        OPACITY_CROP(12);

        private int idfilter;

        FilterEnum(int idfilter) {
            this.idfilter = idfilter;
        }

        public int getIdfilter() {
            return idfilter;
        }

    }
}
