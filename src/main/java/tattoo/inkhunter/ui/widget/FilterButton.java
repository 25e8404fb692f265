/*
 * Image button for a single image filter. init(filter) sets the icon and tag and chooses a click
 * behaviour from the filter's type. A "slider" filter asks the hosting context to show a seek bar.
 * Any other filter toggles its value through FilterProcessor, swaps the icon and asks the context
 * to redraw. The context receives these calls only if it implements the matching listener
 * interface.
 */
package tattoo.inkhunter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zentetia.app.model.filter.FilterAbstract;
import com.zentetia.app.util.preprocessor.FilterProcessor;

import tattoo.zentetia.ui.listeners.ISkinMaskShowable;

/**
 * Filter button
 */
public class FilterButton extends ImageView {

    /**
     * Stays null until init(filter) runs, and the toggle listener reads it, so init(filter) must
     * come before any click.
     */
    FilterAbstract filterAbstract = null;

    /**
     * Creates a filter button
     *
     * @param context context
     */
    public FilterButton(Context context) {
        super(context);
        init();
    }

    /**
     * Creates a filter button
     *
     * @param context context
     * @param attrs   attributes
     */
    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates a filter button
     *
     * @param context  context
     * @param attrs    attributes
     * @param defStyle definition style
     */
    public FilterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Init
     *
     * @param filter filter
     */
    public void init(final FilterAbstract filter) {
        this.filterAbstract = filter;

        setImageResource(filter.getIcon_resource_id());
        setVisibility(VISIBLE);
        setTag(filter.getFilterEnum().toString());

        // The type is compared as a string, so only the exact value "slider" gets the seek-bar
        // behaviour and every other type toggles.
        OnClickListener onClickListener = this.filterAbstract.getType().equals("slider") ?
                // slider: let the context show the seek bar
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the context does not implement FilterButtonListener, the click does
                        // nothing.
                        if (getContext() instanceof FilterButtonListener) {
                            ((FilterButtonListener) getContext()).ShowFilterSeekbar(filter);
                        }
                    }
                } :
                // or toggle button
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FilterProcessor.FilterInfo filterInfo = FilterProcessor.GetFilterInfo(FilterButton.this.filterAbstract.getFilterEnum());

                        double currentValue = filterInfo.getCurrentValue();
                        // A positive value is changed by -1.0, and zero or a negative value by
                        // +1.0. currentValue keeps the value from before this change.
                        FilterProcessor.changeValue(filterInfo.getFilterEnum(), currentValue > 0 ? -1.0 : 1.0);

                        // The icon is chosen from the value before the change: negative shows the
                        // second icon, and zero or positive shows the main icon.
                        FilterButton.this.setImageResource(currentValue < 0 ? FilterButton.this.filterAbstract.getSecond_resorce_id() : FilterButton.this.filterAbstract.getIcon_resource_id());

                        // redraw also receives the value from before the change.
                        if (getContext() instanceof ISkinMaskShowable) {
                            ((ISkinMaskShowable) getContext()).redraw(currentValue);
                        }
                    }
                };

        setOnClickListener(onClickListener);
    }

    /**
     * Initialize button
     */
    private void init() {
        // Only makes the view clickable, and the filter-specific setup waits for init(filter).
        setClickable(true);
    }

    /**
     * Filter button listener interface
     */
    public interface FilterButtonListener {
        /**
         * Shows filter seek bar
         */
        void ShowFilterSeekbar(FilterAbstract filter);
    }
}
