/*
 * One item of the font carousel: a frame holding an inflated data-bound layout that shows the text
 * model and a selection line. Only the constructor taking a model inflates the layout and sets the
 * binding and selection view; setup and select rely on both. Callers style the text with setup and
 * mark the current item with select.
 */
package tattoo.zentetia.ui.activity.helpfull.designfromtext;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import tattoo.zentetia.R;
import tattoo.zentetia.databinding.CarouselItemTextBinding;

public class CarouselItemText extends FrameLayout {

    /**
     * Holds the selection line from the inflated layout; assigned in the model constructor and
     * null after the attribute constructor.
     */
    View selectedView = null;
    CarouselItemTextBinding binding ;

    public CarouselItemText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the typeface to the item's text view; requires the model constructor, since binding
     * is null otherwise.
     */
    public void setup(Typeface typeface){
        TextView textView = (TextView) binding.getRoot().findViewById(R.id.textView);
        textView.setTypeface(typeface);
    }

    /**
     * Builds the item in code: inflates the layout, binds the model to it and makes its root the
     * only child.
     */
    public CarouselItemText(Context context, TextBinderModel textBinderModel){
        super(context);

        selectedView = findViewById(R.id.selected_line);

        // At this point the view has no parent yet, so the layout is inflated without being
        // attached and is added explicitly below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.carousel_item_text, ((ViewGroup) getParent()), false);
        selectedView = binding.getRoot().findViewById(R.id.selected_line);
        binding.setItem(textBinderModel);
        // Clears any existing children so the inflated root is the frame's single child.
        removeAllViews();
        addView(binding.getRoot());
    }

    /**
     * Shows the selection line when selected and hides it otherwise; INVISIBLE keeps its space, so
     * the item does not change size between states.
     */
    public void select(boolean select){
        selectedView.setVisibility( select ? VISIBLE : INVISIBLE);
    }
}
