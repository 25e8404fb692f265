// Stand-in for GPUImage for Android 1.4.1: a chain of filters, each one applied to the output of the one before.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {

    private final List<GPUImageFilter> filters = new ArrayList<>();

    public GPUImageFilterGroup() {
    }

    public void addFilter(GPUImageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    /** Applies the filters in the order they were added; an empty group changes nothing. */
    @Override
    void apply(FilterImage image) {
        for (GPUImageFilter filter : filters) {
            filter.apply(image);
        }
    }
}
